package app.qibla;

import com.torvavan.android.ReminderApplication;
import com.fendevik.support.reminders.RemindersHandler;


public final class LayoutTask implements Runnable {

    public final int action;
    public final Object target;

    public LayoutTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Runs one of several actions picked by action. The target must have the type its case
        // casts to. (The old prayer tab's case 0 and the library branches, case 2 and the default,
        // are left out: their classes are not in the build.)
        Object t = target;
        switch (action) {
            case 1:
                ((QiblaFragment) t).firstRotation = true;
                break;
            case 3:
                RemindersHandler.INSTANCE.scheduleFromNow((ReminderApplication) t);
                break;
        }
    }
}
