/*
 * Decides, on each call of checkAndShowRatePrompt, whether to show a three-button rating dialog,
 * and keeps all of its counters in default shared preferences under "iRate" keys. The constructor
 * records a first-use time if none is stored. Each check first resets the use count, the first-use
 * time and the last-reminded time when the stored app version differs from the current one, and
 * then increments the use count. The dialog appears only if this version is neither rated nor
 * declined, enough days and uses have built up, the last reminder is old enough, the network is
 * available and the activity is not finishing. Each button listener is built with this manager,
 * and markRatedVersion and setLastReminded write the state that the next check reads.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.BuildConfig;
import com.torvavan.android.LocaleAwareApplication;
import com.torvavan.android.R;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.ui.views.activities.TorvavanActivity;

import java.util.Date;

public final class RatePromptManager {

    /**
     * Minimum number of calls, counted per app version, before the prompt may appear; the
     * constructor sets it to 10.
     */
    public int minUseCount;
    /**
     * Converted to seconds (times 86,400) in the check, so 10 days means 864,000 seconds must pass
     * after the first-use time.
     */
    public float minDaysSinceFirstUse;

    public String appVersion;
    /**
     * Days that must pass after a recorded reminder; 7 days is 604,800 seconds.
     */
    public float reminderIntervalDays;

    //Texts for the rate dialog
    public String title, messageText, contentText, positiveText, negativeText, neutralText;
    /**
     * Result of the last check; it is copied into isShowing at the end of that check.
     */
    public boolean shown;

    public boolean isShowing = false;

    public final TorvavanActivity activity;

    @Nullable
    public Date firstUsedDate, lastRemindedDate;
    /**
     * Dialog built by the last check that showed one; it stays null until then.
     */
    public AlertDialog dialog;

    public RatePromptManager(TorvavanActivity activity){
        this.activity = activity;

        minUseCount = 10;
        minDaysSinceFirstUse = 10;

        // A stored value of 0 counts as missing, so this branch runs only while no nonzero
        // first-use time is stored.
        if (getFirstUsed() == null) {
            Date date = new Date();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            editor.putLong("iRateFirstUsed", date.getTime());
            editor.apply();
            this.firstUsedDate = date;
        }

        reminderIntervalDays = 7;

        // The version the use count belongs to, and the dialog texts.
        appVersion = BuildConfig.VERSION_NAME;
        title = activity.getString(R.string.rate_prompt_title);
        messageText = activity.getString(R.string.rate_prompt_message);
        contentText = activity.getString(R.string.rate_prompt_title);
        positiveText = activity.getString(R.string.rate_prompt_rate);
        negativeText = activity.getString(R.string.rate_prompt_remind);
        neutralText = activity.getString(R.string.rate_prompt_decline);
    }


    @Nullable
    public Date getFirstUsed() {
        // 0 is the unset marker, which matches what setLastReminded(null) writes; the cached field
        // is refreshed on every call.
        long timestamp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getLong("iRateFirstUsed", 0);

        if (timestamp == 0) {
            this.firstUsedDate = null;
        } else {
            this.firstUsedDate = new Date(timestamp);
        }
        return this.firstUsedDate;
    }

    @Nullable
    public Date getLastReminded() {
        long timestamp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getLong("iRateLastReminded", 0);

        if (timestamp == 0) {
            this.lastRemindedDate = null;
        } else {
            this.lastRemindedDate = new Date(timestamp);
        }

        return this.lastRemindedDate;
    }

    public void setLastReminded(@Nullable Date date) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        // null is stored as 0, which getLastReminded reads back as null.
        editor.putLong("iRateLastReminded", date != null ? date.getTime() : 0L);
        editor.apply();

        this.lastRemindedDate = date;
    }


    /**
     * Passing true stores the current version, which makes later checks skip the prompt for this
     * version. Passing false stores "0", which matches only a version named "0".
     */
    public void markRatedVersion(boolean isYes) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        if(isYes) {
            editor.putString("iRateRatedVersionChecked", appVersion);
        }else{
            editor.putString("iRateRatedVersionChecked", "0");
        }
        editor.apply();
    }



    public void checkAndShowRatePrompt() {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final String lastVersionUsed = sharedPrefs.getString("iRateLastVersionUsed", "0");

        // A new version starts a fresh rating cycle: the first-use time becomes now, so the day
        // threshold is counted again from this call.
        if(!lastVersionUsed.equals(appVersion)) {

            // this will reset for new app version.
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("iRateLastVersionUsed", appVersion);
            editor.apply();

            editor.putInt("iRateUseCount", 0);
            editor.putLong("iRateLastReminded", 0);

            Date date = new Date();
            SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            editor2.putLong("iRateFirstUsed", date.getTime());
            editor2.apply();
            this.firstUsedDate = date;


            SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            editor3.putInt("iRateUseCount", 0);
            editor3.apply();


            setLastReminded(null);
        }


        // The count is incremented before the checks, so with minUseCount at 10 the tenth call in
        // a version reads 10 and passes the use test, provided the other conditions hold.
        final int useCount = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getInt("iRateUseCount", 0);

        final int useCount2 = useCount + 1;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        editor.putInt("iRateUseCount", useCount2);
        editor.apply();




        final String ratedVersion = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("iRateRatedVersionChecked", "0");


        final String declinedVersion = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("iRateDeclinedVersion", "0");
        // The conditions are tested in order, and the first match leaves the prompt hidden.
        // Version comparison ignores case. Elapsed milliseconds are truncated to whole seconds;
        // for example, 9 days and 23 hours is 862,800 seconds, which is below 864,000, so nothing
        // is shown.
        if (ratedVersion.equalsIgnoreCase(appVersion) || declinedVersion.equalsIgnoreCase(appVersion)) {
            // Already rated or declined for this version
            shown = false;
        }else if (minDaysSinceFirstUse > 0 && getFirstUsed() == null) {
            // No first-use date stored
            shown = false;

        } else if (getFirstUsed() != null &&
                ((new Date().getTime() - getFirstUsed().getTime()) / 1000) < (minDaysSinceFirstUse * 24 * 60 * 60)) {
            // Not enough days since the first use
            shown = false;

        } else if (PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getInt("iRateUseCount", 0) < minUseCount) {
            // Not used often enough yet
            shown = false;
        } else if (getLastReminded() != null &&
                ((new Date().getTime() - getLastReminded().getTime()) / 1000) < (reminderIntervalDays * 24 * 60 * 60)) {
            // Reminded too recently
            shown = false;

        } else {

            final boolean debug = BuildConfig.DEBUG;
            // Without network the rated marker is reset to "0" and the check reports not shown.
            if (LocaleAwareApplication.NetworkHelper.Companion.isNetworkAvailable(activity)) {

                // A finishing activity gets no dialog, and the check reports not shown.
                if (!activity.isFinishing()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951637);


                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The inflated view is cast to TextView, so the layout's root must be one; it
                    // becomes the custom title showing contentText.
                    TextView xmlText = (TextView) inflater.inflate(2131558454, null);
                    xmlText.setText(contentText);

                    builder.setCustomTitle(xmlText);
                    builder.setMessage(messageText);
                    // Not cancelable, so back presses and outside taps do not dismiss it.
                    builder.setCancelable(false);

                    // Each listener is built with this manager.
                    builder.setPositiveButton(positiveText, new RateOpenStoreListener(this));
                    builder.setNegativeButton(negativeText, new RateRemindListener(this));
                    builder.setNeutralButton(neutralText, new RateDeclineListener(this));

                    dialog = builder.create();
                    // The styling below runs after show(), because getButton and the message view
                    // are only available once the dialog's views exist.
                    dialog.show();

                    D_2.d().h("showRatePopup");


                    TextView msgTxtView = (TextView) dialog.findViewById(android.R.id.message);
                    Button btnPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    Button btnNegative = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                    Button btnNeutral = dialog.getButton(Dialog.BUTTON_NEUTRAL);

                    btnNegative.setBackground(null);
                    btnPositive.setBackground(null);
                    btnNeutral.setBackground(null);

                    TorvavanApplication app = (TorvavanApplication) activity.getApplication();
                    Typeface myfont = ResourcesCompat.getFont(app, 2131296257);

                    // Only the message view is null-checked; the three buttons are used directly
                    // because all three were set on the builder.
                    if (msgTxtView != null) {
                        msgTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        msgTxtView.setTypeface(myfont);
                        msgTxtView.setPaintFlags(msgTxtView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    }

                    btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    btnNeutral.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    btnPositive.setTypeface(myfont, Typeface.BOLD);
                    btnPositive.setTextColor(ContextCompat.getColor(activity, 2131099705));

                    btnNegative.setTypeface(myfont, Typeface.BOLD);
                    btnNegative.setTextColor(ContextCompat.getColor(activity, 2131099705));

                    btnNeutral.setTypeface(myfont, Typeface.BOLD);
                    btnNeutral.setTextColor(ContextCompat.getColor(activity, 2131099705));

                    btnPositive.setPaintFlags(btnPositive.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    btnNegative.setPaintFlags(btnNegative.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    btnNeutral.setPaintFlags(btnNeutral.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                    //button bar direction is the opposite of the saved language's direction
                    ViewGroup parent = (ViewGroup) btnPositive.getParent();
                    // The direction is changed only when the buttons sit directly in a
                    // LinearLayout.
                    if (parent instanceof LinearLayout) {
                        parent.setLayoutDirection(LocaleUtils.getSavedLanguage(activity).equals("ar") ? LayoutDirection.LTR : LayoutDirection.RTL);
                    }

                    shown = true;
                    isShowing = true;
                } else {
                    shown = false;
                }

            } else {
                // reset the rated version marker
                markRatedVersion(false);
                shown = false;
            }
        }

        // isShowing ends equal to shown on every path, including the true value set just above.
        isShowing = shown;
    }




}
