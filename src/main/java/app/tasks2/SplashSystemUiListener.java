package app.tasks2;

import android.os.Handler;
import android.view.View;

import app.qibla.DelayedTask;
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity;

/**
 * Restores fullscreen after the bars reappear. Each change that clears the flag posts its own
 * delayed task one second later.
 */
public final class SplashSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
   public final TorvavanSplashActivity activity;

   public SplashSystemUiListener(TorvavanSplashActivity var1) {
      this.activity = var1;
   }

   public final void onSystemUiVisibilityChange(int var1) {
      int var2 = TorvavanSplashActivity.DEFAULT_FLAG;
      TorvavanSplashActivity var3 = this.activity;
      // Fullscreen flag cleared: schedule restoring it.
      if ((var1 & 4) == 0) {
         (new Handler()).postDelayed(new DelayedTask(3, var3), 1000L);
      }

   }
}
