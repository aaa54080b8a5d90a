/*
 * Builds one of five prayer-calculation settings screens, picked by the "settingsItemIntentKey"
 * extra. Each branch clears the shared items list and fills it with models fetched by id from
 * PrayerTimesManager. It marks the one whose id matches the stored preference, then hands the list
 * to an adapter paired with a listener that receives this activity. observeTimes runs first and
 * always fills the separate prayer list with today's or tomorrow's times, whatever screen is
 * shown. On destroy, when hasChanged is true, the stored calculation method or daylight-saving
 * value is reported with the city name.
 */
package com.torvavan.android.prayer.ui.views.activities

import actions.JuristicMethodListener
import app.ui.settings.CalculationMethodAdapter
import app.ui.settings.DaylightSavingAdapter
import app.ui.settings.HigherLatitudeAdapter
import app.ui.settings.JuristicMethodAdapter
import app.ui.settings.PrayerCorrectionAdapter
import app.ui.settings.PrayerDetailAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.tasks2.BaseTorvavanActivity as BaseActivity
import androidx.databinding.DataBindingUtil
import app.settings.CorrectionValueListener
import app.settings.HigherLatitudeListener
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.prayer.models.CalculationMethod
import com.torvavan.android.prayer.models.CalculationMethodModel
import com.torvavan.android.prayer.models.DaylightSavingTimeModel
import com.torvavan.android.prayer.models.HigherLatitudeItem
import com.torvavan.android.prayer.models.JuristicMethod
import com.torvavan.android.prayer.models.PrayerTimesCorrection
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerNames
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.SyderioUtils
import app.databinding.PrayerSettingsBindingBase
import events.DaylightSavingListener
import handlers.CalculationMethodListener
import app.prayer2.CalculationFinishClickListener
import app.prayer2.CorrectionResetClickListener
import app.location.PrayerTimesManager
import com.batoulapps.adhan.Madhab
import app.prayer.PrayerTimesViewModel
import java.util.Date
import java.util.EnumSet

class PrayerSettingsCalculationActivity : BaseActivity() {

    lateinit var binding: PrayerSettingsBindingBase
    lateinit var viewModel: PrayerTimesViewModel
    /**
     * One list shared by whichever branch runs; clearing it before filling means the adapter sees
     * only the current screen's items.
     */
    val items: ArrayList<Any> = ArrayList()

    @JvmField
    var settingsItem: String = ""
    /**
     * onDestroy reports the setting only when this is true; nothing in this class sets it.
     */
    var hasChanged: Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the view, toolbar and list setup that follows.
        binding = DataBindingUtil.setContentView<PrayerSettingsBindingBase>(this, 2131558441) as PrayerSettingsBindingBase

        // ViewModel.
        viewModel = ViewModelProvider(this)[PrayerTimesViewModel::class.java]

        // Hidden by default; only the manual correction branch makes it visible.
        binding.resetAllButton.visibility = View.GONE // to be hidden first

        // A null item animator turns off RecyclerView change animations on both lists.
        binding.prayerList.itemAnimator = null
        binding.settingsSelectionList.itemAnimator = null

        // Replace toolbar.
        setupToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(CalculationFinishClickListener(this))

        // Retrieve the settings type.
        if (null != intent) {
            binding.toolbarTitle.text = intent.getStringExtra("settingsNavTitleIntentKey")
            // The settings-type extra must be present, because the !! throws when getStringExtra
            // returns null.
            settingsItem = intent.getStringExtra("settingsItemIntentKey")!!
        }

        // Runs before the branch choice, so the prayer times list is filled for every settings
        // type, even an unknown one.
        observeTimes()

