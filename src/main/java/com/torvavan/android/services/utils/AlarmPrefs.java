/*
 * Reads and writes reminder settings kept in the preferences returned by
 * SyderioUtils.getPreferences: a Gson-encoded list of alarm items, default hours and minutes for
 * single alarms, and the settings from which a TorvavanPlan is rebuilt. Nothing is cached, so
 * every call reads the preferences again.
 */
package com.torvavan.android.services.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.models.AlarmListItem;

import java.util.ArrayList;
import java.util.List;

public final class AlarmPrefs {

    /**
     * Returns null, not an empty list, while alarmListSet has never been saved, so callers must
     * handle that case.
     */
    public static List<AlarmListItem> getAlarmList(Context context) {
        SharedPreferences alarmsPref = SyderioUtils.getPreferences(context);

        Gson gson = new Gson();
        String json = alarmsPref.getString("alarmListSet", null);


        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AlarmListItem objects instead of generic maps.
            TypeToken<ArrayList<AlarmListItem>> alarmsType = new TypeToken<ArrayList<AlarmListItem>>() {
            };
            return gson.fromJson(json, alarmsType);
        }


        return null;
    }

    /**
     * Replaces any stored alarm list with five defaults and sets alarmAdded to true; apply updates
     * memory at once and writes to disk later.
     */
    public static void saveDefaultAlarms(ReminderApplication context) {

        List<AlarmListItem> alarmList = new ArrayList<>();

        // The five items take first arguments 1 to 5 and second arguments 16 to 20 in order, and
        // only the first has true as its last argument.
        AlarmListItem alarmMinger = new AlarmListItem(1, 16, 0, true);
        AlarmListItem alarmNoon = new AlarmListItem(2, 17, 0, false);
        AlarmListItem alarmAfternoon = new AlarmListItem(3, 18, 0, false);
        AlarmListItem alarmEvening = new AlarmListItem(4, 19, 0, false);
        AlarmListItem alarmNight = new AlarmListItem(5, 20, 0, false);

        alarmList.add(alarmMinger);
        alarmList.add(alarmNoon);
        alarmList.add(alarmAfternoon);
        alarmList.add(alarmEvening);
        alarmList.add(alarmNight);

        SharedPreferences alarmsPref = SyderioUtils.getPreferences(context);

        SharedPreferences.Editor editor = alarmsPref.edit();

        Gson gson = new Gson();
        String alarmListJson = gson.toJson(alarmList);
        editor.putString("alarmListSet", alarmListJson);
        editor.putBoolean("alarmAdded", true);
        editor.apply();

    }

    /**
     * Gives 21 while alarmMulkHour is unset.
     */
    public static int getMulkHour(Context context) {
        SharedPreferences alarmsPref = SyderioUtils.getPreferences(context);
        return alarmsPref.getInt("alarmMulkHour", 21);
    }

    /**
     * With both keys unset, this and getBaqarahMinute read as hour 20 and minute 30.
     */
    public static int getBaqarahHour(Context context) {
        SharedPreferences alarmsPref = SyderioUtils.getPreferences(context);
        return alarmsPref.getInt("alarmBaqarahHour", 20);
    }

    public static int getBaqarahMinute(Context ctx) {
        SharedPreferences alarmsPref = SyderioUtils.getPreferences(ctx);
        return alarmsPref.getInt("alarmBaqarahMinute", 30);
    }

    /**
     * Returns null unless torvavanSet is true. The plan is rebuilt from the stored settings on
     * every call.
     */
    public static TorvavanPlan getTorvavanPlan(Context context) {
        SharedPreferences alarmsPref = SyderioUtils.getPreferences(context);
        if (!alarmsPref.getBoolean("torvavanSet", false))
            return null;

        // The plan multiplies this begin index by 8 to get its start page.
        int start = alarmsPref.getInt("torvavanBegin", 0);
        boolean setWird = alarmsPref.getBoolean("torvavanSetWird", false);

        TorvavanPlan plan = new TorvavanPlan();

        // torvavanSetWird picks the mode: a fixed wird size, default 8, lets the wird count
        // follow, and otherwise a fixed day count, default 30, lets the sizes follow.
        if (setWird) {
            int pagesPerWird = alarmsPref.getInt("wirdSize", 8);
            plan.setupByWirdSize(start, pagesPerWird);
        } else {
            int totalDays = alarmsPref.getInt("torvavanLength", 30);
            plan.setupByLength(start, totalDays);
        }
        // With no torvavanSetDate stored, the start date is the current time, so it changes on
        // every call until a date is saved.
        plan.startDate = alarmsPref.getLong("torvavanSetDate",
                System.currentTimeMillis());
        plan.currentWird = alarmsPref.getInt("currentWird", 0);
        plan.finished = alarmsPref.getBoolean("torvavanFinished", false);
        return plan;
    }

}
