/*
 * Lets the user choose the adhan sound for one prayer and view or change its pre-adhan reminder
 * time. onCreate reads a prayer index from the intent, resolves it through
 * PrayerPreferences.prayerOrder, fills the titles, and observes viewModel.soundItems through
 * PrayerSoundsLoadCallback. It also shows either "none" (sound OFF) or the stored reminder option,
 * and hands the activity to AdhanSoundPickerClickListener. The public fields mediaPlayer,
 * selectedSound and soundChanged hold the preview and selection state. stopPlayback clears that
 * state on both onPause and onDestroy, and onDestroy reports the selection only when soundChanged
 * is true.
 */
package com.torvavan.android.prayer.ui.views.activities

import android.media.MediaPlayer
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.tasks2.BaseTorvavanActivity as BaseActivity
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.R
import com.torvavan.android.prayer.models.alerts.PrayerSoundItem
import com.torvavan.android.prayer.services.utils.PrayerNames
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.ReminderUtils
import com.fendevik.support.reminders.RemindersHandler
import com.fendevik.support.reminders.Task
import app.databinding.PrayerSoundSelectionBindingBase
import app.prayer2.AdhanSoundPickerClickListener
import app.prayer2.PrayerSoundsLoadCallback
import app.prayer2.SettingsFinishClickListener
import app.crashlytics.analytics.ErrorReporter
import app.location.PrayerTimesManager
import com.batoulapps.adhan.Prayer
import app.prayer.SoundViewModel

class PrayerSettingsAdhanActivity : BaseActivity() {

