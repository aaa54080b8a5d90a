/*
 * Runs the prayer-setup onboarding. It hosts a single PrayerSetupFragment and lets the user pick
 * automatic detection or a manual city, then reports the outcome back to that fragment. Automatic
 * detection moves through startLocationDetection, the permission result, provider-state changes
 * and onLocationReceived, while a manual choice goes through manualCountryLauncher. Three flags
 * are shared by these callbacks: onResume retries a pending detection, onBackPressed checks
 * skipAllowed, and onDestroy marks setup as skipped when the screen finishes with no location.
 */
package com.torvavan.android.prayer.ui.views.activities;

import app.databinding.FragmentHostBindingBase;
import app.prayer2.LocationPermissionActivity;
import app.qibla.DetectingLocationSheet;
import app.qibla.PrayerSetupFragment;

import app.dialogs.ExactAlarmPermissionDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;


public class PrayerOnBoardActivity extends LocationPermissionActivity implements DetectingLocationSheet.LocationCallback {

	public FragmentHostBindingBase binding;

	public PrayerSetupFragment onBoardFragment;

	/**
	 * Set by every detection request, even one blocked by missing permissions. It is cleared on
	 * failure or denial, and while it stays true without a detection, onResume asks again.
	 */
	public boolean locationPending = false;
	/**
	 * Set by an automatic or a manual success. It stops onResume retries and keeps onDestroy from
	 * recording the setup as skipped.
	 */
	public boolean locationDetected = false;

	/**
	 * Becomes true when the stored shouldPresentPrayersOnboarding was 1 at onCreate, or after a
	 * permission denial. It lets back press through even when PrefHideSkipPrayers is nonzero.
	 */
	public boolean skipAllowed = false;

	public final ActivityResultLauncher<Intent> manualCountryLauncher;

	public PrayerOnBoardActivity() {
		super();
		ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		// Registered in the constructor because activity-result launchers must be registered
		// before the activity reaches STARTED.
		manualCountryLauncher = this.registerForActivityResult(contract, new ActivityResultCallback<ActivityResult>() {
			@Override
			public final void onActivityResult(ActivityResult result) {
				// -1 is Activity.RESULT_OK; a cancelled or any other result leaves every flag and
				// the fragment unchanged.
				if (result.getResultCode() == -1) {
					PrayerOnBoardActivity activity = PrayerOnBoardActivity.this;
					activity.locationDetected = true;
					PrayerSetupFragment fragment = activity.onBoardFragment;
					if (fragment != null) {
						fragment.showDetectedLocation();
					}
					D_2.d().e("detectLocationManualSuccessOnboarding", PrayerPreferences.getCityNameArabic(activity.getApplicationContext()), PrayerPreferences.getCountryCode(activity.getApplicationContext()));
				}
			}
		});
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (FragmentHostBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_prayer_onboarding);

		// After recreation the fragment manager restores the fragment under its class-name tag, so
		// it is reused here rather than adding a second copy.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(PrayerSetupFragment.class.getName());
		if (fragment instanceof PrayerSetupFragment) {
			this.onBoardFragment = (PrayerSetupFragment) fragment;
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.show(fragment);
			transaction.commit();
		} else {
			// No restored instance: a new fragment is built through the fragment factory and added
			// under the class-name tag that the lookup above searches for.
			this.onBoardFragment = (PrayerSetupFragment) getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PrayerSetupFragment.class.getName());
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(binding.fragmentContainer.getId(), onBoardFragment, PrayerSetupFragment.class.getName());
			transaction.commit();
		}

