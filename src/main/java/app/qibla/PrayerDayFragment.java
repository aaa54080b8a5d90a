/*
 * Shows one day of prayer rows, built in onCreateView and filled in onViewCreated. The date and
 * focused row come from the fragment arguments, and either data path ends in showSecondaryList.
 * That method copies the rows, sets focus on the matching index, swaps the adapter's list and
 * dispatches a DiffUtil diff against the previous list.
 */
package app.qibla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.crashlytics.analytics.ErrorReporter;
import app.databinding.PrayerListBindingBase;
import app.location.PrayerTimesManager;
import app.prayer.PrayerViewModel;
import app.ui.settings.PrayerListAdapter;
import callbacks.PrayerItemCallback;

import com.torvavan.android.R;
import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.models.db.KuwaitPrayer;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One day page of the prayer tab (PrayerPagerAdapter): the six prayer rows of the date in its
 * arguments (prayerDateKey, "MMM dd, yyyy hh:mm:ss aaa" in English), with the row at prayerFocusKey
 * highlighted. Kuwait times come from the saved day list or the bundled database (PrayerViewModel);
 * other places compute them with PrayerTimesManager.
 */
public final class PrayerDayFragment extends Fragment {

    /**
     * Stays at the current moment when there are no arguments or the date string fails to parse.
     */
    public Date selectedDate = new Date();
    /**
     * -1 matches no index, so no row is highlighted.
     */
    public int focusedIndex = -1;
    public PrayerListBindingBase binding;
    public PrayerListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prayer_main_pager, container, false);
        Bundle args = getArguments();
        if (args != null) {
            try {
                // Locale.ENGLISH keeps the month names and AM/PM markers parseable whatever the
                // device language. A missing string makes parse throw; the error is recorded and
                // the default date stays.
                selectedDate = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH).parse(args.getString("prayerDateKey"));
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
            }
            // Read even when the date failed, so the focus still applies to today's rows.
            focusedIndex = args.getInt("prayerFocusKey", -1);
        }
        // The adapter starts empty, so the first list shows up as inserted rows.
        adapter = new PrayerListAdapter(new ArrayList(), new PrayerItemCallback(this));
        binding.prayerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.prayerList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrayerTimesManager manager = PrayerTimesManager.getInstance();
        // For Kuwait, the saved day list is used first and the database is loaded only when that
        // list is empty.
        if (manager.isKuwaitCalculation()) {
            List<KuwaitPrayer> saved = PrayerPreferences.getLocalPrayerTimes(requireContext().getApplicationContext(), selectedDate);
            if (!saved.isEmpty()) {
                showPrayerList(saved);
            } else {
                // The view model is scoped to the activity, so day pages share it. Observing with
                // the view's lifecycle stops delivery once this page's view is destroyed.
                new ViewModelProvider(requireActivity()).get(PrayerViewModel.class).loadPrayers(selectedDate)
                        .observe(getViewLifecycleOwner(), new PrayerNotifyObserver(this));
            }
        } else {
            showSecondaryList(manager.buildPrayerItems(manager.calculatePrayerTimes(selectedDate).prayerTimes));
        }
    }

    /** Shows a Kuwait day list (rows of the bundled database or of the saved day). */
    public void showPrayerList(List prayerList) {
        showSecondaryList(PrayerTimesManager.getInstance().toPrayerItems((List<KuwaitPrayer>) prayerList));
    }

    /** Shows display rows, marking the focused one. */
    public void showSecondaryList(List list) {
        // Only the list is copied. setHasFocus changes the item objects themselves, so with
        // focusedIndex 2 the third row gains focus and every other row loses it.
        List<PrayerItem> items = new ArrayList<>((List<PrayerItem>) list);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setHasFocus(i == focusedIndex);
        }
        List<PrayerItem> old = adapter.items;
        // The new list is installed before dispatch, because the notify calls lead to binds that
        // read adapter.items.
        adapter.items = items;
        DiffUtil.calculateDiff(new PrayerListAdapter.PrayerDiffCallback(old, items)).dispatchUpdatesTo(adapter);
    }
}
