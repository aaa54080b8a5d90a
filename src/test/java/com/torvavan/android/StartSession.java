package com.torvavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * Not a test: the body of the start command. Starts the manifest's launcher activity the way Android does, follows
 * every activity it opens, writes target/screenshots/start-N.png and prints the view tree (ids, texts). Then reads
 * commands from standard input (README "Start") until its end or "quit". A fresh phone: the clock is the real time
 * (PhoneClock), notifications are off until POST_NOTIFICATIONS is allowed, it has an accelerometer and a compass.
 */
@RunWith(PhoneClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartSession {
  private static final String COMMANDS = "click ID|TEXT [N] | type ID TEXT | back | menu ID|TEXT | select ID N"
      + " | swipe ID left|right | scroll ID down|up | tree | shot | wait MINUTES | notifications | open N | allow | deny"
      + " | location LAT LON | compass DEGREES | widget NAME [click ID] | push KEY=VALUE ... | reboot | quit";
  private Application app;
  private ActivityController<? extends Activity> current;
  /** The task's activities under the one in front, the nearest first. */
  private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
  /** Activities started for a result, with the intent that started them (the result goes to the one under them). */
  private final Map<Activity, Intent> forResult = new IdentityHashMap<>();
  private final Set<Notification> printed = Collections.newSetFromMap(new IdentityHashMap<>());
  private final Map<String, Integer> widgets = new HashMap<>();
  private Dialog dialog;
  private Activity asking;
  private Intent askIntent;
  private Location fix;
  private int shots;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
    shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    equip(app);
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
    open(new Intent(main).setClassName(app, found.get(0).activityInfo.name), false);
    show();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    System.out.println("commands: " + COMMANDS);
    for (String line; (line = in.readLine()) != null; ) {
      String[] w = line.trim().split("\\s+");
      if (w[0].isEmpty()) continue;
      if (w[0].equals("quit")) break;
      try {
        command(w, line.trim().substring(w[0].length()).trim());
      } catch (RuntimeException | StackOverflowError e) {
        System.out.println("error: " + line.trim() + ": " + e); // and where, outside Robolectric and the JDK
        for (StackTraceElement f : e.getStackTrace()) {
          if (!f.getClassName().startsWith("org.robolectric") && !f.getClassName().startsWith("java")) {
            System.out.println("  at " + f);
            break;
          }
        }
      }
    }
  }

  private void command(String[] w, String rest) throws Exception {
    String arg = w.length > 1 ? w[1] : "";
    int n = w.length > 2 && w[2].matches("\\d+") ? Integer.parseInt(w[2]) : 0;
    switch (w[0]) {
      case "click": {
        View v = n > 0 && w.length == 3 ? nth(arg, n) : null;
        if (v == null) v = find(rest);
        if (v == null) System.out.println("no view " + rest);
        else if (!tap(v)) System.out.println("not on screen: " + rest);
        else { settle(); show(); }
        break;
      }
      case "type": {
        View v = find(arg);
        if (!(v instanceof EditText)) { System.out.println("no text field " + arg); break; }
        ((EditText) v).setText(rest.substring(arg.length()).trim());
        settle(); show();
        break;
      }
      case "back":
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else current.get().onBackPressed();
        settle(); show();
        break;
      case "menu": {
        MenuItem item = menuItem(root(), rest);
        if (item == null) { System.out.println("no menu item " + rest); break; }
        System.out.println("menu item: " + item.getTitle());
        menuOf(root(), item).performIdentifierAction(item.getItemId(), 0);
        settle(); show();
        break;
      }
      case "select": {
        View v = find(arg);
        if (!(v instanceof AdapterView)) { System.out.println("no spinner " + arg); break; }
        AdapterView<?> spinner = (AdapterView<?>) v;
        if (n < 1 || n > spinner.getCount()) {
          for (int i = 0; i < spinner.getCount(); i++) System.out.println((i + 1) + ". " + spinner.getItemAtPosition(i));
          break;
        }
        spinner.setSelection(n - 1);
        settle(); show();
        break;
      }
      case "swipe": {
        View v = find(arg);
        if (v == null || !w[w.length - 1].matches("left|right")) { System.out.println("swipe ID left|right"); break; }
        drag(v, w[w.length - 1].equals("left") ? -0.6f : 0.6f);
        settle(); show();
        break;
      }
      case "scroll": {
        View v = find(arg);
        if (v == null || !w[w.length - 1].matches("down|up")) { System.out.println("scroll ID down|up"); break; }
        int dy = w[w.length - 1].equals("down") ? v.getHeight() : -v.getHeight();
        if (v instanceof RecyclerView) v.scrollBy(0, dy);
        else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
        else v.scrollBy(0, dy);
        settle(); show();
        break;
      }
      case "tree": tree(root(), ""); break;
      case "shot": shot(); break;
      case "wait": waitMinutes(Double.parseDouble(arg)); break;
      case "notifications": {
        StatusBarNotification[] all = notificationManager().getActiveNotifications();
        if (all.length == 0) System.out.println("no notifications");
        for (int i = 0; i < all.length; i++) System.out.println((i + 1) + ". " + describe(all[i].getNotification()));
        break;
      }
      case "open": {
        StatusBarNotification[] all = notificationManager().getActiveNotifications();
        int i = arg.matches("\\d+") ? Integer.parseInt(arg) : 0;
        if (i < 1 || i > all.length) { System.out.println("no notification " + arg); break; }
        Notification tapped = all[i - 1].getNotification();
        if ((tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0) notificationManager().cancel(all[i - 1].getTag(), all[i - 1].getId());
        if (tapped.contentIntent != null) tapped.contentIntent.send();
        settle(); show();
        break;
      }
      case "allow": case "deny": answer(w[0].equals("allow")); break;
      case "location": {
        fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(Double.parseDouble(arg));
        fix.setLongitude(Double.parseDouble(w[2]));
        fix.setAccuracy(20);
        equip(app);
        for (ActivityController<? extends Activity> a : task()) equip(a.get());
        settle(); show();
        break;
      }
      case "compass": compass(Double.parseDouble(arg)); settle(); show(); break;
      case "widget": widget(arg, w.length > 3 && w[2].equals("click") ? w[3] : null); break;
      case "push": push(rest); break;
      case "reboot": {
        AlarmManager am = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
          if (a.operation != null) am.cancel(a.operation); else am.cancel(a.onAlarmListener);
        }
        System.out.println("rebooted: the alarms are gone");
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(boot, 0)) { // those enabled now
          int state = app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, r.activityInfo.name));
          if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
              || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && !r.activityInfo.enabled) continue;
          System.out.println("BOOT_COMPLETED to " + r.activityInfo.name);
          ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance())
              .onReceive(app, new Intent(boot).setClassName(app, r.activityInfo.name));
        }
        for (int i = 0; i < 5 && (i == 0 || shadowOf(am).getScheduledAlarms().isEmpty()); i++) settle(); // a chain of jobs
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) System.out.println("alarm set: " + alarm(a));
        break;
      }
      default: System.out.println("unknown command: " + String.join(" ", w) + "\ncommands: " + COMMANDS);
    }
  }

  /**
   * Starts an activity as Android would: the one in front pauses, the new one comes up, then the old one stops
   * (and ends when it finished, or with the whole task under FLAG_ACTIVITY_CLEAR_TASK); follows what it starts.
   */
  private void open(Intent intent, boolean forAResult) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    System.out.println("activity: " + cls.getName());
    ActivityController<? extends Activity> previous = current != null && !current.get().isDestroyed() ? current.pause() : null;
    ActivityController<? extends Activity> created = Robolectric.buildActivity(cls, intent);
    equip(created.get());
    current = created.setup();
    if (forAResult) forResult.put(current.get(), intent);
    if (previous != null) below.push(previous.stop());
    boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    // FLAG_ACTIVITY_CLEAR_TOP: the screens over an earlier one of the same class close, and it with them (it is
    // started anew, as a standard launch mode has it)
    boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        && below.stream().anyMatch(a -> a.get().getClass() == cls);
    for (Iterator<ActivityController<? extends Activity>> it = below.iterator(); it.hasNext(); ) {
      ActivityController<? extends Activity> a = it.next();
      boolean cut = clearTop;
      if (a.get().getClass() == cls) clearTop = false;
      if (clearTask || cut || a.get().isFinishing()) { a.destroy(); it.remove(); }
    }
    settle();
  }

  /**
   * The activity in front finished: the one under it comes back to the front (with the result, when it started the
   * finished one for a result), then the finished one ends.
   */
  private void closeFront() {
    ActivityController<? extends Activity> finished = current.pause();
    Intent request = forResult.remove(finished.get());
    if (!below.isEmpty()) {
      current = below.pop().restart();
      if (request != null) {
        shadowOf(current.get()).receiveResult(request, shadowOf(finished.get()).getResultCode(),
            shadowOf(finished.get()).getResultIntent());
      }
      current.resume();
    }
    finished.stop().destroy();
    if (current == finished) System.out.println("the app is closed");
  }

  private List<ActivityController<? extends Activity>> task() {
    List<ActivityController<? extends Activity>> all = new ArrayList<>(below);
    all.add(0, current);
    return all;
  }

  /** Gives the app's background work (coroutines on the IO threads: server calls) up to 5 s, as a device would. */
  private static void awaitBackgroundWork() throws InterruptedException {
    for (int i = 0, quiet = 0; i < 250 && quiet < 2; i++) { // quiet twice in a row
      Thread.sleep(20);
      boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("DefaultDispatcher-worker")
          && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED));
      quiet = busy ? 0 : quiet + 1;
    }
  }

  /**
   * Runs what is due on the main looper, then follows a started activity or a shown dialog; a permission request
   * waits for allow or deny; the location providers report the fix to whoever listens.
   */
  private void settle() throws Exception {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper();
      awaitBackgroundWork();
      report();
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(current.get()).getNextStartedActivity();
      if (next == null) next = shadowOf(app).getNextStartedActivity();
      // every start is logged in both lists (the latest first); a start for a result has a request code
      ShadowActivity.IntentForResult r = next == null ? null : shadowOf(current.get()).getNextStartedActivityForResult();
      boolean forAResult = r != null && r.requestCode >= 0;
      if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
        asking = current.get();
        askIntent = next;
        for (String p : next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
          System.out.println("permission asked: " + p + " (allow or deny)");
        }
        continue;
      }
      if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
        open(next, forAResult);
        continue;
      }
      if (next != null) System.out.println("outside the app: " + next);
      if (current.get().isFinishing() && !current.get().isDestroyed()) {
        closeFront();
        continue; // the one back in front may finish in turn (with its own result)
      }
      ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
      awaitBackgroundWork(); // work those 2 s started (a receiver's rescheduling)
      ShadowLooper.idleMainLooper();
      Dialog latest = ShadowDialog.getLatestDialog();
      dialog = latest != null && latest.isShowing() && owner(latest.getContext()) == current.get() ? latest : null;
      if (shadowOf(current.get()).peekNextStartedActivity() == null) return;
    }
  }

  private static Context owner(Context c) {
    while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
    return c;
  }

  /** allow / deny: answers the waiting permission request as the system dialog does, through its result. */
  private void answer(boolean allow) throws Exception {
    if (asking == null) { System.out.println("no permission asked"); return; }
    String[] names = askIntent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    int[] results = new int[names.length];
    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(app).grantPermissions(names); else shadowOf(app).denyPermissions(names);
    if (allow && Arrays.asList(names).contains("android.permission.POST_NOTIFICATIONS")) {
      shadowOf(notificationManager()).setNotificationsEnabled(true);
    }
    Activity a = asking;
    asking = null;
    if (a.isDestroyed()) { System.out.println("the screen that asked is gone"); return; }
    shadowOf(a).receiveResult(askIntent, Activity.RESULT_OK, new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    settle();
    show();
  }

  /** The device's location is on in this context (as on most phones), its providers holding the fix once given. */
  private void equip(Context context) {
    LocationManager lm = context.getSystemService(LocationManager.class);
    if (!lm.isLocationEnabled()) shadowOf(lm).setLocationEnabled(true);
    for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
      shadowOf(lm).setProviderEnabled(provider, true);
      if (fix != null) shadowOf(lm).setLastKnownLocation(provider, at(provider));
    }
  }

  private Location at(String provider) {
    Location l = new Location(fix);
    l.setProvider(provider);
    l.setTime(ShadowSystem.currentTimeMillis());
    l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return l;
  }

  /**
   * The providers report the fix to the listeners of the screens in the task (as a phone's location keeps coming),
   * one after the other: what a report starts (the address lookup, then the screen) is done before the next one.
   */
  private void report() throws InterruptedException {
    if (fix == null) return;
    for (ActivityController<? extends Activity> a : task()) {
      LocationManager lm = a.get().getSystemService(LocationManager.class);
      for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
        if (shadowOf(lm).getLocationUpdateListeners(provider).isEmpty()) continue;
        shadowOf(lm).simulateLocation(at(provider));
        ShadowLooper.idleMainLooper(); // delivered
        awaitBackgroundWork();
        ShadowLooper.idleMainLooper();
      }
    }
  }

  /** The phone lies flat, its top facing DEGREES from magnetic north (the app's sensors smooth many readings). */
  private void compass(double degrees) {
    SensorManager sm = app.getSystemService(SensorManager.class);
    double a = Math.toRadians(degrees);
    float[] gravity = {0, 0, 9.81f};
    float[] field = {(float) (-25 * Math.sin(a)), (float) (25 * Math.cos(a)), -40};
    for (int i = 0; i < 300; i++) {
      for (Sensor s : new Sensor[] {sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)}) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
            .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(s.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : field).build());
      }
      ShadowSystemClock.advanceBy(Duration.ofMillis(20));
    }
  }

  /**
   * wait: the phone is put aside (screen off) while the clock moves on; each alarm due in the span fires at its
   * time, the next one taken afresh each time; then the screen is on again.
   */
  private void waitMinutes(double minutes) throws Exception {
    long end = ShadowSystem.currentTimeMillis() + (long) (minutes * 60000);
    AlarmManager am = app.getSystemService(AlarmManager.class);
    boolean shown = !current.get().isDestroyed();
    if (shown) current.pause().stop(); // the phone is put aside: its screen goes off
    for (ShadowAlarmManager.ScheduledAlarm a; (a = shadowOf(am).peekNextScheduledAlarm()) != null && a.triggerAtTime <= end; ) {
      long due = a.triggerAtTime + 500; // an alarm is delivered a moment after its time
      if (due > ShadowSystem.currentTimeMillis()) {
        ShadowLooper.idleMainLooper(due - ShadowSystem.currentTimeMillis(), TimeUnit.MILLISECONDS);
        awaitBackgroundWork();
        continue; // what ran meanwhile may have replaced it
      }
      System.out.println("alarm: " + alarm(a));
      shadowOf(am).fireAlarm(a);
      settle();
      printNotifications();
    }
    ShadowLooper.idleMainLooper(Math.max(0, end - ShadowSystem.currentTimeMillis()), TimeUnit.MILLISECONDS);
    if (shown && !current.get().isDestroyed()) current.restart().resume(); // and on again
    settle();
    printNotifications();
    System.out.println("now: " + time(ShadowSystem.currentTimeMillis()));
    show();
  }

  private static String alarm(ShadowAlarmManager.ScheduledAlarm a) {
    Intent i = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
    return time(a.triggerAtTime) + " " + (i == null ? "" : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction());
  }

  private static String time(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
  }

  private NotificationManager notificationManager() {
    return app.getSystemService(NotificationManager.class);
  }

  /** Prints each notification the app posted since the last print. */
  private void printNotifications() {
    for (Notification n : shadowOf(notificationManager()).getAllNotifications()) {
      if (printed.add(n)) System.out.println("notification: " + describe(n));
    }
  }

  private static String describe(Notification n) {
    return "[" + n.getChannelId() + "] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
        + n.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  /** widget NAME: the provider's widget on the home screen, updated and printed; with click ID, that view is tapped. */
  private void widget(String name, String click) throws Exception {
    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
    ResolveInfo provider = null;
    for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
      String cls = r.activityInfo.name;
      if (cls.equals(name) || cls.endsWith(name.startsWith(".") ? name : "." + name)) provider = r;
    }
    if (provider == null) { System.out.println("no widget provider " + name); return; }
    ComponentName cn = new ComponentName(app, provider.activityInfo.name);
    ShadowAppWidgetManager widgetManager = shadowOf(AppWidgetManager.getInstance(app));
    Integer id = widgets.get(cn.getClassName());
    if (id == null) {
      int layout = 0;
      try (XmlResourceParser p = app.getResources().getXml(provider.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))) {
        while (p.next() != XmlResourceParser.START_TAG) { }
        layout = p.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
      }
      @SuppressWarnings("unchecked")
      Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) Class.forName(cn.getClassName());
      id = widgetManager.createWidget(cls, layout);
      widgets.put(cn.getClassName(), id);
    }
    if (click == null) {
      widgetManager.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[] {id});
      settle();
      tree(widgetManager.getViewFor(id), "");
      return;
    }
    View root = widgetManager.getViewFor(id);
    int viewId = app.getResources().getIdentifier(click, "id", app.getPackageName());
    View v = viewId == 0 ? null : root.findViewById(viewId);
    if (v == null) { System.out.println("no view " + click + " in the widget"); return; }
    v.performClick(); // the widget's views live in the launcher, which sends the view's pending intent
    settle();
    show();
  }

  /** push KEY=VALUE ...: the app's messaging service receives a message with that data, as Firebase delivers one. */
  private void push(String rest) throws Exception {
    Bundle data = new Bundle();
    String key = null;
    for (String word : rest.split("\\s+")) {
      int eq = word.indexOf('=');
      if (eq > 0) data.putString(key = word.substring(0, eq), word.substring(eq + 1));
      else if (key != null) data.putString(key, data.getString(key) + " " + word); // a value with spaces
    }
    ResolveInfo r = app.getPackageManager().resolveService(
        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    @SuppressWarnings("unchecked")
    Class<? extends FirebaseMessagingService> cls = (Class<? extends FirebaseMessagingService>) Class.forName(r.serviceInfo.name);
    Robolectric.buildService(cls).create().get().onMessageReceived(new RemoteMessage(data));
    settle();
    printNotifications();
  }

  private View root() {
    return dialog != null ? dialog.getWindow().getDecorView() : current.get().getWindow().getDecorView();
  }

  /** A finger's tap: touch down and up at the view's centre through the window, 60 ms apart. */
  private boolean tap(View v) {
    float[] at = centre(v);
    if (at == null) return false;
    long down = SystemClock.uptimeMillis();
    touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
    ShadowSystemClock.advanceBy(Duration.ofMillis(60));
    touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
    return true;
  }

  /** A finger's swipe across the view's middle by the given share of its width (negative: to the left), in 100 ms. */
  private void drag(View v, float share) {
    float[] at = centre(v);
    if (at == null) return;
    float dx = v.getWidth() * share;
    float x = at[0] - dx / 2;
    long down = SystemClock.uptimeMillis();
    touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, at[1], 0));
    for (int i = 1; i <= 10; i++) {
      ShadowSystemClock.advanceBy(Duration.ofMillis(10));
      touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
          x + dx * i / 10, at[1], 0));
    }
  }

  /** The view's centre in its window, or null when that is not on the screen. */
  private float[] centre(View v) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f;
    float y = at[1] + v.getHeight() / 2f;
    View r = root();
    return v.getWidth() == 0 || x < 0 || y < 0 || x >= r.getWidth() || y >= r.getHeight() ? null : new float[] {x, y};
  }

  private void touch(MotionEvent e) {
    if (dialog != null) dialog.dispatchTouchEvent(e); else current.get().dispatchTouchEvent(e);
    e.recycle();
  }

  private View find(String key) {
    View v = nth(key, 1);
    return v != null ? v : byText(root(), key);
  }

  /** The Nth shown view with that id, in the tree's order. */
  private View nth(String idName, int n) {
    View r = root();
    int id = r.getResources().getIdentifier(idName, "id", r.getContext().getPackageName());
    if (id == 0) id = r.getResources().getIdentifier(idName, "id", "android");
    List<View> found = new ArrayList<>();
    if (id != 0) withId(r, id, found);
    return n <= found.size() ? found.get(n - 1) : null;
  }

  private static void withId(View v, int id, List<View> found) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v.getId() == id) found.add(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, found);
    }
  }

  private static View byText(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
    if (v.getContentDescription() != null && v.getContentDescription().toString().trim().equalsIgnoreCase(text)) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = byText(g.getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** The item of a toolbar's menu (the options menu or the overflow) with that id or title. */
  private static MenuItem menuItem(View v, String key) {
    Menu menu = toolbarMenu(v);
    MenuItem found = menu == null ? null : inMenu(menu, key, v.getResources());
    if (found != null || !(v instanceof ViewGroup)) return found;
    for (int i = 0; i < ((ViewGroup) v).getChildCount() && found == null; i++) found = menuItem(((ViewGroup) v).getChildAt(i), key);
    return found;
  }

  private static MenuItem inMenu(Menu menu, String key, android.content.res.Resources res) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      String id = item.getItemId() > 0 ? res.getResourceEntryName(item.getItemId()) : "";
      if (item.isVisible() && (id.equals(key) || String.valueOf(item.getTitle()).equalsIgnoreCase(key))) return item;
      MenuItem sub = item.hasSubMenu() ? inMenu(item.getSubMenu(), key, res) : null;
      if (sub != null) return sub;
    }
    return null;
  }

  private static Menu toolbarMenu(View v) {
    if (v instanceof androidx.appcompat.widget.Toolbar) return ((androidx.appcompat.widget.Toolbar) v).getMenu();
    if (v instanceof android.widget.Toolbar) return ((android.widget.Toolbar) v).getMenu();
    return null;
  }

  /** The toolbar menu that holds the item. */
  private static Menu menuOf(View v, MenuItem item) {
    Menu menu = toolbarMenu(v);
    if (menu != null && menu.findItem(item.getItemId()) == item) return menu;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      Menu m = menuOf(((ViewGroup) v).getChildAt(i), item);
      if (m != null) return m;
    }
    return null;
  }

  private void show() throws Exception {
    System.out.println("screen: " + current.get().getClass().getSimpleName() + (dialog != null ? " + dialog" : ""));
    shot();
    tree(root(), "");
  }

  private void shot() throws Exception {
    View v = root();
    if (v.getWidth() == 0 || v.getHeight() == 0) return;
    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(bitmap));
    File out = new File("target/screenshots/start-" + (shots++) + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  private static void tree(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (v.getId() > 0) {
      try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = " #" + Integer.toHexString(v.getId()); }
    }
    String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
    if (v instanceof WebView) text = " page " + shadowOf((WebView) v).getLastLoadedUrl(); // not drawn here
    if (text.isEmpty() && v.getContentDescription() != null) text = " [" + v.getContentDescription() + "]";
    if (v instanceof CompoundButton || v instanceof Checkable && (!(v instanceof MaterialButton) || ((MaterialButton) v).isCheckable())) {
      text += ((Checkable) v).isChecked() ? " on" : " off";
    }
    if (v.getAnimation() instanceof RotateAnimation) { // a needle turned by its animation, not by its rotation
      text += " turned to " + Math.round((float) ReflectionHelpers.getField(v.getAnimation(), "mToDegrees")) + "°";
    }
    if (v instanceof AbsSeekBar) text += " at " + ((AbsSeekBar) v).getProgress() + " of " + ((AbsSeekBar) v).getMax();
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ");
    }
  }
}
