/*
 * Computes the PendingIntent flags once, at class load: FLAG_MUTABLE on API 31 and higher, where
 * mutability must be stated explicitly, and 0 below that.
 */
package compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentCompat {
  public static final int pendingIntentFlags;

  static {
    final int flag;
    if (Build.VERSION.SDK_INT >= 31) {
      flag = PendingIntent.FLAG_MUTABLE;
    } else {
      flag = 0;
    }
    pendingIntentFlags = flag;
  }

}
