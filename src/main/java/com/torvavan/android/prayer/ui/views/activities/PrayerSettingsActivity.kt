/*
 * Runs the prayer settings screen: a list of rows whose look is set on the SettingsItemType enum
 * entries, clicks that open detail screens or toggle values, and location detection for the
 * automatic location switch. buildSettingsItems fills both the enum flags and the row list.
 * onResume and the location callbacks refresh the list by posting SettingsAdapterRefresher or
 * PrayerSettingsRefreshTask on the RecyclerView. Changes reach the application through a Handler
 * that debounces the messages from sendDelayedHandlerMessage, so a burst of changes causes one
 * onPrayerSettingsChanged call. waitingForLocation records whether a location request started here
 * is still pending.
 */
package com.torvavan.android.prayer.ui.views.activities

import app.ui.settings.PrayerSettingsAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.R
import com.torvavan.android.prayer.models.CalculationMethodModel
import com.torvavan.android.prayer.models.JuristicMethod
import com.torvavan.android.prayer.models.PrayerSettingsItemModel
import com.torvavan.android.prayer.models.PrayerSettingsItemModel.SettingsItemType.*
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.SyderioUtils
import com.fendevik.support.reminders.RemindersHandler
import app.databinding.ListToolbarBindingBase
import app.ui.LocaleUtils
import app.location.LocationPrefs
import app.location.PrayerTimesManager
import app.prayer2.LocationPermissionActivity
import app.prayer2.PrayerSettingsRefreshTask
import app.prayer2.SettingsAdapterRefresher
import app.prayer2.SettingsCloseListener
import app.qibla.LocationErrorSheet
import androidx.databinding.DataBindingUtil

class PrayerSettingsActivity : LocationPermissionActivity() {
    /**
     * Set in onCreate; each later use unwraps it with !!, so none of them may run before
     * setContentView.
     */
    @JvmField
    var binding: ListToolbarBindingBase? = null
    /**
     * Created in onCreate; until then sendDelayedHandlerMessage sends nothing.
     */
    var handler: Handler? = null
    /**
     * Set to true when locating starts, from a click or a granted permission. It turns false when
     * a location arrives, when a manual location is chosen, or when permission is denied.
     */
    var waitingForLocation: Boolean = false
    @JvmField
    var pendingRequestCode: Int = 0
    /**
     * False only during the first onResume, when the list built in onCreate is still current, so
     * the refresh is skipped then.
     */
    var resumedOnce: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (DataBindingUtil.setContentView(
            this,
            R.layout.activity_prayer_settings
        ) as ListToolbarBindingBase).also { binding = it }
        setSupportActionBar(binding!!.toolbar)
        binding!!.toolbar.setNavigationOnClickListener(SettingsCloseListener(this))
        binding!!.recyclerView.adapter = PrayerSettingsAdapter(buildSettingsItems(), this)
        // With no item animator, refreshed rows are redrawn without change animations.
        binding!!.recyclerView.setItemAnimator(null)

