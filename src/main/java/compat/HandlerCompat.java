package compat;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link Handler} subclass that mirrors the Looper based {@link Handler}
 * constructors.
 */
public class HandlerCompat extends Handler {
  /**
   * Messages handled here run on the thread of the given looper.
   */
  public HandlerCompat(final Looper looper) {
    super(looper);
  }

  public HandlerCompat(final Looper looper, final Callback callback) {
    super(looper, callback);
  }
}
