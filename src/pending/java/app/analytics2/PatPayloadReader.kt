/*
 * Implements four interfaces over two untyped fields, first and second, which each constructor
 * fills differently. Every override casts them to the types it needs, so an instance only serves
 * the methods matching its constructor, and other calls fail on a cast. a walks 4-byte entries
 * into the owner's map, e turns show failures into zzdgw, f flags the value and passes the name
 * on, and g builds one EZ per index.
 */
package app.analytics2

import android.content.Context

import com.google.android.gms.internal.ads.Aq
import com.google.android.gms.internal.ads.EZ
import com.google.android.gms.internal.ads.FZ
import com.google.android.gms.internal.ads.My
import com.google.android.gms.internal.ads.NK
import com.google.android.gms.internal.ads.Pa
import com.google.android.gms.internal.ads.Xk
import com.google.android.gms.internal.ads.Za
import com.google.android.gms.internal.ads.bw
import com.google.android.gms.internal.ads.hM
import com.google.android.gms.internal.ads.iC
import com.google.android.gms.internal.ads.jK
import com.google.android.gms.internal.ads.m0_2
import com.google.android.gms.internal.ads.n4_2
import com.google.android.gms.internal.ads.o4_2
import com.google.android.gms.internal.ads.ps
import com.google.android.gms.internal.ads.t4_2
import com.google.android.gms.internal.ads.tA
import com.google.android.gms.internal.ads.tZ
import com.google.android.gms.internal.ads.tz
import com.google.android.gms.internal.ads.u4_2
import com.google.android.gms.internal.ads.vF
import com.google.android.gms.internal.ads.ww
import com.google.android.gms.internal.ads.x4_2
import com.google.android.gms.internal.ads.zzdgw
import com.google.android.gms.internal.ads.zzffn

import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor

class PatPayloadReader : n4_2, hM, ps, FZ {

    val first: Any?
    val second: Any?

    constructor(reader: u4_2) {
        first = m0_2(4, ByteArray(4))
        second = reader
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(name: String, value: Any?) {
        first = name
        second = value
    }

    constructor(executor: Executor) {
        first = executor
        second = ArrayDeque<Any>()
    }

    constructor(database: androidx.room.s_2) {
        first = database
        second = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    // Reads a program association table: each 4-byte entry holds a program number and a PID.
    override fun a(data: tA) {
        // Both checks return early without touching the owner's map: when the first value is
        // non-zero, or when bit 128 of the next value is clear.
        if (data.u() != 0) {
            return
        }
        val flags = data.u()
        if ((flags and 128) == 0) {
            return
        }
        data.j(6)
        val count = data.n() / 4
        val owner = this.second as u4_2
        for (index in 0 until count) {
            val bits = this.first as m0_2
            data.e(bits.a as ByteArray, 0, 4)
            bits.l(0)
            // 16 + 3 + 13 bits make up the 32 bits of one entry; the 3 bits between the two fields
            // are skipped.
            val programNumber = bits.f(16)
            bits.n(3)
            if (programNumber == 0) {
                bits.n(13)
            } else {
                val pid = bits.f(13)
                // A PID that is already in the map keeps its first entry, and repeats are ignored.
                if (owner.f.get(pid) == null) {
                    owner.f.put(pid, o4_2(t4_2(owner, pid)))
                }
            }
        }
        // Key 0 is removed after the loop, whatever was put there.
        owner.f.remove(0)
    }

    @Throws(zzdgw::class)
    override fun e(immersive: Boolean, context: Context?, callback: Aq?) {
        val my = this.second as My
        val config = this.first as tz
        val target = my.b
        try {
            (target as vF).b(immersive)
            val y = config.c.y
            val z0: Pa = Za.z0
            // When y is below the Int looked up with Za.z0, J() is called; otherwise G0 gets a
            // value built from context.
            if (y < (T3.r_2.d.c.a(z0) as Int)) {
                val adapter = target as vF
                try {
                    adapter.a.J()
                    return
                } catch (e: Throwable) {
                    // The zzffn is thrown inside the outer try and lands in the catch below, so
                    // both paths end in the same log line and the same zzdgw.
                    throw zzffn(e)
                }
            }
            val adapter = target as vF
            try {
                adapter.a.G0(x4.b_2(context))
                return
            } catch (e: Throwable) {
                throw zzffn(e)
            }
        } catch (error: zzffn) {
            X3.m_2.e("Cannot show interstitial.")
            // The zzdgw carries the original throwable as its cause, not the zzffn; an exception
            // from b(immersive) that is not a zzffn passes through unwrapped.
            throw zzdgw(error.cause)
        }
    }

    override fun b(ad: iC?, config: com.google.android.gms.internal.ads.N_2?, params: x4_2?) {
    }

    override fun f(value: Any?) {
        (value as bw).J = true
        (this.second as ww).z.b(this.first as String)
    }

    override fun zza(error: Throwable?) {
    }

    override fun g(i: Int, group: Xk, values: IntArray): NK {
        val builder = jK()
        // values must have at least group.a elements, or this throws
        // ArrayIndexOutOfBoundsException.
        for (index in 0 until group.a) {
            val support = values[index]
            val params = this.second as tZ
            val language = this.first as String
            builder.f(EZ(i, group, index, params, support, language))
        }
        return builder.i()
    }

}
