/*
 * Shows two reminder prompts, selected by the alertType string "mulkPopUpAlert" or
 * "baqarahPopUpAlert", from one shared instance bound to the current TorvavanActivity. A caller
 * can first ask shouldPromptMulk, then calls showPopup with setAlert false to show the titled
 * yes/no prompt. Either button writes SharedPreferences flags and calls showPopup again with
 * setAlert true, which shows a one-button confirmation whose text depends on the answer. Every
 * path returns early while activity is null, so the caller must assign activity before use.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;

public final class PopupAlertManager {

    /**
     * Holds the most recently created dialog; the confirmation shown from a button click
     * overwrites the prompt stored here.
     */
    public AlertDialog dialog;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static PopupAlertManager instance;

    /**
     * Assigned from outside this class. Both public methods do nothing while it is null, and the
     * click handlers check it again at click time.
     */
    public TorvavanActivity activity;

    public static PopupAlertManager getInstance() {
        if (instance == null)
            instance = new PopupAlertManager();
        return instance;
    }

    /**
     * True only when all four hold: an activity is set, alarmMulkSet is false, AlertPopUsesCount
     * is at least 3 and AlertPopShowMulk is still 0. For example a use count of 2 gives false, and
     * 3 with no earlier answer gives true. Either button of the mulk prompt sets AlertPopShowMulk
     * to 1, so afterwards it gives false.
     */
    public boolean shouldPromptMulk() {
        return activity != null &&
                !SyderioUtils.getPreferences(activity).getBoolean("alarmMulkSet", false) &&
                SyderioUtils.getPreferences(activity.getApplicationContext()).getInt("AlertPopUsesCount", 0) >= 3 &&
                SyderioUtils.getPreferences(activity.getApplicationContext()).getInt("AlertPopShowMulk", 0) == 0;
    }

    /**
     * With setAlert false, shows the titled two-button prompt. With setAlert true, shows the plain
     * confirmation, where yesButton selects the accepted or the declined text. Any other alertType
     * leaves both strings empty, so both branches return without showing anything.
     */
    public void showPopup(String alertType, boolean setAlert, boolean yesButton) {
        if (activity == null)
            return;
        String headerMessage = "";
        String message = "";
        if (alertType.equals("mulkPopUpAlert")) {
            headerMessage = activity.getString(2131886615);
            // In the confirmation, yesButton selects a type-specific string while a decline uses
            // one string shared by both types; the prompt text is used when setAlert is false.
            message = setAlert ? activity.getString(yesButton ? 2131886614 : 2131886686)
                    : activity.getString(2131886613);
        } else if (alertType.equals("baqarahPopUpAlert")) {
            headerMessage = activity.getString(2131886612);
            message = setAlert ? activity.getString(yesButton ? 2131886611 : 2131886686)
                    : activity.getString(2131886610);
        }
        if (setAlert) {
            if (message.equals(""))
                return;
            // The confirmation has only a negative button that dismisses it; it writes no
            // preference.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951637);
            builder.setMessage(message);
            builder.setNegativeButton(2131886122, new DismissListener());
            dialog = builder.create();
            dialog.show();
            // The buttons are fetched only after show(), because AlertDialog creates its button
            // views when it is first shown. Both are null-checked before they get the same styling
            // as the prompt's.
            Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button1 != null && button2 != null) {
                button2.setBackground(null);
                button1.setBackground(null);
                Typeface typefaces = ResourcesCompat.getFont((TorvavanApplication) activity.getApplicationContext(), 2131296257);
                button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button1.setTypeface(typefaces, Typeface.BOLD);
                int color = ContextCompat.getColor(activity, 2131099705);
                button1.setTextColor(color);
                button2.setTypeface(typefaces, Typeface.BOLD);
                button2.setTextColor(color);
                button1.setPaintFlags(button1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                button2.setPaintFlags(button2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
            return;
        }
        // The prompt needs both a title and a message, unlike the confirmation, which needs only
        // the message.
        if (message.equals("") || headerMessage.equals(""))
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951637);
        // The title is a TextView inflated from a layout resource and set as a custom title
        // carrying headerMessage.
        TextView title = (TextView) View.inflate(activity, 2131558454, null);
        title.setText(headerMessage);
        builder.setCustomTitle(title);
        builder.setMessage(message);

        // Accepting sets the matching alarm from the stored hour and minute, marks the alarm as
        // set and added, passes the accept event name to D_2.d().h, records the prompt as answered
        // and then shows the acceptance confirmation. AlertDialog closes the prompt after the
        // click, so the confirmation takes its place in the dialog field.
        builder.setPositiveButton(2131886808, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (alertType.equals("mulkPopUpAlert")) {
                    if (activity != null) {
                        ReminderApplication reminderApp = (ReminderApplication) activity.getApplicationContext();
                        // For mulk the minute comes straight from the alarmMulkMinute preference
                        // (default 0), while baqarah takes both hour and minute from AlarmPrefs.
                        reminderApp.setMulkAlarm(AlarmPrefs.getMulkHour(activity), SyderioUtils.getPreferences(activity).getInt("alarmMulkMinute", 0));

                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity).edit();
                        editor.putBoolean("alarmMulkSet", true);
                        editor.putBoolean("alarmMulkAdded", true);
                        editor.apply();
                    }
                    D_2.d().h("enableMulkPopup");
                    if (activity != null) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity.getApplicationContext()).edit();
                        editor.putInt("AlertPopShowMulk", 1);
                        editor.apply();
                    }
                } else {
                    if (activity != null) {
                        ReminderApplication reminderApp = (ReminderApplication) activity.getApplicationContext();
                        reminderApp.setBaqarahAlarm(AlarmPrefs.getBaqarahHour(activity), AlarmPrefs.getBaqarahMinute(activity));

                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity).edit();
                        editor.putBoolean("alarmBaqarahSet", true);
                        editor.putBoolean("alarmBaqarahAdded", true);
                        editor.apply();
                    }
                    D_2.d().h("enableBaqarahPopup");
                    if (activity != null) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity.getApplicationContext()).edit();
                        editor.putInt("AlertPopShowBaqarah", 1);
                        editor.apply();
                    }
                }
                showPopup(alertType, true, true);
            }
        });

        // Declining writes only the answered flag and no alarm flags, so shouldPromptMulk turns
        // false without any alarm being set. The decline confirmation follows.
        builder.setNegativeButton(2131886547, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (alertType.equals("mulkPopUpAlert")) {
                    if (activity != null) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity.getApplicationContext()).edit();
                        editor.putInt("AlertPopShowMulk", 1);
                        editor.apply();
                    }
                    D_2.d().h("cancelMulkPopup");
                } else {
                    D_2.d().h("cancelBaqarahPopup");
                    if (activity != null) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(activity.getApplicationContext()).edit();
                        editor.putInt("AlertPopShowBaqarah", 1);
                        editor.apply();
                    }
                }
                showPopup(alertType, true, false);
            }
        });

        dialog = builder.create();
        dialog.show();

        // The event name is passed after show() returns. Any type reaching here that is not mulk
        // is baqarah, because other types returned early.
        if (alertType.equals("mulkPopUpAlert")) {
            D_2.d().h("showMulkPopup");
        } else {
            D_2.d().h("showBaqarahPopup");
        }

        Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // No neutral button was set, so it is hidden if the layout supplies one.
        if (button3 != null) {
            button3.setVisibility(View.GONE);
        }
        // The application context must be a TorvavanApplication here; the click handlers also cast
        // it to ReminderApplication.
        Typeface typefaces = ResourcesCompat.getFont((TorvavanApplication) activity.getApplicationContext(), 2131296257);
        // The prompt's buttons get the same styling as the confirmation's: no background, 14 dip
        // bold text in the font resource, one shared color and subpixel text rendering.
        button1.setBackground(null);
        button2.setBackground(null);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button1.setTypeface(typefaces, Typeface.BOLD);
        int color = ContextCompat.getColor(activity, 2131099705);
        button1.setTextColor(color);
        button2.setTypeface(typefaces, Typeface.BOLD);
        button2.setTextColor(color);
        button1.setPaintFlags(button1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        button2.setPaintFlags(button2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Hide the spacers in the button bar and order the buttons by the app's language direction
        ViewGroup buttonPanel = (ViewGroup) button1.getParent();
        // Only a LinearLayout parent is adjusted; any other parent keeps its default spacing and
        // order.
        if (buttonPanel instanceof LinearLayout) {
            boolean rtl = LocaleUtils.isArabic(activity);
            int buttonOrder = rtl ? 1 : 0;
            LinearLayout container = (LinearLayout) buttonPanel;
            int count = container.getChildCount();
            for (int index = 0; index < count; index++) {
                View child = container.getChildAt(index);
                // Space children are hidden so the two buttons sit next to each other.
                if (child instanceof Space) {
                    child.setVisibility(View.GONE);
                }
            }
            // When isArabic is true, buttonOrder is 1 and the direction passed is 1 ^ 1 = 0; when
            // it is false, the direction passed is 0 ^ 1 = 1.
            container.setLayoutDirection(buttonOrder ^ 1);
        }
    }
}
