/*
 * Click handler with two kinds: kind 0 opens PrayerMainFragment's settings, and any other kind
 * opens the Quran reader at the current wird of a WirdFragment. The wird's quarter range is turned
 * into a first and last page, and the reader starts at the wird's first page on first use,
 * otherwise at the saved lastPage when it falls inside that range.
 */
package app.qibla;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.syderio.ui.WirdFragment;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.garvalix.labs.androidquran.common.QuranInfo;
import com.garvalix.labs.androidquran.common.SuraAyah;

public final class WirdClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment target;

    public WirdClickListener(int action, Fragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((PrayerMainFragment) target).openSettings();
                break;
            default:
                WirdFragment f = (WirdFragment) target;
                TorvavanActivity activity = (TorvavanActivity) f.getActivity();
                if (activity != null) {
                    // wirdStarts holds 1-based quarter numbers, hence the -1 when indexing
                    // QUARTERS; start 10 and size 4 give endPage 14, so the wird ends at the ayah
                    // before quarter 14 begins.
                    int startPage = f.wird.wirdStarts[f.wird.currentWird];
                    int endPage = startPage + f.wird.wirdSizes[f.wird.currentWird];
                    SuraAyah scrollTo = new SuraAyah(QuranInfo.QUARTERS[startPage - 1]);
                    SuraAyah endAyah;
                    // Past quarter 240 there is no next quarter to step back from, so the end is
                    // fixed at sura 114, ayah 6.
                    if (endPage > 240) {
                        endAyah = new SuraAyah(114, 6);
                    } else {
                        endAyah = TorvavanPlan.previousAyah(new SuraAyah(QuranInfo.QUARTERS[endPage - 1]));
                    }
                    // The first open sets startedWird and always begins at the wird's first page,
                    // ignoring any saved lastPage.
                    if (!SyderioUtils.getPreferences(activity).getBoolean("startedWird", false)) {
                        SharedPreferences.Editor edit = SyderioUtils.getPreferences(activity).edit();
                        edit.putBoolean("startedWird", true);
                        edit.apply();
                        activity.openQuranPage(scrollTo.getPage(), scrollTo.getPage(), endAyah.getPage(), true);
                        return;
                    }
                    int lastPage = SyderioUtils.getPreferences(activity).getInt("lastPage", -1);
                    // resume at the last read page only when it lies inside this wird
                    activity.openQuranPage(lastPage < scrollTo.getPage() || lastPage > endAyah.getPage() ? scrollTo.getPage() : lastPage, scrollTo.getPage(), endAyah.getPage(), true);
                    return;
                }
                break;
        }
    }
}
