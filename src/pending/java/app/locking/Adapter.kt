/*
 * Depending on the constructor, an Adapter acts as a byte buffer with a data writer, a name-keyed
 * table of handlers used by evaluate, a size-bucketed bitmap pool, or a lock-file holder. The pool
 * keeps a HashSet of pooled bitmaps beside an LruBucketMap. recycle adds to both, while acquire
 * and take remove from the map under the map's monitor and then drop the bitmap from the set under
 * this object's monitor. The callbacks d, f and zza act on the fields according to type. Their
 * casts throw ClassCastException when called on an Adapter built for another role.
 */
package app.locking

import android.graphics.Bitmap
import android.graphics.Color

import bitmaps.BitmapUtil

import com.google.android.gms.internal.ads.Al
import com.google.android.gms.internal.ads.Sd
import com.google.android.gms.internal.ads.aG
import com.google.android.gms.internal.ads.eF
import com.google.android.gms.internal.ads.eG
import com.google.android.gms.internal.ads.hG
import com.google.android.gms.internal.ads.hM
import com.google.android.gms.internal.ads.jG
import com.google.android.gms.internal.ads.pG
import com.google.android.gms.internal.ads.yr
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.H_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.I_2
import com.google.android.gms.internal.measurement.J_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.y_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

import logging.Logger

import pool.LruBucketMap

/**
 * Multi-purpose holder; what [primary] and [secondary] hold and which methods apply depends on [type].
 */
class Adapter : hM, yr {
    /**
     * Read by f and zza. The one-argument constructor builds the byte buffer for 2, the handler
     * table for 6 and the bitmap pool for any other value, while the filename constructor sets 0.
     */
    val type: Int
    /**
     * Fixed at construction; in the lock-file form it is the lock path, while secondary stays
     * mutable so lockFile can store the opened channel and clear it again on failure.
     */
    val primary: Any?
    var secondary: Any? = null

