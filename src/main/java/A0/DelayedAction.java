package A0;

import app.prayer2.LocationPermissionActivity;

/**
 * The location lookup's 20 s timeout (kind 1), posted by LocationPermissionActivity.startLocating
 * and run at once when requesting updates fails: a lookup still running is stopped and reported as
 * failed through onLocationReceived(null).
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final LocationPermissionActivity activity;

    public DelayedAction(int kind, LocationPermissionActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationPermissionActivity activity = this.activity;
        if (activity.locating) {
            if (activity.locationManager != null && activity.locationListener != null) {
                activity.locationManager.removeUpdates(activity.locationListener);
            }
            activity.locating = false;
            activity.onLocationReceived(null);
        }
    }
}
