package com.torvavan.android.prayer.ui.views.activities;

import app.crashlytics.analytics.ErrorReporter;
import app.databinding.QiblaBindingBase2;
import app.location.LocationPrefs;
import app.prayer2.ClickActionHandler;
import app.prayer2.LocationPermissionActivity;
import app.qibla.QiblaFragment;
import app.qibla.QiblaSetupFragment;

import dialogs.ExactAlarmPermissionDialog;

import compat.ColorResolver;

import logging.ErrorLogger;

import fragmentfactory.FragmentFactoryImpl;

import viewbinding.ViewBinder;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;

import fragmenthost.DialogResult;
import fragmenthost.FragmentHost;
import fragmenthost.SupportFragmentManager;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class QiblahActivity extends LocationPermissionActivity {

	public QiblaBindingBase2 binding;

	public boolean locationServiceRequested = false;
	public static final int defaultState = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the FragmentFactoryImpl is already in place while that
		// call runs.
		P().B = new FragmentFactoryImpl();

		super.onCreate(savedInstanceState);
		binding = (QiblaBindingBase2) ViewBinder.setContentView(this, R.layout.activity_qibla);
		binding.toolbar.setNavigationOnClickListener(new ClickActionHandler(1, this));

		boolean skipped = PrayerPreferences.isSkipPrayerSetup(this.getApplicationContext());
		boolean denied = SyderioUtils.getPreferences(this.getApplicationContext()).getBoolean("LOCATION_PERMISSION_DENIED", false);
		// && binds tighter than ||, so the permission test fails only when both coarse and fine
		// are missing. Granting either one passes.
		if (skipped || denied || !this.gpsEnabled || ColorResolver.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 && ColorResolver.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
			this.showLocationDetection();
		} else if (PrayerPreferences.isAutoLocationEnabled(this.getApplicationContext())) {
			this.showLocationResult();
		} else {
			this.showCompassView();
		}
	}

	public final void showCompassView() {
		// Without location permissions nothing is shown or started here.
		if (this.checkLocationPermissions()) {
			binding.frameLayout.setVisibility(0);
			this.startLocating();
		}

	}

	public final void showLocationDetection() {
		Fragment instance = P().E(QiblaSetupFragment.class.getName());
		if (instance instanceof QiblaSetupFragment) {
			// Prepares a show operation for the fragment that is already added
			FragmentManager manager = this.P();
			manager.J();
			FragmentHost host = manager.x;
			if (host != null) {
				host.context.getClassLoader();
			}
			ArrayList list = new ArrayList();
			FragmentManager attachedManager = instance.Q;
			if (attachedManager != null && attachedManager != manager) {
				throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + instance.toString() + " is already attached to a FragmentManager.");
			} else {
				FragmentTransaction.Op op = new FragmentTransaction.Op(5, instance);
				list.add(op);
				op.d = 0;
				op.e = 0;
				op.f = 0;
				op.g = 0;
			}
		} else {
			SupportFragmentManager fragmentManager = this.P();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			// The class-name tag lets the lookup above find this fragment on later calls instead
			// of adding another.
			transaction.h(binding.fragmentContainer.getId(), this.P().J().a(this.getClassLoader(), QiblaSetupFragment.class.getName()), QiblaSetupFragment.class.getName(), 1);
			transaction.e();
		}

		D_2.d().h("showQiblaLocationDetection");
	}

	@Override
	public final void onLocationReceived(Location location) {
		if (location == null) {
			binding.frameLayout.setVisibility(8);
			this.showLocationDetection();
			try {
				P().C();
				// The tag check keeps repeated failures from stacking several failure dialogs.
				if (null == P().E("TypeAutoLocationFailed")) {
					Fragment dialog = P().J().a(getClassLoader(), ExactAlarmPermissionDialog.class.getName());
					if (dialog instanceof ExactAlarmPermissionDialog) {
						Bundle bundle = new Bundle();
						bundle.putString("title", getString(R.string.location_pinned_failed_title));
						bundle.putString("message", getString(R.string.location_pinned_failed_desc));
						bundle.putString("positiveButtonText", getString(2131886217));
						dialog.c0(bundle);

						((ExactAlarmPermissionDialog) dialog).j0(P(), "TypeAutoLocationFailed");
					}
				}
			} catch (IllegalStateException exception) {
				exception.printStackTrace();
				ErrorReporter.getInstance().recordException(exception);
			} catch (Exception exception) {
				ErrorLogger.log(exception, exception);
			}
		} else {
			// A successful fix clears the skip flag, so the next onCreate does not force the
			// detection screen.
			PrayerPreferences.setSkipPrayerSetup(this.getApplicationContext(), false);
			binding.frameLayout.setVisibility(8);
			this.showLocationResult();
		}
	}

	public final void showLocationResult() {
		Fragment instance = P().E(QiblaFragment.class.getName());
		if (instance instanceof QiblaFragment) {
			// Prepares a show operation for the fragment that is already added
			FragmentManager manager = this.P();
			manager.J();
			FragmentHost host = manager.x;
			if (host != null) {
				host.context.getClassLoader();
			}
			ArrayList list = new ArrayList();
			FragmentManager attachedManager = instance.Q;
			if (attachedManager != null && attachedManager != manager) {
				throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + instance.toString() + " is already attached to a FragmentManager.");
			} else {
				FragmentTransaction.Op op = new FragmentTransaction.Op(5, instance);
				list.add(op);
				op.d = 0;
				op.e = 0;
				op.f = 0;
				op.g = 0;
			}
		} else {
			instance = P().E(QiblaSetupFragment.class.getName());
			SupportFragmentManager fragmentManager = this.P();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			// The setup fragment, if present, goes into the same transaction that adds
			// QiblaFragment, so both changes apply together.
			if (instance instanceof QiblaSetupFragment) {
				transaction.k(instance);
			}
			transaction.h(binding.fragmentContainer.getId(), this.P().J().a(this.getClassLoader(), QiblaFragment.class.getName()), QiblaFragment.class.getName(), 1);
			transaction.e();
		}

		// Title and subtitle are set on both branches, including when QiblaFragment already
		// existed.
		binding.titleView.setText(this.getResources().getString(R.string.qibla));
		binding.subtitleView.setVisibility(0);
		binding.subtitleView.setText(LocationPrefs.getInstance().getDisplayLocation(this.getApplicationContext()));
	}

	@Override
	public final void onProviderStateChanged(boolean isEnabled) {
		if (isEnabled) {
			Fragment fragment = this.P().E("TypeLocationService");
			if (fragment instanceof ExactAlarmPermissionDialog) {
				((ExactAlarmPermissionDialog) fragment).g0(false, false);
			}

			this.showCompassView();
		} else {
			binding.frameLayout.setVisibility(8);
			this.showLocationServiceDialog();
		}
	}

	@Override
	public final void onDialogResult(DialogResult result, String dialogType) {
		super.onDialogResult(result, dialogType);
		// Only a location-service dialog result arms the retry that onResume performs.
		if ("TypeLocationService".equals(dialogType)) {
			this.locationServiceRequested = true;
		}
	}

	@Override
	public final void onDialogDismissed(String dialogType) {
		// Only the sensor-unavailable dialog closes the activity. Other dismissals keep it open.
		if (dialogType.equals("TypeSensorNotAvailable")) {
			this.finish();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 2000) {
			// A denial is ignored here, unlike onboarding. Only a grant updates the stored flag
			// and retries.
			if (grantResults.length > 0 && grantResults[0] == 0) {
				PrayerPreferences.setLocationPermissionDenied(this.getApplicationContext(), false);
				this.showCompassView();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The flag is cleared after one attempt, so each location-service request leads to a
		// single retry.
		if (this.locationServiceRequested) {
			this.showCompassView();
			this.locationServiceRequested = false;
		}
	}

}
