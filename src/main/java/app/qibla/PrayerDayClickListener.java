package app.qibla;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.location.PrayerTimesManager;
import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.prayer.ui.views.activities.QiblahActivity;

import java.util.Calendar;
import java.util.Date;

public final class PrayerDayClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PrayerDayClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PrayerMainFragment f = (PrayerMainFragment) target;
                // These flags and the disabled buttons stay set until the qibla ActionTask case 0
                // resets them.
                f.pendingLoad = true;
                f.pendingRestore = true;
                f.setButtonsEnabled(false);

                // The previous-day button steps back one day and decrements currentPage; the
                // next-day button steps forward (both buttons share this listener).
                if (view == f.binding.previousDayButton) {
                    f.currentPage--;
                    Date date = f.displayedPrayerTimes.date;
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Calendar.add rolls over month and year, so 1 January minus one day gives 31
                    // December.
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    date = cal.getTime();
                    f.displayedPrayerTimes = PrayerTimesManager.getInstance().calculatePrayerTimes(date);
                    D_2.d().h("showPrayerPreviousDay");
                } else {
                    f.currentPage++;
                    Date date = f.displayedPrayerTimes.date;
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    date = cal.getTime();
                    f.displayedPrayerTimes = PrayerTimesManager.getInstance().calculatePrayerTimes(date);
                    D_2.d().h("showPrayerNextDay");
                }
                // The day and page change always, but the animation runs only while currentPage is
                // not negative.
                // animateToPrevDay (used for both directions) ends in updatePager, which returns to
                // today: move the pager to the stepped page and show its date instead.
                if (f.currentPage >= 0) {
                    f.binding.prayerViewPager.setCurrentItem(f.currentPage, false);
                    f.loadPrayerTimes();
                }
                f.setButtonsEnabled(true);
                f.pendingLoad = false;
                f.swipeTriggered = false;
                break;
            case 1:
                Fragment f2 = (QiblaSetupFragment) target;
                // Case 1 switches to the compass only when the host is a QiblahActivity; otherwise
                // it does nothing.
                if (f2.getActivity() instanceof QiblahActivity) {
                    ((QiblahActivity) f2.getActivity()).showCompassView();
                }
                break;
            default:
                // Other kinds were a Material text-field end-icon click merged into this class;
                // nothing in the app posts them.
                break;
        }
    }
}
