package app.tasks2;

import android.content.DialogInterface;

import com.torvavan.android.ui.views.activities.TorvavanTipActivity;

/**
 * Dismisses the dialog in every mode. The mode only changes which static constant is read
 * beforehand.
 */
public final class MultiModeDismissClickListener implements DialogInterface.OnClickListener {
   public final int mode;

   public MultiModeDismissClickListener(int var1) {
      this.mode = var1;
   }

   public final void onClick(DialogInterface var1, int var2) {
      switch(this.mode) {
      case 0:
         int var3 = BaseTorvavanActivity.DEFAULT_CODE;
         var1.dismiss();
         break;
      default:
         var2 = TorvavanTipActivity.NO_SELECTION;
         var1.dismiss();
      }

   }
}
