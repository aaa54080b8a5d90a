/*
 * Decides whether a tip popup may appear, schedules it, and keeps the dates and counters that
 * later decisions read, all through the app's shared preferences. showTipPopup turns the caller's
 * source into an "appOpen" or "postAction" slot. It then runs a chain of checks: slot switch,
 * first-use delay, purchase day, minimum gap since the last tip, and daily per-slot cap. When the
 * tip passes or is forced, it posts a TipLauncher to the main thread. The gap and cap checks
 * depend on the appear date and view counts that recordTipShown stores. showErrorDialog stands
 * apart from this flow.
 */
package com.torvavan.android.services.utils

import app.crashlytics.analytics.ErrorReporter
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.torvavan.android.R
import androidx.appcompat.app.AlertDialog
import app.syderio.ui.DismissClickListener
import kotlin.jvm.internal.Ref
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Stateless facade for the tip popup: decides whether a tip may be shown,
 * schedules its display via [Handler] and records a shown tip in shared prefs.
 */
object TipPopupHelper {
	/**
	 * Dates are stored and compared as "yyyy-MM-dd" strings, so a parsed date is local midnight of
	 * that day and every interval below is measured from that midnight.
	 */
	@JvmField
	val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

	@JvmStatic
	fun isTipFeatureDisabled(context: Context): Boolean {
		val prefs = SyderioUtils.getPreferences(context)
		return prefs.getInt("PrefDisableTipFeature", 0) == 1
	}

	@JvmStatic
	fun showTipPopup(context: Context, source: String, isForced: Boolean) {
		val preferences = SyderioUtils.getPreferences(context)
		// Nothing is shown until "torvavanSet" is true. This check and the feature switch below
		// also apply to forced tips.
		if (!preferences.getBoolean("torvavanSet", false)) return

		val isAppOpen = source == "AppOpen"
		if (isTipFeatureDisabled(context)) return

		var slot = "postAction"
		if (isAppOpen) {
			slot = "appOpen"
		}

		val slotPrefs = SyderioUtils.getPreferences(context)
		// Each failed check returns false from this labelled block. Reaching the last line leaves
		// the decision to the daily cap.
		val eligible = run eligibility@{
			if (slot == "appOpen" && slotPrefs.getInt("PrefDisableAppOpenPopup", 0) == 1) return@eligibility false
			if (slot == "postAction" && slotPrefs.getInt("PrefDisablePostActionPopup", 0) == 1) return@eligibility false

			val firstUseDate = slotPrefs.getString("firstUseDate", "")
			if (firstUseDate.isNullOrEmpty()) return@eligibility false

			// No tip before the first-tip delay has passed since the first use
			val firstTipMinimumDays = slotPrefs.getInt("PrefFirstTipMinimumDays", 0)
			// A stored 0 or a missing key means the default of 4 days. For example, a first use on
			// day D gives 4 * 86400 seconds, so tips are allowed from midnight of D+4.
			val firstTipDelaySeconds = (if (firstTipMinimumDays == 0) 4 else firstTipMinimumDays) * 86400
			val calendar = Calendar.getInstance()
			val firstUse: Date = try {
				dateFormat.parse(firstUseDate) as Date
			} catch (e: ParseException) {
				e.printStackTrace()
				// An unparseable date falls back to now, which blocks the tip for the whole delay.
				Date()
			}
			calendar.time = firstUse
			calendar.add(Calendar.SECOND, firstTipDelaySeconds)
			if (Date().before(calendar.time)) return@eligibility false

			val lastAppearDate = slotPrefs.getString("tipPopupAppearDate", "")
			// If no tip was ever recorded, the purchase, gap and cap checks are all skipped.
			if (lastAppearDate.isNullOrEmpty()) return@eligibility true

			val today = dateFormat.format(Date())
			val lastPurchaseDate = slotPrefs.getString("lastPurchaseDate", "")
			// No tip on the day of a purchase
			if (!lastPurchaseDate.isNullOrEmpty() && lastPurchaseDate == today) return@eligibility false

			// The gap check runs only on a day other than the last tip's; on that same day only
			// the cap can block. For example, a non-purchaser shown a tip on day D with the
			// default 5 days is eligible again from midnight of D+5.
			if (today != lastAppearDate) {
				var minimumDays: Int
				if (SyderioUtils.getPreferences(context).getInt("purchasedUser", 0) == 1) {
					minimumDays = slotPrefs.getInt("PrefTipPopupMinimumDaysForPurchasers", 0)
					if (minimumDays == 0) {
						minimumDays = 20
					}
				} else {
					minimumDays = slotPrefs.getInt("PrefTipPopupMinimumDays", 0)
					if (minimumDays == 0) {
						minimumDays = 5
					}
				}
				val minimumSeconds = minimumDays * 86400
				val now = Date().time
				val lastAppear: Date = try {
					dateFormat.parse(lastAppearDate) as Date
				} catch (e: ParseException) {
					e.printStackTrace()
					Date()
				}
				val elapsed = now - lastAppear.time
				if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < minimumSeconds) return@eligibility false
			}

			// Daily per-slot cap
			val viewsKey = slot + dateFormat.format(Date()) + "views"
			val viewPrefs = SyderioUtils.getPreferences(context)
			val views = viewPrefs.getInt(viewsKey, 0)
			val cap = when (slot) {
				"appOpen" -> viewPrefs.getInt("PrefAppOpenTipPopupCap", 0)
				"postAction" -> viewPrefs.getInt("PrefPostActionTipPopupCap", 0)
				else -> 1
			}
			// A cap of 0 counts as 1. A cap of 3 allows the tip while today's views for the slot
			// are 0, 1 or 2.
			views < (if (cap == 0) 1 else cap)
		}