        when (settingsItem) {
            "CALCULATION_METHOD_ID" -> {
                items.clear()
                val manager = PrayerTimesManager.getInstance()

                // Create the methods list.
                val calculationMethodsList = ArrayList<CalculationMethodModel>()

                // Set selected state based on user's preferences.
                val selectedCalculationMethodId = PrayerPreferences.getCalculationMethod(manager.context)
                // EnumSet iterates in declaration order, so the list follows CalculationMethod's
                // constant order.
                for (calculationMethod in ArrayList(EnumSet.allOf(CalculationMethod::class.java))) {
                    // Converts each constant to the id string that getCalculationMethodById
                    // expects; any constant not listed gets OTHER_METHOD_ID.
                    val methodId = when (calculationMethod) {
                        CalculationMethod.MUSLIM_WORLD_LEAGUE -> "MUSLIM_WORLD_WORLD_LEAGUE_METHOD_ID"
                        CalculationMethod.EGYPTIAN -> "EGYPTIAN_METHOD_ID"
                        CalculationMethod.KARACHI -> "KARACHI_METHOD_ID"
                        CalculationMethod.UMM_AL_QURA -> "UMM_AL_QURA_METHOD_ID"
                        CalculationMethod.UMM_AL_QURA_RAMADAN -> "UMM_AL_QURA_RAMADAN_METHOD_ID"
                        CalculationMethod.DUBAI -> "DUBAI_METHOD_ID"
                        CalculationMethod.MOON_SIGHTING_COMMITTEE -> "MOONSIGHTING_COMMITTEE_METHOD_ID"
                        CalculationMethod.NORTH_AMERICA -> "NORTH_AMERICA_METHOD_ID"
                        CalculationMethod.KUWAIT -> "KUWAIT_METHOD_ID"
                        CalculationMethod.QATAR -> "QATAR_METHOD_ID"
                        CalculationMethod.SINGAPORE -> "SINGAPORE_METHOD_ID"
                        CalculationMethod.TURKEY -> "TURKEY_METHOD_ID"
                        CalculationMethod.FIXED_ISHA -> "FIXED_ISHA_ANGLE_INTERVAL_ID"
                        CalculationMethod.MOSCOW -> "MOSCOW_METHOD_ID"
                        CalculationMethod.FRANCE -> "MUSULMANS_DE_FRANCE_ID"
                        CalculationMethod.JAKARTA -> "KEMENAG_JAKARTA_PUSAT_ID"
                        CalculationMethod.JAKIM -> "JAKIM_ID"
                        CalculationMethod.MOROCCO -> "MWL_MOROCCO_ID"
                        CalculationMethod.NETHERLANDS -> "MWL_NETHERLANDS_ID"
                        CalculationMethod.ALGERIA -> "ALGERIA_METHOD_ID"
                        CalculationMethod.FRANCE15 -> "FRANCE_15_METHOD_ID"
                        CalculationMethod.FRANCE18 -> "FRANCE_18_METHOD_ID"
                        CalculationMethod.TUNISIA -> "TUNISIA_METHOD_ID"
                        CalculationMethod.LIBYA -> "LIBYA_METHOD_ID"
                        CalculationMethod.SUDAN -> "SUDAN_METHOD_ID"
                        CalculationMethod.BAHRAIN -> "BAHRAIN_METHOD_ID"
                        CalculationMethod.JORDAN -> "JORDAN_METHOD_ID"
                        CalculationMethod.OMAN -> "OMAN_METHOD_ID"
                        CalculationMethod.LEBANON -> "LEBANON_METHOD_ID"
                        else -> "OTHER_METHOD_ID"
                    }
                    val calculationMethodModel = manager.getCalculationMethodById(methodId)
                    // A method is marked when its id equals the stored calculation method; if none
                    // matches, none is marked.
                    calculationMethodModel.isSelected = calculationMethodModel.id == selectedCalculationMethodId
                    calculationMethodsList.add(calculationMethodModel)
                }

                items.addAll(calculationMethodsList)
                binding.settingsSelectionList.adapter = CalculationMethodAdapter(items, CalculationMethodListener(1, this))
            }

            "JURISTIC_METHOD_ID" -> {
                items.clear()
                val manager = PrayerTimesManager.getInstance()

                // Create the methods list.
                val juristicMethodsList = ArrayList<JuristicMethod>()

                // Retrieve user's preferences
                val selectedMethodId = SyderioUtils.getPreferences(manager.context).getString("JURISTIC_METHOD_KEY", "SHAFII_METHOD_ID")
                // Hanafi is listed first, then Shafi. With no stored preference the default
                // "SHAFII_METHOD_ID" marks the Shafi entry.
                for (juristicType in arrayListOf(Madhab.HANAFI, Madhab.SHAFI)) {
                    val juristicMethod = manager.getJuristicMethodById(
                            if (juristicType == Madhab.HANAFI) "HANAFI_METHOD_ID" else "SHAFII_METHOD_ID")
                    // Set selected state based on user's preferences.
                    juristicMethod.isSelected = juristicMethod.id == selectedMethodId
                    juristicMethodsList.add(juristicMethod)
                }
                items.addAll(juristicMethodsList)
                binding.settingsSelectionList.adapter = JuristicMethodAdapter(items, JuristicMethodListener(2, this))
            }

            "HIGHER_LATITUDE_ID" -> {
                items.clear()
                val manager = PrayerTimesManager.getInstance()

                // Create the methods list.
                val higherLatitudeList = ArrayList<HigherLatitudeItem>()

                // Retrieve user's preferences
                val selectedItemId = SyderioUtils.getPreferences(manager.context).getString("HIGHER_LATITUDE_KEY", "HIGHER_LATITUDE_NONE_ID")

                // Fixed display order of the four rules; none takes the else branch below and maps
                // to HIGHER_LATITUDE_NONE_ID.
                val rules = arrayListOf(
                    HigherLatitudeItem.CustomHighLatitudeRule.none,
                    HigherLatitudeItem.CustomHighLatitudeRule.middleOfTheNight,
                    HigherLatitudeItem.CustomHighLatitudeRule.seventhOfTheNight,
                    HigherLatitudeItem.CustomHighLatitudeRule.twilightAngle
                )
                for (rule in rules) {
                    val itemId = when (rule) {
                        HigherLatitudeItem.CustomHighLatitudeRule.middleOfTheNight -> "HIGHER_LATITUDE_MIDDLE_OF_NIGHT_ID"
                        HigherLatitudeItem.CustomHighLatitudeRule.seventhOfTheNight -> "HIGHER_LATITUDE_SEVENTH_OF_NIGHT_ID"
                        HigherLatitudeItem.CustomHighLatitudeRule.twilightAngle -> "HIGHER_LATITUDE_ANGLE_BASED_ID"
                        else -> "HIGHER_LATITUDE_NONE_ID"
                    }
                    // The item fetched by id is given its rule through type, so each entry carries
                    // the rule it stands for.
                    val higherLatitudeItem = manager.getHigherLatitudeItemById(itemId)
                    // Set selected state based on user's preferences.
                    higherLatitudeItem.isSelected = higherLatitudeItem.id == selectedItemId
                    // type is set after fetching, so each item carries the rule it was looked up
                    // for.
                    higherLatitudeItem.type = rule
                    higherLatitudeList.add(higherLatitudeItem)
                }
                items.addAll(higherLatitudeList)
                binding.settingsSelectionList.adapter = HigherLatitudeAdapter(items, HigherLatitudeListener(this))
            }

            "DAYLIGHT_SAVING_TIME_ID" -> {
                items.clear()
                val manager = PrayerTimesManager.getInstance()

                // Create the methods list.
                val daylightSavingTimeList = ArrayList<DaylightSavingTimeModel>()

                // Retrieve the currently selected id.
                val currentDST = PrayerPreferences.getDaylightSavingTime(manager.context)
                // AUTOMATIC has no case of its own below and reaches DAYLIGHT_AUTOMATIC_ID through
                // else.
                val savingTimes = arrayListOf(
                    DaylightSavingTimeModel.DaylightSavingTime.AUTOMATIC,
                    DaylightSavingTimeModel.DaylightSavingTime.PLUS_HOUR,
                    DaylightSavingTimeModel.DaylightSavingTime.MINUS_HOUR
                )
                for (savingTime in savingTimes) {
                    val savingTimeId = when (savingTime) {
                        DaylightSavingTimeModel.DaylightSavingTime.PLUS_HOUR -> "DAYLIGHT_PLUS_HOUR_ID"
                        DaylightSavingTimeModel.DaylightSavingTime.MINUS_HOUR -> "DAYLIGHT_MINUS_HOUR_ID"
                        else -> "DAYLIGHT_AUTOMATIC_ID"
                    }
                    val daylightSavingTimeItem = manager.getDaylightSavingTimeById(savingTimeId)
                    // Set selected state based on user's preferences.
                    daylightSavingTimeItem.isSelected = daylightSavingTimeItem.id == currentDST
                    daylightSavingTimeList.add(daylightSavingTimeItem)
                }

                items.addAll(daylightSavingTimeList)
                binding.settingsSelectionList.adapter = DaylightSavingAdapter(items, DaylightSavingListener(1, this))
            }

            "MANUAL_CORRECTION_ID" -> {
                items.clear()
                val manager = PrayerTimesManager.getInstance()
                val prayerTimesCorrectionList = ArrayList<PrayerTimesCorrection>()
                // loop the prayers
                val prayers = PrayerPreferences.prayerOrder
                // Takes the first six entries of prayerOrder, so that list must hold at least six
                // prayers. Each entry pairs the prayer with its display name and current
                // correction value.
                for (i in 0 until 6) {
                    val prayer = prayers[i]
                    val correction = PrayerTimesCorrection(prayer, PrayerNames.AdhanSoundHelper.getPrayerDisplayName(
                            manager.context, prayer), manager.getCorrectionValue(prayer) )

                    prayerTimesCorrectionList.add(correction)
                }
                items.addAll(prayerTimesCorrectionList)
                binding.settingsSelectionList.adapter = PrayerCorrectionAdapter( items, CorrectionValueListener(this) )
                // The only branch that shows the reset-all button and gives it a listener.
                binding.resetAllButton.visibility = View.VISIBLE // show reset button
                binding.resetAllButton.setOnClickListener( CorrectionResetClickListener(this) )
            }
        }
    }

    fun observeTimes() {
        // Update UI of the prayer list based on the date.
        val showNextDay = SyderioUtils.getPreferences(applicationContext).getBoolean("SHOW_NEXT_DAY_PRAYER_KEY", false)
        // SHOW_NEXT_DAY_PRAYER_KEY defaults to false, so without that preference today's date is
        // used.
        val date = if (showNextDay) HijriCalendarUtils.tomorrowDate() else Date()
        // Each value delivered for this activity's lifecycle replaces the prayer list adapter with
        // a new one.
        viewModel.getPrayerTimes(date).observe(this) {
            // The unchecked cast requires the delivered list to hold PrayerItem objects.
            binding.prayerList.adapter = PrayerDetailAdapter(it as List<com.torvavan.android.prayer.models.PrayerItem>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports only when hasChanged is true.
        if (hasChanged) {
            // Only the daylight-saving and calculation-method screens are reported; the other
            // three settings types send nothing.
            when (settingsItem) {
                "DAYLIGHT_SAVING_TIME_ID" -> {
                    // Analytics.
                    D_2.d().e(
                        "setDaylightSaving",
                        PrayerPreferences.getDaylightSavingTime(applicationContext),
                        PrayerPreferences.getCityNameArabic(applicationContext)
                    )
                }
                "CALCULATION_METHOD_ID" -> {
                    // Analytics.
                    D_2.d().e(
                        "setCalculationMethod",
                        PrayerPreferences.getCalculationMethod(applicationContext),
                        PrayerPreferences.getCityNameArabic(applicationContext)
                    )
                }
            }
        }
    }
}
