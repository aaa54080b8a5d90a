/*
 * Handles the remind-later button: it stores the current time as the manager's last reminder,
 * closes the dialog, clears isShowing and passes "remindRatePopup" to D_2.d().h.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.D_2;

import app.crashlytics.analytics.ErrorReporter;

import java.util.Date;

public final class RateRemindListener implements DialogInterface.OnClickListener {

    public final RatePromptManager manager;

    public RateRemindListener(RatePromptManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.setLastReminded(new Date());
        // Dismiss failures are recorded so the flag is still cleared afterwards.
        try {
            dialog.dismiss();
        } catch (IllegalStateException exception) {
            ErrorReporter.getInstance().recordException(exception);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        manager.isShowing = false;
        D_2.d().h("remindRatePopup");
    }
}
