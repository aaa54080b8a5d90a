/*
 * Acts as one adapter for many unrelated interfaces, holding a value and an owner whose types
 * depend on the constructor that built it. Each method casts value or owner to the types its
 * matching constructor stored, so a method only works on holders built for it. The paths are:
 * reading work tags from a work database, trimming long stack traces, logging billing results
 * through a transport, sending JSON events to an ad view, and copying streams into pooled byte
 * buffers.
 */
package app.holder

import android.content.Context
import android.database.Cursor
import android.os.RemoteException
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase_Impl
import app.ads.ErrorLog
import app.ads.RemoteDescriptor
import app.billing.BillingEventSink
import app.billing.BillingTransport
import app.common.MultiHandler
import app.common.PooledBytes
import app.components.DelegatingFactory
import app.components.InstanceContainer
import app.components.InstanceFactory
import app.coroutines.ExecutionContext
import app.diagnostics.StackTraceFilter
import app.inject.InstanceHolder
import app.inject.ValueFactory
import app.inject.ValueSource
import app.io.ByteStreamCopier
import app.transport.CloudDestination
import app.transport.PayloadEncoding
import app.transport.TransportHost
import app.work.WorkTagInsertAdapter
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import com.facebook.imagepipeline.memory.b_2
import com.google.android.gms.internal.ads.Al
import com.google.android.gms.internal.ads.K7_2
import com.google.android.gms.internal.ads.NK
import com.google.android.gms.internal.ads.Zl
import com.google.android.gms.internal.ads.bt
import com.google.android.gms.internal.ads.bw
import com.google.android.gms.internal.ads.hM
import com.google.android.gms.internal.ads.mc
import com.google.android.gms.internal.ads.rt
import com.google.android.gms.internal.ads.st
import com.google.android.gms.internal.ads.ww
import com.google.android.gms.internal.play_billing.C1_2
import com.google.android.gms.internal.play_billing.J1_2
import com.google.android.gms.internal.play_billing.p1_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.android.gms.internal.play_billing.u_2
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is fixed per constructor: 0 source, 1 remote descriptor, 2 filters, 3 pooled buffers, 5
 * view, 7 string, 9 work database, 10 billing; only toString reads it.
 */
