package app.compat;

import android.view.View;
import app.tasks2.SyderioDelayedAnimationListener;

/**
 * Posted work picked by kind (missing in the first commit; written from its one caller).
 * Kind 4: after the adhkar progress animation ended, hides the counter of a one-repetition item
 * (the same as SyderioPageChangeListener does at once when no animation runs).
 */
public final class DelayedAnimationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAnimationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            SyderioDelayedAnimationListener listener = (SyderioDelayedAnimationListener) target;
            listener.activity.binding.iconImage.setVisibility(View.INVISIBLE);
            listener.activity.binding.captionText.setVisibility(View.INVISIBLE);
        }
    }
}
