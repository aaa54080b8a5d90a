package app.qibla;

import E1.v_2;

import app.crashlytics.analytics.ErrorReporter;
import app.databinding.QiblaBindingBase;
import app.dialog.MessageDialogFragment;
import app.res.LayoutResources;
import app.sensor.CompassCallback;

import com.torvavan.android.prayer.services.utils.CompassSensorListener;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.F_2;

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
    public boolean showingDefault = true;
    public boolean animating = false;
    public boolean iconVisible = false;
    public boolean firstRotation = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        binding = (QiblaBindingBase) f0.d_2.C(
                inflater,
                LayoutResources.fragment_qibla_view,
                container,
                false,
                null);

        // Main-looper handler, so the delayed revealIcon and resetImage calls run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());

        final var context = g();

        if (context != null) {

            final var context2 = g();

            if (context2 != null) {
                Location location = PrayerPreferences.getLocation(context2.getApplicationContext());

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
                binding.qiblaDegreeText.setText(Math.round(degree) + "°");
            }

            // Created only when g() is non-null, so sensorHelper can stay null. K, O and
            // startSensors all check it.
            sensorHelper = new CompassSensorListener(g());

            sensorHelper.callback = new CompassCallback(this);
        }

        return binding.z;
    }

    @Override
    public final void K() {
        c0 = true;

        // sensorsActive is cleared first, then the listener is unregistered and pending handler
        // messages dropped, so no compass update follows. O does the same.
        if (sensorHelper != null) {
            sensorsActive = false;
            sensorHelper.sensorManager.unregisterListener(sensorHelper);
            sensorHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void O() {
        c0 = true;

        if (sensorHelper != null) {
            sensorsActive = false;
            sensorHelper.sensorManager.unregisterListener(sensorHelper);
            sensorHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void P() {
        c0 = true;
        // Registers the sensors again, pairing with the unregistering in K and O.
        startSensors();
    }

    /**
     * Registers the compass sensors; shows a dialog when the device lacks an
     * accelerometer or compass.
     */
    public final void startSensors() {
        if (this.sensorHelper != null && g() != null) {
            sensorsActive = true;
            CompassSensorListener sensorHelper = this.sensorHelper;
            Context context = g();
            Sensor secondarySensor = sensorHelper.secondarySensor;
            Sensor primarySensor = sensorHelper.primarySensor;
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
                T2.v_2.d("Device don't have enough sensors");
                sensorManager.unregisterListener(sensorHelper, primarySensor);
                sensorManager.unregisterListener(sensorHelper, secondarySensor);
                CompassCallback callback = sensorHelper.callback;
                if (callback != null) {
                    Fragment fragment = (QiblaFragment) callback.fragment;
                    try {
                        fragment.h().C();
                        // A dialog is added only when none is already tagged
                        // TypeSensorNotAvailable, so repeated calls don't stack dialogs.
                        if (fragment.h().E("TypeSensorNotAvailable") == null && fragment.g() != null) {
                            Fragment dialog = fragment.h().J().a(fragment.g().getClassLoader(), MessageDialogFragment.class.getName());
                            if (dialog instanceof MessageDialogFragment) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", fragment.w(2131886275));
                                bundle.putString("message", fragment.w(2131886276));
                                bundle.putString("positiveButtonText", fragment.w(2131886217));
                                dialog.c0(bundle);
                                ((MessageDialogFragment) dialog).j0(fragment.h(), "TypeSensorNotAvailable");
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
        binding.firstNeedle.startAnimation(ra);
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
        binding.secondNeedle.startAnimation(ra);
    }

    public final synchronized void rotateCompass(float angle) {
        final var context2 = g();

        if (context2 != null) {
            // Animates to the currentAngle stored by the previous call. The new value is stored
            // only at the end, e.g. angle 100 with qiblaAngle 250 stores 150 for the next call.
            Animation ra = new RotateAnimation(
                    this.currentAngle,
                    this.currentAngle,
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
            binding.compassView.startAnimation(ra);

            // currentAngle is 0 until the first value is stored. That call gets the 500 ms
            // animation and schedules revealIcon 500 ms later, as does any later value of exactly
            // 0.
            if (this.currentAngle == 0f) {
                firstRotation = false;

                if (handler != null) {
                    handler.postDelayed(() -> revealIcon(this), 500);
                }
            }

            this.currentAngle = -angle + qiblaAngle;
        }
    }

    public static void revealIcon(QiblaFragment fragment) {
        // Locks the same monitor as the synchronized instance methods, so it cannot interleave
        // with the rotations.
        synchronized (fragment) {
            if (fragment.g() != null) {
                fragment.firstRotation = false;
                fragment.iconVisible = true;

                fragment.binding.compassFrame.setBackgroundResource(2131230907);

                fragment.binding.compassImage.setVisibility(View.GONE);

                fragment.binding.pointerImage.setVisibility(View.GONE);

                fragment.binding.kaabaImage.setVisibility(View.VISIBLE);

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
            if (!fragment.showingDefault && fragment.g() != null) {
                fragment.binding.compassView.setActualImageResource(2131231729);

                fragment.binding.statusText.setText(fragment.v().getString(2131886652));
                fragment.binding.statusText.setTextColor(K.a_2.b(
                        fragment.g(),
                        2131099723
                ));

                fragment.showingDefault = true;
                fragment.imageLoaded = false;
            }
        }
    }

    @Override
    public final void T(View view) {
        Context context = r();
        F_2.d("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).",
                context);
        K1.k_2 retriever = com.bumptech.glide.b_2.b(context).B;
        F_2.d("You cannot start a load on a fragment before it is attached or after it is destroyed", r());

        com.bumptech.glide.l_2 requestManager;
        // Off the main thread the request manager is built from the application context. On it,
        // the manager comes from this fragment with a visibility flag.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.b(r().getApplicationContext());
        } else {
            androidx.fragment.app.i_2 fragmentManager = h();
            Context fragmentContext = r();
            View rootView;
            boolean visible;
            // Visibility also needs the root view to have a window token and be VISIBLE.
            if (A() && !B() && (rootView = this.e0) != null && rootView.getWindowToken() != null && this.e0.getVisibility() == View.VISIBLE) {
                visible = true;
            } else {
                visible = false;
            }
            requestManager = retriever.f(fragmentContext, fragmentManager, this, visible);
        }

        com.bumptech.glide.k_2 builder = new com.bumptech.glide.k_2<>(requestManager.c, requestManager, I1.c_2.class, requestManager.x)
                .a(com.bumptech.glide.l_2.H);
        com.bumptech.glide.k_2 placeholderBuilder = builder.v(2131230857);

        // cache key: app version plus the current night mode
        Context builderContext = builder.M;
        String packageName = builderContext.getPackageName();
        // One version key per package name is kept in the shared map. putIfAbsent lets concurrent
        // callers agree on the first key stored.
        ConcurrentHashMap versionKeys = Q1.b_2.a;
        v1.e_2 versionKey = (v1.e_2) versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            // Without package info a random UUID is used as the version, so that key matches only
            // entries cached while the map holds it.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            Q1.d_2 newKey = new Q1.d_2(version);
            versionKey = (v1.e_2) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so day and night themes are cached separately.
        // Night mode yields 0x20.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        Q1.a_2 signature = new Q1.a_2(nightMode, versionKey);
        com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) placeholderBuilder.a((N1.g_2) new N1.g_2()
                .k(signature)).u(new ImageLoadListener()).d(x1.j.a)).l();

        ImageView guideView = binding.calibrationGuideView;
        R1.k_2.a();
        F_2.c(guideView);
        N1.a_2 options;
        // The transform follows the guide view's scale type. Types not listed leave the request as
        // it is.
        if (!N1.a_2.e(request.c, 2048) && request.E && guideView.getScaleType() != null) {
            switch (guideView.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().f(E1.o_2.c, new E1.m_2());
                    break;
                case CENTER_INSIDE:
                    options = request.clone().f(E1.o_2.b, new E1.n_2());
                    options.K = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().f(E1.o_2.a, new v_2());
                    options.K = true;
                    break;
                case FIT_XY:
                    options = request.clone().f(E1.o_2.b, new E1.n_2());
                    options.K = true;
                    break;
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }

        Class<Bitmap> bitmapClass = Bitmap.class;
        Class transcodeClass = request.O;
        O1.e_2 target;
        // A Bitmap transcode class gets an O1.b_2 target and any Drawable subtype an O1.d_2. Any
        // other class throws IllegalArgumentException.
        if (bitmapClass.equals(transcodeClass)) {
            target = new O1.b_2(guideView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new O1.d_2(guideView);
        }
        request.t(target, options);

        // DelayedTask kind 0 hides the placeholder 300 ms after the load is started.
        binding.z.postDelayed(new DelayedTask(0, this), 300);
    }
}
