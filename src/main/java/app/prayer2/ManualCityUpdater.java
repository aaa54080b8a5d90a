/*
 * Callback that receives a list and applies it in one of two ways, picked by mode. Mode 0 appends
 * loaded cities to the manual city screen and shows them with search enabled. Any other mode
 * replaces a CityListAdapter's shown rows with filter matches.
 */
package app.prayer2;

import android.view.View;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;

import app.ui.settings.CityListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManualCityUpdater implements Function1<Object, Unit> {
    public final int mode;
    public final Object target;

    public ManualCityUpdater(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        // The argument is cast without a check, so anything that is not a List throws
        // ClassCastException.
        List list = (List) obj;
        switch (mode) {
            case 0:
                PrayerManualCityActivity prayerManualCityActivity = (PrayerManualCityActivity) target;
                prayerManualCityActivity.cities.addAll(list);
                CityListAdapter cityListAdapter = prayerManualCityActivity.cityAdapter;
                // The shown rows are rebuilt from the activity's whole cities list, not just this
                // batch.
                cityListAdapter.filteredItems.clear();
                cityListAdapter.filteredItems.addAll(prayerManualCityActivity.cities);
                cityListAdapter.notifyDataSetChanged();
                // Input type 1 is plain text, so search is enabled once data is shown.
                prayerManualCityActivity.binding.loader.setVisibility(View.GONE);
                prayerManualCityActivity.binding.searchView.setInputType(1);
                prayerManualCityActivity.binding.searchView.setVisibility(View.VISIBLE);
                break;
            default:
                CityListAdapter cityListAdapter2 = (CityListAdapter) target;
                // The matches replace the shown rows; the full list (items) stays for the next search.
                cityListAdapter2.filteredItems.clear();
                cityListAdapter2.filteredItems.addAll(list);
                // notifyDataSetChanged redraws every row, since no per-item change is tracked.
                cityListAdapter2.notifyDataSetChanged();
                break;
        }
        return Unit.INSTANCE;
    }
}
