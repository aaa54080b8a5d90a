/*
 * Stores the reading plan, the pages-downloaded flag, the page bookmark and the daily alarm in the
 * default shared preferences under the PREF_ keys. setTorvavan writes a whole plan and resets
 * progress. getTorvavan rebuilds a TorvavanSetupData from those keys, or returns null until a plan
 * exists. The other setters change single keys. Every writer uses commit(), so each value is
 * stored synchronously before the method returns.
 */
package com.torvavan.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TorvavanSettings {
	public static final String PREF_TORVAVAN_SET = "torvavanSet";
	/**
	 * Holds the starting quarter divided by 8, not the quarter itself.
	 */
	public static final String PREF_TORVAVAN_BEGIN = "torvavanBegin";
	public static final String PREF_TORVAVAN_LENGTH = "torvavanLength";
	public static final String PREF_WIRD_SIZE = "wirdSize";
	/**
	 * Selects which size key applies: true means PREF_WIRD_SIZE, false means PREF_TORVAVAN_LENGTH.
	 */
	public static final String PREF_TORVAVAN_SET_WIRD = "torvavanSetWird";
	public static final String PREF_TORVAVAN_SET_DATE = "torvavanSetDate";
	public static final String PREF_CURRENT_WIRD = "currentWird";
	public static final String PREF_TORVAVAN_FINISHED = "torvavanFinished";
	public static final String PREF_PAGES_DOWNLOADED = "pagesDownloaded";
	public static final String PREF_STARTED_WIRD = "startedWird";
	public static final String PREF_PAGE_BOOKMARK = "pageBookmark";
	public static final String PREF_PAGE_BOOKMARK_MIN = "pageBookmarkMin";
	public static final String PREF_PAGE_BOOKMARK_MAX = "pageBookmarkMax";
	public static final String PREF_SHOWED_WIRD_LIST_INFO = "showedWirdListInfo";
	public static final String PREF_ALARM_SET = "alarmSet";
	public static final String PREF_ALARM_HOUR = "alarmHour";
	public static final String PREF_ALARM_MINUTE = "alarmMinute";

	public static boolean isPagesDownloaded(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_PAGES_DOWNLOADED, false);
	}
	
	public static void setPagesDownloaded(Context context, boolean downloaded) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_PAGES_DOWNLOADED, downloaded);
		prefs.commit();
	}
	
	public static boolean isTorvavanSet(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_TORVAVAN_SET, false);
	}
	
	/**
	 * Returns null when no plan has been set. Otherwise it uses defaults of wird size 8 or 30
	 * days, and the current time as set date, for any key that is missing.
	 */
	public static TorvavanSetupData getTorvavan(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		if (!prefs.getBoolean(PREF_TORVAVAN_SET, false)) {
			return null;
		}
		
		int startingQuarter = prefs.getInt(PREF_TORVAVAN_BEGIN, 0);
		boolean wirdSet = prefs.getBoolean(PREF_TORVAVAN_SET_WIRD, false);
		TorvavanSetupData torvavanData = new TorvavanSetupData();
		if (wirdSet) {
			int wirdSize = prefs.getInt(PREF_WIRD_SIZE, 8);
			// The stored begin value, already divided by 8, is passed unchanged as the starting
			// quarter argument.
			torvavanData.setWirdSize(startingQuarter, wirdSize);
		} else {
			int torvavanDays = prefs.getInt(PREF_TORVAVAN_LENGTH, 30);
			torvavanData.setDays(startingQuarter, torvavanDays);
		}

		// Progress fields are copied directly after the size setter, so they override anything
		// that setter may have set.
		torvavanData.mTorvavanSetDate = prefs.getLong(
				PREF_TORVAVAN_SET_DATE,
				System.currentTimeMillis());
		torvavanData.mCurrentWird = prefs.getInt(PREF_CURRENT_WIRD, 0);
		torvavanData.mTorvavanFinished = prefs.getBoolean(PREF_TORVAVAN_FINISHED, false);
		
		return torvavanData;
	}
	
	public static void setTorvavan(Context context, TorvavanSetupData torvavanData) {
		// A positive remainder wird marks a plan defined by wird size; otherwise the plan is
		// stored as a day count. Only one size key is written, and the other keeps any old value,
		// which getTorvavan ignores because of the flag.
		boolean setWird = torvavanData.mRemainderWird > 0;
		// Progress is reset on the passed object as well as in storage, so the caller's instance
		// matches what was saved.
		torvavanData.mTorvavanSetDate = System.currentTimeMillis();
		torvavanData.mCurrentWird = 0;
		torvavanData.mTorvavanFinished = false;

		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_TORVAVAN_SET, true);
		prefs.putBoolean(PREF_TORVAVAN_SET_WIRD, setWird);
		// Integer division: quarter 24 is stored as 3 and quarter 20 as 2.
		prefs.putInt(PREF_TORVAVAN_BEGIN, torvavanData.mStartingQuarter / 8);
		if (setWird) {
			prefs.putInt(PREF_WIRD_SIZE, torvavanData.mWirdAmount);
		} else {
			prefs.putInt(PREF_TORVAVAN_LENGTH, torvavanData.mDays);
		}
		prefs.putBoolean(PREF_TORVAVAN_FINISHED, torvavanData.mTorvavanFinished);
		prefs.putLong(PREF_TORVAVAN_SET_DATE, torvavanData.mTorvavanSetDate);
		
		prefs.putInt(PREF_CURRENT_WIRD, torvavanData.mCurrentWird);
		// A new plan clears the started flag and removes the bookmark, so getPageBookmark and
		// getPageBookmarkLimits read -1 afterwards.
		prefs.putBoolean(PREF_STARTED_WIRD, false);
		prefs.remove(PREF_PAGE_BOOKMARK);
		prefs.remove(PREF_PAGE_BOOKMARK_MIN);
		prefs.remove(PREF_PAGE_BOOKMARK_MAX);
		prefs.commit();
	}
	
	public static void setCurrentWird(Context context, int currentWird) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putInt(PREF_CURRENT_WIRD, currentWird);
		// Moving to another wird also marks it as not yet started.
		prefs.putBoolean(PREF_STARTED_WIRD, false);
		prefs.commit();
	}

	public static boolean isStartedWird(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_STARTED_WIRD, false);
	}
	
	public static void setStartedWird(Context context, boolean startedReading) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_STARTED_WIRD, startedReading);
		prefs.commit();
	}
	
	public static boolean isTorvavanFinished(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_TORVAVAN_FINISHED, false);
	}
	
	public static void setTorvavanFinished(Context context, boolean finished) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_TORVAVAN_FINISHED, finished);
		prefs.commit();
	}
	
	/**
	 * Returns -1 when no bookmark is saved, including after setTorvavan removes it.
	 */
	public static int getPageBookmark(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getInt(PREF_PAGE_BOOKMARK, -1);
	}
	
	/**
	 * Returns {min, max}, with -1 for each value that is not saved.
	 */
	public static int[] getPageBookmarkLimits(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return new int[] {
				prefs.getInt(PREF_PAGE_BOOKMARK_MIN, -1),
				prefs.getInt(PREF_PAGE_BOOKMARK_MAX, -1)
		};
	}

	/**
	 * The index and its page range are written in one commit, so they stay together.
	 */
	public static void setPageBookmark(Context context, int pageIdx, int startPage, int endPage) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putInt(PREF_PAGE_BOOKMARK, pageIdx);
		prefs.putInt(PREF_PAGE_BOOKMARK_MIN, startPage);
		prefs.putInt(PREF_PAGE_BOOKMARK_MAX, endPage);
		prefs.commit();
	}
	
	public static boolean showedWirdListInfo(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_SHOWED_WIRD_LIST_INFO, false);
	}
	
	/**
	 * The flag can only be set to true here; no method in this class clears it.
	 */
	public static void setShowedWirdListInfo(Context context) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_SHOWED_WIRD_LIST_INFO, true);
		prefs.commit();
	}

	// Alarm related settings
	public static boolean isAlarmSet(Context context) {
		// Defaults to true, so the alarm counts as enabled, at 16:00 by the defaults below, until
		// setAlarmEnabled(false) is called.
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getBoolean(PREF_ALARM_SET, true);
	}
	
	public static int getAlarmHours(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getInt(PREF_ALARM_HOUR, 16);
	}
	
	public static int getAlarmMinutes(Context context) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getInt(PREF_ALARM_MINUTE, 0);
	}
	
	public static void setAlarm(Context context, int hours, int minutes) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Setting a time also re-enables the alarm.
		prefs.putBoolean(PREF_ALARM_SET, true);
		prefs.putInt(PREF_ALARM_HOUR, hours);
		prefs.putInt(PREF_ALARM_MINUTE, minutes);
		prefs.commit();
	}
	
	public static void setAlarmEnabled(Context context, boolean alarmOn) {
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean(PREF_ALARM_SET, alarmOn);
		prefs.commit();
	}
}
