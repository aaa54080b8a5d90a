/*
 * Handles the rate button: it has the manager mark the version as rated, closes the dialog, clears
 * isShowing, passes "enableRatePopup" to D_2.d().h and then opens this app's store listing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.measurement.D_2;

import app.crashlytics.analytics.ErrorReporter;

public final class RateOpenStoreListener implements DialogInterface.OnClickListener {

    public final RatePromptManager manager;

    public RateOpenStoreListener(RatePromptManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marking comes before the store is opened, so the version counts as rated even when no
        // app can open the link.
        manager.markRatedVersion(true);
        try {
            dialog.dismiss();
        } catch (IllegalStateException exception) {
            ErrorReporter.getInstance().recordException(exception);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        manager.isShowing = false;
        D_2.d().h("enableRatePopup");
        try {
            Intent intentMarket = new Intent(Intent.ACTION_VIEW);
            intentMarket.setData(Uri.parse("market://details?id=" + manager.activity.getPackageName()));
            manager.activity.startActivity(intentMarket);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
