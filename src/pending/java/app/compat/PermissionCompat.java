/*
 * Requests runtime permissions for an activity after validating the names and dropping
 * POST_NOTIFICATIONS below API 33. From API 23 on, the request goes to the activity's own
 * requestPermissions through PermissionApi23. Below API 23, an activity that implements
 * RequestPermissionsCallback gets a result posted to the main thread, built from
 * PackageManager.checkPermission. Any other activity on those versions gets no request and no
 * callback.
 */
package app.compat;

import app.content.ColorResolver;
import app.text.TextJoiner;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionCompat extends ColorResolver {
    /**
     * A callback used when requesting permissions.
     */
    public interface RequestPermissionsCallback {
        /**
         * Callback for the result from requesting permissions.
         *
         * @param requestCode The request code passed in
         *     {@link PermissionCompat#requestPermissions(android.app.Activity, String[], int)}.
         * @param permissions The requested permissions.
         * @param grantResults The grant results for the corresponding permissions
         *     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
         *     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults);
    }

    /**
     * An interface that is implemented by activities that request
     * permissions via {@link PermissionCompat#requestPermissions(Activity, String[], int)}
     */
    public interface PermissionAwareActivity {
    }

    /**
     * Thin wrappers that forward to the Activity and SharedElementCallback calls of the same
     * purpose.
     */
    public static final class PermissionApi23 {
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        public static void requestPermissions(Activity activity, String[] permissions,
                                              int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        /**
         * The argument must be an OnSharedElementsReadyListener, or the cast throws.
         */
        public static void notifySharedElementsReady(Object sharedElementsReadyListener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) sharedElementsReadyListener)
                    .onSharedElementsReady();
        }
    }

    public static void requestPermissions(
            final Activity activity, final String[] permissions, final int requestCode) {
        String[] requestedPermissions = permissions;
        HashSet<Integer> skipIndice = new HashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            // A null or empty entry rejects the whole request before anything is asked, with the
            // full array in the message.
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException(TextJoiner.join(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }
            // Every device below API 23 is also below 33, so on the callback path
            // POST_NOTIFICATIONS is never checked.
            if (Build.VERSION.SDK_INT < 33
                    && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                // POST_NOTIFICATIONS is skipped below API 33
                skipIndice.add(i);
            }
        }
        // We need to remove POST_NOTIFICATIONS from the permissions to be requested here
        if (skipIndice.size() > 0) {
            // For example, CAMERA plus POST_NOTIFICATIONS on API 32 gives the skip set {1} and a
            // one-slot array that ends up holding just CAMERA.
            requestedPermissions = new String[permissions.length - skipIndice.size()];
        }
        if (skipIndice.size() > 0) {
            // If every entry was skipped, the method returns without a system request and without
            // any callback.
            if (skipIndice.size() == permissions.length) {
                // nothing to request
                return;
            }
            int j = 0;
            // Copies the kept entries in their original order, so result positions line up with
            // requestedPermissions, not with the caller's array.
            for (int i = 0; i < permissions.length; i++) {
                if (!skipIndice.contains(i)) {
                    requestedPermissions[j] = permissions[i];
                    j++;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity instanceof PermissionAwareActivity) {
                PermissionAwareActivity permissionAwareActivity =
                        (PermissionAwareActivity) activity;
            }
            PermissionApi23.requestPermissions(activity, requestedPermissions, requestCode);
        } else if (activity instanceof RequestPermissionsCallback) {
            String[] finalRequestedPermissions = requestedPermissions;
            // Posted rather than called directly, so the callback always runs on the main looper's
            // thread and not inside this call.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            final int[] results = new int[finalRequestedPermissions.length];

                            PackageManager packageManager = activity.getPackageManager();
                            String packageName = activity.getPackageName();

                            final int permissionCount = finalRequestedPermissions.length;
                            for (int i = 0; i < permissionCount; i++) {
                                // Each result is the current grant state from PackageManager,
                                // PERMISSION_GRANTED or PERMISSION_DENIED; no dialog is shown.
                                results[i] = packageManager.checkPermission(finalRequestedPermissions[i], packageName);
                            }

                            ((RequestPermissionsCallback) activity).onRequestPermissionsResult(
                                    requestCode, finalRequestedPermissions, results);
                        }
                    });
        }
    }
}
