/*
 * Closes the dialog whose button was pressed; WirdAdvanceListener uses it for the button of its
 * info dialog.
 */
package app.syderio.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
