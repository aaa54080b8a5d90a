/*
 * Builds the wide list widget for each given id. A tap anywhere opens WidgetStartupActivity. When
 * a location and a calculation method are saved, the day's prayer items and their source rows go
 * through PrayerTimesManager.computeCountdown to PrayerWideListWidgetUpdater, which gets the
 * views, the widget id and the manager; otherwise the times row is hidden and a set-location
 * prompt is shown. The views are pushed with updateAppWidget in both cases.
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
import app.location.PrayerTimesManager
import app.widget.updaters.PrayerWideListWidgetUpdater
import com.torvavan.android.R
import com.torvavan.android.prayer.models.PrayerItem
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.prayer.ui.views.activities.WidgetStartupActivity
import com.torvavan.android.services.utils.SyderioUtils
import java.util.Date
import kotlin.jvm.internal.Ref

/** Wide list widget (written new, after PrayerMainWidgetProvider): the countdown row and the six times in one line. */
class PrayerWideListWidgetProvider : AppWidgetProvider() {

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)

		for (appWidgetId in appWidgetIds) {
			// Each widget id gets freshly built RemoteViews, so nothing from an earlier update
			// carries over.
			val views = RemoteViews(context.packageName, R.layout.widget_wide_list_layout)

			val intent = Intent(context, WidgetStartupActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			// PendingIntent.FLAG_IMMUTABLE only exists from API 23 (M), so older versions pass 0.
			val pendingIntentFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) 0 else PendingIntent.FLAG_IMMUTABLE
			views.setOnClickPendingIntent(R.id.wrapperLayout, PendingIntent.getActivity(context, 1000, intent, pendingIntentFlag))

			val applicationContext = context.applicationContext
			val settings = SyderioUtils.getPreferences(applicationContext)
			// Location counts as set only if setup was not skipped, both saved coordinates are
			// non-empty and a calculation method is stored; failing any one check shows the
			// prompt.
			val hasLocation = !settings.getBoolean("SKIP_PRAYER_SETUP", false)
				&& !settings.getString("SAVE_LOCATION_LATTITUDE", "").isNullOrEmpty()
				&& !settings.getString("SAVE_LOCATION_LONGITUDE", "").isNullOrEmpty()
				&& PrayerPreferences.getCalculationMethod(applicationContext) != ""
			if (!hasLocation) {
				views.setViewVisibility(R.id.layoutPrayTimes, View.GONE)
				views.setViewVisibility(R.id.spinnerWrapper, View.VISIBLE)
				views.setTextViewText(R.id.spinnerText, context.resources.getString(R.string.set_location))
			} else {
				views.setViewVisibility(R.id.spinnerWrapper, View.GONE)
				views.setViewVisibility(R.id.layoutPrayTimes, View.VISIBLE)
				val manager = PrayerTimesManager.getInstance()
				val calcDate = if (manager.isInPrayerWindow(25)) HijriCalendarUtils.tomorrowDate() else Date()
				val prayTimesDay = manager.calculatePrayerTimes(calcDate)
				var kuwaitPrayers: List<KuwaitPrayer> = PrayerPreferences.getLocalPrayerTimes(context, calcDate)
				// With no stored Kuwait rows for calcDate, the reminder copy of the local times is
				// used instead.
				if (kuwaitPrayers.isEmpty()) kuwaitPrayers = PrayerPreferences.getLocalPrayerTimesReminder(context)
				val prayerItems = Ref.ObjectRef<List<PrayerItem>>()
				// Under Kuwait calculation the items come from the stored rows; otherwise from the
				// computed times.
				prayerItems.element = if (manager.isKuwaitCalculation()) manager.toPrayerItems(kuwaitPrayers) else manager.buildPrayerItems(prayTimesDay.prayerTimes)
				manager.computeCountdown(prayTimesDay.prayerTimes, null, kuwaitPrayers, calcDate, PrayerWideListWidgetUpdater(views, context, prayerItems, appWidgetManager, appWidgetId))
			}

			// Runs after either branch, once computeCountdown has returned.
			appWidgetManager.updateAppWidget(appWidgetId, views)
		}
	}

	companion object {
		const val defaultValue: Int = 0
	}
}
