package app.tasks2;

import android.content.DialogInterface;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

/**
 * Neither dismisses the dialog nor acts on which button was pressed.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface var1, int var2) {
      var2 = TorvavanActivity.ZERO;
   }
}
