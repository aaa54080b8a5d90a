package app.tasks2;

import android.content.DialogInterface;

import com.torvavan.android.ui.views.activities.TorvavanTipActivity;

/**
 * Dismisses the dialog for any button. The button index is overwritten.
 */
public final class TipDismissClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface var1, int var2) {
      var2 = TorvavanTipActivity.NO_SELECTION;
      var1.dismiss();
   }
}
