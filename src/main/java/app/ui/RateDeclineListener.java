/*
 * Handles the decline button of the rating prompt owned by RatePromptManager. It records the
 * declined version in preferences, closes the dialog, clears the manager's isShowing flag and
 * passes "cancelRatePopup" to D_2.d().h.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.D_2;

import app.crashlytics.analytics.ErrorReporter;
import com.torvavan.android.services.utils.SyderioUtils;

public final class RateDeclineListener implements DialogInterface.OnClickListener {

    public final RatePromptManager manager;

    public RateDeclineListener(RatePromptManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = SyderioUtils.getPreferences(manager.activity.getApplicationContext()).edit();
        // Stores manager.appVersion as it is at click time; apply() writes in the
        // background.
        editor.putString("iRateDeclinedVersion", manager.appVersion);
        editor.apply();
        // Any exception from dismiss is recorded instead of thrown, so isShowing is still cleared
        // and the event name still passed.
        try {
            dialog.dismiss();
        } catch (IllegalStateException exception) {
            ErrorReporter.getInstance().recordException(exception);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        manager.isShowing = false;
        D_2.d().h("cancelRatePopup");
    }
}
