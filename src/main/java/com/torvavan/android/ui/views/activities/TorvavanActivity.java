package com.torvavan.android.ui.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.qibla.DetectingLocationSheet;
import app.qibla.PrayerMainFragment;
import app.qibla.PrayerSetupFragment;
import app.syderio.ui.AlarmsFragment;
import app.syderio.ui.LanguageSheet;
import app.syderio.ui.PagerTabsFragment;
import app.syderio.ui.SurahListFragment;
import app.syderio.ui.SyderioFragment;
import app.syderio.ui.WirdFragment;
import app.syderio.ui.WirdListFragment;
import app.tasks2.BaseTorvavanActivity;
import app.ui.PopupAlertManager;
import app.ui.RatePromptManager;
import app.ui.binding.NavigationBinding;

import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerOnBoardActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;
import com.torvavan.android.prayer.ui.views.activities.QiblahActivity;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * The main screen: a bottom navigation whose tabs are the reading plan, the Quran index, the adhkar, the prayer
 * times and the settings. It hosts the tab fragments and answers their callbacks.
 */
public class TorvavanActivity extends BaseTorvavanActivity implements AlarmsFragment.AlarmsCallbacks,
        SyderioFragment.OnSyderioFragmentListener, SurahListFragment.IndexFragmentListener,
        DetectingLocationSheet.LocationCallback {
    public static final int ZERO = 0;
    /** Request code of the prayer location screens started from here. */
    public static final int LOCATION_REQUEST = 1000;

    public NavigationBinding binding;
    /** Set while the plan setup screen that the plan tab opened on a first use is still to come back. */
    public boolean setupHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_torvavan_main);
        binding.bottomNavigation.inflateMenu(R.menu.bottom_navigation);
        // A reminder's notification opens its tab: the adhkar reminders (11, 12) the adhkar, the prayer ones (998,
        // 999) the prayer times; the reading reminders open the plan tab, the first one.
        int notificationId = getIntent().getIntExtra("NOTIFICATION_ID", 0);
        if (notificationId == 11 || notificationId == 12) binding.bottomNavigation.setSelectedItemId(R.id.action_syderio);
        if (notificationId >= 998) binding.bottomNavigation.setSelectedItemId(R.id.menu_prayer);
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        if (savedInstanceState == null) {
            showTab(binding.bottomNavigation.getSelectedItemId());
            showPrompts();
        }
    }

    /**
     * One use of the app: the rate prompt counts it and asks once its gates pass; otherwise the Mulk reminder
     * prompt asks from the third use on (PopupAlertManager reads the count this keeps).
     */
    public void showPrompts() {
        RatePromptManager rate = new RatePromptManager(this);
        rate.checkAndShowRatePrompt();
        SharedPreferences prefs = SyderioUtils.getPreferences(this);
        prefs.edit().putInt("AlertPopUsesCount", prefs.getInt("AlertPopUsesCount", 0) + 1).apply();
        PopupAlertManager alerts = PopupAlertManager.getInstance();
        alerts.activity = this;
        if (!rate.shown && alerts.shouldPromptMulk()) {
            alerts.showPopup("mulkPopUpAlert", false, false);
        }
    }

    /** Puts the fragment of a tab in the container; the prayer tab asks for a location first when none is saved. */
    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.menu_prayer) {
            boolean located = !SyderioUtils.getPreferences(this).getString("SAVE_LOCATION_LATTITUDE", "").isEmpty();
            fragment = located || PrayerPreferences.isSkipPrayerSetup(this) ? new PrayerMainFragment() : new PrayerSetupFragment();
        } else if (itemId == R.id.action_quran) {
            fragment = new PagerTabsFragment();
        } else if (itemId == R.id.action_syderio) {
            fragment = new SyderioFragment();
        } else if (itemId == R.id.action_settings) {
            fragment = new AlarmsFragment();
        } else {
            fragment = new WirdFragment();
            if (AlarmPrefs.getTorvavanPlan(this) == null) {
                // First use: no plan saved yet, so the plan tab opens the setup (request 100, as WirdFragment
                // starts it; the setup hides its up button while no plan is set). Its result is back in
                // onActivityResult, and WirdFragment reads the saved plan when it resumes.
                startActivityForResult(new Intent(this, TorvavanSetupActivity.class), 100);
                setupHandled = false;
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.torvavan_main_main_container, fragment, fragment.getClass().getName()).commit();
    }

    /** Opens the reader at a page, within [minPage, maxPage]; savePage keeps it as the last page read. */
    public void openQuranPage(int page, int minPage, int maxPage, boolean savePage) {
        Intent intent = new Intent(this, QuranPagerActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("minPage", minPage);
        intent.putExtra("maxPage", maxPage);
        intent.putExtra("savePage", savePage);
        startActivity(intent);
    }

    /** Detects the location again (the prayer onboarding does the detection) and comes back to the prayer tab. */
    public void refreshPrayerLocation() {
        startActivityForResult(new Intent(this, PrayerOnBoardActivity.class), LOCATION_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            setupHandled = true;
        }
        if (requestCode == LOCATION_REQUEST && resultCode == RESULT_OK) {
            binding.bottomNavigation.setSelectedItemId(R.id.menu_prayer);
            showTab(R.id.menu_prayer);
        }
    }

    @Override
    public void onLocationChosen(int viewId) {
        if (viewId == R.id.detect_location_manually) {
            startActivityForResult(new Intent(this, PrayerManualCountryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), LOCATION_REQUEST);
        } else {
            refreshPrayerLocation();
        }
    }

    @Override
    public void onIndexSelected(int page, int position, boolean isSurah) {
        openQuranPage(page, 1, 604, true);
    }

    @Override
    public void onSyderioClicked(int viewId) {
        startActivity(new Intent(this, SyderioDetailActivity.class).putExtra(SyderioDetailActivity.EXTRA_CARD_ID, viewId));
    }

    /** A row of the settings tab: opens its screen. */
    @Override
    public void onSectionSelected(int itemId) {
        if (itemId == R.id.settings_prayer_times) {
            startActivity(new Intent(this, PrayerSettingsActivity.class));
        } else if (itemId == R.id.settings_qibla) {
            startActivity(new Intent(this, QiblahActivity.class));
        } else if (itemId == R.id.settings_tip_row) {
            startActivity(new Intent(this, TorvavanTipActivity.class));
        } else if (itemId == R.id.settings_contact) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (itemId == R.id.settings_language) {
            new LanguageSheet().show(getSupportFragmentManager(), "LanguageSheet");
        } else if (itemId == R.id.portions_done || itemId == R.id.portions_left) {
            // WirdListFragment reads which list to show from this preference.
            SyderioUtils.getPreferences(this).edit().putBoolean("showPreviousWirdList", itemId == R.id.portions_done).apply();
            getSupportFragmentManager().beginTransaction().replace(R.id.torvavan_main_main_container, new WirdListFragment()).commit();
        }
    }
}