		SharedPreferences preferences = SyderioUtils.getPreferences(this);
		// Read before the write below replaces it with 2, so only the value left by an earlier run
		// counts. For example, 1 allows skipping, while 0 or 2 does not.
		if (preferences.getInt("shouldPresentPrayersOnboarding", 0) == 1) {
			skipAllowed = true;
		}
		// Because 2 is stored, a recreated instance reads 2 and starts with skipAllowed false
		// again.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("shownPrayersOnboarding", 1);
		editor.putInt("shouldPresentPrayersOnboarding", 2);
		editor.apply();
	}

	@Override
	public final void onLocationChosen(int locationType) {
		// Two independent checks; an id matching neither does nothing.
		if (locationType == R.id.detect_location_automatically) {
			startLocationDetection();
		}

		if (locationType == R.id.detect_location_manually) {
			Intent intent = new Intent(this, PrayerManualCountryActivity.class);
			// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
			intent.setFlags(67108864);
			manualCountryLauncher.launch(intent);
		}
	}

	@Override
	public final void onLocationReceived(Location location) {
		// With no fragment the result is dropped and no flag changes, so a pending request stays
		// pending for onResume.
		if (this.onBoardFragment != null) {
			// A null location means detection failed; clearing locationPending stops onResume from
			// retrying in a loop.
			if (location == null) {
				this.locationPending = false;
				this.onBoardFragment.showLocationFailed();

				D_2.d().h("detectLocationFailedOnboarding");
				return;
			}
			this.locationDetected = true;
			this.onBoardFragment.showDetectedLocation();

			D_2.d().e("detectLocationAutoSuccessOnboarding", PrayerPreferences.getCityNameArabic(this.getApplicationContext()), PrayerPreferences.getCountryCode(this.getApplicationContext()));
		}
	}

	@Override
	public final void onProviderStateChanged(boolean isEnabled) {
		if (isEnabled) {
			// Closes the location-services prompt, found by its dialog tag, once the provider is
			// back on.
			Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TypeLocationService");
			if (fragment instanceof ExactAlarmPermissionDialog) {
				((ExactAlarmPermissionDialog) fragment).dismiss();
			}

			if (this.onBoardFragment != null) {
				this.onBoardFragment.showLoading();
			}

			this.startLocationDetection();
		} else {
			if (this.onBoardFragment != null) {
				// With the provider off, the image container is hidden while the location-services
				// prompt is shown.
				this.onBoardFragment.binding.imageContainer.setVisibility(View.GONE);
			}

			this.showLocationServiceDialog();
		}
	}

	/**
	 * Starts locating only when checkLocationPermissions returns true. locationPending is set
	 * either way, so the next onResume calls this again.
	 */
	public final void startLocationDetection() {
		if (this.checkLocationPermissions()) {
			if (this.onBoardFragment != null) {
				this.onBoardFragment.showLoading();
			}

			this.startLocating();
		}

		this.locationPending = true;
	}

	@Override
	public final void onBackPressed() {
		// The back press is swallowed only when PrefHideSkipPrayers is nonzero and skipAllowed is
		// false. For example, a value of 1 with no skip blocks it, while 0 always lets it through.
		int prayerSetting = SyderioUtils.getPreferences(this.getApplicationContext()).getInt("PrefHideSkipPrayers", 0);
		if (prayerSetting != 0 && !this.skipAllowed) {
			// Leaving the onboarding is blocked until skipping is allowed
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// This runs on every destroy, including recreation. Any exit before a location is detected
		// records the prayer setup as skipped.
		// Only a real exit counts (a recreation on rotation used to mark the setup skipped too).
		if (this.isFinishing() && !this.locationDetected) {
			PrayerPreferences.setSkipPrayerSetup(this.getApplicationContext(), true);
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the first grant result is checked, and 0 is PERMISSION_GRANTED. An empty array
		// counts as a denial.
		if (requestCode == 2000) {
			if (grantResults.length > 0 && grantResults[0] == 0) {
				PrayerPreferences.setLocationPermissionDenied(this.getApplicationContext(), false);

				if (this.onBoardFragment != null) {
					this.onBoardFragment.showLoading();
				}

				this.startLocating();
			} else {
				PrayerPreferences.setLocationPermissionDenied(this.getApplicationContext(), true);
				this.locationPending = false;
				if (this.onBoardFragment != null) {
					// skipAllowed is raised only while the fragment exists, together with the
					// failure view.
					this.skipAllowed = true;
					this.onBoardFragment.showLocationFailed();
				}
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Resumes a detection that was requested but never completed, for example after returning
		// from a permission or settings screen.
		if (this.locationPending && !this.locationDetected) {
			this.startLocationDetection();
		}
	}
}
