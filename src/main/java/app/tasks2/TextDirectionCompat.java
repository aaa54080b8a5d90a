package app.tasks2;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

public final class TextDirectionCompat {
   public static void applyTextDirection(StaticLayout.Builder var0, TextDirectionHeuristic var1) {
      // StaticLayout.Builder exists only from API 23, so callers must check the version first.
      var0.setTextDirection(var1);
   }

   public static boolean shouldShowNotificationRationale(TorvavanActivity var0) {
      // True when the system advises explaining the reason before asking for POST_NOTIFICATIONS
      // again.
      return var0.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
   }
}
