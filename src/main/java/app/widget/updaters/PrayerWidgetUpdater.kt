/*
 * Refreshes the main prayer widget on each countdown tick. It sets a chronometer whose base is
 * derived from the remaining seconds, so it counts down toward the next prayer or up from the
 * current one, and it writes a reminder label from PrayerNames. It then clears and rebuilds the
 * detailed list with one row per prayer, showing name, time and AM/PM. The current prayer gets a
 * distinct layout, a filled icon and an on-primary-container tint, while every other row gets a
 * stroke icon tinted primary. The finished RemoteViews are pushed to AppWidgetManager for the
 * widget id the caller supplied.
 */
package app.widget.updaters

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import app.location.PrayerTimesManager.PrayerCountdownListener
import app.ui.LocaleUtils
import com.torvavan.android.R
import com.torvavan.android.prayer.models.PrayerItem
import com.torvavan.android.prayer.services.utils.PrayerNames
import com.torvavan.android.services.widget.PrayerMainWidgetProvider
import kotlin.jvm.internal.Ref
import com.batoulapps.adhan.Prayer
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

class PrayerWidgetUpdater(val remoteViews: RemoteViews, val context: Context, val prayerList: Ref.ObjectRef<List<PrayerItem>>, val appWidgetManager: AppWidgetManager, val widgetId: Int): PrayerCountdownListener {
    override fun onCountdown(seconds: Long, isUpcoming: Boolean, isSilent: Boolean, isForced: Boolean, currentPrayer: Prayer,) {

        val info = PrayerMainWidgetProvider.defaultValue

        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The elapsedRealtime base is in milliseconds. For 120 s left at elapsed 1,000 ms, the
        // base is 121,000 when upcoming and −119,000 otherwise, so the count-up view starts at
        // 2:00.
        var recentSeconds = elapsedRealtime + TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)

        if (!isUpcoming) {
            recentSeconds = elapsedRealtime - TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
        }


        remoteViews.setChronometer(R.id.widget_prayer_detailed_remaining_time, recentSeconds, null, true)
        if (Build.VERSION.SDK_INT >= 24) {
            // Countdown mode is only available from API 24. Older devices always count up from the
            // base.
            remoteViews.setChronometerCountDown(R.id.widget_prayer_detailed_remaining_time, isUpcoming)
        }

        val manager = context.applicationContext
        remoteViews?.setTextViewText(R.id.widget_prayer_detailed_remaining_text, PrayerNames.AdhanSoundHelper.getReminderText(manager,isUpcoming,currentPrayer))
        // The container is reused between ticks, so the old rows must be removed before the loop
        // appends a fresh set.
        remoteViews?.removeAllViews(R.id.widget_prayer_detailed_list)
        prayerList.element.forEach {
            // The layout id is picked per row, so exactly the rows whose prayer equals
            // currentPrayer use the current-row layout.
            val language = if (it.prayer == currentPrayer) R.layout.widget_prayer_item_detailed_current else R.layout.widget_prayer_item_detailed
            val prayerDetailsItem: RemoteViews = RemoteViews(context.packageName, language)

            prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_name, it.prayerName)
            prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_value, it.prayerTime.time)
            // The AM/PM part sits in its own field so it can be placed separately from the time.
            // Its container is mirrored for Arabic on the next line.
            prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_extra, it.prayerTime.am_pm)
            prayerDetailsItem.setInt(R.id.prayer_detailed_item_extra_container, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) 1 else 0)

            // Icons are picked by the prayer's ordinal.
            when (it.prayer) {
                // Matching `it.prayer` against currentPrayer in this branch is the same equality
                // test used for the layout above. This keeps the icon style consistent with the
                // row layout.
                currentPrayer-> {
                    when (it.prayer.ordinal){
                        1 -> {
                            // Filled icons mark the current prayer, and ordinals 1 to 6 map to
                            // Fajr through Isha in order.
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_fajr_filled)
                        }

                        2 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_sunrise_filled)
                        }

                        3 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_dhuhr_filled)
                        }

                        4 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_asr_filled)
                        }

                        5 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_maghrib_filled)
                        }

                        6 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_isha_filled)
                        }

                        else -> {
                            // Any ordinal outside 1 to 6 sets resource 0, leaving the icon empty.
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, 0)
                        }
                    }
                    // Applied after the image is set, this tints whichever filled icon was chosen,
                    // or none.
                    prayerDetailsItem.setInt(R.id.prayer_detailed_item_icon,"setColorFilter", ContextCompat.getColor(context, R.color.colorOnPrimaryContainer))
                }
                else -> {
                    when (it.prayer.ordinal){
                        1 -> {
                            // Rows other than the current one use the stroke variants with the
                            // same ordinal mapping.
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_fajr_stroke)
                        }

                        2 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_sunrise_stroke)
                        }

                        3 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_dhuhr_stroke)
                        }

                        4 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_asr_stroke)
                        }

                        5 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_maghrib_stroke)
                        }

                        6 -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_isha_stroke)
                        }

                        else -> {
                            prayerDetailsItem.setImageViewResource(R.id.prayer_detailed_item_icon, 0)
                        }
                    }
                    // Non-current rows are tinted with the primary color, which sets them apart
                    // from the current row's tint.
                    prayerDetailsItem.setInt(R.id.prayer_detailed_item_icon,"setColorFilter", ContextCompat.getColor(context, R.color.colorPrimary))
                }

            }


            // Rows are appended in prayer-list order, so the list's order is the widget's display
            // order.
            remoteViews?.addView(R.id.widget_prayer_detailed_list, prayerDetailsItem)
        }
        // Every change above, including the rebuilt list, reaches the widget only through this
        // call.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
