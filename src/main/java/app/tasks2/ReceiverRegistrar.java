package app.tasks2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

public final class ReceiverRegistrar {
   public static void registerExportedReceiver(TorvavanActivity var0, BroadcastReceiver var1, IntentFilter var2) {
      // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts to this
      // receiver.
      var0.registerReceiver(var1, var2, 4);
   }
}
