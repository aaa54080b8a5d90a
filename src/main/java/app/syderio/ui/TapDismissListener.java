/*
 * Tells a tap from a drag on a SyderioDetailFragment view and runs that fragment's
 * activityCallback only for a tap. The down point is kept in one-element arrays from the caller,
 * and the drag flag is kept on the fragment as touchHandled, so both persist between events.
 */
package app.syderio.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TapDismissListener implements View.OnTouchListener {
    public final SyderioDetailFragment dialog;
    public final float[] downX;
    public final float[] downY;

    public TapDismissListener(SyderioDetailFragment dialog, float[] referenceX, float[] referenceY) {
        this.dialog = dialog;
        this.downX = referenceX;
        this.downY = referenceY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SyderioDetailFragment dialog = this.dialog;
        int action = event.getAction();
        float[] downX = this.downX;
        float[] downY = this.downY;
        switch (action) {
            // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; a down records
            // the raw start point and clears the drag flag.
            case 0:
                downX[0] = event.getRawX();
                downY[0] = event.getRawY();
                dialog.touchHandled = false;
                return false;
            case 1:
                // After a drag the up event is passed on; otherwise the tap is consumed.
                if (dialog.touchHandled) {
                    return false;
                }
                dialog.activityCallback.onCallback();
                return true;
            case 2:
                // A move beyond the slop marks the gesture as a drag, not a tap
                if (Math.abs(event.getRawX() - downX[0]) <= dialog.touchSlop) {
                    if (Math.abs(event.getRawY() - downY[0]) <= dialog.touchSlop) {
                        return false;
                    }
                }
                dialog.touchHandled = true;
                return false;
            default:
                return false;
        }
    }
}
