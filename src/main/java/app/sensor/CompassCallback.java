package app.sensor;

import android.view.View;

import app.qibla.QiblaFragment;

/**
 * Carries the compass readings of CompassSensorListener to the Qibla screen (also named
 * compass.CompassCallback in the code): a new azimuth turns the compass and its needles, the
 * accuracy shows or hides the calibration guide.
 */
public final class CompassCallback {
    public final QiblaFragment target;

    public CompassCallback(QiblaFragment fragment) {
        this.target = fragment;
    }

    public void onAzimuthChanged(float azimuth) {
        if (!target.sensorsActive || target.binding == null) {
            return;
        }
        target.rotateCompass(azimuth);
        target.rotateFirstNeedle(azimuth);
        target.rotateSecondNeedle(azimuth - target.qiblaAngle);
    }

    public void onAccuracyChanged(int accuracy, boolean needsCalibration) {
        if (target.binding != null) {
            target.binding.calibrationContainer.setVisibility(needsCalibration ? View.VISIBLE : View.GONE);
        }
    }
}
