/*
 * Draws a progress indicator either as a ring with a gradient arc and round ends or as a
 * horizontal pill-shaped bar. The constructor reads colors, sizes, the starting progress and the
 * shape from attributes and builds the paints once. onSizeChanged then stores the size, arc
 * bounds, gradient shader and layout direction that onDraw relies on. setProgress and
 * setProgressMaxValue only store the value and request a redraw.
 */
package com.torvavan.android.ui.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import custom.view.attrs.CustomViewAttrs;

import e.i.j.o;

import java.util.concurrent.atomic.AtomicInteger;

public class AppProgressView extends View
{
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint dotPaint;
    public Paint fillPaint;
    public Paint fillProgressPaint;
    public RectF arcBounds;
    public int startColor;
    public int endColor;
    public int progress;
    public float strokeWidth;
    /**
     * Not read from attributes; must stay non-zero because both shapes divide by it with integer
     * arithmetic.
     */
    public int progressMaxValue = 100;
    /**
     * 0 draws the ring, 1 the bar; any other value draws nothing beyond the base view.
     */
    public int style;
    public LinearGradient shader;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean rtl = false;


    public AppProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Creating the view therefore needs a non-null AttributeSet.
        if (attrs == null)
        {
            throw new IllegalArgumentException("Must have to pass the attributes");
        }

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, CustomViewAttrs.PROGRESS_VIEW, 0, 0);

        int trackColor;
        int trackWidth;

        try
        {
            trackColor = typedArray.getColor(0, 0xffcccccc);
            startColor = typedArray.getColor(3, 0xff000000);
            endColor = typedArray.getColor(2, 0xffffffff);
            progress = typedArray.getInt(5, 0);
            // Defaults are in pixels: 30 for the progress stroke and 5 for the track.
            strokeWidth = typedArray.getDimensionPixelSize(6, 0x1e);
            trackWidth = typedArray.getDimensionPixelSize(1, 5);
            style = typedArray.getInt(4, 0);
        }
        finally
        {
            typedArray.recycle();
        }


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(strokeWidth - 2);
        dotPaint.setColor(startColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(trackColor);

        fillProgressPaint = new Paint();
        fillProgressPaint.setAntiAlias(true);
        fillProgressPaint.setStyle(Paint.Style.FILL);
        fillProgressPaint.setColor(startColor);

        arcBounds = new RectF();
    }

    public int getProgress()
    {
        return progress;
    }

    public int getProgressMaxValue()
    {
        return progressMaxValue;
    }


    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The paint is reset on each draw because the end cap below switches it to FILL; without
        // this the next frame's arc would be drawn filled.
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setShader(shader);
        progressPaint.setStrokeWidth(strokeWidth);

        if(style == 0) {
            canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
            // Integer degrees: progress 25 of 100 gives 25 * 360 / 100 = 90, a quarter turn
            // clockwise from the top at 270.
            int sweep = progress * 360 / progressMaxValue;
            canvas.drawArc(arcBounds, 270, sweep, false, progressPaint);

            // Integer division happens before widening, so a height of 101 with left padding 10
            // gives 81 / 2 = 40.
            double radius = (getHeight() - getPaddingLeft() * 2) / 2;
            // At -90 degrees this is about (0, -radius), the top of the circle where the arc
            // starts; the centre is half the stored size.
            int dotX = (int) (radius * Math.cos(Math.toRadians(-90)));
            int dotY = (int) (radius * Math.sin(Math.toRadians(-90)));
            dotPaint.setStyle(Paint.Style.FILL);
            if (progress > 0)
                canvas.drawCircle((float) dotX + viewWidth / 2, (float) dotY + viewHeight / 2, strokeWidth / 2, dotPaint);

            // The end cap follows the arc's end: a sweep of 90 gives angle 0, the point one radius
            // to the right of centre.
            int pointX = (int) (radius * Math.cos(Math.toRadians(sweep - 90)));
            int pointY = (int) (radius * Math.sin(Math.toRadians(sweep - 90)));
            progressPaint.setStyle(Paint.Style.FILL);
            if (progress > 0)
                canvas.drawCircle((float) pointX + viewWidth / 2, (float) pointY + viewHeight / 2, strokeWidth / 2, progressPaint);
        }else if(style == 1){
            // The bar is as tall as the stroke width; two circles and a rectangle form the rounded
            // track across the whole width.
            float radius    = strokeWidth/2;
            canvas.drawCircle(radius, radius, radius, fillPaint);
            canvas.drawCircle( viewWidth-radius, radius, radius, fillPaint);
            canvas.drawRect(radius, 0, viewWidth-radius, radius*2, fillPaint);

            // Width 300, stroke 30 and progress 50 of 100 give 150 + 15 = 165; at 100 the 315 is
            // clamped to 285 so the cap stays inside.
            float sweep   = (progress * viewWidth / progressMaxValue) + radius;
            if(sweep >= viewWidth-radius){
                sweep = viewWidth - radius;
            }

            if(progress >0){
                // Right-to-left layouts fill from the right edge by mirroring the sweep about the
                // width.
                if(rtl) {
                    canvas.drawCircle(viewWidth-radius, radius, radius, fillProgressPaint);
                    canvas.drawCircle(viewWidth-sweep, radius, radius, fillProgressPaint);
                    canvas.drawRect(viewWidth-sweep, 0, viewWidth-radius, radius * 2, fillProgressPaint);
                }else{
                    canvas.drawCircle(radius, radius, radius, fillProgressPaint);
                    canvas.drawCircle(sweep , radius, radius, fillProgressPaint);
                    canvas.drawRect(radius, 0, sweep,  radius*2, fillProgressPaint);
                }
            }
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        arcBounds.set(getPaddingLeft(), getPaddingTop(),
                width - getPaddingRight(), height - getPaddingBottom());
        viewWidth   = width;
        viewHeight  = height;

        // The gradient runs top to bottom over the full view height, mirrored outside it.
        shader = new LinearGradient(0, 0, 0, viewHeight, startColor, endColor, Shader.TileMode.MIRROR);

        // Reads the shared view id counter; the value itself is not used.
        AtomicInteger generatedIdCounter = o.a;
        // Layout direction is only refreshed on a size change.
        rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        invalidate();
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    public void setProgressMaxValue(int progressMaxValue)
    {
        this.progressMaxValue = progressMaxValue;
        invalidate();
    }
}
