/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.tasks2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
