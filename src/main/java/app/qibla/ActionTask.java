package app.qibla;

import android.view.View;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;
import com.fendevik.support.reminders.RemindersHandler;
import app.tasks2.SyderioCounterResetListener;

/**
 * Runs one of several actions picked by action. The target must have the type its case casts to.
 * (The merged library branch of the default case is left out: its class is not in the build.)
 */
public final class ActionTask implements Runnable {

    public final int action;
    public final Object target;

    public ActionTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PrayerMainFragment f = (PrayerMainFragment) target;
                // Ends a day switch: PrayerDayClickListener disabled the buttons and set
                // pendingLoad, and this undoes both and clears swipeTriggered.
                f.setButtonsEnabled(true);
                f.pendingLoad = false;
                f.swipeTriggered = false;
                break;
            case 1:
                ((QiblaFragment) target).firstRotation = true;
                break;
            case 2:
                SyderioDetailActivity activity = ((SyderioCounterResetListener) target).activity;
                activity.binding.secondProgressView.setProgress(0);
                activity.binding.secondProgressView.setVisibility(View.VISIBLE);
                activity.binding.separatorView.setVisibility(View.VISIBLE);
                // Case 2 matches the cache ActionTask's kind 1, but also clears progressPending.
                activity.progressPending = false;
                break;
            case 3:
                RemindersHandler.INSTANCE.scheduleFromNow((ReminderApplication) target);
                break;
        }
    }
}
