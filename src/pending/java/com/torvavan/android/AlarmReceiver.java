/*
 * Turns an alarm broadcast into a notification that names the current wird's start and end sura
 * and ayah, read fresh from TorvavanSettings. Tapping the notification opens TorvavanActivity and
 * clears it.
 */
package com.torvavan.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.garvalix.labs.androidquran.common.SuraAyah;
import com.garvalix.labs.androidquran.util.QuranUtils;

/**
 * Posts the reminder only when an alarm is set and the torvavan is unfinished. Otherwise the
 * broadcast is ignored.
 */
public class AlarmReceiver extends BroadcastReceiver {
    
    public void onReceive(Context context, Intent intent) {
        
        if (TorvavanSettings.isAlarmSet(context)) {
            
            // Loaded at each broadcast so the text reflects the current wird even if it advanced
            // after the alarm was scheduled.
            TorvavanSetupData torvavan = TorvavanSettings.getTorvavan(context);
            if (!torvavan.mTorvavanFinished) {
                // Clicking on notification takes you to TorvavanActivity
                Intent torvavanIntent = new Intent(context, TorvavanActivity.class);
                PendingIntent pendingTorvavanIntent = PendingIntent.getActivity(context, 0, torvavanIntent, 0);

                // Contents of notification
                String notificationTxt = getNotificationText(context, torvavan);
                // BigTextStyle carries the same text so the full range is readable when expanded,
                // since the short content text may be cut off.
                Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.notification_title))
                    .setContentText(notificationTxt)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationTxt))
                    .setSmallIcon(R.drawable.ic_launcher) 
                    .setContentIntent(pendingTorvavanIntent)
                    .setAutoCancel(true)
                    .build();
                
                // Use all default sound, vibration and lights
                notification.defaults |= Notification.DEFAULT_ALL;
                
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Uses the fixed id 0, so each new reminder replaces any earlier one still shown
                // instead of stacking.
                notificationManager.notify(0, notification);
            }
        }
    }
    
    /**
     * getStartAndEnd gives [start, end]. Sura numbers are 1-based, so sura 2 reads sura_names[1];
     * the converted ayah numbers and sura names fill the notification_text format in order.
     */
    private String getNotificationText(Context context, TorvavanSetupData torvavan) {
        SuraAyah[] wird = torvavan.getStartAndEnd();
        String[] suraNames = context.getResources().getStringArray(R.array.sura_names);
        
        SuraAyah start = wird[0];
        SuraAyah end = wird[1];
        
        String suraStart = suraNames[start.sura - 1];
        String suraEnd = suraNames[end.sura - 1];
        
        int ayahStart = start.ayah;
        int ayahEnd = end.ayah;
        
        String text = context.getString(R.string.notification_text,
                suraStart, ar(ayahStart), suraEnd, ar(ayahEnd));
        
        return text;
    }
    
    /**
     * Converts with QuranUtils without padding, unlike the alarm row's two-digit form.
     */
    private String ar(int number) {
        return QuranUtils.getArabicNumber(number);
    }

}
