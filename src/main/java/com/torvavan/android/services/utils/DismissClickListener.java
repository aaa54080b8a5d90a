/*
 * Dialog button listener that closes the dialog whichever button was pressed, ignoring the which
 * argument.
 */
package com.torvavan.android.services.utils;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
