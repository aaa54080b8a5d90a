/*
 * Renders the main prayer-times home-screen widget for every id passed to onUpdate. Each widget
 * gets a click that opens WidgetStartupActivity. If prayer setup was skipped, or latitude,
 * longitude or calculation method is missing, it shows a set-location message in place of the
 * times. Otherwise it fills the Gregorian date, weekday and Hijri date for the chosen day and
 * builds the prayer list. It then passes the views to a PrayerWidgetUpdater through
 * computeCountdown before pushing them with updateAppWidget.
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
import app.ui.LocaleUtils
import app.widget.updaters.PrayerWidgetUpdater
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

open class PrayerMainWidgetProvider : AppWidgetProvider() {

	/**
	 * onUpdate is final, so subclasses keep this rendering. Each widget id gets its own
	 * RemoteViews, built and sent within one loop iteration.
	 */
	final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)

		for (appWidgetId in appWidgetIds) {
			val views = RemoteViews(context.packageName, R.layout.widget_main_layout)

			val intent = Intent(context, WidgetStartupActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			var pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE
			// FLAG_IMMUTABLE exists only from API 23, so older devices get no flags.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				pendingIntentFlag = 0
			}

			// Every widget uses request code 1000 with an equal intent, so they all share one
			// PendingIntent.
			views.setOnClickPendingIntent(R.id.wrapperLayout, PendingIntent.getActivity(context, 1000, intent, pendingIntentFlag))

			val applicationContext = context.applicationContext
			// Skipping prayer setup always gives the set-location state, even when coordinates are
			// saved.
			val hasLocation = if (SyderioUtils.getPreferences(applicationContext).getBoolean("SKIP_PRAYER_SETUP", false)) {
				false
			} else {
				val settings = SyderioUtils.getPreferences(applicationContext)
				val lat = settings.getString("SAVE_LOCATION_LATTITUDE", "")
				val lng = settings.getString("SAVE_LOCATION_LONGITUDE", "")
				!lat.isNullOrEmpty() && !lng.isNullOrEmpty() && PrayerPreferences.getCalculationMethod(applicationContext) != ""
			}
			if (!hasLocation) {
				views.setViewVisibility(R.id.layoutPrayTimes, View.GONE)
				views.setViewVisibility(R.id.spinnerWrapper, View.VISIBLE)
				views.setTextViewText(R.id.spinnerText, context.getResources().getString(R.string.set_location))
			} else {
				views.setViewVisibility(R.id.spinnerWrapper, View.GONE)
				views.setViewVisibility(R.id.layoutPrayTimes, View.VISIBLE)
				var prayerItems: List<PrayerItem> = ArrayList()
				val useKuwait = PrayerTimesManager.getInstance().isKuwaitCalculation()
				// When isInPrayerWindow(25) is true, the dates, weekday and times below are all
				// built for tomorrowDate() instead of today.
				val calcDate = if (PrayerTimesManager.getInstance().isInPrayerWindow(25)) {
					HijriCalendarUtils.tomorrowDate()
				} else {
					Date()
				}
				views.setTextViewText(R.id.widgetPrayerGregorianDate, PrayerTimesManager.getInstance().formatGregorianDate(calcDate))
				val locale = LocaleUtils.getSavedLocale(context.applicationContext)
				val calendar = Calendar.getInstance()
				calendar.time = calcDate
				val dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)
				views.setTextViewText(R.id.widgetPrayerDayName, dayName)
				views.setTextViewText(R.id.widgetPrayerHijriDate, PrayerTimesManager.getInstance().formatHijriDate(calcDate))
				views.setInt(R.id.layoutBase, "setLayoutDirection", if (LocaleUtils.isArabic(context.applicationContext)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)

				val prayTimesDay = PrayerTimesManager.getInstance().calculatePrayerTimes(calcDate)
				var kuwaitPrayers: List<KuwaitPrayer> = PrayerPreferences.getLocalPrayerTimes(context, calcDate)
				// An empty list for calcDate falls back to getLocalPrayerTimesReminder. This list
				// reaches computeCountdown even when the calculated times are the ones displayed.
				if (kuwaitPrayers.isEmpty()) kuwaitPrayers = PrayerPreferences.getLocalPrayerTimesReminder(context)
				// isKuwaitCalculation() picks the source of the displayed rows: the KuwaitPrayer
				// list, or the calculated prayerTimes.
				prayerItems = if (useKuwait) PrayerTimesManager.getInstance().toPrayerItems(kuwaitPrayers) else PrayerTimesManager.getInstance().buildPrayerItems(prayTimesDay.prayerTimes)
				// The updater receives the same views, manager and widget id, with the item list
				// wrapped in a Ref.ObjectRef.
				PrayerTimesManager.getInstance().computeCountdown(prayTimesDay.prayerTimes, null, kuwaitPrayers, calcDate, PrayerWidgetUpdater(views, context, Ref.ObjectRef<List<PrayerItem>>().apply { element = prayerItems }, appWidgetManager, appWidgetId))
			}

			appWidgetManager.updateAppWidget(appWidgetId, views)
		}
	}

	companion object {
		const val defaultValue: Int = 0
	}
}
