/*
 * Builds the whole set of scheduled reminder Tasks and maps notification channel names to ids and
 * back. buildTasks reads today's prayer times, the saved daily alarms and the preference-backed
 * fixed reminders, and turns each into a Task. A Task with the same name in the caller's earlier
 * list is reused and updated in place. findTask and setTaskActive work on RemindersHandler's
 * current task list, and every toggle ends with a sync that is given a rescheduling callback. The
 * ReminderTasks methods are synchronized on their instance, so calls through the shared reminders
 * object never interleave.
 */
package com.torvavan.android.services.utils

import android.content.Context
import com.torvavan.android.ReminderApplication
import com.torvavan.android.models.AlarmListItem
import com.torvavan.android.prayer.models.alerts.PrayerAlarmItem
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.fendevik.support.reminders.RemindersHandler
import com.fendevik.support.reminders.Task
import app.location.PrayerTimesManager
import kotlinx.coroutines.runBlocking
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Date

/**
 * An object class which is used to simulate a static class instead of using static methods.
 */
object ReminderUtils {
    /**
     * Reminder class object used to build the reminder tasks.
     */
    val reminders = ReminderTasks()

    /**
     * This class is used to build reminders and construct the needed reminder tasks.
     */
    class ReminderTasks {

        // Being in the companion, toChannelId can be called without a ReminderTasks instance.
        companion object {
            /**
             * Gets the channel id from the given channel name.
             *
             * @param name The name of the channel from which the channel id is required.
             *
             * @return The id for the alarm channel.
             */
            fun toChannelId(name: String): String {
                // Any name not listed becomes "K_Default". For the listed names this is the
                // inverse of toChannelName, with one exception: "RemotePush" gives "K_Remote",
                // which toChannelName maps back to "LocalPush".
                return when(name) {
                    "LocalPrayerShortAlert" -> "K_PS1#"
                    "LocalPrayerAdhanMecca" -> "K_PSF2#"
                    "LocalPrayerAdhanMedina" -> "K_PS3#"
                    "LocalPrayerAdhanAbdulbaset" -> "K_PS4#"
                    "LocalPrayerAdhanMisharyAfasy1" -> "K_PS5#"
                    "LocalPrayerAdhanMisharyAfasy2" -> "K_PS6#"
                    "LocalPrayerAdhanAlAqsa" -> "K_PS7#"
                    "LocalPrayerAdhanAhmedAlNafees1" -> "K_PS8#"
                    "LocalPrayerAdhanAhmedAlNafees2" -> "K_PS9#"
                    "LocalPrayerAdhanNasser" -> "K_PS10#"
                    "LocalPrayerDefaultPush" -> "K_PS0"
                    "LocalPrayerSilentPush" -> "K_PSilent"
                    "LocalSunnahPush" -> "K_Sunnah#"
                    "LocalSyderioPush"-> "K_Syderio#"
                    "LocalDailyPush" -> "K_Daily#"
                    "RemotePush" -> "K_Remote"
                    else -> "K_Default"
                }
            }
        }

        /**
         * Gets the prayer alarm items of today. When the prayer times manager requires it,
         * the prayer times are loaded in a blocking coroutine first.
         *
         * @param application The reference to the current application.
         *
         * @return The list of prayer alarm items.
         */
        @Synchronized
        private fun getPrayerAlarmItems(application: ReminderApplication): ArrayList<PrayerAlarmItem> {
            // There are two sources of prayer items. Kuwait calculation reads today's rows through
            // a coroutine. Otherwise the application builds the items for the current moment,
            // given as a new Date().
            return if (PrayerTimesManager.getInstance().isKuwaitCalculation()) {
                // The ObjectRef is the out-parameter that the coroutine fills. runBlocking blocks
                // the calling thread until its block returns, so element is read only after the
                // fill.
                val prayerTimes = Ref.ObjectRef<List<KuwaitPrayer>>()
                runBlocking {
                    // today's rows of the Kuwait database (prayersDailyAlarms)
                    PrayersDailyAlarmsContinuation.run(prayerTimes, application)
                }
                PrayerTimesManager.getInstance().toPrayerAlarmItems(prayerTimes.element)
            } else {
                application.getPrayerAlarmItems(Date())
            }
        }

