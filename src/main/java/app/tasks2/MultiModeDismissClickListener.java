/*
 * Dialog listener that keeps an integer mode from construction and switches on it in onClick.
 */
package app.tasks2;

import android.content.DialogInterface;

/**
 * Dismisses the dialog in every mode.
 */
public final class MultiModeDismissClickListener implements DialogInterface.OnClickListener {
   /**
    * Read only by onClick's switch, where mode 0 and all other values end in the same call.
    */
   public final int mode;

   public MultiModeDismissClickListener(int mode) {
      this.mode = mode;
   }

   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         dialog.dismiss();
         break;
      default:
         dialog.dismiss();
      }

   }
}
