/*
 * Turns accelerometer and magnetometer readings into a compass azimuth in degrees for a
 * CompassCallback, and tracks whether the device's z axis lines up with gravity. onSensorChanged
 * smooths both sensors, builds a rotation matrix, remaps it to the display rotation and reports
 * the azimuth. It then records uprightFlag and keeps at most one message 200 pending on a
 * main-looper Handler, which CompassMessageHandler reads 500 ms later. display must be assigned
 * before the first event, since it is read without a check. callback may stay null.
 */
package com.torvavan.android.prayer.services.utils;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;

import app.sensor.CompassCallback;

import androidx.fragment.app.FragmentActivity;

import com.torvavan.android.services.utils.SyderioUtils;

public final class CompassSensorListener implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public final Handler handler;
    /**
     * Exponentially smoothed accelerometer vector that starts at zero. After 23 events the zero
     * start still weighs about half (0.97^23 ≈ 0.50), so early readings lag behind the true value.
     */
    public final float[] smoothedAccel;
    public final float[] smoothedMag;
    public final float[] rotationMatrix;
    public final float[] tempMatrix;
    /**
     * For rotation 0 this field is replaced by a clone; for the other rotations it is written in
     * place. Do not hold a reference to it across events.
     */
    public float[] remappedMatrix;
    public Display display;
    public final float[] orientationAngles;
    /**
     * Raw, unsmoothed accelerometer values from the latest event. isPhoneUpright reads these, not
     * smoothedAccel.
     */
    public float[] lastAccel;
    /**
     * Decides how accuracy 2 is reported in onAccuracyChanged; it is loaded from preferences in
     * the constructor.
     */
    public int calibrationMode;
    public CompassCallback callback;
    public float[] normalizedGravity;
    public boolean uprightFlag;

    public CompassSensorListener(FragmentActivity context) {
        smoothedAccel = new float[]{0.0F, 0.0F, 0.0F};
        smoothedMag = new float[]{0.0F, 0.0F, 0.0F};
        rotationMatrix = new float[9];
        tempMatrix = new float[9];
        remappedMatrix = new float[9];
        orientationAngles = new float[3];
        lastAccel = new float[]{0.0F, 0.0F, 0.0F};
        normalizedGravity = new float[3];
        calibrationMode = 0;
        // getDefaultSensor returns null on a device that lacks that sensor type, and the fields
        // keep whatever it returns.
        sensorManager = (SensorManager) context.getSystemService("sensor");
        accelerometer = sensorManager.getDefaultSensor(1);
        magnetometer = sensorManager.getDefaultSensor(2);
        // Binding the Handler to the main looper makes CompassMessageHandler run on the UI thread,
        // whatever thread delivers sensor events.
        handler = new Handler(Looper.getMainLooper(), new CompassMessageHandler(this));
        uprightFlag = false;
        SharedPreferences preferences = SyderioUtils.getPreferences(context);
        // This overrides the 0 assigned above and falls back to 0 when the key
        // "PrefCalibrateMedium" is absent.
        this.calibrationMode = preferences.getInt("PrefCalibrateMedium", 0);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The flag sent to the callback is true for accuracy 0 and 1 and false for 3. Any value
        // outside 0 to 3 produces no callback.
        switch(accuracy) {
            case 0:
            case 1:
                if (callback != null) {
                    callback.onAccuracyChanged(accuracy, true);
                }
                break;
            case 2:
                // Medium accuracy counts as calibrated only in calibration mode 1.
                if (this.calibrationMode == 1) {
                    if (callback != null) {
                        callback.onAccuracyChanged(accuracy, true);
                    }
                } else if (callback != null) {
                    callback.onAccuracyChanged(accuracy, false);
                }
                break;
            case 3:
                if (callback != null) {
                    callback.onAccuracyChanged(accuracy, false);
                }
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        boolean success;
        float azimuth;
        // Synchronizing on this makes the smoothing, matrix building and uprightFlag update from
        // one event finish before the next event starts.
        synchronized(this) {
            float[] v;
            // Low-pass filter on the raw sensor values.
            if (event.sensor.getType() == 1) {
                v = smoothedAccel;
                // Each axis keeps 97% of its old value and takes 3% of the new reading
                // (0.029999971 is 1 − 0.97 in float). For example, an old value of 0 and a reading
                // of 9.81 give 0.294.
                v[0] = event.values[0] * 0.029999971F + v[0] * 0.97F;
                v = smoothedAccel;
                v[1] = event.values[1] * 0.029999971F + v[1] * 0.97F;
                v = smoothedAccel;
                v[2] = event.values[2] * 0.029999971F + v[2] * 0.97F;
                // This keeps a reference to the event's own array, not a copy.
                lastAccel = event.values;
            }

            // Each event updates only one of the two vectors, yet the matrix below is rebuilt from
            // both every time.
            if (event.sensor.getType() == 2) {
                v = smoothedMag;
                v[0] = event.values[0] * 0.029999971F + v[0] * 0.97F;
                v = smoothedMag;
                v[1] = event.values[1] * 0.029999971F + v[1] * 0.97F;
                v = smoothedMag;
                v[2] = event.values[2] * 0.029999971F + v[2] * 0.97F;
            }

            // getRotationMatrix returns false when the vectors give no usable matrix, for example
            // near free fall. The remap below still runs, but nothing is reported for that event.
            success = SensorManager.getRotationMatrix(rotationMatrix, tempMatrix, smoothedAccel, smoothedMag);
            int rotation = display.getRotation();
            // Remap the axes to the current screen rotation.
            switch(rotation) {
                case 0:
                    // Rotation 0 needs no remap. A rotation value outside 0 to 3 leaves
                    // remappedMatrix as it was after the previous event.
                    remappedMatrix = rotationMatrix.clone();
                    break;
                case 1:
                    SensorManager.remapCoordinateSystem(rotationMatrix, 2, 129, remappedMatrix);
                    break;
                case 2:
                    SensorManager.remapCoordinateSystem(rotationMatrix, 129, 130, remappedMatrix);
                    break;
                case 3:
                    SensorManager.remapCoordinateSystem(rotationMatrix, 130, 1, remappedMatrix);
            }

            if (success) {
                // getOrientation writes the azimuth in radians, in the range −π to π, into element
                // 0.
                SensorManager.getOrientation(remappedMatrix, orientationAngles);
                float azimuthInRadians = orientationAngles[0];
                // Shifts −180..180 degrees into 0..360: −90 becomes 270, and 45 stays 45.
                azimuth = (float)((Math.toDegrees(azimuthInRadians) + 360.0D) % 360.0D);
                if (callback != null) {
                    callback.onAzimuthChanged(azimuth);
                }

                uprightFlag = isPhoneUpright();
                // The hasMessages(200) check keeps at most one message pending. The handler
                // therefore runs at most about every 500 ms, however fast events arrive.
                if (handler != null && !handler.hasMessages(200)) {
                    Message handlerMessage = new Message();
                    handlerMessage.what = 200;
                    handler.sendMessageDelayed(handlerMessage, 500L);
                }
            }

        }
    }

    // True when the gravity vector is within 35 degrees of the z axis, either direction.
    public final boolean isPhoneUpright() {
        // Working on a clone leaves lastAccel untouched by the normalization.
        normalizedGravity = lastAccel.clone();
        // If all three values are 0, as before any accelerometer event, norm is 0 and the
        // divisions give NaN. Math.round(NaN) is 0, so the method then returns true.
        double norm = Math.sqrt(normalizedGravity[0] * normalizedGravity[0] + normalizedGravity[1] * normalizedGravity[1] + normalizedGravity[2] * normalizedGravity[2]);
        normalizedGravity[0] = (float) (normalizedGravity[0] / norm);
        normalizedGravity[1] = (float) (normalizedGravity[1] / norm);
        normalizedGravity[2] = (float) (normalizedGravity[2] / norm);
        // acos of the normalized z gives the angle between the device z axis and the measured
        // vector. z = 9.81 alone gives 0 degrees (true), a reading along x only gives 90 (false),
        // and z = −9.81 gives 180 (true).
        double zA = Math.acos(normalizedGravity[2]);
        int inclination = (int) Math.round(Math.toDegrees(zA));
        return inclination < 35 || inclination > 155;
    }
}