        // Returns the first task whose name equals taskName. Returns null when
        // RemindersHandler.tasks is null or no name matches.
        @Synchronized
        fun findTask(taskName : String) : Task? {
            return RemindersHandler.tasks?.find { task ->
                taskName == task.name
            }
        }

        /**
         * Builds all the reminder tasks using the prayer items, alarm prefs, and
         * syderio alarms associated with the application.
         *
         * @param application The application to get the reminders for.
         * @param taskList The list of previous tasks that have been set as alarms.
         *
         * @return An array list containing the different tasks.
         */
        @Synchronized
        fun buildTasks(application: ReminderApplication, taskList: List<Task>?): ArrayList<Task> {
            // Default alarms are saved here, before getAlarmList is read further down, so anything
            // saved here is part of that list.
            if (!SyderioUtils.getPreferences(application).getBoolean("alarmAdded", false)) {
                AlarmPrefs.saveDefaultAlarms(application)
            }

            val prayerAlarmList = getPrayerAlarmItems(application)
            val prayerTaskList : ArrayList<Task> = ArrayList()
            // Each prayer item yields three tasks (main, pre, post), added to prayerTaskList in
            // that order.
            prayerAlarmList.forEach { prayerItem: PrayerAlarmItem ->
                //region Main Prayer Task
                val alarmHour = prayerItem.getAlarmHour()
                val alarmMinute = prayerItem.getAlarmMinute()
                // Prayers are matched by their position in the prayer enum
                val prayerName = when (prayerItem.prayer.ordinal) {
                    1 -> "Fajr"
                    2 -> "Sunrise"
                    3 -> "Dhuhr"
                    4 -> "Asr"
                    5 -> "Maghrib"
                    6 -> "Isha"
                    else -> ""
                }
                // Main ids run 20 to 25, pre ids 26 to 31 and post ids 32 to 37. For example,
                // ordinal 3 (Dhuhr) gives 22, 28 and 34.
                val prayerId = when (prayerItem.prayer.ordinal)
                {
                    1 -> 20
                    2 -> 21
                    3 -> 22
                    4 -> 23
                    5 -> 24
                    6 -> 25
                    else -> -1
                }

                // A same-named task from taskList is reused, so fields this block does not set,
                // such as isActive, keep their earlier values. Otherwise a new Task is made with
                // the fixed id.
                val prayerTask = taskList?.find { it -> it.name == prayerName } ?: Task(prayerName, prayerId)
                prayerTask.hour = alarmHour
                prayerTask.minute = alarmMinute
                prayerTask.second = 0
                prayerTask.title = prayerItem.getAlarmFormatTime()
                prayerTask.repeatType = 1
                //endregion

                //region Pre-Prayer Task
                val prayerPreAlarmType = PrayerPreferences.getPreAdhanSetting(application, prayerItem.prayer)!!
                val prePrayerName = when (prayerItem.prayer.ordinal)
                {
                    1 -> "PreFajr"
                    2 -> "PreSunrise"
                    3 -> "PreDhuhr"
                    4 -> "PreAsr"
                    5 -> "PreMaghrib"
                    6 -> "PreIsha"
                    else -> ""
                }
                val prePrayerId = when (prayerItem.prayer.ordinal)
                {
                    1 -> 26
                    2 -> 27
                    3 -> 28
                    4 -> 29
                    5 -> 30
                    6 -> 31
                    else -> -1
                }
                // The pre-adhan setting string chooses how far before the prayer time this
                // calendar falls. The same string also becomes the task title. The !! above throws
                // if the setting is null.
                val prePrayerTime = HijriCalendarUtils.alarmCalendarBefore(alarmHour, alarmMinute, prayerPreAlarmType)
                val prePrayerTask = taskList?.find { it -> it.name == prePrayerName }  ?: Task(prePrayerName, prePrayerId)
                prePrayerTask.hour = prePrayerTime.get(Calendar.HOUR_OF_DAY)
                prePrayerTask.minute = prePrayerTime.get(Calendar.MINUTE)
                prePrayerTask.second = 0
                prePrayerTask.title = prayerPreAlarmType
                prePrayerTask.repeatType = 1
                // The pre-prayer task is active only when the setting is not exactly "None".
                prePrayerTask.isActive = (prayerPreAlarmType != "None")
                //endregion

                //region Post-Prayer Task
                val postPrayerName = when (prayerItem.prayer.ordinal)
                {
                    1 -> "PostFajr"
                    2 -> "PostSunrise"
                    3 -> "PostDhuhr"
                    4 -> "PostAsr"
                    5 -> "PostMaghrib"
                    6 -> "PostIsha"
                    else -> ""
                }
                val postPrayerId = when (prayerItem.prayer.ordinal)
                {
                    1 -> 32
                    2 -> 33
                    3 -> 34
                    4 -> 35
                    5 -> 36
                    6 -> 37
                    else -> -1
                }
                val postPrayerTime = HijriCalendarUtils.calendarAtTime(alarmHour, alarmMinute)
                // Calendar carries minute overflow into the hour, so a 19:50 prayer gives a
                // post-prayer time of 20:15.
                postPrayerTime.add(Calendar.MINUTE, 25)
                val postPrayerTask = taskList?.find { it -> it.name == postPrayerName } ?: Task(postPrayerName, postPrayerId)
                postPrayerTask.hour = postPrayerTime.get(Calendar.HOUR_OF_DAY)
                postPrayerTask.minute = postPrayerTime.get(Calendar.MINUTE)
                postPrayerTask.second = 0
                // The title has no zero padding, so 13:05 becomes "13 : 5".
                postPrayerTask.title = "${postPrayerTask.hour} : ${postPrayerTask.minute}"
                postPrayerTask.repeatType = 1
                //endregion

                prayerTaskList.add(prayerTask)
                prayerTaskList.add(prePrayerTask)
                prayerTaskList.add(postPrayerTask)
            }

            // Each saved alarm becomes a task named "DailyTorvavan" plus its alarmId, with task id
            // alarmId + 10. For example, alarmId 3 gives "DailyTorvavan3" with id 13. Its active
            // state comes from the item's enabled flag.
            val prefsAlarmList = AlarmPrefs.getAlarmList(application)
            val alarmList = ArrayList<Task>()
            prefsAlarmList.forEach { alarmItem: AlarmListItem ->
                val alarmName = "DailyTorvavan${alarmItem.alarmId}"
                val task = taskList?.find { it -> it.name == alarmName } ?: Task(alarmName, alarmItem.alarmId + 10)
                task.hour = alarmItem.alarmHour
                task.minute = alarmItem.alarmMinute
                task.second = 0
                task.repeatType = 1
                task.isActive = alarmItem.isAlarmEnabled
                alarmList.add(task)
            }

            // The Baqarah and Mulk hours come from AlarmPrefs. Their active flags default to
            // false, so both stay off until a flag is saved.
            val baqarahTask = taskList?.find { it -> it.name == "Al_Baqarah" } ?: Task("Al_Baqarah", 43)
            baqarahTask.hour = AlarmPrefs.getBaqarahHour(application)
            baqarahTask.minute = AlarmPrefs.getBaqarahMinute(application)
            baqarahTask.second = 0
            baqarahTask.repeatType = 1
            baqarahTask.isActive = SyderioUtils.getPreferences(application).getBoolean("alarmBaqarahSet", false)

            val mulkTask = taskList?.find { it -> it.name == "Al_Mulk" } ?: Task("Al_Mulk", 44)
            mulkTask.hour = AlarmPrefs.getMulkHour(application)
            // The Mulk minute is read straight from preferences with a default of 0, unlike its
            // hour, which goes through AlarmPrefs.
            mulkTask.minute = SyderioUtils.getPreferences(application).getInt("alarmMulkMinute", 0)
            mulkTask.second = 0
            mulkTask.repeatType = 1
            mulkTask.isActive = SyderioUtils.getPreferences(application).getBoolean("alarmMulkSet", false)

            // Ids 41 to 45 belong to the five fixed tasks built in this method.
            val daySyderioTask = taskList?.find { it -> it.name == "DaySyderio" } ?: Task("DaySyderio", 41)
            // Day syderio defaults to 07:00 and night syderio to 17:30. Both are active unless their
            // flag was saved as false.
            daySyderioTask.hour = SyderioUtils.getPreferences(application).getInt("alarmDaySyderioHour", 7)
            daySyderioTask.minute = SyderioUtils.getPreferences(application).getInt("alarmDaySyderioMinute", 0)
            daySyderioTask.second = 0
            daySyderioTask.repeatType = 1
            daySyderioTask.isActive = SyderioUtils.getPreferences(application).getBoolean("alarmDaySyderioSet", true)

            val nightSyderioTask = taskList?.find { it -> it.name == "NightSyderio" } ?: Task("NightSyderio", 42)
            nightSyderioTask.hour = SyderioUtils.getPreferences(application).getInt("alarmNightSyderioHour", 17)
            nightSyderioTask.minute = SyderioUtils.getPreferences(application).getInt("alarmNightSyderioMinute", 30)
            nightSyderioTask.second = 0
            nightSyderioTask.repeatType = 1
            nightSyderioTask.isActive = SyderioUtils.getPreferences(application).getBoolean("alarmNightSyderioSet", true)

            // Al_Khaf is the only task in this method with repeatType 2 and a dayOfWeek. Its time
            // is fixed at Friday 13:00, not read from preferences. Its isActive is never set, so
            // it keeps the reused task's value.
            val alKhafTask = taskList?.find { it -> it.name == "Al_Khaf" } ?: Task("Al_Khaf", 45)
            alKhafTask.hour = 13
            alKhafTask.minute = 0
            alKhafTask.second = 0
            alKhafTask.repeatType = 2
            alKhafTask.dayOfWeek = Calendar.FRIDAY

            // The returned order is the five fixed tasks, then the prayer triples in item order,
            // then the daily alarms.
            return arrayListOf(baqarahTask, mulkTask, daySyderioTask, nightSyderioTask, alKhafTask).apply {
                addAll(prayerTaskList)
                addAll(alarmList)
            }
        }

