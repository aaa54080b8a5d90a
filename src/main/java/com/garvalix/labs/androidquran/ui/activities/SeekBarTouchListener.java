/*
 * Limits a seek bar to drags that begin near its thumb: a press records whether it landed in a
 * widened thumb zone, and later move and up events are consumed when it did not.
 */
package com.garvalix.labs.androidquran.ui.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchListener implements View.OnTouchListener {
    public boolean inThumbArea;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SeekBar seekBar = (SeekBar) v;
            // Condition for disabling touch on Seekbar except its thumb

            if (seekBar.getThumb() != null) {
                // With thumb bounds 100..140, presses with x strictly between 80 and 210 count;
                // presses are never consumed, and a null thumb keeps the previous result.
                int ThumbLeftEdge = seekBar.getThumb().getBounds().left - 20;
                int ThumbRightEdge = seekBar.getThumb().getBounds().right + 70;
                inThumbArea = event.getX() > ThumbLeftEdge && event.getX() < ThumbRightEdge;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            return !inThumbArea;
        } else {
            return false;
        }
    }
}
