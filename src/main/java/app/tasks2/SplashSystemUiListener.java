/*
 * Watches system UI visibility on the splash activity. Whenever the fullscreen flag is clear, it
 * posts a DelayedTask with mode 3 for that activity, to run 1000 ms later on the current thread's
 * looper.
 */
package app.tasks2;

import android.os.Handler;
import android.view.View;

import app.qibla.DelayedTask;
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity;

public final class SplashSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
   public final TorvavanSplashActivity activity;

   public SplashSystemUiListener(TorvavanSplashActivity activity) {
      this.activity = activity;
   }

   public final void onSystemUiVisibilityChange(int visibility) {
      // Fullscreen flag cleared: schedule restoring it.
      if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
         (new Handler()).postDelayed(new DelayedTask(3, this.activity), 1000L);
      }

   }
}