    lateinit var binding: PrayerSoundSelectionBindingBase
    lateinit var soundItems: List<PrayerSoundItem>
    lateinit var viewModel: SoundViewModel
    /**
     * Player for the sound preview; null whenever nothing is loaded, because stopPlayback releases
     * it and sets it back to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var selectedPrayer: Prayer = Prayer.NONE
    @JvmField
    var selectedSoundIndex: Int = -1
    @JvmField
    var soundChanged: Boolean = false

    @JvmField
    var selectedSound: String = ""

    companion object {
        /**
         * Fallback position into the reminder options array when the stored pre-adhan setting is
         * not found, because indexOf returned -1.
         */
        const val DEFAULT_INDEX = 0
    }

    fun stopPlayback() {
        // stop is called only on a player that is playing; a player that is merely loaded is
        // released without stopping.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        // Each preview has its own player: release it.
        mediaPlayer?.release()
        // Clearing the field makes a second call a no-op, which happens when onPause is followed
        // by onDestroy.
        mediaPlayer = null
    }
    //#region updatePrayerTime

    fun updatePreAdhanReminderTime(hour: Int, minute: Int) {
        // Name of the pre-adhan reminder task, by the prayer's order.
        val taskName = when (selectedPrayer.ordinal) {
            // Ordinals 1 to 6 map to PreFajr through PreIsha; any other ordinal takes the else
            // branch, and findTask is still called with that name.
            1 -> "PreFajr"
            2 -> "PreSunrise"
            3 -> "PreDhuhr"
            4 -> "PreAsr"
            5 -> "PreMaghrib"
            6 -> "PreIsha"
            else -> ""
        }
        // Only the lookup runs while holding the ReminderUtils class monitor, the lock shared with
        // any other block synchronized on that class.
        val task: Task? = synchronized(ReminderUtils::class.java) {
            ReminderUtils.reminders.findTask(taskName)
        }
        // If no task matches, nothing is changed, but the sync and rescheduling below still run.
        if (task != null) {
            task.hour = hour
            task.minute = minute
        }
        // scheduleFromNow is wrapped in a Runnable instead of being called here, so it runs only
        // when syncListOfTasks invokes it.
        RemindersHandler.syncListOfTasks(applicationContext, Runnable {
            RemindersHandler.scheduleFromNow(applicationContext)
        })
    }

    //#endregion

    // Called when the activity was created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be set before every later step, since all views are reached through it.
        binding = DataBindingUtil.setContentView<PrayerSoundSelectionBindingBase>(this, 2131558443)

        // Replace toolbar.
        setupToolbar(binding.toolbar)

        // Setup close icon
        binding.toolbar.setNavigationOnClickListener(SettingsFinishClickListener(this))

        // ViewModel.
        viewModel = ViewModelProvider(this)[SoundViewModel::class.java]

        // Retrieve selected prayer.
        intent?.let {
            // Retrieve the prayer
            val selectedPrayerIndex = it.getIntExtra("selectedPrayerIntentKey", -1)
            if (selectedPrayerIndex != -1) {
                // The intent index must be within prayerOrder's range; for example, index 0
                // selects prayerOrder's first prayer.
                selectedPrayer = PrayerPreferences.prayerOrder[selectedPrayerIndex]

                // Setup texts
                val prayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(applicationContext, selectedPrayer)
                val toolbarTitle = resources.getString(R.string.adhen_single_prayer_title, prayerName)
                binding.toolbarTitle.text = toolbarTitle

                val adhenHeaderText = resources.getString(R.string.adhen_single_prayer_desc, prayerName)
                binding.adhanHeaderText.text = adhenHeaderText

                // retrieve sound
                val prayerSound = PrayerPreferences.getAdhanSound(applicationContext, selectedPrayer)

                // Get sound resource.
                viewModel.soundItems.observe(this, PrayerSoundsLoadCallback(this, prayerSound))

                // When the prayer's sound is "OFF", the reminder row shows the none text in grey.
                // Otherwise the text turns blue and shows the stored option.
                if (prayerSound == "OFF") {
                    binding.preAdhanReminderTime.text = resources.getString(R.string.st_none)
                    binding.preAdhanReminderTime.setTextColor(ContextCompat.getColor(this, R.color.symbolic_grey_border))
                    binding.preAdhanClickView.setBackgroundColor(ContextCompat.getColor(this, R.color.popup_background))
                } else {
                    // indexOf yields -1 when the stored pre-adhan setting is not among
                    // getReminderOptions, and the display then uses DEFAULT_INDEX, so -1 shows
                    // reminderOptions[0]. The options list and the string array are matched by
                    // position, so they must share order and the array must be at least as long.
                    binding.preAdhanReminderTime.setTextColor(ContextCompat.getColor(this, R.color.main_blue))

                    // Setup reminder time option
                    val idx = PrayerPreferences.getReminderOptions().indexOf(PrayerPreferences
                            .getPreAdhanSetting(PrayerTimesManager.getInstance().context, selectedPrayer))

                    // Retrieve the app's reminders string array.
                    val reminderOptions = resources.getStringArray(R.array.reminder_options_values)

                    // Show the hour selected by the index.
                    binding.preAdhanReminderTime.text = reminderOptions[if (idx >= 0) idx else DEFAULT_INDEX]
                }
            }
        }

        // Click listener.
        binding.preAdhanReminderView.setOnClickListener(AdhanSoundPickerClickListener(this))
    }

    //#region onDestroy
    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases any preview so no player outlives the activity.
        stopPlayback()
        if (soundChanged) {
            try {
                // Passes the event name, selectedSound and the prayer's name to D_2.d().e. Any
                // exception it throws goes to ErrorReporter instead of escaping onDestroy.
                D_2.d().e(
                    "setPrayerAlarm",
                    selectedSound,
                    PrayerNames.getPrayerName(selectedPrayer)
                )
            } catch (ex: Exception) {
                ErrorReporter.getInstance().recordException(ex)
            }
        }
    }

    //#endregion

    //#region onPause

    override fun onPause() {
        super.onPause()
        // Stopping here ends the preview as soon as the activity leaves the foreground, not only
        // when it is destroyed.
        stopPlayback()
    }

    //#endregion
}
