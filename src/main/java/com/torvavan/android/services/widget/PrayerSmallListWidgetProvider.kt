/*
 * Renders a small widget that lists each prayer as its own row, built directly into the container
 * instead of through an updater. After the same location check and click intent as the other
 * prayer widgets, it picks the day and the row data from either the KuwaitPrayer list or
 * calculated times. It then finds the Prayer to highlight and inflates one row layout per item,
 * using the active layout for that prayer. Each widget's views are pushed with updateAppWidget at
 * the end of its iteration.
 */
package com.torvavan.android.services.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.torvavan.android.R
import com.torvavan.android.prayer.models.PrayerItem
import com.torvavan.android.prayer.ui.views.activities.WidgetStartupActivity
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.services.utils.SyderioUtils
import app.location.PrayerTimesManager
import com.batoulapps.adhan.Prayer
import app.ui.LocaleUtils
import java.util.Date

class PrayerSmallListWidgetProvider : AppWidgetProvider() {

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)

		for (appWidgetId in appWidgetIds) {
			val views = RemoteViews(context.packageName, R.layout.widget_small_list_layout)

			val intent = Intent(context, WidgetStartupActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			var pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				pendingIntentFlag = 0
			}

			// Every widget uses request code 1000 with an equal intent, so they share one
			// PendingIntent.
			views.setOnClickPendingIntent(R.id.wrapperLayout, PendingIntent.getActivity(context, 1000, intent, pendingIntentFlag))

			val applicationContext = context.applicationContext
			val hasLocation = if (!SyderioUtils.getPreferences(applicationContext).getBoolean("SKIP_PRAYER_SETUP", false)) {
				val settings = SyderioUtils.getPreferences(applicationContext)
				val lat = settings.getString("SAVE_LOCATION_LATTITUDE", "")
				val lng = settings.getString("SAVE_LOCATION_LONGITUDE", "")
				!lat.isNullOrEmpty() && !lng.isNullOrEmpty() && PrayerPreferences.getCalculationMethod(applicationContext) != ""
			} else {
				false
			}
			if (!hasLocation) {
				views.setViewVisibility(R.id.layoutContainer, View.GONE)
				views.setViewVisibility(R.id.spinnerWrapper, View.VISIBLE)
				views.setTextViewText(R.id.spinnerText, context.getResources().getString(R.string.set_location))
				views.setTextViewTextSize(R.id.spinnerText, 0, context.getResources().getDimension(R.dimen.widget_text_size_caption))
			} else {
				views.setViewVisibility(R.id.spinnerWrapper, View.GONE)
				views.setViewVisibility(R.id.layoutContainer, View.VISIBLE)
				var prayerItems: List<PrayerItem> = ArrayList()
				val useKuwait = PrayerTimesManager.getInstance().isKuwaitCalculation()
				// Here the window check uses 0, unlike the 25 in the main and medium widgets, so
				// the switch to tomorrowDate() can happen at a different moment.
				val calcDate = if (PrayerTimesManager.getInstance().isInPrayerWindow(0)) {
					HijriCalendarUtils.tomorrowDate()
				} else {
					Date()
				}
				var nextPrayer: Prayer
				// The Kuwait branch uses getLocalPrayerTimes without the reminder fallback, so an
				// empty list yields no rows. Its highlight comes from getCurrentPrayer, while the
				// other branch uses getNextPrayerByAdhan.
				if (useKuwait) {
					val kuwaitPrayers = PrayerPreferences.getLocalPrayerTimes(context, calcDate)
					prayerItems = PrayerTimesManager.getInstance().toPrayerItems(kuwaitPrayers)
					val now = System.currentTimeMillis()
					nextPrayer = PrayerTimesManager.getCurrentPrayer(kuwaitPrayers, calcDate, now)
				} else {
					val prayTimesDay = PrayerTimesManager.getInstance().calculatePrayerTimes(calcDate)
					prayerItems = PrayerTimesManager.getInstance().buildPrayerItems(prayTimesDay.prayerTimes)
					nextPrayer = PrayerTimesManager.getInstance().getNextPrayerByAdhan(prayTimesDay.prayerTimes, System.currentTimeMillis())
				}
				// Clearing the container first means only the rows added below are shown, whatever
				// children the layout declares.
				views.removeAllViews(R.id.layoutContainer)
				views.setInt(R.id.layoutContainer, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)

				for (prayerItem in prayerItems) {
					// Only the row whose prayer equals nextPrayer gets the active layout. If no
					// item matches, no row is highlighted.
					val res = if (prayerItem.prayer == nextPrayer) R.layout.prayer_widget_item_active else R.layout.prayer_widget_item
					val child = RemoteViews(context.packageName, res)
					child.setTextViewText(R.id.itemPrayName, prayerItem.prayerName)
					child.setTextViewText(R.id.itemPrayTime, prayerItem.prayerTime.getTime())
					views.addView(R.id.layoutContainer, child)
				}
			}

			// Nothing reaches the home screen until this call, so every row must be added before
			// it.
			appWidgetManager.updateAppWidget(appWidgetId, views)
		}
	}
}
