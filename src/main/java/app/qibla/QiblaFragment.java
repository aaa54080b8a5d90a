package app.qibla;

import app.crashlytics.analytics.ErrorReporter;
import app.databinding.QiblaBindingBase;
import app.dialogs.ExactAlarmPermissionDialog;
import app.sensor.CompassCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvavan.android.R;
import com.torvavan.android.prayer.services.utils.CompassSensorListener;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

/**
 * Compass screen: turns the compass towards the qibla computed from the saved location.
 */
public class QiblaFragment extends Fragment {
    public QiblaBindingBase binding;
    public Handler handler;
    public CompassSensorListener sensorHelper;
    public float qiblaAngle;
    public float currentAngle;
    public boolean sensorsActive = true;
    public boolean imageLoaded = false;
    // Starts false so the first resetImage shows the default compass (it started true and
    // resetImage never acted).
    public boolean showingDefault = false;
    public boolean animating = false;
    public boolean iconVisible = false;
    public boolean firstRotation = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        binding = (QiblaBindingBase) DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_qibla_view,
                container,
                false);

        // Main-looper handler, so the delayed revealIcon and resetImage calls run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());

        final var context = getActivity();

        if (context != null) {

            final var context2 = getActivity();

            if (context2 != null) {
                Location location = PrayerPreferences.getSavedLocation(context2.getApplicationContext());

                // Longitude stays in degrees until its difference from the Kaaba longitude
                // 39.826206 is taken. The Kaaba latitude is 21.422487.
                double yourLongitude = location.getLongitude();
                double yourLatitude = Math.toRadians(location.getLatitude());
                double kaabaLatitude = Math.toRadians(21.422487);
                double phiK = Math.toRadians(39.826206 - yourLongitude);

                // initial great-circle bearing towards the Kaaba, normalised to [0, 360)
                double x = Math.sin(kaabaLatitude) * Math.cos(yourLatitude)
                        - Math.cos(phiK) * (Math.cos(kaabaLatitude) * Math.sin(yourLatitude));
                double qibla = Math.atan2(Math.cos(kaabaLatitude) * Math.sin(phiK), x);
                // atan2 yields (-180°, 180°]. For example, -60° becomes (-60 + 360) % 360 = 300°,
                // while 120° stays 480 % 360 = 120°.
                float degree = qiblaAngle = (float) ((Math.toDegrees(qibla) + 360.0) % 360.0);

                // Shown rounded to whole degrees, so 119.6 gives "120°". qiblaAngle keeps the
                // fraction.
                binding.qiblaDirectionValue.setText(Math.round(degree) + "°");
            }

            // Created only when getActivity() is non-null, so sensorHelper can stay null. K, O and
            // startSensors all check it.
            sensorHelper = new CompassSensorListener(getActivity());

            sensorHelper.callback = new CompassCallback(this);
        }

        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // sensorsActive is cleared first, then the listener is unregistered and pending handler
        // messages dropped, so no compass update follows. O does the same.
        if (sensorHelper != null) {
            sensorsActive = false;
            sensorHelper.sensorManager.unregisterListener(sensorHelper);
            sensorHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (sensorHelper != null) {
            sensorsActive = false;
            sensorHelper.sensorManager.unregisterListener(sensorHelper);
            sensorHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers the sensors again, pairing with the unregistering in K and O.
        startSensors();
    }

    /**
     * Registers the compass sensors; shows a dialog when the device lacks an
     * accelerometer or compass.
     */
    public final void startSensors() {
        if (this.sensorHelper != null && getActivity() != null) {
            sensorsActive = true;
            CompassSensorListener sensorHelper = this.sensorHelper;
            Context context = getActivity();
            Sensor secondarySensor = sensorHelper.magnetometer;
            Sensor primarySensor = sensorHelper.accelerometer;
            SensorManager sensorManager = sensorHelper.sensorManager;
            // Both sensors ask for the fastest rate. A SecurityException is reported and
            // registration retried at the UI rate.
            try {
                sensorManager.registerListener(sensorHelper, primarySensor, SensorManager.SENSOR_DELAY_FASTEST);
                sensorManager.registerListener(sensorHelper, secondarySensor, SensorManager.SENSOR_DELAY_FASTEST);
            } catch (SecurityException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
                sensorManager.registerListener(sensorHelper, primarySensor, SensorManager.SENSOR_DELAY_UI);
                sensorManager.registerListener(sensorHelper, secondarySensor, SensorManager.SENSOR_DELAY_UI);
            }
            // The feature check runs after registering, so on a device lacking either feature both
            // listeners are unregistered again.
            PackageManager packageManager = context.getPackageManager();
            boolean hasAccelerometer = packageManager.hasSystemFeature("android.hardware.sensor.accelerometer");
            boolean hasCompass = packageManager.hasSystemFeature("android.hardware.sensor.compass");
            if (!hasAccelerometer || !hasCompass) {
                Log.d("QiblaFragment", "Device don't have enough sensors");
                sensorManager.unregisterListener(sensorHelper, primarySensor);
                sensorManager.unregisterListener(sensorHelper, secondarySensor);
                CompassCallback callback = sensorHelper.callback;
                if (callback != null) {
                    Fragment fragment = (QiblaFragment) callback.target;
                    try {
                        // The fragment's own manager: the parent one is still executing the transaction that
                        // resumes this fragment, so it threw here and the dialog never showed.
                        fragment.getChildFragmentManager().executePendingTransactions();
                        // A dialog is added only when none is already tagged
                        // TypeSensorNotAvailable, so repeated calls don't stack dialogs.
                        if (fragment.getChildFragmentManager().findFragmentByTag("TypeSensorNotAvailable") == null && fragment.getActivity() != null) {
                            Fragment dialog = fragment.getChildFragmentManager().getFragmentFactory().instantiate(fragment.getActivity().getClassLoader(), ExactAlarmPermissionDialog.class.getName());
                            if (dialog instanceof ExactAlarmPermissionDialog) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", fragment.getString(2131886275));
                                bundle.putString("message", fragment.getString(2131886276));
                                bundle.putString("positiveButtonText", fragment.getString(2131886217));
                                dialog.setArguments(bundle);
                                ((ExactAlarmPermissionDialog) dialog).show(fragment.getChildFragmentManager(), "TypeSensorNotAvailable");
                            }
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from this block is reported rather than thrown.
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                    }
                }
            }
            // The display is stored even when the sensor features are missing.
            sensorHelper.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
    }

    public final synchronized void rotateFirstNeedle(float angle) {
        // Start and end are both -angle, so the needle snaps to the negated angle with no sweep.
        // fillAfter keeps it there.
        RotateAnimation ra = new RotateAnimation(
                -angle,
                -angle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(30);

        // play it once
        ra.setRepeatCount(0);

        // Keep the rotation after the animation is complete
        ra.setFillAfter(true);

        // Start animating the image
        binding.qiblaViewArrow.startAnimation(ra);
    }

    public final synchronized void rotateSecondNeedle(float angle) {
        // Same snap rotation as rotateFirstNeedle, applied to the second needle.
        RotateAnimation ra = new RotateAnimation(
                -angle,
                -angle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(30);

        // play it once
        ra.setRepeatCount(0);

        // Keep the rotation after the animation is complete
        ra.setFillAfter(true);

        // Start animating the image
        binding.qiblaViewCorrect.startAnimation(ra);
    }

    public final synchronized void rotateCompass(float angle) {
        final var context2 = getActivity();

        if (context2 != null) {
            // Animates to the currentAngle stored by the previous call. The new value is stored
            // only at the end, e.g. angle 100 with qiblaAngle 250 stores 150 for the next call.
            // Sweeps from the stored angle to the new one (it used to animate from the stored
            // angle to itself, one reading behind).
            float newAngle = -angle + qiblaAngle;
            Animation ra = new RotateAnimation(
                    this.currentAngle,
                    newAngle,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);

            // how long the animation will take place
            ra.setDuration(this.currentAngle == 0f ? 500 : 30);

            // play it once
            ra.setRepeatCount(0);

            // Keep the rotation after the animation is complete
            ra.setFillAfter(true);

            // Start animating the image
            binding.qiblaView.startAnimation(ra);

            // currentAngle is 0 until the first value is stored. That call gets the 500 ms
            // animation and schedules revealIcon 500 ms later, as does any later value of exactly
            // 0.
            if (this.currentAngle == 0f) {
                firstRotation = false;

                if (handler != null) {
                    handler.postDelayed(() -> revealIcon(this), 500);
                }
            }

            this.currentAngle = newAngle;
        }
    }

    public static void revealIcon(QiblaFragment fragment) {
        // Locks the same monitor as the synchronized instance methods, so it cannot interleave
        // with the rotations.
        synchronized (fragment) {
            if (fragment.getActivity() != null) {
                fragment.firstRotation = false;
                fragment.iconVisible = true;

                fragment.binding.qiblaContainer.setBackgroundResource(2131230907);

                fragment.binding.qiblaViewArrow.setVisibility(View.GONE);

                fragment.binding.qiblaViewCorrect.setVisibility(View.GONE);

                fragment.binding.qiblaViewKaaba.setVisibility(View.VISIBLE);

                Handler handler = fragment.handler;
                if (handler != null) {
                    // resetImage follows 500 ms after the icon is shown.
                    handler.postDelayed(() -> resetImage(fragment), 500);
                }
            }
        }
    }

    public static void resetImage(QiblaFragment fragment) {
        synchronized (fragment) {
            // Acts only while showingDefault is false and then sets it true, so repeated calls do
            // nothing until it is cleared again.
            if (!fragment.showingDefault && fragment.getActivity() != null) {
                fragment.binding.qiblaView.setActualImageResource(2131231729);

                fragment.binding.qiblaHeaderText.setText(fragment.getResources().getString(2131886652));
                fragment.binding.qiblaHeaderText.setTextColor(ContextCompat.getColor(
                        fragment.getActivity(),
                        2131099723
                ));

                fragment.showingDefault = true;
                fragment.imageLoaded = false;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The calibration guide GIF (the load was inlined Glide request building).
        Glide.with(this).asGif().load(2131230857).listener(new ImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.calibrationGuideView);

        // DelayedTask kind 0 hides the placeholder 300 ms after the load is started.
        binding.getRoot().postDelayed(new DelayedTask(0, this), 300);
    }

    /** Shows the "hold the phone flat" prompt in place of the compass. */
    public static void showPrompt(QiblaFragment fragment) {
        synchronized (fragment) {
            fragment.iconVisible = true;
            fragment.binding.deviceFlatContainer.setVisibility(View.VISIBLE);
            fragment.binding.qiblaContainer.setVisibility(View.GONE);
        }
    }
}
