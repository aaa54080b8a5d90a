/*
 * Base activity for screens that need the device location. It holds the LocationManager, one
 * LocationUpdateListener and a main-thread Handler, and it tracks whether location services are
 * on. It asks the network provider for updates and adds GPS when the network provider has no
 * cached location. A 20-second delayed action bounds each attempt, and errors run the same action
 * at once. Subclasses receive locations through onLocationReceived and provider changes through
 * onProviderStateChanged, both empty here.
 */
package app.prayer2;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.torvavan.android.R;

import app.crashlytics.analytics.ErrorReporter;
import app.popups.DialogResult;
import app.tasks2.BaseTorvavanActivity;

import app.dialogs.ExactAlarmPermissionDialog;
import A0.DelayedAction;

public class LocationPermissionActivity extends BaseTorvavanActivity {
    /**
     * Holds whether location is enabled at all, not just GPS. It is refreshed in onCreate and
     * onResume and by the listener's provider callbacks.
     */
    public boolean gpsEnabled = false;
    /**
     * Set when the settings screen is launched from the location service dialog; this class never
     * resets it.
     */
    public boolean settingsOpened = false;
    public Handler handler;
    /**
     * startLocating sets this true; the listener's onLocationChanged and onDestroy set it false.
     */
    public boolean locating = false;
    public LocationUpdateListener locationListener;
    public LocationManager locationManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LocationManager locationManager = (LocationManager) getSystemService("location");
        this.locationManager = locationManager;
        this.locationListener = new LocationUpdateListener(this);
        this.gpsEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
        // Bound to the main looper, so the timeout action runs on the UI thread.
        this.handler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationManager locationManager = this.locationManager;
        if (locationManager != null && this.locationListener != null) {
            this.locating = false;
            locationManager.removeUpdates(this.locationListener);
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback, including the timeout, so the timeout
            // cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up a change made in the system settings while this activity
        // was paused.
        this.gpsEnabled = LocationManagerCompat.isLocationEnabled(this.locationManager);
    }

    public final void startLocating() {
        try {
            this.locating = true;
            Handler handler = this.handler;
            if (handler != null) {
                // Clearing first means repeated calls keep only one pending timeout, restarted at
                // 20 seconds.
                handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new DelayedAction(1, this), 20000L);
            }
            // Zero interval and zero distance ask for every update the provider produces.
            this.locationManager.requestLocationUpdates("network", 0L, 0.0f, this.locationListener);
            if (this.locationManager.getLastKnownLocation("network") == null) {
                this.locationManager.requestLocationUpdates("gps", 0L, 0.0f, this.locationListener);
                this.locationManager.getLastKnownLocation("gps");
            }
        } catch (SecurityException e) {
            // requestLocationUpdates throws SecurityException when location permission is not
            // granted, so calling checkLocationPermissions first avoids this path.
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
            // On failure the timeout is cancelled and the failure is reported at once, as the
            // timeout would (it used to leave locating true with no result ever delivered).
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
            }
            new DelayedAction(1, this).run();
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
            Handler handler3 = this.handler;
            if (handler3 != null) {
                handler3.removeCallbacksAndMessages(null);
            }
            new DelayedAction(1, this).run();
        }
    }

    // Returns true when both location permissions are granted, otherwise requests them
    public final boolean checkLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            return true;
        }
        // The answer arrives later in the activity's permission result callback with request code
        // 2000, so a false return means locating should wait.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2000);
        return false;
    }

    public final void showLocationServiceDialog() {
        try {
            // Running pending transactions first lets the tag lookup see a dialog whose show is
            // still queued, so two quick calls do not add two dialogs.
            getSupportFragmentManager().executePendingTransactions();
            if (getSupportFragmentManager().findFragmentByTag("TypeLocationService") == null) {
                // The dialog is created through the fragment factory and shown with tag
                // TypeLocationService, the tag onPermissionEvent matches to open settings.
                Fragment fragmentInstantiate = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), ExactAlarmPermissionDialog.class.getName());
                if (fragmentInstantiate instanceof ExactAlarmPermissionDialog) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.prayer_location_service_dialog_title));
                    bundle.putString("message", getString(R.string.prayer_location_service_dialog_message));
                    bundle.putString("positiveButtonText", getString(R.string.settings));
                    bundle.putString("negativeButtonText", getString(R.string.cancel));
                    fragmentInstantiate.setArguments(bundle);
                    ((ExactAlarmPermissionDialog) fragmentInstantiate).show(getSupportFragmentManager(), "TypeLocationService");
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onDialogDismissed(String str) {
    }

    @Override
    public void onPermissionEvent(DialogResult dialog, String str) {
        super.onPermissionEvent(dialog, str);
        // Only the location service dialog opens settings, and settingsOpened is set even when
        // starting the settings screen threw.
        if (str.equals("TypeLocationService")) {
            try {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
                e.printStackTrace();
            }
            this.settingsOpened = true;
        }
    }

    /**
     * LocationRemovalTask calls this with the received location; the empty body is there for
     * subclasses to override.
     */
    public void onLocationReceived(Location location) {
    }

    /**
     * LocationUpdateListener calls this with false when a provider is disabled and true when one
     * is enabled.
     */
    public void onProviderStateChanged(boolean enabled) {
    }
}
