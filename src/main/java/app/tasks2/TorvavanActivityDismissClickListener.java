package app.tasks2;

import android.content.DialogInterface;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

/**
 * Dismisses the dialog for any button. The button index is overwritten.
 */
public final class TorvavanActivityDismissClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface var1, int var2) {
      var2 = TorvavanActivity.ZERO;
      var1.dismiss();
   }
}
