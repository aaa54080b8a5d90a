/*
 * Receives location updates for a LocationPermissionActivity. On each location it stores the
 * coordinates as strings in the shared preferences, turns automatic location on, and starts an
 * address job on the IO dispatcher that ends with LocationRemovalTask. Enabling or disabling a
 * provider updates the activity's gpsEnabled flag and notifies the activity; disabling also stops
 * updates.
 */
package app.prayer2;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.ParseAddressJobKt;
import com.torvavan.android.services.utils.SyderioUtils;

import app.location.LocationPrefs;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class LocationUpdateListener implements LocationListener {

    public final LocationPermissionActivity activity;

    public LocationUpdateListener(LocationPermissionActivity locationPermissionActivity) {
        this.activity = locationPermissionActivity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationPermissionActivity locationPermissionActivity = this.activity;
        // Any further location that arrives while updates are still registered repeats the whole
        // save and job.
        locationPermissionActivity.locating = false;
        // Store the received coordinates, then mark the location as automatically detected
        LocationPrefs.getInstance();
        SharedPreferences.Editor editor = SyderioUtils.getPreferences(locationPermissionActivity.getApplicationContext()).edit();
        editor.putString("SAVE_LOCATION_LATTITUDE", String.valueOf(location.getLatitude()));
        editor.putString("SAVE_LOCATION_LONGITUDE", String.valueOf(location.getLongitude()));
        // apply writes in the background. String.valueOf keeps the full double, so a latitude of
        // 21.4225 is stored as the text 21.4225.
        editor.apply();
        LocationPrefs.getInstance().setAutoLocationEnabled(locationPermissionActivity.getApplicationContext(), true);
        // The address job starts only when the application object is a TorvavanApplication.
        // Otherwise the coordinates are saved, but this class never removes the updates.
        if (locationPermissionActivity.getApplicationContext() instanceof TorvavanApplication) {
            TorvavanApplication torvavanApplication = (TorvavanApplication) locationPermissionActivity.getApplicationContext();
            LocationRemovalTask locationRemovalTask = new LocationRemovalTask(this, location);
            torvavanApplication.getClass();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                // The job receives LocationRemovalTask, so onLocationReceived and the removal of
                // updates happen only when the job invokes it.
                ParseAddressJobKt.parseAddressJob(torvavanApplication, location, locationRemovalTask);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
        LocationPermissionActivity locationPermissionActivity = this.activity;
        locationPermissionActivity.gpsEnabled = false;
        LocationManager locationManager = locationPermissionActivity.locationManager;
        if (locationManager != null && locationPermissionActivity.locationListener != null) {
            // removeUpdates drops this listener from every provider, so disabling any one provider
            // stops updates from all of them.
            locationManager.removeUpdates(locationPermissionActivity.locationListener);
        }
        locationPermissionActivity.onProviderStateChanged(false);
    }

    @Override
    public final void onProviderEnabled(String str) {
        LocationPermissionActivity locationPermissionActivity = this.activity;
        locationPermissionActivity.gpsEnabled = true;
        // Enabling only sets the flag and notifies the activity; updates removed on disable are
        // not requested again here.
        locationPermissionActivity.onProviderStateChanged(true);
    }

    @Override
    public final void onStatusChanged(String str, int status, Bundle bundle) {
    }
}
