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

                // In RTL the same button steps back one day and decrements currentPage. Otherwise
                // it steps forward one day.
                if (f.isRtl) {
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
                if (f.currentPage >= 0) {
                    f.animateToPrevDay();
                }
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
                ((w5.l_2) target).u();
                break;
        }
    }
}
