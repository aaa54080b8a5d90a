package com.torvavan.android

import app.qibla.ActionTask
import app.qibla.LayoutTask
import app.qibla.AnimationTask
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.torvavan.android.prayer.models.alerts.PrayerAlarmItem
import com.torvavan.android.prayer.services.utils.PrayerNames.AdhanSoundHelper
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.AlarmPrefs
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.services.utils.PrayerNotifications
import com.torvavan.android.services.utils.ReminderUtils
import com.torvavan.android.ui.views.activities.TorvavanActivity
import com.fendevik.support.reminders.DailyWorkListener
import com.fendevik.support.reminders.RemindersHandler
import com.fendevik.support.reminders.Task
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.PrayerTimesManager
import com.batoulapps.adhan.Prayer
import app.ui.LocaleUtils
import app.crashlytics.analytics.ErrorReporter
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import time.TimeUtils

open class ReminderApplication : LocaleAwareApplication(), DailyWorkListener {

    /** Called after a triggered task has been handled. */
    open fun onAlarmsUpdated() {}

    /**
     * Builds the task list from the given tasks; returns an empty list on failure.
     */
    override fun filterTasks(list: List<Task>): ArrayList<Task> {
        // Any failure while building the tasks is reported, and an empty list is returned, so
        // nothing is scheduled instead of crashing.
        return try {
            ReminderUtils.reminders.buildTasks(this@ReminderApplication, list)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().recordException(e)
            ArrayList()
        }
    }

    /**
     * Sets up the notification channel for the given notification type.
     *
     * @param notificationType type of the notification channel.
     */
    fun createNotificationChannel(notificationType: String) {
        // Channel setup runs off the caller's thread. Unknown notification types create no
        // channel.
        GlobalScope.launch(Dispatchers.Default) {
            when (notificationType) {
                "LocalSunnahPush" ->
                    PrayerNotifications.setupNotificationChannel(
                        this@ReminderApplication,
                        "LocalSunnahPush",
                        1,
                        2131820544
                    )
                "LocalSyderioPush" ->
                    PrayerNotifications.setupNotificationChannel(
                        this@ReminderApplication,
                        "LocalSyderioPush",
                        1,
                        2131820544
                    )
                "LocalPrayerAdhanAlAqsa" ->
                    PrayerNotifications.setupNotificationChannel(
                        this@ReminderApplication,
                        "LocalPrayerAdhanAlAqsa",
                        1,
                        2131820548
                    )
                "LocalPrayerSilentPush" ->
                    PrayerNotifications.setupNotificationChannel(
                        this@ReminderApplication,
                        "LocalPrayerSilentPush",
                        0,
                        0
                    )
                "LocalPrayerAdhanAhmedAlNafees1" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanAhmedAlNafees1", 1, 2131820553)
                "LocalPrayerAdhanAhmedAlNafees2" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanAhmedAlNafees2", 1, 2131820554)
                "LocalPrayerAdhanMedina" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanMedina", 1, 2131820550)
                "LocalPrayerAdhanNasser" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanNasser", 1, 2131820552)
                "LocalPrayerAdhanMisharyAfasy1" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanMisharyAfasy1", 1, 2131820546)
                "LocalPrayerAdhanMisharyAfasy2" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanMisharyAfasy2", 1, 2131820547)
                "LocalPrayerDefaultPush" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerDefaultPush", 1, 0)
                "LocalDailyPush" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalDailyPush", 1, 2131820544)
                "LocalPush" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPush", 0, 0)
                "LocalPrayerShortAlert" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerShortAlert", 1, 2131820545)
                "LocalPrayerAdhanMecca" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanMecca", 1, 2131820551)
                "LocalPrayerAdhanAbdulbaset" ->
                    PrayerNotifications.setupNotificationChannel(this@ReminderApplication, "LocalPrayerAdhanAbdulbaset", 1, 2131820549)
            }
        }
    }


    /**
     * Handles Day and Night syderio task
     *
     * @param task Task that has been triggered
     */
    @Synchronized
    fun handleDaySyderioTask(task: Task) {
        val context = this@ReminderApplication

        // Day and night syderio read their flag with a default of true, so they fire until the user
        // turns them off.
        if (task.name == "DaySyderio") {
            // skip if the reminder is disabled
            if (!SyderioUtils.getPreferences(context).getBoolean("alarmDaySyderioSet", true))
                return
            postReminderNotification(context, 11)
        }
        if (task.name == "NightSyderio") {
            // skip if the reminder is disabled
            if (!SyderioUtils.getPreferences(context).getBoolean("alarmNightSyderioSet", true))
                return
            postReminderNotification(context, 12)
        }
    }

