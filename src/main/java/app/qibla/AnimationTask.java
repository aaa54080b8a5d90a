package app.qibla;

import android.view.animation.LinearInterpolator;

import com.torvavan.android.ReminderApplication;
import com.fendevik.support.reminders.RemindersHandler;

/**
 * Runs one of several actions picked by action. The target must have the type its case casts to,
 * and other values do nothing. (The merged library branches, cases 1, 3 and the
 * default, are left out: their classes are not in the build.)
 */
public final class AnimationTask implements Runnable {

    public final int action;
    public final Object target;

    public AnimationTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = target;
        switch (action) {
            case 0:
                PrayerMainFragment f = (PrayerMainFragment) t;
                // Returns the title to translationX 0 and alpha 1 over 100, linearly and with no
                // delay.
                f.binding.dateContainer.animate().alpha(1.0f)
                        .translationX(0.0f)
                        .setDuration(100)
                        .setStartDelay(0)
                        .setInterpolator(new LinearInterpolator()).start();
                break;
            case 2:
                RemindersHandler.INSTANCE.scheduleFromNow((ReminderApplication) t);
                break;
        }
    }
}
