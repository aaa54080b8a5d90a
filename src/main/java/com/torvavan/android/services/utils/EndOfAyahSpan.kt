/*
 * Draws a fixed mark glyph in place of the spanned text, then draws that text smaller and centred
 * on top of it. getSize measures the glyph and stores its width in markWidth. draw reads markWidth
 * to centre the text, so the span must be measured before it is drawn.
 */
package com.torvavan.android.services.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

class EndOfAyahSpan(
    private val sizeTypeface: Typeface?,
    private val markTypeface: Typeface?,
    private val level: Int)
        : ReplacementSpan()
{
    var markWidth = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText("\u06dd", 0, 1, x, y.toFloat(), paint)
        val textSize = paint.textSize

        paint.apply {
            typeface = markTypeface
            // The scale is 0.52 minus 0.04 per level. For example, level 1 with a text size of 40
            // gives 40 × 0.48 = 19.2.
            this.textSize = textSize * (0.52f - level * 0.04f)
            val left = x + (markWidth - measureText(text, start, end)) * 0.5f
            val metrics = fontMetrics
            val lineHeight = metrics.bottom - metrics.top
            // The text is raised above the baseline by level × 4% of the line height of the
            // reduced font. The original size is then put back on the paint.
            canvas.drawText(text, start, end, left, y - level * 0.04f * lineHeight, paint)
            this.textSize = textSize
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?)
            : Int
    {
        if (sizeTypeface != null) {
            paint.typeface = sizeTypeface
        }
        markWidth = paint.measureText("\u06dd", 0, 1).toInt()
        return markWidth
    }
}