        // When this is reached through setReminderActive, both the ReminderUtils lock and this
        // instance's lock are held.
        @Synchronized
        fun setTaskActive(context: Context, taskName: String, isActive: Boolean) {
            // An unknown name changes no task, yet the sync below still runs.
            val task = findTask(taskName)
            if (task != null) {
                task.isActive = isActive
            }
            // The callback handed to syncListOfTasks calls scheduleFromNow with the same context.
            RemindersHandler.syncListOfTasks(context, Runnable { RemindersHandler.scheduleFromNow(context) })
        }
    }

    /**
     * Gets the channel name from the given channel id.
     *
     * @param channelId The id of the channel whose name is required.
     *
     * @return The name for the alarm channel.
     */
    @JvmStatic
    fun toChannelName(channelId: String): String {
        // Unknown ids and "K_Default" both give "LocalPush".
        return when(channelId) {
            "K_PS1#" -> "LocalPrayerShortAlert"
            "K_PSF2#" -> "LocalPrayerAdhanMecca"
            "K_PS3#" -> "LocalPrayerAdhanMedina"
            "K_PS4#" -> "LocalPrayerAdhanAbdulbaset"
            "K_PS5#" -> "LocalPrayerAdhanMisharyAfasy1"
            "K_PS6#" -> "LocalPrayerAdhanMisharyAfasy2"
            "K_PS7#" -> "LocalPrayerAdhanAlAqsa"
            "K_PS8#" -> "LocalPrayerAdhanAhmedAlNafees1"
            "K_PS9#" -> "LocalPrayerAdhanAhmedAlNafees2"
            "K_PS10#" -> "LocalPrayerAdhanNasser"
            "K_PS0" -> "LocalPrayerDefaultPush"
            "K_PSilent" -> "LocalPrayerSilentPush"
            "K_Sunnah#" -> "LocalSunnahPush"
            "K_Syderio#" -> "LocalSyderioPush"
            "K_Daily#" -> "LocalDailyPush"
            "K_Default" -> "LocalPush"
            else -> "LocalPush"
        }
    }

    @JvmStatic
    @Synchronized fun setReminderActive(context: Context, taskName: String, isActive: Boolean) {
        reminders.setTaskActive(context, taskName, isActive)
    }
}