		if (eligible || isForced) {
			// ThikrFinish and AppOpen show the tip after a 400 ms delay.
			val delayMillis: Long = when (source) {
				"ThikrFinish" -> 400
				"AppOpen" -> 400
				else -> 0
			}

			// The slot goes to TipLauncher wrapped in a Ref.ObjectRef. The runnable runs on the
			// main looper after delayMillis.
			val runnable = TipLauncher(context, isForced, Ref.ObjectRef<String>().also { it.element = slot }, source)
			Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
		}
	}

	/**
	 * Records that a tip was shown today: stores the appear date and bumps
	 * the slot's daily view count and the total tip count.
	 */
	@JvmStatic
	fun recordTipShown(context: Context, source: String) {
		val now = Date()
		val today = dateFormat.format(now)

		val editor = SyderioUtils.getPreferences(context).edit()
		editor.putString("tipPopupAppearDate", today)
		editor.apply()

		// The count showTipPopup checks against the cap is keyed by slot name, so this one matches
		// it only when source is "appOpen" or "postAction".
		val viewsKey = source + dateFormat.format(now) + "views"
		val preferences = SyderioUtils.getPreferences(context)
		val views = preferences.getInt(viewsKey, 0) + 1
		val tipsCount = preferences.getInt("tipsCount", 0) + 1
		val countEditor = preferences.edit()
		countEditor.putInt(viewsKey, views)
		countEditor.putInt("tipsCount", tipsCount)
		countEditor.apply()
	}

	@JvmStatic
	fun showErrorDialog(context: Context) {
		// Any exception thrown while building or showing the dialog is reported to ErrorReporter
		// instead of reaching the caller.
		try {
			val builder = AlertDialog.Builder(context)
			val msg = context.getString(R.string.error_fetching_tip)
			builder.setMessage(msg)
			builder.setPositiveButton(
				context.getString(R.string.action_ok),
				DismissClickListener()
			)
			builder.show()
		} catch (e: IllegalStateException) {
			ErrorReporter.getInstance().recordException(e)
		} catch (e: Exception) {
			ErrorReporter.getInstance().recordException(e)
		}
	}
}
