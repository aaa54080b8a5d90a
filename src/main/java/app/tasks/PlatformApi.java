/*
 * Static helpers that each forward one call to an Android object: a media URI on a description
 * builder, a gravity on a drawable's layer, and the notification service lookup.
 */
package app.tasks;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;

public final class PlatformApi {

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setLayerGravityCenter(LayerDrawable drawable) {
        drawable.setLayerGravity(1, 17);
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
