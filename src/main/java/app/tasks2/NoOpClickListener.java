/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package app.tasks2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface dialog, int which) {
   }
}