class DataHolder(
    var value: Any?,
    val kind: Int,
    val owner: Any?
) : StackTraceFilter, mc, Zl, hM, ValueFactory, BillingEventSink,
    InstanceFactory {

    constructor(source: HolderSource) : this(
        null,
        0,
        source
    )

    /**
     * The st argument is stored cast to K7_2, and the touch, click and JSON methods cast it back
     * to st and to the View listeners.
     */
    constructor(st: st?, view: ViewGroup?) : this(
        st as K7_2?,
        5,
        view
    )

    constructor(ww: ww?, str: String?) : this(
        str,
        7,
        ww
    )

    /**
     * If describe throws RemoteException, the error is recorded and value stays null, so toString
     * falls back to the default.
     */
    constructor(st: RemoteDescriptor) : this(
        null, 1, st
    ) {
        try {
            value = st.describe()
        } catch (e: RemoteException) {
            ErrorLog.record()
        }
    }

    constructor(filters: Array<StackTraceFilter>) : this(
        filters,
        2,
        MultiHandler(11)
    )

    constructor(bVar: b_2?, pooledByteStreams: ByteStreamCopier) : this(
        bVar,
        3,
        pooledByteStreams
    )

    /**
     * Any Throwable while setting up the transport, including one from initialize, sets failed to
     * true instead of propagating.
     */
    constructor(context: Context?, x5Cookie: C1_2?) : this(
        x5Cookie, 10, BillingTransport()
    ) {
        val billingClientStateListener = owner as BillingTransport
        try {
            TransportHost.initialize(context)
            billingClientStateListener.transport =
                TransportHost.instance().factoryFor(CloudDestination.DEFAULT)
                    .transport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), MultiHandler(16))
        } catch (unused: Throwable) {
            billingClientStateListener.failed = true
        }
    }

    constructor(workDatabase: WorkDatabase_Impl) : this(
        workDatabase, 9, WorkTagInsertAdapter(workDatabase)
    )

    /**
     * Returns the distinct tags stored for a work spec id in cursor order; an id with no rows
     * gives an empty list.
     */
    fun getTags(id: String?): ArrayList<String> {
        val roomSql =
            androidx.room.x_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // Parameter 1 is set by different calls for a null id and a non-null one.
        if (id == null) {
            roomSql.E(1)
        } else {
            roomSql.u(1, id)
        }
        val db = value as WorkDatabase_Impl
        db.b()
        val cursor: Cursor = androidx.room.util.b_2.c(db, roomSql, false)
        val result: ArrayList<String> = try {
            val destination = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                destination.add(cursor.getString(0))
            }
            destination
        } finally {
            // The cursor closes even when reading a row throws.
            cursor.close()
            roomSql.o()
        }

        return result
    }

    override fun toString(): String {
        // Only kind 1 prints the described string, and a null description still falls back to the
        // default.
        return if (kind != 1) super.toString() else (value as String?) ?: super.toString()
    }

    override fun resolve(factory: InstanceContainer?): Any? {
        // Needs a value that is a DelegatingFactory and passes the container straight through.
        return (value as DelegatingFactory).create(factory)
    }

    /**
     * Builds each result from the ValueSource in value and the execution context in owner's
     * InstanceHolder, both read again on every call.
     */
    override fun get(): Any? =
        com.google.firebase.sessions.settings.e_2(
            (value as ValueSource).get() as com.google.firebase.sessions.b_2,
            (owner as InstanceHolder).instance as ExecutionContext
        )

    /**
     * A null result returns without logging; any Throwable while building or logging is caught and
     * not rethrown.
     */
    fun sendPurchaseResult(billingResult: p1_2?) {
        billingResult ?: return
        // The message carries the C1_2 stored by the billing constructor plus this result, then
        // goes to owner's transport.
        try {
            val newBuilder = J1_2.s()
            newBuilder.g()
            J1_2.p(newBuilder.x as J1_2, value as C1_2)
            newBuilder.g()
            J1_2.q(newBuilder.x as J1_2, billingResult)
            (owner as BillingTransport).log(newBuilder.c() as J1_2)
        } catch (th: Throwable) {
            u_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    /**
     * Traces of 1024 elements or fewer pass through; a longer one goes to the first filter and, if
     * still over 1024, to owner's MultiHandler. For 2000 elements cut to 1500, the handler gets
     * the 1500; if cut to 800, the 800 is returned.
     */
    override fun filter(trace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (trace.size <= 1024) {
            return trace
        }
        var current = trace
        val c = value as Array<StackTraceFilter>
        // Only the first filter is tried, each time on the untrimmed trace
        for (i in 0 until 1) {
            val element = c[i]
            if (current.size <= 1024) {
                return current
            }
            current = element.filter(trace)
        }
        return if (current.size > 1024) {
            (owner as MultiHandler).filter(current)
        } else current

    }

    /**
     * Same flow as sendPurchaseResult, with a product-details result in place of the purchase
     * result.
     */
    fun sendBillingResult(productDetailsResult: s1_2?) {
        productDetailsResult ?: return

        try {
            val newBuilder = J1_2.s()
            newBuilder.g()
            J1_2.p(newBuilder.x as J1_2, value as C1_2)
            newBuilder.g()
            J1_2.r(newBuilder.x as J1_2, productDetailsResult)
            (owner as BillingTransport).log(newBuilder.c() as J1_2)
        } catch (th: Throwable) {
            u_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    /**
     * Forwards the event to the stored view's touch listener with no source view.
     */
    override fun l(motionEvent: MotionEvent?) {
        ((value as K7_2) as View.OnTouchListener).onTouch(null, motionEvent)
    }

    override fun zza(th: Throwable?) {
        //no-op
    }

    /**
     * All four arguments are ignored; the message always has type validatorHtmlLoaded and takes
     * its id from the owner map, null when the key is missing.
     */
    override fun h(str: String?, i: Int, str2: String?, z: Boolean) {
        val rtVar = value as rt
        val linkedHashMap = HashMap<String?, String?>()
        linkedHashMap["messageType"] = "validatorHtmlLoaded"
        linkedHashMap["id"] = (owner as Map<String?, String?>)["id"]
        rtVar.b.b(linkedHashMap)
    }

    override fun f(obj: Any?) {
        (obj as bw).I = true
        (owner as ww).z.b((value as String))
    }

    /**
     * owner must be a String and value an Al; a null value builds the JSON but sends nothing.
     */
    fun sendError(message: String?) {
        try {
            val jSONObject =
                JSONObject().put("message", message).put(
                    "action",
                    owner as String
                )
            val al = value as Al?
            al?.A("onError", jSONObject)
        } catch (e: JSONException) {
            ErrorLog.record()
        }
    }

    fun sendState(state: String?) {
        try {
            val jSONObject = JSONObject().put("state", state)
            (value as Al).A("onStateChanged", jSONObject)
        } catch (e: JSONException) {
            ErrorLog.record()
        }
    }

    fun sendScreenInfo(width: Int, height: Int, maxWidth: Int, maxHeight: Int, density: Float, rotation: Int) {
        try {
            // density goes in as a double so the numeric put overload is chosen instead of the
            // Object one.
            val jSONObject =
                JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", density.toDouble()).put("rotation", rotation)
            (value as Al).A("onScreenInfoChanged", jSONObject)
        } catch (e: JSONException) {
            ErrorLog.record()
        }
    }

    override fun a(): JSONObject? =
        ((value as K7_2) as st).n()

    /**
     * Returns early when o() gives null; otherwise keys from bt.L are checked in order, so a call
     * clicks at most once.
     */
    override fun c() {
        val jsonArray: NK = bt.L
        val st = value as K7_2
        val o = (st as st).o() ?: return
        val s = jsonArray.z
        // Clicks as soon as any of the listed keys has a value
        for (i in 0 until s) {
            if (o[jsonArray.get(i) as String] != null) {
                ((st as View.OnClickListener).onClick((owner as ViewGroup)))
                return
            }
        }
    }

    override fun zza_3(): JSONObject? =
        ((value as K7_2) as st).m()

    @Throws(IOException::class)
    fun readToBuffer(inputStream: InputStream): PooledBytes {
        // The stream starts at the first entry of the pool's F, and closing in finally runs
        // whether the copy succeeds or throws.
        val output = MemoryPooledByteBufferOutputStream(
            (value as b_2),
            (value as b_2).F[0]
        )
        return try {
            (owner as ByteStreamCopier).copy((inputStream), (output))
            output.b()
        } finally {
            output.close()
        }

    }

    /**
     * Unlike the read methods, the returned stream is left open for the caller to close.
     */
    fun newOutputStream(): MemoryPooledByteBufferOutputStream =
        MemoryPooledByteBufferOutputStream(
            (value as b_2),
            (value as b_2).F[0]
        )

    @Throws(IOException::class)
    fun readToBufferSized(inputStream: InputStream, i: Int): PooledBytes {
        val outputStream = MemoryPooledByteBufferOutputStream(
            (value as b_2),
            (i)
        )
        return try {
            (owner as ByteStreamCopier).copy((inputStream), (outputStream))
            outputStream.b()
        } finally {
            outputStream.close()
        }

    }
}
