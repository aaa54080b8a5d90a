package com.torvavan.android.prayer.ui.views.activities;

import app.databinding.FragmentHostBindingBase;
import app.prayer2.LocationPermissionActivity;
import app.qibla.DetectingLocationSheet;
import app.qibla.PrayerSetupFragment;

import dialogs.ExactAlarmPermissionDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;

import activityresult.ActivityResult;
import activityresult.ResultCallback;
import activityresult.ResultLauncher;

import resultcontracts.ResultContract;

import viewbinding.ViewBinder;

import fragmenthost.SupportFragmentManager;

public class PrayerOnBoardActivity extends LocationPermissionActivity implements DetectingLocationSheet.LocationCallback {

	public FragmentHostBindingBase binding;

	public PrayerSetupFragment onBoardFragment;

	public boolean locationPending = false;
	public boolean locationDetected = false;

	public boolean skipAllowed = false;

	public final ResultLauncher manualCountryLauncher;

	public PrayerOnBoardActivity() {
		super();
		ResultContract contract = new ResultContract();
		manualCountryLauncher = (ResultLauncher) this.O(new ResultCallback() {
			@Override
			public final void onActivityResult(Object result) {
				// Only RESULT_OK (-1) counts as a chosen city. A cancelled picker leaves
				// locationDetected false, so onDestroy will mark setup as skipped.
				if (((ActivityResult) result).resultCode == -1) {
					PrayerOnBoardActivity activity = PrayerOnBoardActivity.this;
					activity.locationDetected = true;
					PrayerSetupFragment fragment = activity.onBoardFragment;
					if (fragment != null) {
						fragment.showDetectedLocation();
					}
					D_2.d().e("detectLocationManualSuccessOnboarding", PrayerPreferences.getCityNameArabic(activity.getApplicationContext()), PrayerPreferences.getCountryCode(activity.getApplicationContext()));
				}
			}
		}, contract);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (FragmentHostBindingBase) ViewBinder.setContentView(this, R.layout.activity_prayer_onboard);

		// A PrayerSetupFragment restored under its class-name tag is reused instead of adding a
		// second copy. Either way onBoardFragment ends up pointing at the fragment in use.
		Fragment fragment = P().E(PrayerSetupFragment.class.getName());
		if (fragment instanceof PrayerSetupFragment) {
			this.onBoardFragment = (PrayerSetupFragment) fragment;
			SupportFragmentManager fragmentManager = this.P();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			transaction.m(fragment);
			transaction.e();
		} else {
			this.onBoardFragment = (PrayerSetupFragment) P().J().a(getClassLoader(), PrayerSetupFragment.class.getName());
			SupportFragmentManager fragmentManager = this.P();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			transaction.h(binding.fragmentContainer.getId(), onBoardFragment, PrayerSetupFragment.class.getName(), 1);
			transaction.e();
		}

		SharedPreferences preferences = SyderioUtils.getPreferences(this);
		// Skipping is allowed only when this flag is exactly 1. It is overwritten with 2 below, so
		// later launches no longer enable skipping through it.
		if (preferences.getInt("shouldPresentPrayersOnboarding", 0) == 1) {
			skipAllowed = true;
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("shownPrayersOnboarding", 1);
		editor.putInt("shouldPresentPrayersOnboarding", 2);
		editor.apply();
	}

	@Override
	public final void onLocationChosen(int locationType) {
		// The two ids are distinct, so at most one branch runs. Any other id does nothing.
		if (locationType == R.id.btnAutoLocation) {
			startLocationDetection();
		}

		if (locationType == R.id.btnManualLocation) {
			Intent intent = new Intent(this, PrayerManualCountryActivity.class);
			intent.setFlags(67108864);
			manualCountryLauncher.launch(intent);
		}
	}

	@Override
	public final void onLocationReceived(Location location) {
		if (this.onBoardFragment != null) {
			// Clearing locationPending stops onResume from retrying after a failed fix. With no
			// fragment attached, the result is dropped entirely and locationDetected stays false.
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
			Fragment fragment = this.P().E("TypeLocationService");
			if (fragment instanceof ExactAlarmPermissionDialog) {
				((ExactAlarmPermissionDialog) fragment).g0(false, false);
			}

			if (this.onBoardFragment != null) {
				this.onBoardFragment.showLoading();
			}

			this.startLocationDetection();
		} else {
			if (this.onBoardFragment != null) {
				this.onBoardFragment.binding.loadingView.setVisibility(View.GONE);
			}

			this.showLocationServiceDialog();
		}
	}

	/**
	 * locationPending is set even when permissions are missing. onResume then retries once the
	 * user comes back from the permission or settings flow.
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
		int prayerSetting = SyderioUtils.getPreferences(this.getApplicationContext()).getInt("PrefHideSkipPrayers", 0);
		// Back is swallowed while PrefHideSkipPrayers is non-zero, until a first-run flag or a
		// permission denial sets skipAllowed.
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
		if (!this.locationDetected) {
			PrayerPreferences.setSkipPrayerSetup(this.getApplicationContext(), true);
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 2000) {
			// An empty grantResults array, as from a cancelled request, is handled like a denial.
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
					// On denial, skipping is unlocked only when the setup fragment exists.
					this.skipAllowed = true;
					this.onBoardFragment.showLocationFailed();
				}
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Resumes a detection that was waiting on permissions or location services, unless a
		// location already arrived.
		if (this.locationPending && !this.locationDetected) {
			this.startLocationDetection();
		}
	}
}
