/*
 * Callback run with a received location. It hands the location to the activity's
 * onLocationReceived, then stops the activity's location updates, and swallows any exception so
 * the caller is not interrupted.
 */
package app.prayer2;

import android.location.Location;
import android.location.LocationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationRemovalTask implements Function0<Unit> {

    public final LocationUpdateListener listener;

    public final Location location;

    public LocationRemovalTask(LocationUpdateListener locationUpdateListener, Location location) {
        this.listener = locationUpdateListener;
        this.location = location;
    }

    @Override
    public final Unit invoke() {
        Location location = this.location;
        LocationPermissionActivity locationPermissionActivity = this.listener.activity;
        try {
            locationPermissionActivity.onLocationReceived(location);
            LocationManager locationManager = locationPermissionActivity.locationManager;
            if (locationManager != null && locationPermissionActivity.locationListener != null) {
                // Updates stop only after the hook has run; if onLocationReceived throws, the
                // removal is skipped.
                locationManager.removeUpdates(locationPermissionActivity.locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
