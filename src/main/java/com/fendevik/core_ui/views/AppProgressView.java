/*
 * Custom progress indicator drawn either as a ring with rounded end caps or as a horizontal
 * pill-shaped bar, chosen once from the progressType attribute. The constructor reads colours,
 * sizes and the start value from XML and builds one paint per drawn element. onSizeChanged then
 * fixes the drawing rectangle, cached size, vertical gradient and right-to-left flag that onDraw
 * depends on. Setters change the shared fields and paints, then call invalidate so the next draw
 * picks them up.
 */
package com.fendevik.core_ui.views;

import com.torvavan.android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;


@SuppressWarnings("ConstantConditions")
public class AppProgressView extends View {

    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final Paint progressStartPaint;
    public final Paint backgroundFillPaint;
    public final Paint progressFillPaint;
    public final RectF bounds;

    public int backgroundColor;
    public int progressStartColor;
    public int progressCenterColor;
    public int progress;
    public int progressMaxValue = 100;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public LinearGradient gradient;
    public final float strokeWidth;
    public final int progressType;
    public boolean rightToLeft = false;

    public AppProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Construction without an attribute set is rejected, so the view can only be built with
        // one, as XML inflation supplies.
        if (attrs == null) {
            throw new IllegalArgumentException("Must have to pass the attributes");
        }

