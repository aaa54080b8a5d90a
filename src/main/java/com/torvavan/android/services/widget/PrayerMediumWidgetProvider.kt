/*
 * Renders the medium prayer-times widget for every id passed to onUpdate. It follows the same path
 * as the main widget, but uses widget_medium_layout and hands off to PrayerMediumWidgetUpdater.
 * Unlike the main widget, it sets no date, weekday or layout-direction text itself, and it shrinks
 * the set-location message to the caption size. It chooses between KuwaitPrayer times and
 * calculated times in the same way, and pushes each RemoteViews with updateAppWidget at the end of
 * its iteration.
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
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.prayer.ui.views.activities.WidgetStartupActivity
import com.torvavan.android.services.utils.SyderioUtils
import app.location.PrayerTimesManager
import app.widget.updaters.PrayerMediumWidgetUpdater
import java.util.Date
import kotlin.jvm.internal.Ref

class PrayerMediumWidgetProvider : AppWidgetProvider() {

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)

		for (appWidgetId in appWidgetIds) {
			val views = RemoteViews(context.packageName, R.layout.widget_medium_layout)

			val intent = Intent(context, WidgetStartupActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			var pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE
			// FLAG_IMMUTABLE exists only from API 23, so older devices get no flags. Every widget
			// shares request code 1000.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				pendingIntentFlag = 0
			}

			views.setOnClickPendingIntent(R.id.wrapperLayout, PendingIntent.getActivity(context, 1000, intent, pendingIntentFlag))

			val applicationContext = context.applicationContext
			// The location counts as set only when setup was not skipped and latitude, longitude
			// and calculation method are all non-empty.
			val hasLocation = if (!SyderioUtils.getPreferences(applicationContext).getBoolean("SKIP_PRAYER_SETUP", false)) {
				val settings = SyderioUtils.getPreferences(applicationContext)
				val lat = settings.getString("SAVE_LOCATION_LATTITUDE", "")
				val lng = settings.getString("SAVE_LOCATION_LONGITUDE", "")
				!lat.isNullOrEmpty() && !lng.isNullOrEmpty() && PrayerPreferences.getCalculationMethod(applicationContext) != ""
			} else {
				false
			}
			if (!hasLocation) {
				views.setViewVisibility(R.id.layoutPrayTimes, View.GONE)
				views.setViewVisibility(R.id.spinnerWrapper, View.VISIBLE)
				views.setTextViewText(R.id.spinnerText, context.getResources().getString(R.string.set_location))
				// Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because it
				// returns pixels.
				views.setTextViewTextSize(R.id.spinnerText, 0, context.getResources().getDimension(R.dimen.widget_text_size_caption))
			} else {
				views.setViewVisibility(R.id.spinnerWrapper, View.GONE)
				views.setViewVisibility(R.id.layoutPrayTimes, View.VISIBLE)
				var prayerItems: List<PrayerItem> = ArrayList()
				val useKuwait = PrayerTimesManager.getInstance().isKuwaitCalculation()
				// When isInPrayerWindow(25) is true, the times are built for tomorrowDate()
				// instead of now.
				val calcDate = if (PrayerTimesManager.getInstance().isInPrayerWindow(25)) {
					HijriCalendarUtils.tomorrowDate()
				} else {
					Date()
				}
				var kuwaitPrayers: List<KuwaitPrayer> = PrayerPreferences.getLocalPrayerTimes(context, calcDate)
				// An empty list for calcDate falls back to getLocalPrayerTimesReminder, and
				// computeCountdown receives this list on both branches.
				if (kuwaitPrayers.isEmpty()) kuwaitPrayers = PrayerPreferences.getLocalPrayerTimesReminder(context)
				val prayTimesDay = PrayerTimesManager.getInstance().calculatePrayerTimes(calcDate)
				prayerItems = if (useKuwait) PrayerTimesManager.getInstance().toPrayerItems(kuwaitPrayers) else PrayerTimesManager.getInstance().buildPrayerItems(prayTimesDay.prayerTimes)
				// The updater gets the views, manager, widget id and the item list wrapped in a
				// Ref.ObjectRef.
				PrayerTimesManager.getInstance().computeCountdown(prayTimesDay.prayerTimes, null, kuwaitPrayers, calcDate, PrayerMediumWidgetUpdater(views, context, Ref.ObjectRef<List<PrayerItem>>().apply { element = prayerItems }, appWidgetManager, appWidgetId))
			}

			appWidgetManager.updateAppWidget(appWidgetId, views)
		}
	}

	companion object {
		const val defaultValue: Int = 0
	}
}
