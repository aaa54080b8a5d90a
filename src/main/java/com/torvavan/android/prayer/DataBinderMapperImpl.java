/*
 * Maps this module's 31 data-binding layouts to their binding classes for the androidx
 * data-binding runtime. A static block fills layoutCodes, which turns each R.layout id into a
 * private code from 1 to 31. getDataBinder(View) looks that code up, checks that the root view's
 * tag is exactly "layout/<name>_0", and builds the binding class chosen for it; a layout that is
 * not listed gives null, so the mapper from collectDependencies can answer instead. getLayoutId
 * goes the other way, from a tag string back to an R.layout id, found by reflection and accepted
 * only if layoutCodes lists it. layoutCodes is the only state the methods share, and it is filled
 * once when the class is initialised, before any method can read it.
 */
package com.torvavan.android.prayer;

import com.torvavan.android.R;

import app.databinding.ManualCityBinding;
import app.databinding.ManualCountriesBinding;
import app.databinding.FragmentHostBinding;
import app.databinding.QiblaBinding2;
import app.databinding.PrayerMenuBinding;
import app.databinding.PrayerSettingsBinding;
import app.databinding.AdhanSettingsBinding;
import app.databinding.PrayerSoundSelectionBinding;
import app.databinding.LocationSelectionBinding;
import app.databinding.OnboardLocationBinding;
import app.databinding.PrayerTimesBinding;
import app.databinding.PrayerListBinding;
import app.databinding.FragmentPrayerSetupBinding;
import app.databinding.QiblaSetupBinding;
import app.databinding.QiblaBinding;
import app.databinding.CityNameBinding;
import app.databinding.CountryItemBinding;
import app.databinding.PrayerItemBinding;
import app.databinding.CalculationItemBinding;
import app.databinding.DaylightItemBinding;
import app.databinding.PrayerNameTimeBinding;
import app.databinding.PrayerSettingsHeaderBinding;
import app.databinding.HigherLatitudeItemBinding;
import app.databinding.HijriIncrementBinding;
import app.databinding.PrayerSettingsRowBinding;
import app.databinding.JuristicSettingsBinding;
import app.databinding.PrayerIncrementBinding;
import app.databinding.NumberFormatBinding;
import app.databinding.AlarmSoundBinding;
import app.databinding.PrayerNameBinding;
import app.databinding.PrayerSettingsRowBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered mapper for this module's layouts; each method is final, and every instance reads the
 * same static layoutCodes table, so the class carries no per-instance state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Private codes for the switch in getDataBinder, numbered from 1 to 31 with no gaps. They must
     * stay above 0, because SparseIntArray.get returns 0 for a missing key and the callers treat a
     * code of 0 or less as "not our layout". A new layout needs a new code here, a put in the
     * static block and a case in the switch.
     */
    private static final int LAYOUT_ACTIVITYMANUALSCITIES = 1;
    private static final int LAYOUT_ACTIVITYMANUALSCOUNTRIES = 2;
    private static final int LAYOUT_ACTIVITYPRAYERONBOARDING = 3;
    private static final int LAYOUT_ACTIVITYPRAYERQIBLA = 4;
    private static final int LAYOUT_ACTIVITYPRAYERSETTINGS = 5;
    private static final int LAYOUT_ACTIVITYPRAYERSETTINGSCALCULATION = 6;
    private static final int LAYOUT_ACTIVITYPRAYERSETTINGSNOTIFICATIONS = 7;
    private static final int LAYOUT_ACTIVITYPRAYERSOUNDSELECTION = 8;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETDETECTINGLOCATION = 9;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETLOCATIONERROR = 10;
    private static final int LAYOUT_FRAGMENTPRAYERMAIN = 11;
    private static final int LAYOUT_FRAGMENTPRAYERMAINPAGER = 12;
    private static final int LAYOUT_FRAGMENTPRAYERSETUP = 13;
    private static final int LAYOUT_FRAGMENTQIBLASETUP = 14;
    private static final int LAYOUT_FRAGMENTQIBLAVIEW = 15;
    private static final int LAYOUT_ROWMANUALCITY = 16;
    private static final int LAYOUT_ROWMANUALCOUNTRY = 17;
    private static final int LAYOUT_ROWPRAYERMAINLIST = 18;
    private static final int LAYOUT_ROWPRAYERSETTINGSCALCULATIONSELECTION = 19;
    private static final int LAYOUT_ROWPRAYERSETTINGSDAYLIGHTSELECTION = 20;
    private static final int LAYOUT_ROWPRAYERSETTINGSDETAILPRAYER = 21;
    private static final int LAYOUT_ROWPRAYERSETTINGSHEADER = 22;
    private static final int LAYOUT_ROWPRAYERSETTINGSHIGHERLATTITUDE = 23;
    private static final int LAYOUT_ROWPRAYERSETTINGSHIJRIITEM = 24;
    private static final int LAYOUT_ROWPRAYERSETTINGSITEM = 25;
    private static final int LAYOUT_ROWPRAYERSETTINGSJURISTICSELECTION = 26;
    private static final int LAYOUT_ROWPRAYERSETTINGSMANUALCORRECTION = 27;
    private static final int LAYOUT_ROWPRAYERSETTINGSNUMBERITEM = 28;
    private static final int LAYOUT_ROWPRAYERSETTINGSSOUNDSELECTION = 29;
    private static final int LAYOUT_ROWPRAYERSETTINGSSOUNDS = 30;
    private static final int LAYOUT_ROWPRAYERSETTINGSSUBTITLEITEM = 31;

    /**
     * Lookup from R.layout resource id to the private code above. The keys are resource ids, which
     * are large and not contiguous, so a SparseIntArray is used rather than an array. The capacity
     * 31 matches the number of puts, so filling it does not grow it.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(31);

    static {
        // Each layout is registered once. A second put with the same resource id would silently
        // replace the earlier code, leaving one of the switch cases unreachable.
        layoutCodes.put(R.layout.activity_manual_cities, LAYOUT_ACTIVITYMANUALSCITIES);
        layoutCodes.put(R.layout.activity_manual_countries, LAYOUT_ACTIVITYMANUALSCOUNTRIES);
        layoutCodes.put(R.layout.activity_prayer_onboarding, LAYOUT_ACTIVITYPRAYERONBOARDING);
        layoutCodes.put(R.layout.activity_prayer_qibla, LAYOUT_ACTIVITYPRAYERQIBLA);
        layoutCodes.put(R.layout.activity_prayer_settings, LAYOUT_ACTIVITYPRAYERSETTINGS);
        layoutCodes.put(R.layout.activity_prayer_settings_calculation, LAYOUT_ACTIVITYPRAYERSETTINGSCALCULATION);
        layoutCodes.put(R.layout.activity_prayer_settings_notifications, LAYOUT_ACTIVITYPRAYERSETTINGSNOTIFICATIONS);
        layoutCodes.put(R.layout.activity_prayer_sound_selection, LAYOUT_ACTIVITYPRAYERSOUNDSELECTION);
        layoutCodes.put(R.layout.fragment_bottom_sheet_detecting_location, LAYOUT_FRAGMENTBOTTOMSHEETDETECTINGLOCATION);
        layoutCodes.put(R.layout.fragment_bottom_sheet_location_error, LAYOUT_FRAGMENTBOTTOMSHEETLOCATIONERROR);
        layoutCodes.put(R.layout.fragment_prayer_main, LAYOUT_FRAGMENTPRAYERMAIN);
        layoutCodes.put(R.layout.fragment_prayer_main_pager, LAYOUT_FRAGMENTPRAYERMAINPAGER);
        layoutCodes.put(R.layout.fragment_prayer_setup, LAYOUT_FRAGMENTPRAYERSETUP);
        layoutCodes.put(R.layout.fragment_qibla_setup, LAYOUT_FRAGMENTQIBLASETUP);
        layoutCodes.put(R.layout.fragment_qibla_view, LAYOUT_FRAGMENTQIBLAVIEW);
        layoutCodes.put(R.layout.row_manual_city, LAYOUT_ROWMANUALCITY);
        layoutCodes.put(R.layout.row_manual_country, LAYOUT_ROWMANUALCOUNTRY);
        layoutCodes.put(R.layout.row_prayer_main_list, LAYOUT_ROWPRAYERMAINLIST);
        layoutCodes.put(R.layout.row_prayer_settings_calculation_selection, LAYOUT_ROWPRAYERSETTINGSCALCULATIONSELECTION);
        layoutCodes.put(R.layout.row_prayer_settings_daylight_selection, LAYOUT_ROWPRAYERSETTINGSDAYLIGHTSELECTION);
        layoutCodes.put(R.layout.row_prayer_settings_detail_prayer, LAYOUT_ROWPRAYERSETTINGSDETAILPRAYER);
        layoutCodes.put(R.layout.row_prayer_settings_header, LAYOUT_ROWPRAYERSETTINGSHEADER);
        layoutCodes.put(R.layout.row_prayer_settings_higher_lattitude, LAYOUT_ROWPRAYERSETTINGSHIGHERLATTITUDE);
        layoutCodes.put(R.layout.row_prayer_settings_hijri_item, LAYOUT_ROWPRAYERSETTINGSHIJRIITEM);
        layoutCodes.put(R.layout.row_prayer_settings_item, LAYOUT_ROWPRAYERSETTINGSITEM);
        layoutCodes.put(R.layout.row_prayer_settings_juristic_selection, LAYOUT_ROWPRAYERSETTINGSJURISTICSELECTION);
        layoutCodes.put(R.layout.row_prayer_settings_manual_correction, LAYOUT_ROWPRAYERSETTINGSMANUALCORRECTION);
        layoutCodes.put(R.layout.row_prayer_settings_number_item, LAYOUT_ROWPRAYERSETTINGSNUMBERITEM);
        layoutCodes.put(R.layout.row_prayer_settings_sound_selection, LAYOUT_ROWPRAYERSETTINGSSOUNDSELECTION);
        layoutCodes.put(R.layout.row_prayer_settings_sounds, LAYOUT_ROWPRAYERSETTINGSSOUNDS);
        layoutCodes.put(R.layout.row_prayer_settings_subtitle_item, LAYOUT_ROWPRAYERSETTINGSSUBTITLEITEM);
    }

    /**
     * Supplies the other mappers the runtime should also consult, so a layout id that this class
     * answers with null can still be resolved elsewhere.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for exactly one entry: the base-adapters mapper from the androidx data-binding
        // library.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. The path is resource id to private code, then
     * private code to the expected tag, then constructor. The result is null only when layoutId is
     * absent from layoutCodes; a listed layout always ends in a binding or an exception.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an unknown layoutId this yields 0, the SparseIntArray default, and the method falls
        // through to return null without touching the view.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read before the switch, so every listed layout requires it. A view whose
            // tag has already been cleared, or that was never inflated from a data-binding layout,
            // fails here with a RuntimeException rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own "layout/<name>_0" string and otherwise throws
            // IllegalArgumentException naming the received tag. Worked example:
            // R.layout.row_manual_city maps to code 16, the view must carry
            // "layout/row_manual_city_0", and a CityNameBinding is returned. The binding class is
            // fixed per case here and can differ from the layout name; for instance,
            // activity_prayer_onboarding builds a FragmentHostBinding and
            // row_prayer_settings_sounds builds a PrayerNameBinding.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMANUALSCITIES: {
                    // equals is called on the literal, so this comparison cannot throw. A tag for
                    // some other listed layout is rejected here, because it fails this equality
                    // check.
                    if ("layout/activity_manual_cities_0".equals(tag)) {
                        return new ManualCityBinding(bindingComponent, view);
                    }
                    // This point is reached only when the tag is non-null but different from the
                    // expected string, for example a tag from another layout passed with this
                    // layout's id.
                    throw new IllegalArgumentException("The tag for activity_manual_cities is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMANUALSCOUNTRIES: {
                    if ("layout/activity_manual_countries_0".equals(tag)) {
                        return new ManualCountriesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manual_countries is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERONBOARDING: {
                    if ("layout/activity_prayer_onboarding_0".equals(tag)) {
                        return new FragmentHostBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_onboarding is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERQIBLA: {
                    if ("layout/activity_prayer_qibla_0".equals(tag)) {
                        return new QiblaBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_qibla is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERSETTINGS: {
                    if ("layout/activity_prayer_settings_0".equals(tag)) {
                        return new PrayerMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERSETTINGSCALCULATION: {
                    if ("layout/activity_prayer_settings_calculation_0".equals(tag)) {
                        return new PrayerSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_settings_calculation is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERSETTINGSNOTIFICATIONS: {
                    if ("layout/activity_prayer_settings_notifications_0".equals(tag)) {
                        return new AdhanSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_settings_notifications is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRAYERSOUNDSELECTION: {
                    if ("layout/activity_prayer_sound_selection_0".equals(tag)) {
                        return new PrayerSoundSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prayer_sound_selection is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBOTTOMSHEETDETECTINGLOCATION: {
                    if ("layout/fragment_bottom_sheet_detecting_location_0".equals(tag)) {
                        return new LocationSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_detecting_location is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBOTTOMSHEETLOCATIONERROR: {
                    if ("layout/fragment_bottom_sheet_location_error_0".equals(tag)) {
                        return new OnboardLocationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_location_error is invalid. Received: " + tag);
                }
                // Every case from here to the end of the switch follows the same
                // tag-check-then-construct pattern, except code 21, which builds its binding
                // inline below.
                case LAYOUT_FRAGMENTPRAYERMAIN: {
                    if ("layout/fragment_prayer_main_0".equals(tag)) {
                        return new PrayerTimesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prayer_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPRAYERMAINPAGER: {
                    if ("layout/fragment_prayer_main_pager_0".equals(tag)) {
                        return new PrayerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prayer_main_pager is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPRAYERSETUP: {
                    if ("layout/fragment_prayer_setup_0".equals(tag)) {
                        return new FragmentPrayerSetupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prayer_setup is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQIBLASETUP: {
                    if ("layout/fragment_qibla_setup_0".equals(tag)) {
                        return new QiblaSetupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_qibla_setup is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQIBLAVIEW: {
                    if ("layout/fragment_qibla_view_0".equals(tag)) {
                        return new QiblaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_qibla_view is invalid. Received: " + tag);
                }
                case LAYOUT_ROWMANUALCITY: {
                    if ("layout/row_manual_city_0".equals(tag)) {
                        return new CityNameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_manual_city is invalid. Received: " + tag);
                }
                case LAYOUT_ROWMANUALCOUNTRY: {
                    if ("layout/row_manual_country_0".equals(tag)) {
                        return new CountryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_manual_country is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERMAINLIST: {
                    if ("layout/row_prayer_main_list_0".equals(tag)) {
                        return new PrayerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_main_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSCALCULATIONSELECTION: {
                    if ("layout/row_prayer_settings_calculation_selection_0".equals(tag)) {
                        return new CalculationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_calculation_selection is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSDAYLIGHTSELECTION: {
                    if ("layout/row_prayer_settings_daylight_selection_0".equals(tag)) {
                        return new DaylightItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_daylight_selection is invalid. Received: " + tag);
                }
                // Unlike the other cases, this one constructs PrayerNameTimeBinding step by step
                // in this method instead of calling a two-argument constructor.
                case LAYOUT_ROWPRAYERSETTINGSDETAILPRAYER: {
                    if ("layout/row_prayer_settings_detail_prayer_0".equals(tag)) {
                        // Map the layout's views, clear the root tag, attach the binding and request a first rebind
                        Object[] bindings = PrayerNameTimeBinding.mapViews(bindingComponent, view);
                        // The array returned by mapViews is read by position: index 0 is cast to
                        // ConstraintLayout and passed as the last argument, while indexes 1 and 2
                        // are cast to AppTextView. If the layout's views change order or type,
                        // these casts throw ClassCastException.
                        PrayerNameTimeBinding binding = new PrayerNameTimeBinding(bindingComponent, view,
                                (AppTextView) bindings[1], (AppTextView) bindings[2], (ConstraintLayout) bindings[0]);
                        binding.mDirtyFlags = -1L;
                        // The "layout/row_prayer_settings_detail_prayer_0" marker is removed from
                        // binding.root once it has been matched, so that view no longer carries
                        // this layout's tag.
                        binding.root.setTag(null);
                        // The binding is stored under the keyed tag
                        // androidx.databinding.library.R.id.dataBinding, which is separate from
                        // the plain tag that was just cleared. This keyed tag is where
                        // DataBindingUtil.getBinding looks up a view's binding.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        // The final dirty-flag value, 1L, is written while holding the binding's
                        // own monitor, so the write is ordered against other code that locks the
                        // same object. invalidateAll is then called after the lock has been
                        // released.
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    // As in the other cases, a non-null tag that differs from the expected string
                    // ends here.
                    throw new IllegalArgumentException("The tag for row_prayer_settings_detail_prayer is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSHEADER: {
                    if ("layout/row_prayer_settings_header_0".equals(tag)) {
                        return new PrayerSettingsHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_header is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSHIGHERLATTITUDE: {
                    if ("layout/row_prayer_settings_higher_lattitude_0".equals(tag)) {
                        return new HigherLatitudeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_higher_lattitude is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSHIJRIITEM: {
                    if ("layout/row_prayer_settings_hijri_item_0".equals(tag)) {
                        return new HijriIncrementBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_hijri_item is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSITEM: {
                    if ("layout/row_prayer_settings_item_0".equals(tag)) {
                        return new PrayerSettingsRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_item is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSJURISTICSELECTION: {
                    if ("layout/row_prayer_settings_juristic_selection_0".equals(tag)) {
                        return new JuristicSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_juristic_selection is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSMANUALCORRECTION: {
                    if ("layout/row_prayer_settings_manual_correction_0".equals(tag)) {
                        return new PrayerIncrementBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_manual_correction is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSNUMBERITEM: {
                    if ("layout/row_prayer_settings_number_item_0".equals(tag)) {
                        return new NumberFormatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_number_item is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSSOUNDSELECTION: {
                    if ("layout/row_prayer_settings_sound_selection_0".equals(tag)) {
                        return new AlarmSoundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_sound_selection is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSSOUNDS: {
                    if ("layout/row_prayer_settings_sounds_0".equals(tag)) {
                        return new PrayerNameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_sounds is invalid. Received: " + tag);
                }
                case LAYOUT_ROWPRAYERSETTINGSSUBTITLEITEM: {
                    if ("layout/row_prayer_settings_subtitle_item_0".equals(tag)) {
                        return new PrayerSettingsRowBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_prayer_settings_subtitle_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when localizedLayoutId is 0, meaning the layout is not listed; the runtime
        // can then try the dependency mappers.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. The first view's tag is checked only for
     * listed layouts, and the method returns null for every input that does not throw.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, so it never raises
        // ArrayIndexOutOfBoundsException and never consults layoutCodes.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view in the array is inspected; the tags of the remaining views are
            // not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout id of a root tag "layout/<name>_0" of a listed layout (DataBindingUtil.bind(View)), else 0. */
    @Override
    public final int getLayoutId(String tag) {
        // Tags without both the "layout/" prefix and the "_0" suffix are rejected without
        // reflection, for example "layout/row_manual_city" or "row_manual_city_0". A null tag is
        // also rejected here, so the substring call below never sees null.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // The prefix is 7 characters and the suffix is 2, so "layout/row_manual_city_0", which
            // has length 24, becomes substring(7, 22), giving "row_manual_city". That name is
            // looked up as a public static field of R.layout, and getInt(null) reads it because it
            // is static.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but is not registered in layoutCodes still returns
            // 0, so only the 31 layouts this mapper can build are claimed.
            return layoutCodes.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** No layout declares variables: only BR._all (0) exists. */
    @Override
    public final String convertBrIdToString(int localId) {
        // Any id other than 0 returns null, including negative ids.
        return localId == 0 ? "_all" : null;
    }
}
