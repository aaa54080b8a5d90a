package app.tasks2;

import android.content.DialogInterface;

/**
 * Dismisses the dialog for any button.
 */
public final class TipDismissClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
