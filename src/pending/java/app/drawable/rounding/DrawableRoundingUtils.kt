/*
 * Replaces drawables with rounded equivalents according to `RoundingOptions`. `maybeWrapDrawable`
 * is the entry point. It acts only for the `BITMAP_ONLY` method, and for wrapper drawables it
 * walks down the chain of `DrawableHolder`s and swaps the innermost held drawable for a rounded
 * copy, leaving the outer object in place. `wrapDrawable` picks the rounded class from the
 * drawable's concrete type, and `applyRoundingParams` copies the options onto it and recomputes
 * its derived state. `wrapWithDrawableInfo` separately pairs a drawable with a scale mode.
 */
package app.drawable.rounding

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import drawables.DrawableHolder
import drawables.RoundBitmapDrawable
import drawables.RoundColorDrawable
import drawables.RoundNinePatchDrawable
import drawables.RoundableDrawable
import drawables.ScaledDrawable
import drawables.WrapperDrawable
import logging.LogUtils
import scaling.ScaleMode
import tracing.TraceUtils

class DrawableRoundingUtils {

    companion object {
        /**
         * A single shared instance that fills a holder's slot only for the moment between taking
         * out the old drawable and putting in the rounded one.
         */
        @JvmField
        val TRANSPARENT_DRAWABLE: ColorDrawable = ColorDrawable(Color.TRANSPARENT)

        @JvmStatic
        fun wrapDrawable(drawable: Drawable?, params: RoundingOptions, resources: Resources?): Drawable? {
            if (drawable is BitmapDrawable) {
                val bitmapDrawable: BitmapDrawable = drawable as BitmapDrawable
                val bitmap = bitmapDrawable.bitmap
                val drawable = RoundBitmapDrawable(resources, bitmap, bitmapDrawable.paint)
                applyRoundingParams(drawable, params)
                return drawable
            } else if (drawable is NinePatchDrawable) {
                val ninePatchDrawable: NinePatchDrawable = drawable as NinePatchDrawable
                val drawable = RoundNinePatchDrawable(ninePatchDrawable)
                applyRoundingParams(drawable, params)
                return drawable
            } else if (drawable is ColorDrawable) {
                val colorDrawable = drawable as ColorDrawable
                val drawable = RoundColorDrawable(colorDrawable.color)
                applyRoundingParams(drawable, params)
                return drawable
            } else {
                LogUtils.warn("WrappingUtils", "Don't know how to round that drawable: %s", drawable)
                return drawable
            }
        }

        @JvmStatic
        fun applyRoundingParams(rounded: RoundableDrawable, params: RoundingOptions) {
            rounded.setCircle(params.circle)
            rounded.setRadii(params.radii)
            rounded.setBorder(params.borderColor, params.borderWidth)
            rounded.setPadding(params.padding)
            rounded.updateBorderInsets()
            rounded.updatePaintFilter()
            rounded.updateEdgePixels()
        }

        @JvmStatic
        fun maybeWrapDrawable(
            drawable: Drawable?,
            params: RoundingOptions?,
            resources: Resources?
    ): Drawable? {
        try {
            TraceUtils.isTracing()
            // A null drawable, null options or any method other than `BITMAP_ONLY` returns the
            // same object untouched.
            return if (drawable != null && params != null && params.method == RoundingOptions.Method.BITMAP_ONLY) {
                if (drawable is WrapperDrawable) {
                    // Descend to the innermost holder and round what it holds
                    var parent: DrawableHolder = drawable as WrapperDrawable
                    while (true) {
                        val child: Drawable? = parent.getInnerDrawable()
                        // The loop stops when a holder returns itself, which would otherwise loop
                        // forever, or when its child is not a holder. If the outer wrapper's child
                        // is not a holder, the outer wrapper itself is the one rewritten.
                        if (child === parent || child !is DrawableHolder) {
                            break
                        }
                        parent = child as DrawableHolder
                    }
                    // `setInnerDrawable` returns the drawable it replaced, so the old content is
                    // taken out, rounded and put back. For example, Wrapper, then Holder B, then
                    // BitmapDrawable C leaves B holding a `RoundBitmapDrawable` of C, and the same
                    // Wrapper is returned.
                    parent.setInnerDrawable(wrapDrawable(parent.setInnerDrawable(TRANSPARENT_DRAWABLE), params, resources))
                    drawable
                } else {
                    wrapDrawable(drawable, params, resources)
                }
            } else {
                drawable
            }
        } finally {
            TraceUtils.isTracing()
        }
    }

    /**
     * Wraps the drawable together with the scale mode, or returns it unchanged when either is null.
     */
        @JvmStatic
        fun wrapWithDrawableInfo(drawable: Drawable?, scaleMode: ScaleMode?): Drawable? {
        TraceUtils.isTracing()
        if (drawable == null || scaleMode == null) {
            TraceUtils.isTracing()
            return drawable
        }
        val wrapper = ScaledDrawable(drawable, scaleMode)
        TraceUtils.isTracing()
        return wrapper
    }
    }
}