    /**
     * Used when the caller supplies both fields directly, as d, the SERVICE branch of f and the
     * default branch of zza expect.
     */
    constructor(primary: Any?, type: Int, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // The capacity of 512 only sizes the first buffer; the byte stream grows as the
            // DataOutputStream writes into it.
            GENERATEBINARY -> {
                val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                secondary = DataOutputStream(byteArrayOutputStream)
            }
            // Each group handler is registered under the string form of every entry in its list,
            // so evaluate can find it by name.
            6 -> {
                // Handlers looked up by command name
                primary = HashMap<String, w_2>()
                // Fallback that evaluate uses when a name has no registered handler.
                secondary = H_2()
                register(v_2().also {
                    it.a.addAll(listOf(
                        J_2.BITWISE_AND,
                        J_2.BITWISE_LEFT_SHIFT,
                        J_2.BITWISE_NOT,
                        J_2.BITWISE_OR,
                        J_2.BITWISE_RIGHT_SHIFT,
                        J_2.BITWISE_UNSIGNED_RIGHT_SHIFT,
                        J_2.BITWISE_XOR))
                })
                register(x_2().also {
                    it.a.addAll(listOf(
                        J_2.EQUALS,
                        J_2.GREATER_THAN,
                        J_2.GREATER_THAN_EQUALS,
                        J_2.IDENTITY_EQUALS,
                        J_2.IDENTITY_NOT_EQUALS,
                        J_2.LESS_THAN,
                        J_2.LESS_THAN_EQUALS,
                        J_2.NOT_EQUALS))
                })
                register(y_2().also {
                    it.a.addAll(listOf(
                        J_2.APPLY,
                        J_2.BLOCK,
                        J_2.BREAK,
                        J_2.CASE,
                        J_2.DEFAULT,
                        J_2.CONTINUE,
                        J_2.DEFINE_FUNCTION,
                        J_2.FN,
                        J_2.IF,
                        J_2.QUOTE,
                        J_2.RETURN,
                        J_2.SWITCH,
                        J_2.TERNARY))
                })
                register(C_2().also {
                    it.a.addAll(listOf(
                        J_2.AND,
                        J_2.NOT,
                        J_2.OR))
                })
                register(F_2().also {
                    it.a.addAll(listOf(
                        J_2.FOR_IN,
                        J_2.FOR_IN_CONST,
                        J_2.FOR_IN_LET,
                        J_2.FOR_LET,
                        J_2.FOR_OF,
                        J_2.FOR_OF_CONST,
                        J_2.FOR_OF_LET,
                        J_2.WHILE))
                })
                register(G_2().also {
                    it.a.addAll(listOf(
                        J_2.ADD,
                        J_2.DIVIDE,
                        J_2.MODULUS,
                        J_2.MULTIPLY,
                        J_2.NEGATE,
                        J_2.POST_DECREMENT,
                        J_2.POST_INCREMENT,
                        J_2.PRE_DECREMENT,
                        J_2.PRE_INCREMENT,
                        J_2.SUBTRACT))
                })
                register(I_2().also {
                    it.a.addAll(listOf(
                        J_2.ASSIGN,
                        J_2.CONST,
                        J_2.CREATE_ARRAY,
                        J_2.CREATE_OBJECT,
                        J_2.EXPRESSION_LIST,
                        J_2.GET,
                        J_2.GET_INDEX,
                        J_2.GET_PROPERTY,
                        J_2.NULL,
                        J_2.SET_PROPERTY,
                        J_2.TYPEOF,
                        J_2.UNDEFINED,
                        J_2.VAR))
                })
            }
            else -> {
                // Bitmap pool: the set records which bitmaps are currently pooled so recycle can
                // reject duplicates, and the bucket map groups them by byte size.
                primary = HashSet<Bitmap>()
                secondary = LruBucketMap<Bitmap>()
            }
        }
    }

    /**
     * Lock-file form: for "cache/db" the lock path is "cache/db.lck"; no channel is opened until
     * lockFile is called.
     */
    constructor(filename: String) {
        type = 0
        primary = "$filename.lck"
    }

    companion object {
        const val GENERATEBINARY = 2
        const val SERVICE = 3

        /**
         * Returns true only for a non-null, unrecycled, mutable bitmap. A null bitmap yields false
         * without logging. A recycled or immutable one logs its reason and yields false, because
         * the chain ends in false or null, neither of which equals true.
         */
        @JvmStatic
        fun isReusable(bitmap: Bitmap?): Boolean =
            bitmap?.isRecycled?.let { recycled ->
                if (recycled) {
                    Logger.log("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap)
                    false
                } else {
                    bitmap.isMutable.takeIf { it }
                        ?: run { Logger.log("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap); null }
                }
            } == true
    }

    private fun handleError(th: Throwable?) {
    }

    private fun handleValue(result: Any?) {
    }

    /**
     * Looks up only the bucket whose key equals size exactly, so it never falls back to another
     * size and returns null when no such bucket exists. The taken bitmap is untracked even when
     * isReusable then rejects it. A returned bitmap is erased to transparent so the caller gets no
     * old pixels.
     */
    fun acquire(size: Int): Bitmap? {
        return synchronized(secondary as LruBucketMap<Bitmap>) {
            (secondary as LruBucketMap<Bitmap>).buckets.get(size)?.let { entryGroup: LruBucketMap.Bucket<Bitmap> ->
                entryGroup.values.pollFirst().also {
                    // Promotes the used bucket to the head, so the head holds the most recently
                    // acquired size and take, which drains the tail, empties the least recently
                    // used size first. With no head, the bucket becomes both head and tail.
                    if ((secondary as LruBucketMap<Bitmap>).head != entryGroup) {
                        (secondary as LruBucketMap<Bitmap>).unlink(entryGroup)

                        (secondary as LruBucketMap<Bitmap>).head?.let { newNext: LruBucketMap.Bucket<Bitmap> ->
                            entryGroup.next = newNext
                            newNext.prev = entryGroup
                            (secondary as LruBucketMap<Bitmap>).head = entryGroup
                        } ?: run { (secondary as LruBucketMap<Bitmap>).head = entryGroup; (secondary as LruBucketMap<Bitmap>).tail = entryGroup }
                    }
                }
            }
        }.also(::untrack)?.takeIf { isReusable(it) }?.also { it.eraseColor(Color.TRANSPARENT) }
    }

    /**
     * Does nothing while a channel is held: a second call sees secondary non-null and returns
     * without locking again.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val filename = primary as String
        if (secondary == null) {
            try {
                val file = File(filename)
                file.parentFile?.mkdirs()
                // The channel is stored before lock() so the catch block can close it if locking
                // fails; lock() blocks until this process holds an exclusive lock on the whole
                // file.
                FileOutputStream(file).channel.also { secondary = it }.lock()
            } catch (t: Throwable) {
                (secondary as FileChannel?)?.close()
                // Reset so a later call retries instead of treating the failed channel as held.
                secondary = null
                throw IllegalStateException("Unable to lock file: '$filename'.", t)
            }
        }
    }

    /**
     * Expects the three-argument form with an aG primary and a Throwable or null secondary, and
     * passes the aG's c and x together with that Throwable to the result's k.
     */
    override fun d(result: Any?) {
        (result as hG).k(
            (primary as aG).c as eG,
            (primary as aG).x, secondary as Throwable?)
    }

    /**
     * Removes under this object's monitor, the same one recycle uses for its add, so the two set
     * updates do not interleave; a null item is ignored.
     */
    fun untrack(item: Any?) {
        item?.let { synchronized(this) { (primary as HashSet<Any?>).remove(item) } }
    }

    /**
     * Only the SERVICE form acts, forwarding the String primary and the Sd secondary to the
     * target's h0; the other types do nothing.
     */
    override fun f(target: Any?) {
        when (type) {
            GENERATEBINARY -> {

            }
            SERVICE -> {
                (target as Al).h0(primary as String, secondary as Sd)
            }
            else -> {

            }
        }
    }

    /**
     * Evicts from the tail bucket, the size least recently promoted by acquire. An emptied bucket
     * is unlinked and removed from buckets so the tail moves on. Returns null when the map has no
     * tail.
     */
    fun take(): Any? =
        synchronized(secondary as LruBucketMap<Bitmap>) {
            (secondary as LruBucketMap<Bitmap>).tail?.let {
                val bitmap = it.values.pollLast()
                if (it.values.isEmpty()) {
                    (secondary as LruBucketMap<Bitmap>).unlink(it)
                    (secondary as LruBucketMap<Bitmap>).buckets.remove(it.key)
                }
                bitmap
            }
        }.also { untrack(it) }
    /**
     * Pools the bitmap only if isReusable passes and the set add returns true, so a bitmap that is
     * already pooled is not stored twice. A value that is not a Bitmap throws on the cast.
     */
    fun recycle(value: Any?) {
        val bitmap = value as Bitmap
        bitmap.takeIf { isReusable(it) }?.takeIf { synchronized(this) { (primary as HashSet<Bitmap>).add(bitmap) } }?.let {
            (secondary as LruBucketMap<Bitmap>).put(BitmapUtil.getSizeInBytes(bitmap), bitmap)
        }
    }

    /**
     * A q_2 value is dispatched by its name c to the registered handler, or to the H_2 fallback
     * when no name matches, passing context and value.x. Any other value is returned unchanged.
     */
    fun evaluate(context: eF, value: p_2): p_2 =
        I1_2.c(context).let {
            when (value) {
                is q_2 -> {
                    val apiName: String = value.c
                    (primary as HashMap<String, w_2>).run {
                        if (containsKey(apiName)) getValue(apiName) else secondary as H_2
                    }.a(apiName, context, value.x)
                }
                else -> { value }
            }
        }

    /**
     * Each entry is keyed by d().toString(); a later register call with the same key replaces the
     * earlier handler in the map.
     */
    fun register(value: w_2) {
        (value.a as ArrayList<J_2>).forEach { (primary as HashMap<String, w_2>).put(it.d().toString(), value) }
    }

    /**
     * Types 2 and 3 ignore the error. Every other type hands it to the jG secondary through f,
     * calls g(false) on it, and then passes that jG to the pG primary's a, in that order.
     */
    override fun zza(th: Throwable?) {
        when (type) {
            GENERATEBINARY -> {

            }
            SERVICE -> {
            }
            else -> {
                (secondary as jG).f(th as Throwable?)
                (secondary as jG).g(false)
                (primary as pG).a(secondary as jG)
            }
        }
    }
}
