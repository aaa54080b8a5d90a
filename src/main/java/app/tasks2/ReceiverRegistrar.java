/*
 * Registers a broadcast receiver on the given activity through the registerReceiver overload that
 * takes flags.
 */
package app.tasks2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

public final class ReceiverRegistrar {
   /**
    * The receiver's lifetime is tied to the activity it is registered on.
    */
   public static void registerNotExportedReceiver(TorvavanActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
      // Other apps cannot deliver broadcasts to this receiver.
      activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }
}
