package app.prayer2;

import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;

import app.ui.settings.CityListAdapter;

import java.util.List;

/**
 * Receives a loaded city list. Mode 0 fills PrayerManualCityActivity; any other mode replaces a
 * CityListAdapter's items. The target must match the mode or the cast fails.
 */
public final class ManualCityUpdater implements x7.l_2 {
    public final int mode;
    public final Object target;

    public ManualCityUpdater(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object i(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        List list = (List) obj;
        switch (mode) {
            case 0:
                PrayerManualCityActivity prayerManualCityActivity = (PrayerManualCityActivity) target;
                // Cities are appended to the existing list, then filteredItems is rebuilt from the
                // whole list.
                prayerManualCityActivity.cities.addAll(list);
                CityListAdapter cityListAdapter = prayerManualCityActivity.cityAdapter;
                cityListAdapter.filteredItems.clear();
                cityListAdapter.filteredItems.addAll(prayerManualCityActivity.cities);
                cityListAdapter.f();
                // 8 is View.GONE and 0 is View.VISIBLE. Input type 1 is plain text, so search is
                // enabled once data is shown.
                prayerManualCityActivity.binding.loadingLayout.setVisibility(8);
                prayerManualCityActivity.binding.searchInput.setInputType(1);
                prayerManualCityActivity.binding.searchInput.setVisibility(0);
                break;
            default:
                CityListAdapter cityListAdapter2 = (CityListAdapter) target;
                cityListAdapter2.items.clear();
                cityListAdapter2.items.addAll(list);
                cityListAdapter2.f();
                break;
        }
        return null;
    }
}
