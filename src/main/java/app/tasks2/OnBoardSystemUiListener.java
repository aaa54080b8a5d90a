package app.tasks2;

import android.os.Handler;
import android.view.View;

import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;

/**
 * Re-applies immersive mode when the bars reappear. Each change that clears the flag posts its own
 * delayed run.
 */
public final class OnBoardSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
   public final TorvavanOnBoardActivity activity;

   public OnBoardSystemUiListener(TorvavanOnBoardActivity var1) {
      this.activity = var1;
   }

   public final void onSystemUiVisibilityChange(int var1) {
      int var2 = TorvavanOnBoardActivity.defaultFlag;
      TorvavanOnBoardActivity var3 = this.activity;
      // Fullscreen flag cleared: re-apply immersive mode shortly after.
      if ((var1 & 4) == 0) {
         (new Handler()).postDelayed(new ActionRunnable(0, var3), 1000L);
      }

   }
}
