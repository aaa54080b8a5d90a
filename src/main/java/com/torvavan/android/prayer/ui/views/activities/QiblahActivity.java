/*
 * Shows the qibla screen. onCreate picks one of three paths: the setup fragment, the saved
 * location result, or a fresh fix for the compass. showCompassView starts locating, and
 * onLocationReceived then swaps in QiblaFragment on success, or on a null fix falls back to
 * QiblaSetupFragment plus a failure dialog. Provider changes, granted permissions and the return
 * from the location-services prompt all lead back to showCompassView. frameLayout is visible only
 * while a fix is being awaited.
 */
package com.torvavan.android.prayer.ui.views.activities;

import app.crashlytics.analytics.ErrorReporter;
import app.databinding.QiblaBindingBase2;
import app.location.LocationPrefs;
import app.prayer2.ClickActionHandler;
import app.prayer2.LocationPermissionActivity;
import app.qibla.QiblaFragment;
import app.qibla.QiblaSetupFragment;

import app.dialogs.ExactAlarmPermissionDialog;
import app.popups.DialogResult;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class QiblahActivity extends LocationPermissionActivity {

	public QiblaBindingBase2 binding;

	/**
	 * Raised when the location-services dialog reports a result; onResume acts on it once and then
	 * clears it.
	 */
	public boolean locationServiceRequested = false;
	public static final int defaultState = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because fragments restored during that call are created
		// through this factory.
		getSupportFragmentManager().setFragmentFactory(new FragmentFactory());

		super.onCreate(savedInstanceState);
		binding = (QiblaBindingBase2) DataBindingUtil.setContentView(this, R.layout.activity_prayer_qibla);
		binding.toolbar.setNavigationOnClickListener(new ClickActionHandler(1, this));

		boolean skipped = PrayerPreferences.isSkipPrayerSetup(this.getApplicationContext());
		boolean denied = SyderioUtils.getPreferences(this.getApplicationContext()).getBoolean("LOCATION_PERMISSION_DENIED", false);
		// && binds tighter than ||, so the permission clause is true only when both coarse and
		// fine are not granted. Holding either one is enough to skip the setup path.
		if (skipped || denied || !this.gpsEnabled || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
			this.showLocationDetection();
		// A manual city is shown as saved; automatic location is looked up again first (the two
		// branches were swapped, so GPS replaced a manual city and an automatic one never refreshed).
		} else if (!PrayerPreferences.isAutoLocationEnabled(this.getApplicationContext())) {
			this.showLocationResult();
		} else {
			this.showCompassView();
		}
	}

	public final void showCompassView() {
		// When the check fails nothing is shown or started here.
		if (this.checkLocationPermissions()) {
			binding.frameLayout.setVisibility(View.VISIBLE);
			this.startLocating();
		}

	}

	public final void showLocationDetection() {
		// Reuses the setup fragment kept under its class-name tag, so repeated failures do not
		// stack copies.
		Fragment instance = getSupportFragmentManager().findFragmentByTag(QiblaSetupFragment.class.getName());
		if (instance instanceof QiblaSetupFragment) {
			// Shows the fragment that is already added (the show operation used to be built and
			// never committed).
			FragmentManager manager = this.getSupportFragmentManager();
			manager.beginTransaction().show(instance).commit();
		} else {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.add(binding.fragmentContainer.getId(), this.getSupportFragmentManager().getFragmentFactory().instantiate(this.getClassLoader(), QiblaSetupFragment.class.getName()), QiblaSetupFragment.class.getName());
			transaction.commit();
		}

		D_2.d().h("showQiblaLocationDetection");
	}

	@Override
	public final void onLocationReceived(Location location) {
		// A null fix hides the progress frame, falls back to the setup fragment and shows a
		// failure dialog.
		if (location == null) {
			binding.frameLayout.setVisibility(View.GONE);
			this.showLocationDetection();
			try {
				// Runs the setup add and any earlier dialog commit now, so the tag lookup below
				// can see an existing failure dialog and avoid showing a second one.
				getSupportFragmentManager().executePendingTransactions();
				if (null == getSupportFragmentManager().findFragmentByTag("TypeAutoLocationFailed")) {
					// The dialog class is reused here as a generic dialog whose title, message and
					// button text come from the arguments.
					Fragment dialog = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), ExactAlarmPermissionDialog.class.getName());
					if (dialog instanceof ExactAlarmPermissionDialog) {
						Bundle bundle = new Bundle();
						bundle.putString("title", getString(R.string.location_pinned_failed_title));
						bundle.putString("message", getString(R.string.location_pinned_failed_desc));
						bundle.putString("positiveButtonText", getString(2131886217));
						dialog.setArguments(bundle);

						((ExactAlarmPermissionDialog) dialog).show(getSupportFragmentManager(), "TypeAutoLocationFailed");
					}
				}
			} catch (IllegalStateException exception) {
				exception.printStackTrace();
				ErrorReporter.getInstance().recordException(exception);
			} catch (Exception exception) {
				ErrorReporter.getInstance().recordException(exception);
			}
		} else {
			// Clears the skip flag, so the next onCreate no longer forces the setup path.
			PrayerPreferences.setSkipPrayerSetup(this.getApplicationContext(), false);
			binding.frameLayout.setVisibility(View.GONE);
			this.showLocationResult();
		}
	}

	public final void showLocationResult() {
		Fragment instance = getSupportFragmentManager().findFragmentByTag(QiblaFragment.class.getName());
		// An existing result fragment is just shown. Otherwise the setup fragment is removed and a
		// new QiblaFragment is added in the same transaction.
		if (instance instanceof QiblaFragment) {
			// Shows the fragment that is already added (the show operation used to be built and
			// never committed).
			FragmentManager manager = this.getSupportFragmentManager();
			manager.beginTransaction().show(instance).commit();
		} else {
			instance = getSupportFragmentManager().findFragmentByTag(QiblaSetupFragment.class.getName());
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			if (instance instanceof QiblaSetupFragment) {
				transaction.remove(instance);
			}
			transaction.add(binding.fragmentContainer.getId(), this.getSupportFragmentManager().getFragmentFactory().instantiate(this.getClassLoader(), QiblaFragment.class.getName()), QiblaFragment.class.getName());
			transaction.commit();
		}

		binding.titleView.setText(this.getResources().getString(R.string.qibla));
		binding.subtitleView.setVisibility(View.VISIBLE);
		// The subtitle shows the display location from LocationPrefs for the result now on screen.
		binding.subtitleView.setText(LocationPrefs.getInstance().getDisplayLocation(this.getApplicationContext()));
	}

	@Override
	public final void onProviderStateChanged(boolean isEnabled) {
		if (isEnabled) {
			Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TypeLocationService");
			if (fragment instanceof ExactAlarmPermissionDialog) {
				((ExactAlarmPermissionDialog) fragment).dismiss();
			}

			this.showCompassView();
		} else {
			// With the provider off, the progress frame is hidden and the user is asked to enable
			// location services.
			binding.frameLayout.setVisibility(View.GONE);
			this.showLocationServiceDialog();
		}
	}

	@Override
	public final void onPermissionEvent(DialogResult result, String dialogType) {
		super.onPermissionEvent(result, dialogType);
		// Remembered so that onResume retries locating once the user returns from the settings
		// prompt.
		if ("TypeLocationService".equals(dialogType)) {
			this.locationServiceRequested = true;
		}
	}

	@Override
	public final void onDialogDismissed(String dialogType) {
		// Closes the screen when the sensor-unavailable dialog goes away; any other dialog type is
		// ignored.
		if (dialogType.equals("TypeSensorNotAvailable")) {
			this.finish();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 2000) {
			// Only a grant retries; a denial leaves the current view as it is.
			if (grantResults.length > 0 && grantResults[0] == 0) {
				PrayerPreferences.setLocationPermissionDenied(this.getApplicationContext(), false);
				this.showCompassView();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.locationServiceRequested) {
			this.showCompassView();
			// Cleared after the call so each prompt triggers at most one retry.
			this.locationServiceRequested = false;
		}
	}

}
