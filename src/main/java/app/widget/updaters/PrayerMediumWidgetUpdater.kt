/*
 * Refreshes a medium prayer widget on each countdown tick. It sets a chronometer base from the
 * remaining seconds and writes a localized label chosen by upcoming versus current and by Sunrise.
 * It mirrors the layout for Arabic, copies the matching prayer's name and time into the title
 * fields, then pushes the RemoteViews to AppWidgetManager. The caller supplies the views, the
 * widget id and a shared Ref holding the prayer list, so each tick reads whatever list the Ref
 * points to at that moment.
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
import com.torvavan.android.services.widget.PrayerMediumWidgetProvider
import kotlin.jvm.internal.Ref
import com.batoulapps.adhan.Prayer
import java.util.concurrent.TimeUnit

class PrayerMediumWidgetUpdater(val remoteViews: RemoteViews, val context: Context, val prayerList: Ref.ObjectRef<List<PrayerItem>>, val appWidgetManager: AppWidgetManager, val widgetId: Int) : PrayerCountdownListener{
    override fun onCountdown(remainingSeconds: Long, isUpcoming: Boolean, isOnline: Boolean, isRamadan: Boolean, currentPrayer: Prayer?) {
        val info = PrayerMediumWidgetProvider.defaultValue
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The chronometer base is an elapsedRealtime timestamp in milliseconds. With 90 s left at
        // elapsed 10,000 ms, an upcoming countdown gets base 100,000 and reaches zero at the
        // prayer. Otherwise the base becomes 10,000 − 90,000 = −80,000, so the view counts up and
        // shows 90 s already passed.
        var recentSeconds = elapsedRealtime + TimeUnit.MILLISECONDS.convert(remainingSeconds, TimeUnit.SECONDS)
        if (!isUpcoming) {
            recentSeconds = elapsedRealtime - TimeUnit.MILLISECONDS.convert(remainingSeconds, TimeUnit.SECONDS)
        }

        remoteViews?.setChronometer(R.id.widget_prayer_detailed_remaining_time, recentSeconds, null, true)
        if (Build.VERSION.SDK_INT >= 24) {
            // Countdown mode only exists from API 24. On older devices the chronometer always
            // counts up from the base.
            remoteViews.setChronometerCountDown(R.id.widget_prayer_detailed_remaining_time, isUpcoming)
        }

        // Sunrise gets its own single string in both branches. Other prayers combine the
        // next-prayer or current-prayer label with the remaining text, formatted in the saved
        // locale.
        remoteViews?.setTextViewText(R.id.widget_prayer_detailed_remaining_text, if (isUpcoming){
            if (currentPrayer == Prayer.SUNRISE) String.format(LocaleUtils.getSavedLocale(context.applicationContext), "%s", context.applicationContext.resources.getString(R.string.prayer_sunrise_freedom_time))else String.format(LocaleUtils.getSavedLocale(context.applicationContext), "%s %s", context.applicationContext.resources.getString(R.string.next_prayer_text), context.applicationContext.resources.getString(R.string.remaining_text))
        }else{
            if (currentPrayer == Prayer.SUNRISE) String.format(LocaleUtils.getSavedLocale(context.applicationContext), "%s", context.applicationContext.resources.getString(R.string.prayer_sunrise_banking), )else String.format(LocaleUtils.getSavedLocale(context.applicationContext), "%s %s", context.applicationContext.resources.getString(R.string.current_prayer_text), context.applicationContext.resources.getString(R.string.remaining_text))
        })
        // Layout direction 1 is right-to-left and 0 is left-to-right, so Arabic flips the
        // remaining-time row.
        remoteViews?.setInt(R.id.widget_prayer_medium_remaining, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) 1 else 0)

        // If no item matches currentPrayer, the title and value keep whatever the views last held.
        // If several match, the last one wins.
        prayerList.element.forEach { item ->
            if (item.prayer == currentPrayer) {
                remoteViews?.setTextViewText(R.id.widget_prayer_medium_title, item.prayerName)
                remoteViews?.setTextViewText(R.id.widget_prayer_medium_value, item.prayerTime.time)

            }
        }

        // Nothing set above reaches the home screen until this call sends the whole RemoteViews
        // for this widget id.
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
