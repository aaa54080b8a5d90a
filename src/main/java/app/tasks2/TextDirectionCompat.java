/*
 * Static helpers that forward to platform calls. One sets the text direction heuristic on a
 * StaticLayout builder; the other asks the activity whether the notification-permission rationale
 * should be shown.
 */
package app.tasks2;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

public final class TextDirectionCompat {
   public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
      builder.setTextDirection(textDirection);
   }

   public static boolean shouldShowNotificationRationale(TorvavanActivity activity) {
      return activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
   }
}
