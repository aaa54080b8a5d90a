/*
 * Watches system UI visibility on the onboarding activity. When the fullscreen flag is clear, it
 * posts ActionRunnable with action 0, which calls applyImmersiveMode 1000 ms later on the current
 * thread's looper.
 */
package app.tasks2;

import android.os.Handler;
import android.view.View;

import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;

public final class OnBoardSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
   public final TorvavanOnBoardActivity activity;

   public OnBoardSystemUiListener(TorvavanOnBoardActivity activity) {
      this.activity = activity;
   }

   /**
    * new Handler() binds to the calling thread's Looper, so this callback must run on a thread
    * that has one.
    */
   public final void onSystemUiVisibilityChange(int visibility) {
      // Fullscreen flag cleared: re-apply immersive mode shortly after.
      if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
         (new Handler()).postDelayed(new ActionRunnable(0, this.activity), 1000L);
      }

   }
}
