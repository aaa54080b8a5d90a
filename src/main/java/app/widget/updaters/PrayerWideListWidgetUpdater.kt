/*
 * Refreshes a wide prayer-list widget on each countdown tick. It sets the same
 * elapsedRealtime-based chronometer as the other updaters and a reminder label from PrayerNames.
 * It picks a stroke icon for the current prayer, tinted with the secondary color, and mirrors the
 * layout, flag background and list for Arabic. It then rebuilds one row per prayer, using an
 * active layout for the current prayer and a deactivated layout for the rest, and finally pushes
 * the views for the given widget id.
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
import com.torvavan.android.services.widget.PrayerWideListWidgetProvider
import kotlin.jvm.internal.Ref
import com.batoulapps.adhan.Prayer
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

class PrayerWideListWidgetUpdater(val remoteViews: RemoteViews, val context: Context, val prayerList: Ref.ObjectRef<List<PrayerItem>>, val appWidgetManager: AppWidgetManager, val widgetId: Int) : PrayerCountdownListener{
    override fun onCountdown(seconds: Long, isUpcoming: Boolean, isSilent: Boolean, isForced: Boolean, currentPrayer: Prayer,) {

        val info = PrayerWideListWidgetProvider.defaultValue

        val elapsedRealtime = SystemClock.elapsedRealtime()
        // This is a millisecond timestamp, not seconds. For 60 s remaining at elapsed 5,000 ms,
        // the base is 65,000 when upcoming and −55,000 when the prayer is already under way, which
        // makes the chronometer count up.
        var recentSeconds = elapsedRealtime + TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
        if (!isUpcoming) {
            recentSeconds = elapsedRealtime - TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS)
        }

        remoteViews.setChronometer(R.id.widget_prayer_detailed_remaining_time, recentSeconds, null, true)
        if (Build.VERSION.SDK_INT >= 24) {
            // Upcoming prayers count down toward the base. Past ones count up, and devices below
            // API 24 always count up.
            remoteViews.setChronometerCountDown(R.id.widget_prayer_detailed_remaining_time, isUpcoming)
        }

        remoteViews.setTextViewText(R.id.widget_prayer_detailed_remaining_text, PrayerNames.AdhanSoundHelper.getReminderText(context.applicationContext,isUpcoming,currentPrayer))
        // The icon is picked by the prayer's ordinal.
        when (currentPrayer.ordinal){
            // The ordinals map to the icons in order: 1 through 6 select Fajr, Sunrise, Dhuhr,
            // Asr, Maghrib and Isha.
            1 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_fajr_stroke)
            }

            2 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_sunrise_stroke)
            }

            3 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_dhuhr_stroke)
            }

            4 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_asr_stroke)
            }

            5 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_maghrib_stroke)
            }

            6 -> {
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, R.drawable.ic_widget_isha_stroke)
            }

            else -> {
                // Any other ordinal, including 0, sets resource 0, which leaves the icon empty.
                remoteViews.setImageViewResource(R.id.prayer_detailed_item_icon, 0)
            }
        }
        // The tint is applied after the image, whichever icon was chosen, so every icon shares the
        // same secondary color.
        remoteViews.setInt(R.id.prayer_detailed_item_icon,"setColorFilter", ContextCompat.getColor(context, R.color.colorSecondary))

        remoteViews.setInt(R.id.widget_prayer_wide_list_remaining, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) 1 else 0)
        // Arabic uses a mirrored flag drawable rather than relying on layout direction alone.
        remoteViews.setInt(R.id.widget_prayer_wide_list_flag, "setBackgroundResource", if (LocaleUtils.isArabic(context.applicationContext)) R.drawable.bg_widget_flag_rtl else R.drawable.bg_widget_flag)

        // The same RemoteViews object is reused on every tick. Without clearing the list first,
        // each tick would append another full set of rows.
        remoteViews.removeAllViews(R.id.widget_prayer_detailed_list)
        remoteViews.setInt(R.id.widget_prayer_detailed_list, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) 1 else 0)
        // Each item becomes one row, in list order. The current prayer uses the active row layout
        // and all others use the deactivated one, with identical name and time fields.
        prayerList.element.forEach {
            if (it.prayer == currentPrayer) {
                val prayerDetailsItem: RemoteViews = RemoteViews(context.packageName, R.layout.widget_prayer_item_wide_list)
                prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_name, it.prayerName)
                prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_value, it.prayerTime.time)

                remoteViews.addView(R.id.widget_prayer_detailed_list, prayerDetailsItem)
            } else {
                val prayerDetailsItem : RemoteViews = RemoteViews(context.packageName, R.layout.widget_prayer_item_wide_list_deactivated)
                prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_name, it.prayerName)
                prayerDetailsItem.setTextViewText(R.id.prayer_detailed_item_value, it.prayerTime.time)

                remoteViews.addView(R.id.widget_prayer_detailed_list, prayerDetailsItem)
            }
        }
        // Sends the rebuilt views for this widget id. Rows added above are lost if this call is
        // skipped.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
