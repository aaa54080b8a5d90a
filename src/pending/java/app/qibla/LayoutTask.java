package app.qibla;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.torvavan.android.ReminderApplication;
import com.fendevik.support.reminders.RemindersHandler;

import app.anim.AnimationRunner;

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
        // casts to.
        Object t = target;
        switch (action) {
            case 0:
                PrayerMainFragment f = (PrayerMainFragment) t;
                // The pager jumps to currentPage without animation before the times for that page
                // load.
                f.binding.daysPager.b(f.currentPage, false);
                f.loadPrayerTimes();
                // The countdown restarts only once prayer times have loaded.
                if (f.prayersLoaded) {
                    f.refreshCountdown();
                    f.startCountdown();
                }
                // Shifts the pager left by 30% of its width and the title by 20%. With a width of
                // 1000, the pager sits at x -300 and the title moves 200 left. The posted tasks
                // run afterwards.
                f.binding.daysPager.setX(-f.binding.daysPager.getMeasuredWidth() * 0.3f);
                f.binding.titleText.setX(f.binding.titleText.getX() - ((float) f.binding.daysPager.getMeasuredWidth()) * 0.2f);
                f.binding.daysPager.post(new PostTask(0, f));
                f.binding.titleText.post(new AnimationRunner(1, f));
                break;
            case 1:
                ((QiblaFragment) t).firstRotation = true;
                break;
            case 2:
                ((CarouselLayoutManager) t).W0();
                break;
            case 3:
                RemindersHandler.INSTANCE.scheduleFromNow((ReminderApplication) t);
                break;
            default:
                h3.j.g((h3.j) t);
                break;
        }
    }
}
