/*
 * Drives location detection on PrayerOnBoardActivity and the Qibla compass on QiblahActivity under
 * AppTestRunner. setUp enables location in the shadow manager and selects English, and each test
 * grants location permissions itself, so the denial and failed-request tests run without them.
 * Detection is checked through saved preferences, the activity's locating flags and the fragment's
 * title, and the three failure paths (timeout, denied permission, throwing request) must end on
 * the same title string. The Qibla tests save a manually chosen city, declare or omit sensor
 * features, feed sensor events and advance the main looper clock to get past the opening guide.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.widget.TextView;
import app.qibla.QiblaFragment;
import com.torvavan.android.prayer.ui.views.activities.PrayerOnBoardActivity;
import com.torvavan.android.prayer.ui.views.activities.QiblahActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Location detection (offline reverse geocoding, timeout and failed request) and Qibla
 * (bearing from the saved location, rotation with the sensors, the dialog on a device without compass).
 */
@RunWith(AppTestRunner.class)
public class LocationScreensTest {
  private Application app;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    prefs = SyderioUtils.getPreferences(app);
    // Location is switched on for every test, so only the permission and the request decide how
    // detection goes.
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    // English names (the app starts in Arabic)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("saveLocaleLanguage", "en").commit();
  }

  /** Android refuses location updates without the permission; Robolectric's shadow does not. */
  @Implements(LocationManager.class)
  public static class ShadowRefusingLocationManager extends ShadowLocationManager {
    @Implementation
    @Override
    protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
      // The same exception type Android throws when the location permission is missing.
      throw new SecurityException("no location permission");
    }
  }

  private void grantLocation() {
    // Grants both coarse and fine location, since the denial test shows detection asks for two
    // permissions.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  @Test
  public void fixIsReverseGeocodedOfflineShownAndSaved() throws Exception {
    grantLocation();
    PrayerOnBoardActivity activity = Robolectric.buildActivity(PrayerOnBoardActivity.class).setup().get();
    // Without these permissions the same call records a permission request with code 2000 instead,
    // as permissionDeniedShowsTheFailedState shows.
    activity.startLocationDetection();
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(29.33);
    fix.setLongitude(48.0);
    // The fix is delivered to the activity's own LocationManager, the one its listener is
    // registered on.
    shadowOf(activity.locationManager).simulateLocation(fix);
    // the address job runs on a background dispatcher and posts its end to the main thread
    for (int i = 0; i < 250 && !activity.locationDetected; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("KW", prefs.getString("COUNTRY_CODE_KEY", ""));
    assertEquals("Kuwait", prefs.getString("COUNTRY_ENGLISH_NAME_KEY", ""));
    // The latitude is saved as the string form of the fix's value, 29.33.
    assertEquals("29.33", prefs.getString("SAVE_LOCATION_LATTITUDE", ""));
    assertEquals("Kuwait", activity.onBoardFragment.binding.footerText.getText().toString());
  }

  @Test
  public void noFixWithinTwentySecondsShowsTheFailedState() {
    grantLocation();
    PrayerOnBoardActivity activity = Robolectric.buildActivity(PrayerOnBoardActivity.class).setup().get();
    activity.startLocationDetection();
    // Advances the main looper clock by 20 seconds without waiting in real time, which fires the
    // detection timeout because no fix is simulated.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    assertFalse(activity.locating);
    // The failed state is identified by the title text loaded from a string resource id; the other
    // two failure tests compare against the same id.
    assertEquals(activity.getString(0x7f12003a), activity.onBoardFragment.binding.titleText.getText().toString());
  }

  @Test
  public void permissionDeniedShowsTheFailedState() {
    PrayerOnBoardActivity activity = Robolectric.buildActivity(PrayerOnBoardActivity.class).setup().get();
    activity.startLocationDetection();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // The result must be sent back with this same request code, as the next call does.
    assertEquals(2000, request.requestCode);
    // the user denies both: Android answers through onRequestPermissionsResult
    activity.onRequestPermissionsResult(2000, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    // Both flags are cleared, so no request is left waiting after the denial.
    assertFalse(activity.locating);
    assertFalse(activity.locationPending);
    assertEquals(activity.getString(0x7f12003a), activity.onBoardFragment.binding.titleText.getText().toString());
  }

  @Test
  @Config(shadows = ShadowRefusingLocationManager.class)
  public void failedRequestEndsLikeTheTimeout() {
    // no permission granted: requesting updates throws, and the failure is reported at once
    PrayerOnBoardActivity activity = Robolectric.buildActivity(PrayerOnBoardActivity.class).setup().get();
    // startLocating goes straight to the update request, which the refusing shadow throws from.
    activity.startLocating();
    // Delivers anything the failure handler posted to the main thread before the state is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.locating);
    assertEquals(activity.getString(0x7f12003a), activity.onBoardFragment.binding.titleText.getText().toString());
  }

  @Test
  public void qiblaShowsTheBearingOfTheSavedCityAndTurnsWithTheSensors() {
    grantLocation();
    // Cairo, chosen manually
    prefs.edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444").putString("SAVE_LOCATION_LONGITUDE", "31.2357")
        .putBoolean("IS_AUTO_LOCATION_ENABLED", false).apply();
    // Both features must be declared for the compass to be used; the next test leaves them out and
    // gets the missing-sensor dialog.
    shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.accelerometer", true);
    shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.compass", true);
    SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    ShadowSensorManager sensors = shadowOf(sensorManager);
    // Registering the sensors lets getDefaultSensor return them when the events are built below.
    sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

    QiblahActivity activity = Robolectric.buildActivity(QiblahActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    QiblaFragment fragment = (QiblaFragment) activity.getSupportFragmentManager().findFragmentByTag(QiblaFragment.class.getName());
    assertNotNull(fragment);
    // The bearing for the saved coordinates is shown as whole degrees followed by a degree sign.
    assertEquals("136°", fragment.binding.qiblaDirectionValue.getText().toString());

    SensorEvent gravity = SensorEventBuilder.newBuilder()
        .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0f, 0f, 9.81f}).build();
    // north along +x: the device top points west (azimuth 270)
    SensorEvent field = SensorEventBuilder.newBuilder()
        .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {20f, 0f, -40f}).build();
    // the listener low-pass filters the readings: a steady reading takes some events to come through
    for (int i = 0; i < 200; i++) {
      // Each round sends one gravity and one field event; 200 pairs give the filter time to settle
      // near the steady reading.
      sensors.sendSensorEventToListeners(gravity);
      sensors.sendSensorEventToListeners(field);
    }
    // A non-zero angle shows the sensor readings reached the fragment rather than leaving the
    // default.
    assertNotEquals(0f, fragment.currentAngle, 0.001f);
    // The needle angle is the Qibla bearing minus the azimuth of 270, within one degree: a bearing
    // of 136 gives about -134.
    assertEquals(fragment.qiblaAngle - 270f, fragment.currentAngle, 1f);
    // An animation on the view shows the rotation is animated rather than set directly.
    assertNotNull(fragment.binding.qiblaView.getAnimation());
    // past the opening calibration guide: the compass alone, until the compass reports it needs calibrating
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(fragment.binding.qiblaView.isShown());
    assertFalse(fragment.binding.calibrationGuideView.isShown());
    assertFalse(fragment.binding.deviceFlatGuideView.isShown());
    // Calling the fragment's sensor helper directly with unreliable accuracy for the magnetic
    // sensor brings the calibration guide back.
    fragment.sensorHelper.onAccuracyChanged(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_STATUS_UNRELIABLE);
    assertTrue(fragment.binding.calibrationGuideView.isShown());
  }

  @Test
  public void qiblaOnADeviceWithoutCompassSaysSo() {
    grantLocation();
    // The same manual city as the previous test, with automatic location turned off.
    prefs.edit().putString("SAVE_LOCATION_LATTITUDE", "30.0444").putString("SAVE_LOCATION_LONGITUDE", "31.2357")
        .putBoolean("IS_AUTO_LOCATION_ENABLED", false).apply();
    // no accelerometer or compass feature declared
    QiblahActivity activity = Robolectric.buildActivity(QiblahActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The latest dialog must be the missing-sensor one, since nothing else is expected to open a
    // dialog here.
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog != null && dialog.isShowing());
    TextView message = dialog.findViewById(android.R.id.message);
    assertEquals(app.getString(R.string.sensor_missing_message), message.getText().toString());
    // behind the dialog the compass is there without the calibration or hold-flat guides
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    QiblaFragment fragment = (QiblaFragment) activity.getSupportFragmentManager().findFragmentByTag(QiblaFragment.class.getName());
    // The compass view is still shown behind the dialog, only without the guides.
    assertTrue(fragment.binding.qiblaView.isShown());
    assertFalse(fragment.binding.calibrationGuideView.isShown());
    assertFalse(fragment.binding.deviceFlatGuideView.isShown());
  }
}