        // Example: two changes 50 ms apart queue what=100 for 200 ms and 250 ms. At 200 ms the
        // second is still pending, so nothing happens; at 250 ms none is left, so
        // onPrayerSettingsChanged runs once.
        handler = Handler(mainLooper, object : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                val mHandler = handler
                val what = message.what
                // Only the last queued message triggers the update
                if (mHandler != null) {
                    if (!mHandler.hasMessages(what)) {
                        (applicationContext as TorvavanApplication).onPrayerSettingsChanged()
                    }
                }
                // Returning false lets the Handler's own handleMessage run too, and this plain
                // Handler does nothing there.
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Both branches save calculation settings when automatic calculation is on. Only later
        // resumes also post a list refresh, to pick up values changed while the screen was away.
        if (resumedOnce) {
            if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()) {
                PrayerTimesManager.getInstance().saveCalculationSettings()
            }
            binding!!.recyclerView.post(SettingsAdapterRefresher(this))
        } else {
            if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()){
                PrayerTimesManager.getInstance().saveCalculationSettings()
            }
        }

        // Every resume schedules a settings-changed report, merged with any report already
        // pending.
        sendDelayedHandlerMessage()

        LocationPrefs.getInstance()
        // Locating restarts on resume only when automatic location is on, a request was already
        // pending and the permissions are granted.
        if (PrayerPreferences.isAutoLocationEnabled(applicationContext)
            && waitingForLocation && checkLocationPermissions()
        ) {
            startLocating()
            waitingForLocation = true
        }

        resumedOnce = true
    }

    /**
     * The row flags live on the enum entries, which every list and every instance of this screen
     * share, so each call rewrites them from the current preferences before building the list.
     */
    fun buildSettingsItems(): java.util.ArrayList<PrayerSettingsItemModel> {
        PrayerSettingsItemModel.SettingsItemType.QIBLA_DIRECTION.apply {
            hasStartIcon = true
        }
        PrayerSettingsItemModel.SettingsItemType.NOTIFICATIONS.apply {
            hasStartIcon = true
        }
        PrayerSettingsItemModel.SettingsItemType.AUTO_LOCATION.apply {
            hasSwitch = true
            LocationPrefs.getInstance()
            enableSwitch = PrayerPreferences.isAutoLocationEnabled(applicationContext)
        }
        PrayerSettingsItemModel.SettingsItemType.AUTOMATIC_CALCULATION.apply {
            hasSwitch = true
            enableSwitch = PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()
        }
        PrayerSettingsItemModel.SettingsItemType.CURRENT_LOCATION.apply {
            hasEndText = true
            LocationPrefs.getInstance()
            endText = LocationPrefs.getDisplayLocation(applicationContext)
            // Reset on every build, so a rebuilt list starts without the location loader.
            showLocationLoader = false
        }
        PrayerSettingsItemModel.SettingsItemType.CALCULATION_METHOD.apply {
            hasSubTitle = true
            val manager = PrayerTimesManager.getInstance()
            // The method id stored in preferences is looked up and the model marked selected; its
            // title becomes the row's subtitle.
            val model: CalculationMethodModel = manager.getCalculationMethodById(
                PrayerPreferences.getCalculationMethod(manager.context)
            )
            model.isSelected = true
            subTitleText = model.title
        }
        PrayerSettingsItemModel.SettingsItemType.JURISTIC_METHOD.apply {
            hasSubTitle = true
            val manager = PrayerTimesManager.getInstance()
            val preferences: SharedPreferences = SyderioUtils.getPreferences(manager.context)
            // With no stored value, the Shafii id is used.
            val method: JuristicMethod = manager.getJuristicMethodById(
                preferences.getString("JURISTIC_METHOD_KEY", "SHAFII_METHOD_ID")
            )
            method.isSelected = true
            subTitleText = method.name
        }
        PrayerSettingsItemModel.SettingsItemType.USE_ALARM_CLOCK.apply {
            hasSwitch = true
            enableSwitch = SyderioUtils.getPreferences(applicationContext)
                .getBoolean("IsAlarmClockEnabled", false)
        }
        PrayerSettingsItemModel.SettingsItemType.ALARM_CLOCK_DESCRIPTION.apply {
            hasTitle = false
            hasSubTitle = true
            subTitleText = resources.getString(R.string.alarm_clock_description)
        }

        // Example: default preferences in a non-Arabic locale give 17 rows, the 2 qibla rows plus
        // the 15 fixed rows, with no number-format or alarm-clock rows. The most possible is 22.
        val list: java.util.ArrayList<PrayerSettingsItemModel> =
            java.util.ArrayList<PrayerSettingsItemModel>()

        // The qibla rows show unless PrefDisableQibla holds a non-zero value.
        if (SyderioUtils.getPreferences(applicationContext).getInt(
                "PrefDisableQibla",
                0
            ) == 0
        ) {
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.qiblah_label), 0, PrayerSettingsItemModel.SettingsItemType.QIBLA
                )
            )
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.qiblah_direction_label), 1, PrayerSettingsItemModel.SettingsItemType.QIBLA_DIRECTION
                )
            )
        }

        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.am_prayers_label), 0, PrayerSettingsItemModel.SettingsItemType.PRAYER
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.am_prayer_notifications_label), 1, PrayerSettingsItemModel.SettingsItemType.NOTIFICATIONS
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.am_location_label), 0, PrayerSettingsItemModel.SettingsItemType.LOCATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.am_current_location_label), 1, PrayerSettingsItemModel.SettingsItemType.CURRENT_LOCATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.location_automatically_text), 1, PrayerSettingsItemModel.SettingsItemType.AUTO_LOCATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.am_select_manual_location_text), 1, PrayerSettingsItemModel.SettingsItemType.MANUAL_LOCATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_method_label), 0, PrayerSettingsItemModel.SettingsItemType.CALCULATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_automatic_label), 1, PrayerSettingsItemModel.SettingsItemType.AUTOMATIC_CALCULATION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_method_label), 1, PrayerSettingsItemModel.SettingsItemType.CALCULATION_METHOD
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_asr_label), 1, PrayerSettingsItemModel.SettingsItemType.JURISTIC_METHOD
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_daylight_label), 1, PrayerSettingsItemModel.SettingsItemType.DAYLIGHT_SAVING_TIME
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_manual_label), 1, PrayerSettingsItemModel.SettingsItemType.MANUAL_CORRECTION
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.calculation_setting_higher_latitude_method_label), 1, PrayerSettingsItemModel.SettingsItemType.HIGHER_LATITUDE
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.hijri_date_label),
                0,
                PrayerSettingsItemModel.SettingsItemType.HIJRI_DATE
            )
        )
        list.add(
            PrayerSettingsItemModel(
                resources.getString(R.string.hijri_locale_format),
                2,
                PrayerSettingsItemModel.SettingsItemType.HIJRI_DATE_CORRECTION
            )
        )

        if (LocaleUtils.isArabic(applicationContext)) {
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.numeric_format_title), 0,
                    PrayerSettingsItemModel.SettingsItemType.NUMBER_FORMAT
                )
            )
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.update_numeric_format_title), 3,
                    PrayerSettingsItemModel.SettingsItemType.NUMBER_FORMAT_SELECTION
                )
            )

        }

        // The alarm-clock rows stay hidden unless prefShowAlarmClockSettings is exactly 1.
        if (SyderioUtils.getPreferences(applicationContext).getInt(
                "prefShowAlarmClockSettings",
                0
            ) == 1
        ) {
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.alarm_clock_settings_title),
                    0,
                    PrayerSettingsItemModel.SettingsItemType.ALARM_CLOCK
                )
            )
            list.add(
                PrayerSettingsItemModel(
                    resources.getString(R.string.use_alarm_clock_setting),
                    1,
                    PrayerSettingsItemModel.SettingsItemType.USE_ALARM_CLOCK
                )
            )
            // The title is empty because this row hides its title and shows the description as its
            // subtitle, set above.
            list.add(
                PrayerSettingsItemModel(
                    "",
                    1,
                    PrayerSettingsItemModel.SettingsItemType.ALARM_CLOCK_DESCRIPTION
                )
            )
        }

        return list
    }

    fun onSettingsItemClick(requestCode: Int, type: PrayerSettingsItemModel.SettingsItemType) {
        // The title and id are worked out for every type, but only the calculation branch below
        // puts them into an Intent.
        val navTitle: String = when (type) {
            CALCULATION_METHOD -> resources.getString(R.string.calculation_setting_method_label)
            JURISTIC_METHOD -> resources.getString(R.string.calculation_setting_asr_label)
            DAYLIGHT_SAVING_TIME -> resources.getString(R.string.calculation_setting_daylight_label)
            MANUAL_CORRECTION -> resources.getString(R.string.calculation_setting_manual_label)
            HIGHER_LATITUDE -> resources.getString(R.string.calculation_setting_higher_latitude_method_label)
            NOTIFICATIONS -> resources.getString(R.string.am_prayers_label)
            else -> ""
        }

        var settingsItemId1 = ""
        when (type) {
            // NOTIFICATIONS gets the calculation-method id as well.
            CALCULATION_METHOD, NOTIFICATIONS -> settingsItemId1 = "CALCULATION_METHOD_ID"
            JURISTIC_METHOD -> settingsItemId1 = "JURISTIC_METHOD_ID"
            DAYLIGHT_SAVING_TIME -> settingsItemId1 = "DAYLIGHT_SAVING_TIME_ID"
            MANUAL_CORRECTION -> settingsItemId1 = "MANUAL_CORRECTION_ID"
            HIGHER_LATITUDE -> settingsItemId1 = "HIGHER_LATITUDE_ID"
            else -> {}
        }

        when (type) {
            AUTO_LOCATION -> {
                pendingRequestCode = requestCode

                // Locating starts here only if the permission check passes. waitingForLocation is
                // set here and once the permission is granted.
                if (checkLocationPermissions()) {
                    startLocating()
                    waitingForLocation = true
                }
            }

            AUTOMATIC_CALCULATION, USE_ALARM_CLOCK -> {
                if (type === PrayerSettingsItemModel.SettingsItemType.USE_ALARM_CLOCK) {
                    // Copies whatever IsAlarmClockEnabled holds at call time into
                    // RemindersHandler's static field and into its own preferences under
                    // USE_CLOCK_PREF_KEY, so both hold the same value.
                    val useAlarmClock = SyderioUtils.getPreferences(applicationContext).getBoolean(
                        "IsAlarmClockEnabled",
                        false
                    )
                    RemindersHandler.useAlarmClock = useAlarmClock
                    RemindersHandler.getPreferences(applicationContext).edit()
                        .putBoolean("USE_CLOCK_PREF_KEY", useAlarmClock).apply()
                }

                // Both switches then schedule one debounced settings-changed report.
                sendDelayedHandlerMessage()
            }

            CALCULATION_METHOD, JURISTIC_METHOD, DAYLIGHT_SAVING_TIME, MANUAL_CORRECTION, HIGHER_LATITUDE -> {
                // While automatic calculation is on, these detail screens do not open and no event
                // is logged.
                if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()) {
                    return
                }

                when (type) {
                    CALCULATION_METHOD -> D_2.d().h("openCalculationMethods")
                    JURISTIC_METHOD -> D_2.d().h("openAsrMethod")
                    DAYLIGHT_SAVING_TIME -> D_2.d().h("openDaylightSaving")
                    MANUAL_CORRECTION -> D_2.d().h("openManualPrayerCorrection")
                    HIGHER_LATITUDE -> D_2.d().h("openHigherLatitude")
                    else -> {}
                }

                // Example: tapping JURISTIC_METHOD with automatic calculation off sends the Asr
                // label as the nav title and JURISTIC_METHOD_ID as the item id.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by closing the
                // activities above it.
                val intent = Intent(this, PrayerSettingsCalculationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("settingsNavTitleIntentKey", navTitle)
                intent.putExtra("settingsItemIntentKey", settingsItemId1)
                startActivity(intent)
            }

            MANUAL_LOCATION -> {
                // Choosing a city by hand ends any pending wait, so a later resume does not
                // restart locating.
                waitingForLocation = false
                startActivity(
                    Intent(this@PrayerSettingsActivity, PrayerManualCountryActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
                D_2.d().h("openManualLocationFromPrayersSettings")
            }


            NOTIFICATIONS -> {
                startActivity(
                    Intent(
                        this@PrayerSettingsActivity,
                        PrayerSettingsNotificationsActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                D_2.d().h("openPrayersAlertsFromPrayersSettings")
            }

            QIBLA_DIRECTION -> {
                startActivity(
                    Intent(
                        this@PrayerSettingsActivity,
                        QiblahActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                D_2.d().h("openQiblaFromPrayersSettings")
            }

            else -> {}
        }
    }

    override fun onDialogDismissed(dialogTag: String?) {
        if ("TypeLocationService" == dialogTag) {
            // After the location service dialog closes, the list is refreshed 100 ms later; other
            // dialog tags are ignored.
            binding!!.recyclerView.postDelayed(PrayerSettingsRefreshTask(this), 100L)
        }
    }

    override fun onLocationReceived(location: Location?) {
        if (location == null) {
            // A null location shows the error sheet and leaves waitingForLocation as it was, so a
            // later resume can start locating again if the other conditions hold.
            LocationErrorSheet().show(supportFragmentManager, "")
        } else {
            waitingForLocation = false
            // A detected location ends a prayer setup that was left, as a chosen city does.
            PrayerPreferences.setSkipPrayerSetup(applicationContext, false)
        }

        // This runs whether or not a location arrived, and then the rows are refreshed.
        if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()) {
            PrayerTimesManager.getInstance().saveCalculationSettings()
        }

        binding!!.recyclerView.post(SettingsAdapterRefresher(this))
    }

    override fun onProviderStateChanged(isEnabled: Boolean) {
        // Only a switch to disabled is handled; enabling the provider does nothing here.
        if (!isEnabled) {
            showLocationServiceDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 2000 is handled. An empty grantResults counts as a denial, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 2000) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                PrayerPreferences.setLocationPermissionDenied(applicationContext, false)
                startLocating()
                waitingForLocation = true
            } else {
                waitingForLocation = false
                // On denial the wait ends and the list is refreshed 100 ms later.
                binding!!.recyclerView.postDelayed(PrayerSettingsRefreshTask(this), 100L)
            }
        }
    }

    /**
     * Queues message what=100 with a 200 ms delay, and the handler's callback drops it if a newer
     * one is still queued.
     */
    fun sendDelayedHandlerMessage() {
        val currentHandler: Handler? = handler
        if (currentHandler != null) {
            val message = Message()
            message.what = 100
            currentHandler.sendMessageDelayed(message, 200)
        }
    }
}