        @SuppressLint("Recycle") final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppProgressView, 0, 0);
        int backgroundWidth;

         try {
             this.backgroundColor = attributes.getColor(R.styleable.AppProgressView_backgroundColor, Color.LTGRAY);
             this.progressStartColor = attributes.getColor(R.styleable.AppProgressView_progressStartColor, Color.BLACK);
             this.progressCenterColor = attributes.getColor(R.styleable.AppProgressView_progressCenterColor, Color.WHITE);
             this.progress = attributes.getInt(R.styleable.AppProgressView_progressValue, 0);
             // Stroke width defaults to 30 px, and backgroundWidth, used only for the ring's track
             // paint, defaults to 5 px.
             this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.AppProgressView_strokeWidth, 30);
             backgroundWidth = attributes.getDimensionPixelSize(R.styleable.AppProgressView_backgroundWidth, 5);
             this.progressType = attributes.getInt(R.styleable.AppProgressView_progressType, 0);

         } finally {
             attributes.recycle();
         }

         this.backgroundPaint = new Paint();
         this.backgroundPaint.setAntiAlias(true);
         this.backgroundPaint.setStyle(Paint.Style.STROKE);
         this.backgroundPaint.setStrokeWidth(backgroundWidth);
         this.backgroundPaint.setColor(backgroundColor);

         this.progressPaint = new Paint();
         this.progressPaint.setAntiAlias(true);
         this.progressPaint.setStyle(Paint.Style.STROKE);
         this.progressPaint.setStrokeWidth(strokeWidth);

         this.progressStartPaint = new Paint();
         this.progressStartPaint.setAntiAlias(true);
         this.progressStartPaint.setStyle(Paint.Style.STROKE);
         this.progressStartPaint.setStrokeWidth(strokeWidth - 2);
         this.progressStartPaint.setColor(progressStartColor);

         this.backgroundFillPaint = new Paint();
         this.backgroundFillPaint.setAntiAlias(true);
         this.backgroundFillPaint.setStyle(Paint.Style.FILL);
         this.backgroundFillPaint.setStrokeWidth(strokeWidth);
         this.backgroundFillPaint.setColor(backgroundColor);

         this.progressFillPaint = new Paint();
         this.progressFillPaint.setAntiAlias(true);
         this.progressFillPaint.setStyle(Paint.Style.FILL);
         this.progressFillPaint.setColor(progressStartColor);

         // Left empty until onSizeChanged, so the ring has no area to draw into before the first
         // layout.
         this.bounds = new RectF();

    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // progressPaint serves both the arc as a stroke and its end cap as a fill, so its style,
        // shader and width are reset on every draw; gradient stays null, giving no shader, until
        // onSizeChanged or setProgressBarColor builds one.
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setShader(gradient);
        progressPaint.setStrokeWidth(strokeWidth);

        if (progressType == 0) {
            //Draw background
            canvas.drawArc(bounds, 0, 360, false, backgroundPaint);

            // Integer sweep in degrees drawn from 270, the top of the ring: progress 25 of 100
            // gives 25*360/100 = 90; a max value of 0 throws here, and progress above the max
            // sweeps past a full circle.
            final int angle = progress * 360 / progressMaxValue;
            //Draw progress arc
            canvas.drawArc(bounds, 270, angle, false, progressPaint);

            final double theta = -Math.PI / 2;
            // The cap radius uses height and left padding with integer halving: height 101 and
            // padding 10 give 81/2 = 40; caps sit on the ring when the view is square with equal
            // padding.
            final double r = (getHeight() - getPaddingLeft() * 2) / 2;
            // At theta = -pi/2 the start cap lands at (0, -r) from the centre, the top of the ring
            // where the arc begins.
            final int x1 = (int) (r * Math.cos(theta));
            final int y1 = (int) (r * Math.sin(theta));

            progressStartPaint.setStyle(Paint.Style.FILL);
            if (progress > 0)
                canvas.drawCircle((float) x1 + viewWidth / 2, (float) y1 + viewHeight / 2, strokeWidth / 2, progressStartPaint);

            // The constant is pi/180; subtracting 90 maps the arc's top start to maths angles, so
            // a 90 degree sweep gives theta1 = 0 and puts the end cap at 3 o'clock.
            final double theta1 = (angle - 90) * 0.017453292519943295;
            final int x2 = (int) (r * Math.cos(theta1));
            final int y2 = (int) (r * Math.sin(theta1));

            progressPaint.setStyle(Paint.Style.FILL);
            if (progress > 0)
                canvas.drawCircle((float) x2 + viewWidth / 2, (float) y2 + viewHeight / 2, strokeWidth/2, progressPaint);
        } else if (progressType == 1) {
            //Draw left curve
            canvas.drawCircle(strokeWidth / 2 , strokeWidth / 2, strokeWidth / 2, backgroundFillPaint);
            //Draw right curve
            canvas.drawCircle(viewWidth - strokeWidth / 2, strokeWidth / 2, strokeWidth / 2, backgroundFillPaint);
            //Draw middle rectangle
            canvas.drawRect(strokeWidth / 2, 0, viewWidth - strokeWidth / 2, strokeWidth, backgroundFillPaint);

           //Fill the progress
            final float progressLength = progress * viewWidth / progressMaxValue + strokeWidth / 2;
            // The bar is strokeWidth tall and starts at the top of the view. Fill end example:
            // width 400, stroke 30 and progress 50 of 100 give 200 + 15 = 215; at 100 it would be
            // 415, clamped to 385 so the rounded end stays inside the track.
            final float end = progressLength < viewWidth - strokeWidth / 2 ? progressLength : viewWidth - strokeWidth / 2;
            if (progress > 0) {
                // In right-to-left layouts the same length is mirrored, growing from the right
                // edge by measuring end back from viewWidth.
                if(rightToLeft) {
                    canvas.drawCircle(viewWidth - strokeWidth / 2, strokeWidth / 2, strokeWidth / 2, progressFillPaint);
                    canvas.drawCircle(viewWidth - end, strokeWidth / 2, strokeWidth / 2, progressFillPaint);
                    canvas.drawRect(viewWidth - end, 0, viewWidth - strokeWidth / 2, strokeWidth, progressFillPaint);
                } else {
                    canvas.drawCircle( strokeWidth / 2, strokeWidth / 2, strokeWidth / 2, progressFillPaint);
                    canvas.drawCircle( end, strokeWidth / 2, strokeWidth / 2, progressFillPaint);
                    canvas.drawRect(strokeWidth / 2, 0, end, strokeWidth, progressFillPaint);
                }
            }

        }

    }

    public int getProgress() {
        return this.progress;
    }

    public int getProgressMaxValue() {
        return progressMaxValue;
    }

    /**
     * No clamping is applied; values outside 0..max are drawn as computed in onDraw.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        invalidate();
     }

    public void setProgressBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.backgroundPaint.setColor(this.backgroundColor);

        backgroundFillPaint.setColor(this.backgroundColor);
        invalidate();
    }

    /**
     * Both gradient stops get the same colour, giving a solid arc; this gradient uses the current
     * viewHeight, and onSizeChanged rebuilds it from these colours.
     */
    public void setProgressBarColor(final int color) {
        this.progressStartColor = color;
        this.progressCenterColor = color;

        gradient = new LinearGradient(0, 0, 0, viewHeight, progressStartColor, progressCenterColor, Shader.TileMode.MIRROR);
        this.progressStartPaint.setColor(this.progressStartColor);

        progressFillPaint.setColor(color);
        invalidate();
    }

    /**
     * Must be non-zero, since onDraw divides by it.
     */
    public void setProgressMaxValue(final int progressMaxValue) {
        this.progressMaxValue = progressMaxValue;
        invalidate();
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.bounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        viewWidth = width;
        viewHeight = height;
        // Vertical gradient runs from the start colour at the top to the centre colour at the
        // bottom, mirrored beyond the view height.
        gradient = new LinearGradient(0, 0, 0, viewHeight, progressStartColor, progressCenterColor, Shader.TileMode.MIRROR);

        // rightToLeft is only ever set to true, so it stays true once a right-to-left size change
        // has been seen.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            rightToLeft = true;
        }

        invalidate();
    }

}
