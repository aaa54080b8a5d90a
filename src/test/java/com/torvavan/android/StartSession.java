package com.torvavan.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: the body of the start command. Starts the manifest's launcher activity the way Android does, follows
 * every activity it opens, writes target/screenshots/start-N.png and prints the view tree (ids, texts). Then reads
 * commands from standard input until its end or "quit":
 *   click ID|TEXT   type ID TEXT   back   tree   shot   quit
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartSession {
  private ActivityController<? extends Activity> current;
  /** The task's activities under the one in front, the nearest first. */
  private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
  private Dialog dialog;
  private int shots;

  @Test
  public void run() throws Exception {
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
    open(new Intent(main).setClassName(ctx, found.get(0).activityInfo.name));
    show();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    System.out.println("commands: click ID|TEXT | type ID TEXT | back | tree | shot | quit");
    for (String line; (line = in.readLine()) != null; ) {
      String[] w = line.trim().split("\\s+", 3);
      if (w[0].isEmpty()) continue;
      if (w[0].equals("quit")) break;
      switch (w[0]) {
        case "click": {
          View v = find(w.length > 2 ? w[1] + " " + w[2] : w.length > 1 ? w[1] : "");
          if (v == null) { System.out.println("no view " + line.substring(5).trim()); break; }
          v.performClick();
          settle();
          show();
          break;
        }
        case "type": {
          View v = w.length > 1 ? find(w[1]) : null;
          if (!(v instanceof EditText)) { System.out.println("no text field " + (w.length > 1 ? w[1] : "")); break; }
          ((EditText) v).setText(w.length > 2 ? w[2] : "");
          settle();
          show();
          break;
        }
        case "back":
          if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else current.get().onBackPressed();
          settle();
          show();
          break;
        case "tree": tree(root(), ""); break;
        case "shot": shot(); break;
        default: System.out.println("unknown command: " + line);
      }
    }
  }

  /**
   * Starts an activity as Android would: the one in front pauses, the new one comes up, then the old one stops
   * (and ends when it finished, or with the whole task under FLAG_ACTIVITY_CLEAR_TASK); follows what it starts.
   */
  private void open(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    System.out.println("activity: " + cls.getName());
    ActivityController<? extends Activity> previous = current != null && !current.get().isDestroyed() ? current.pause() : null;
    current = Robolectric.buildActivity(cls, intent).setup();
    if (previous != null) below.push(previous.stop());
    boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    for (Iterator<ActivityController<? extends Activity>> it = below.iterator(); it.hasNext(); ) {
      ActivityController<? extends Activity> a = it.next();
      if (clearTask || a.get().isFinishing()) { a.destroy(); it.remove(); }
    }
    settle();
  }

  /** The activity in front finished: the one under it comes back to the front, then the finished one ends. */
  private void closeFront() {
    ActivityController<? extends Activity> finished = current.pause();
    if (!below.isEmpty()) current = below.pop().restart().resume();
    finished.stop().destroy();
    if (current == finished) System.out.println("the app is closed");
  }

  /** Gives the app's background work (coroutines on the IO threads: server calls) up to 5 s, as a device would. */
  private static void awaitBackgroundWork() throws InterruptedException {
    for (int i = 0; i < 250; i++) {
      Thread.sleep(20);
      if (Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getState() == Thread.State.RUNNABLE
          && t.getName().startsWith("DefaultDispatcher-worker"))) return;
    }
  }

  /** Runs what is due on the main looper, then follows a started activity or a shown dialog. */
  private void settle() throws Exception {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper();
      awaitBackgroundWork();
      ShadowLooper.idleMainLooper();
      Intent next = Shadows.shadowOf(current.get()).getNextStartedActivity();
      if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null
          && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
        open(next);
        continue;
      }
      if (next != null) System.out.println("outside the app: " + next);
      if (current.get().isFinishing() && !current.get().isDestroyed()) closeFront();
      ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
      Dialog latest = ShadowDialog.getLatestDialog();
      dialog = latest != null && latest.isShowing() ? latest : null;
      if (Shadows.shadowOf(current.get()).peekNextStartedActivity() == null) return;
    }
  }

  private View root() {
    return dialog != null ? dialog.getWindow().getDecorView() : current.get().getWindow().getDecorView();
  }

  private View find(String key) {
    View r = root();
    int id = r.getResources().getIdentifier(key, "id", r.getContext().getPackageName());
    View v = id == 0 ? null : r.findViewById(id);
    return v != null ? v : byText(r, key);
  }

  private static View byText(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
      View c = v;
      while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
      return c != null && c.isClickable() ? c : v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = byText(g.getChildAt(i), text);
        if (f != null) return f;
      }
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
    if (v instanceof WebView) text = " page " + Shadows.shadowOf((WebView) v).getLastLoadedUrl(); // not drawn here
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ");
    }
  }
}