    /**
     * Handles list of Reminders
     *
     * @param task Task that has been triggered
     */
    @Synchronized
    fun handleAlarmListTask(task: Task) {
        val triggeredCode = task.uniqueCode
        val context = this@ReminderApplication
        // Task codes 11 to 15 become reminder slots 1 to 5: code 13 gives slot 3 and list index 2.
        // Codes below 10 give a negative slot, which the index check below rejects.
        val uniqueCode = triggeredCode - 10
        when {
            uniqueCode == 0 || uniqueCode > 5 -> {
                return
            }
            else -> {
                val khatmaPlan = AlarmPrefs.getTorvavanPlan(context)
                if (khatmaPlan != null && !khatmaPlan.finished) {
                    val alarmItemMutableList = AlarmPrefs.getAlarmList(context)
                    if (alarmItemMutableList != null && !alarmItemMutableList.isEmpty()) {
                        val index = uniqueCode - 1
                        // Guards against an alarm list shorter than the slot number, e.g. slot 5
                        // with only three stored alarms.
                        if (index >= alarmItemMutableList.size || index < 0) {
                            return
                        }
                        val p = alarmItemMutableList[index]
                        if (p != null && p.isAlarmEnabled) {
                            // The slot number, not the task code, is passed on, so the daily
                            // torvavan text is used (ids up to 5) and the notification is posted as
                            // 901 to 905.
                            postReminderNotification(context, uniqueCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles prayer that occurs immediately
     *
     * @param task Task that has been triggered
     */
    @Synchronized
    fun handlePrayerTask(task: Task) {
        val context = this@ReminderApplication

        // skip when the prayer setup was skipped
        val prayerSetup = SyderioUtils.getPreferences(context).getBoolean("SKIP_PRAYER_SETUP", false)
        if (prayerSetup) {
            // ignore
            return
        }

        // skip when prayers are disabled
        val disablePrayers = SyderioUtils.getPreferences(context).getInt("PrefDisablePrayers", 0)
        if (disablePrayers == 1) {
            // disabled
            return
        }

        // skip when the alarm of this prayer is off
        val prayer = AdhanSoundHelper.prayerFromTaskName(task.name)
        if (!PrayerTimesManager.getInstance().isAlarmEnabled(prayer)) {
            return
        }

        // The locale is set before any text is built so the strings come out in the chosen
        // language.
        LocaleUtils.applyLocale(context, LocaleUtils.getSavedLanguage(context))
        val prayerName = PrayerNotifications.prayerAlarmText(context, prayer, task.title)
        val timeIsNow = PrayerNotifications.timeIsNowText(context, prayer)

        val intent = Intent(context, TorvavanActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every prayer uses id 999, so a new prayer notification replaces the previous one instead
        // of stacking.
        intent.putExtra("NOTIFICATION_ID", 999)

        val pendingIntent = PendingIntent.getActivity(
                context,
                999,
                intent,
                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)

        val adhanSound = PrayerPreferences.getAdhanSound(context, prayer)!!
        val soundId = AdhanSoundHelper.getSoundResId(adhanSound)
        val channelId = AdhanSoundHelper.getPushTypeForPrayer(context, prayer)
        postNotification(
            999,
            channelId,
            prayerName,
            timeIsNow,
            pendingIntent,
            // SILENT: its channel is made without sound (1 gave it the sound uri of resource 0)
            if (adhanSound == "SILENT") 0 else 1,
            soundId
        )
    }

    @Synchronized
    fun handlePrayerReminderTask(task: Task) {
        val context = this@ReminderApplication

        // skip when the prayer setup was skipped
        val prayerSetup = SyderioUtils.getPreferences(context).getBoolean("SKIP_PRAYER_SETUP", false)
        if (prayerSetup) {
            // ignore
            return
        }

        // skip when prayers are disabled
        val disablePrayers = SyderioUtils.getPreferences(context).getInt("PrefDisablePrayers", 0)
        if (disablePrayers == 1) {
            // disabled
            return
        }

        // skip when no reminder is chosen or the alarm of this prayer is off
        val prayer = AdhanSoundHelper.prayerFromTaskName(task.name)
        val reminderOption = PrayerPreferences.getPreAdhanSetting(context, prayer)
        // "None" means no reminder was chosen for this prayer.
        if (reminderOption == "None") {
            return
        }

        if (!PrayerTimesManager.getInstance().isAlarmEnabled(prayer)) {
            return
        }

        LocaleUtils.applyLocale(context, LocaleUtils.getSavedLanguage(context))
        // Options outside this list produce 0 minutes. "None" already returned above.
        val minutes = when (reminderOption) {
            "5 Minutes" -> 5
            "10 Minutes" -> 10
            "15 Minutes" -> 15
            "20 Minutes" -> 20
            "25 Minutes" -> 25
            "30 Minutes" -> 30
            else -> 0
        }
        val prayerUpcomingMinutesText = PrayerNotifications.upcomingMinutesText(context, prayer, minutes)
        val prayerRemainingMinutesText = PrayerNotifications.remainingMinutesText(context, prayer, minutes)
        val intent = Intent(context, TorvavanActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every pre-prayer reminder shares id 998, so only the latest stays visible.
        intent.putExtra("NOTIFICATION_ID", 998)

        val pendingIntent = PendingIntent.getActivity(
                context,
                998,
                intent,
                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
        )
        // Pre-prayer reminders always use the default prayer channel with no custom sound.
        postNotification(
            998,
            "LocalPrayerDefaultPush",
            prayerUpcomingMinutesText,
            prayerRemainingMinutesText,
            pendingIntent,
            1,
            0
        )
    }

    /**
     * handles Torvavan Tasks
     *
     * @param task Task that has been triggered
     */
    @Synchronized
    fun handleTorvavanTask(task: Task) {
        val context = this@ReminderApplication

        if (task.name == "Al_Mulk") {
            // skip if the reminder is disabled
            if (!SyderioUtils.getPreferences(context).getBoolean("alarmMulkSet", false))
                return
            postReminderNotification(context, 13)
        }

        if (task.name == "Al_Baqarah") {
            if (!SyderioUtils.getPreferences(context).getBoolean("alarmBaqarahSet", false))
                return
            postReminderNotification(context, 14)
        }
    }

    /**
     * handles sunnah Task.
     */
    @Synchronized
    fun handleSunnahTask() {
        postReminderNotification(this@ReminderApplication, 15)
    }

    /**
     * Handles post-prayer tasks, for which nothing is done.
     */
    @Synchronized
    fun handleIgnoredTask() {
    }

    /**
     * Occurs whenever there is a task triggered.
     * These tasks may either a prayer task or list
     * of reminders.
     *
     * @param task the triggered task at the specific time
     */
    @Synchronized
    fun onTaskTriggered(task: Task?) {
        if (task == null) {
            return
        }

        // Codes 20-25 are the prayers, 26-31 the pre-prayer reminders and 32-37 the post-prayer
        // tasks. Any code not listed here, including the torvavan list codes 11-15, goes to
        // handleAlarmListTask.
        when (task.uniqueCode) {
            20, 21, 22, 23, 24, 25 ->
                                                                                // handle prayer alarm
                handlePrayerTask(task)
            26, 27, 28, 29, 30, 31 ->
                                                                                // handle pre prayer tasks
                handlePrayerReminderTask(task)
            32, 33, 34, 35, 36, 37 ->
                                                                                // handle post prayer tasks
                handleIgnoredTask()
            41, 42 ->
                                                                                // handle syderio codes
                handleDaySyderioTask(task)
            43, 44 ->
                                                                                // handle torvavan codes
                handleTorvavanTask(task)
            45 ->
                                                                                // handle sunnah code
                handleSunnahTask()
            else ->                                                             // handle list of reminders
                handleAlarmListTask(task)
        }

        // Runs after every non-null task, even when the handler returned early because the
        // reminder was off, so the prayer schedule is always rebuilt.
        onAlarmsUpdated()
        schedulePrayersAlarm()
    }

    // Not under the application's lock: buildTasks calls it holding the engine's locks, which
    // onTaskTriggered takes while holding this one.
    fun getPrayerAlarmItems(prayerDate: Date): ArrayList<PrayerAlarmItem> {
        val prayerTimes = ArrayList<PrayerAlarmItem>()

        // Items follow PrayerPreferences.prayerOrder, which getPrayerIndex relies on to locate
        // Isha.
        for (prayerName in PrayerPreferences.prayerOrder) {
            val hour = PrayerTimesManager.getInstance().getPrayerHour(prayerName, prayerDate)
            val minute = PrayerTimesManager.getInstance().getPrayerMinute(prayerName, prayerDate)
            val time = PrayerTimesManager.getInstance().getPrayerTimeText(prayerName, prayerDate)
            prayerTimes.add(PrayerAlarmItem(prayerName, hour, minute, time, PrayerTimesManager.getInstance().isAlarmEnabled(prayerName)))
        }
        return prayerTimes
    }

    /**
     * Schedule the prayer alarms for today, or for tomorrow
     * once today's Isha has passed.
     */
    @Synchronized
    fun schedulePrayersAlarm() {
        GlobalScope.launch(Dispatchers.IO) {
            // With Kuwait calculation the alarms are built by SchedulePrayersAlarmTask instead of
            // the Isha check below.
            if (PrayerTimesManager.getInstance().isKuwaitCalculation) {
                synchronized(this@ReminderApplication) {
                    GlobalScope.launch(Dispatchers.IO) { ScheduleLocalPrayersAlarmTask(this@ReminderApplication)() }
                }
            } else {
                /* check if we passed Isha prayer */
                val todayPrayerTimes = getPrayerAlarmItems(Date())
                // Scheduling needs one item for each of the six prayer times. Any other count
                // schedules nothing.
                if (todayPrayerTimes.size == 6) {
                    val PRAYER_ISHA_INDEX = PrayerPreferences.getPrayerIndex(Prayer.ISHA)
                    val ishaHour = todayPrayerTimes[PRAYER_ISHA_INDEX].alarmHour
                    val ishaMin = todayPrayerTimes[PRAYER_ISHA_INDEX].alarmMinute
                    val ishaCalendar = HijriCalendarUtils.calendarAtTime(ishaHour, ishaMin)
                    // Compares now with today's Isha: with Isha at 19:45, a run at 20:10 schedules
                    // tomorrow and a run at 19:30 schedules today.
                    // The calculated times are scheduled here (scheduleDateAsync read the Kuwait database
                    // for every location).
                    if (HijriCalendarUtils.currentCalendar().timeInMillis > ishaCalendar.timeInMillis) {
                        // Isha has passed, schedule for tomorrow
                        schedulePrayerAlarms(this@ReminderApplication, HijriCalendarUtils.tomorrowDate())
                    } else {
                        schedulePrayerAlarms(this@ReminderApplication, Date())
                    }
                }
            }
        }
    }

    override fun onCreate() {
        // E7.j.x = "TorvavanReminders": a static of an unknown obfuscated class (no library member to mend it to)
        super.onCreate()

        try {
            // A failing time setup is only reported, and startup continues.
            TimeUtils.init(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        } catch (ex: Exception) {
            ErrorReporter.getInstance().recordException(ex)
        }

        // Give the prayer times manager the application context.
        val context = applicationContext
        // Must be set before any call to setPrayerTasks, which reads the reminder option through
        // this context.
        PrayerTimesManager.getInstance().context = context

        RemindersHandler.init(this, this)
    }

    /**
     * Configure/Store/Set alarm of Al Baqarah reminder
     *
     * @param hour Hour to be set on
     * @param minute minute to be set on
     */
    fun setBaqarahAlarm(hour: Int, minute: Int) {
        // Preferences are written with apply(), which saves asynchronously. The in-memory task is
        // updated separately below.
        val editor = SyderioUtils.getPreferences(this).edit()
        editor.putBoolean("alarmBaqarahSet", true)
        editor.putInt("alarmBaqarahHour", hour)
        editor.putInt("alarmBaqarahMinute", minute)
        editor.apply()

        val found = ReminderUtils.reminders.findTask("Al_Baqarah")
        // When the task is not in the list only the preferences change. The sync below still runs.
        if (found != null) {
            found.hour = hour
            found.minute = minute
        }

        RemindersHandler.syncListOfTasks(this@ReminderApplication, ActionTask(3, this@ReminderApplication))
    }

    /**
     * Configure/Store/Set alarm of Daily Torvavan
     *
     * @param hour Hour to be set on
     * @param minute minute to be set on
     * @param dayOfWeek suffix of the daily torvavan task name
     */
    fun setDailyTorvavanAlarm(hour: Int, minute: Int, dayOfWeek: Int) {
        // Unlike the other setters, this one stores nothing in preferences and only updates the
        // in-memory task.
        val preferences = SyderioUtils.getPreferences(this)
        val isTorvavan = preferences.getBoolean("torvavanFinished", false)

        // Once the torvavan is finished the daily alarm is left unchanged.
        if (isTorvavan) {
            return
        }

        // dayOfWeek is appended as it is, e.g. 3 looks up "DailyTorvavan3".
        val task = ReminderUtils.reminders.findTask("DailyTorvavan" + dayOfWeek)
        if (task != null) {
            task.hour = hour
            task.minute = minute
        }

        RemindersHandler.syncListOfTasks(this@ReminderApplication, Runnable { RemindersHandler.scheduleFromNow(this@ReminderApplication) })
    }

    /**
     * Configure/Store/Set alarm of Morning Syderio
     *
     * @param hour Hour to be set on
     * @param minute minute to be set on
     */
    fun setDaySyderioAlarm(hour: Int, minute: Int) {
        val editor = SyderioUtils.getPreferences(this).edit()
        // Both the added and set flags are written, so the reminder counts as added and enabled.
        editor.putBoolean("alarmDaySyderioAdded", true)
        editor.putBoolean("alarmDaySyderioSet", true)
        editor.putInt("alarmDaySyderioHour", hour)
        editor.putInt("alarmDaySyderioMinute", minute)
        editor.apply()

        val task = ReminderUtils.reminders.findTask("DaySyderio")
        if (task != null) {
            task.hour = hour
            task.minute = minute
        }

        RemindersHandler.syncListOfTasks(this@ReminderApplication, Runnable { RemindersHandler.scheduleFromNow(this@ReminderApplication) })
    }

    /**
     * Configure/Store/Set alarm of Al Mulk
     *
     * @param hour Hour to be set on
     * @param minute minute to be set on
     */
    fun setMulkAlarm(hour: Int, minute: Int) {
        val sharedPreferences = SyderioUtils.getPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putBoolean("alarmMulkSet", true)
        editor.putInt("alarmMulkHour", hour)
        editor.putInt("alarmMulkMinute", minute)
        editor.apply()

        val task = ReminderUtils.reminders.findTask("Al_Mulk")
        if (task != null) {
            task.hour = hour
            task.minute = minute
        }

        RemindersHandler.syncListOfTasks(this@ReminderApplication, AnimationTask(2, this@ReminderApplication))
    }

    /**
     * Configure/Store/Set alarm of Evening Syderio
     *
     * @param hour Hour to be set on
     * @param minute minute to be set on
     */
    fun setNightSyderioAlarm(hour: Int, minute: Int) {
        val editor = SyderioUtils.getPreferences(this).edit()
        editor.putBoolean("alarmNightSyderioSet", true)
        editor.putBoolean("alarmNightSyderioAdded", true)
        editor.putInt("alarmNightSyderioHour", hour)
        editor.putInt("alarmNightSyderioMinute", minute)
        editor.apply()

        val task = ReminderUtils.reminders.findTask("NightSyderio")
        if (task != null) {
            task.hour = hour
            task.minute = minute
        }

        RemindersHandler.syncListOfTasks(this@ReminderApplication, LayoutTask(3, this@ReminderApplication))
    }

    /**
     * Posts a torvavan, syderio or sunnah reminder notification.
     *
     * @param context application context
     * @param notificationId id of the reminder; up to 5 for the daily torvavan reminders
     */
    fun postReminderNotification(context: ReminderApplication, notificationId: Int) {
        val intent = Intent(context, TorvavanActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("NOTIFICATION_ID", notificationId)
        // The request code is the reminder id, so each reminder keeps its own PendingIntent and
        // its own NOTIFICATION_ID extra.
        val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                if (Build.VERSION.SDK_INT < 23) 0 else PendingIntent.FLAG_IMMUTABLE
        )
        val khatmaPlan = AlarmPrefs.getTorvavanPlan(context)
        val message: String
        if (khatmaPlan != null) {
            LocaleUtils.applyLocale(context, LocaleUtils.getSavedLanguage(context))
            // Ids up to 5 are the daily torvavan reminders and show today's portion. Ids 11 to 15
            // come from the syderio, torvavan and sunnah handlers.
            if (notificationId <= 5) {
                // today's portion: from the first ayah to the last one
                val ayahs = khatmaPlan.getWirdRange(khatmaPlan.currentWird)
                val suraNames = context.resources.getStringArray(2130903076)
                val startAyah = ayahs[0]
                val endAyah = ayahs[1]
                // Sura numbers start at 1, so sura 2 reads suraNames[1].
                val startSura = suraNames[startAyah.sura - 1]
                val endSura = suraNames[endAyah.sura - 1]
                val startNumber = startAyah.ayah
                val endNumber = endAyah.ayah
                message = context.getString(2131886577, startSura, startNumber.toString(), endSura, endNumber.toString())
            } else {
                message = when (notificationId) {
                    11 -> {
                        val messages = context.resources.getStringArray(2130903065)
                        // nextInt throws when the array is empty, so each of these message arrays
                        // must hold at least one entry.
                        messages[Random().nextInt(messages.size)]
                    }
                    12 -> {
                        val messages = context.resources.getStringArray(2130903066)
                        messages[Random().nextInt(messages.size)]
                    }
                    13 -> {
                        val messages = context.resources.getStringArray(2130903069)
                        messages[Random().nextInt(messages.size)]
                    }
                    14 -> {
                        val messages = context.resources.getStringArray(2130903067)
                        messages[Random().nextInt(messages.size)]
                    }
                    15 -> {
                        val messages = context.resources.getStringArray(2130903068)
                        messages[Random().nextInt(messages.size)]
                    }
                    else -> ""
                }
            }
        } else {
            // Without a torvavan plan every reminder, including syderio and sunnah, is posted with
            // empty text.
            message = ""
        }
        val channelType = if (notificationId <= 5) {
            "LocalDailyPush"
        } else {
            when (notificationId) {
                11, 12 -> "LocalSyderioPush"
                13, 14, 15 -> "LocalSunnahPush"
                else -> "LocalPush"
            }
        }
        val title = resources.getString(2131886578)
        // Adding 900 keeps reminder ids (901 to 915) apart from the prayer ids 998 and 999, so
        // they never replace one another.
        postNotification(notificationId + 900, channelType, title, message, pendingIntent, 1, 2131820544)
    }

    /**
     * Builds and shows a notification on the channel of the given type.
     *
     * @param notificationId id of the notification
     * @param channelType type of the notification channel
     * @param title notification title
     * @param text notification text
     * @param contentIntent intent opened on tap
     * @param soundEnabled 1 to play the given sound
     * @param soundResId raw resource id of the sound, 0 for none
     */
    fun postNotification(
        notificationId: Int,
        channelType: String,
        title: String,
        text: String,
        contentIntent: PendingIntent,
        soundEnabled: Int,
        soundResId: Int
    ) {
        val manager = getSystemService("notification") as NotificationManager
        val channelKey = ReminderUtils.ReminderTasks.toChannelId(channelType)
        // A zero sound id adds no suffix, so the channel id is built from the key alone.
        val soundSuffix = if (soundResId == 0) "" else soundResId.toString()
        // The channel is created or refreshed before the builder uses its id, so posting never
        // targets a missing channel.
        PrayerNotifications.setupNotificationChannel(this, channelType, soundEnabled, soundResId)
        val builder = NotificationCompat.Builder(this, channelKey + soundSuffix)
        builder.setAutoCancel(true)
        builder.setContentTitle(title)
        builder.setContentText(text)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        builder.setStyle(style)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setSmallIcon(2131231101)
        builder.color = ContextCompat.getColor(this, 2131099710)
        // The silent channel key skips all sound handling and only sets builder.t.
        if (channelKey != "K_PSilent") {
            if (soundEnabled == 1 && channelKey != "K_PS0") {
                val uri = Uri.parse("android.resource://" + packageName + "/" + soundResId)
                // only use the sound when the uri points at this app's raw resource
                if (uri.scheme != null && uri.host != null && uri.path != null && uri.authority != null) {
                    if (uri.scheme == "android.resource" && uri.host == packageName) {
                        val path = uri.path!!
                        // The path must be exactly the resource id once slashes are removed, and
                        // the authority must be this package. Anything else falls back to
                        // builder.setDefaults(Notification.DEFAULT_SOUND) and no custom sound is set.
                        if (path.replace("/", "") == soundResId.toString() && uri.authority == packageName) {
                            // sound on the default stream, notification usage, sonification content
                            builder.setSound(uri)
                        } else {
                            builder.setDefaults(Notification.DEFAULT_SOUND)
                        }
                    } else {
                        builder.setDefaults(Notification.DEFAULT_SOUND)
                    }
                } else {
                    builder.setDefaults(Notification.DEFAULT_SOUND)
                }
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND)
            }
        } else {
            builder.setSilent(true)
        }
        // Lights and vibration are added to the defaults; setDefaults(6) alone dropped the
        // DEFAULT_SOUND chosen above (the sound was lost before API 26).
        builder.setDefaults(builder.build().defaults or 6)
        builder.setContentIntent(contentIntent)
        try {
            // A failure to post is reported and swallowed, so a bad notification does not stop the
            // alarm flow.
            manager.notify(notificationId, builder.build())
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }


    companion object {
        @JvmField
        val NO_FLAGS = 0

        /**
         * Launches the prayer alarm scheduling for the given date.
         *
         * @param context application context
         * @param date date to schedule the alarms for
         */
        @JvmStatic
        fun schedulePrayerAlarms(context: ReminderApplication, date: Date) {
            synchronized(context) {
                GlobalScope.launch(Dispatchers.IO) { SchedulePrayersAlarmForDateTask(context, date)() }
            }
        }

        /**
         * Launches the local prayer alarm scheduling for the given date.
         *
         * @param context application context
         * @param date date to schedule the alarms for
         */
        @JvmStatic
        fun scheduleDateAsync(context: ReminderApplication, date: Date) {
            synchronized(context) {
                GlobalScope.launch(Dispatchers.IO) { ScheduleLocalPrayersAlarmForDateTask(context, date)() }
            }
        }

        @JvmStatic
        fun setPrayerTasks(context: ReminderApplication, prayer: Prayer, hour: Int, minute: Int) {
            synchronized(context) {
                // Ordinals 1 to 6 map to the six prayer times. Ordinal 0 and anything above 6 give
                // an empty name.
                val mainName = when (prayer.ordinal) {
                    1 -> "Fajr"
                    2 -> "Sunrise"
                    3 -> "Dhuhr"
                    4 -> "Asr"
                    5 -> "Maghrib"
                    6 -> "Isha"
                    else -> ""
                }
                val preName = when (prayer.ordinal) {
                    1 -> "PreFajr"
                    2 -> "PreSunrise"
                    3 -> "PreDhuhr"
                    4 -> "PreAsr"
                    5 -> "PreMaghrib"
                    6 -> "PreIsha"
                    else -> ""
                }
                val postName = when (prayer.ordinal) {
                    1 -> "PostFajr"
                    2 -> "PostSunrise"
                    3 -> "PostDhuhr"
                    4 -> "PostAsr"
                    5 -> "PostMaghrib"
                    6 -> "PostIsha"
                    else -> ""
                }

                val mainTask = ReminderUtils.reminders.findTask(mainName)
                if (mainTask != null) {
                    mainTask.hour = hour
                    mainTask.minute = minute
                    // Seconds are zeroed so each task fires at the start of its minute.
                    mainTask.second = 0
                }

                /*  The main prayer is set up.
                    Now the pre-prayer task gets the time before the prayer based on the chosen option. */

                val option = PrayerPreferences.getPreAdhanSetting(PrayerTimesManager.getInstance().context, prayer)
                // The pre-prayer time is the prayer time moved back by the chosen reminder option.
                val c = HijriCalendarUtils.alarmCalendarBefore(hour, minute, option)

                val preTask = ReminderUtils.reminders.findTask(preName)
                if (preTask != null) {
                    preTask.hour = c[Calendar.HOUR_OF_DAY]
                    preTask.minute = c[Calendar.MINUTE]
                    preTask.second = 0
                }

                /* The post-prayer task is scheduled 25 minutes after the prayer. */

                val calendar = HijriCalendarUtils.calendarAtTime(hour, minute)
                // Only the hour and minute are copied, so the time wraps past midnight: a prayer
                // at 23:50 gets a post task at 00:15.
                calendar.add(Calendar.MINUTE, 25)

                val postTask = ReminderUtils.reminders.findTask(postName)
                if (postTask != null) {
                    postTask.hour = calendar[Calendar.HOUR_OF_DAY]
                    postTask.minute = calendar[Calendar.MINUTE]
                    postTask.second = 0
                }
            }
        }

    }
}
