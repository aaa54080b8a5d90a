/*
 * Dispatches on taskId to one of five jobs, casting payload to the type that job expects. The jobs
 * are: reveal a tip activity's actions, start a Room job once, schedule reminders, sync the
 * messaging proxy-retention setting, or save a string list to preferences. A taskId paired with
 * the wrong payload fails at the cast.
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.messaging.ProxyHelper;
import app.messaging.ProxyPreferences;
import app.messaging.ProxyRetentionCallback;
import app.messaging.StringListStore;
import app.qibla.ActivityTask;
import app.rpc.ClientConfig;
import app.rpc.ProxyRequest;
import app.rpc.RequestManager;
import app.taskapi.PendingTask;
import app.taskapi.TaskUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;
import com.fendevik.support.reminders.RemindersHandler;

import java.io.IOException;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.q0_2;

public final class BackgroundTaskRunnable implements Runnable {
  public final int taskId;
  public final Object payload;

  public BackgroundTaskRunnable(int taskId, Object payload) {
    super();
    this.taskId = taskId;
    this.payload = payload;
  }

  /**
   * Only on API 29 and up, and only when the stored preference is missing or differs from g, it
   * sends the value; the callback is registered with the value read at the start.
   */
  private final void syncProxyRetention() {
    FirebaseMessaging messaging = (FirebaseMessaging) payload;
    Context context = messaging.c;
    ProxyHelper.initialize(context);
    final boolean proxyEnabled = messaging.g();
    if (Build.VERSION.SDK_INT >= 29) {
      SharedPreferences prefs = ProxyPreferences.getPreferences(context);
      if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != proxyEnabled) {
        ClientConfig client = messaging.d.c;
        PendingTask task;
        // A request is built only at or above this version code; otherwise the task is created
        // already failed with SERVICE_NOT_AVAILABLE.
        if (client.versionInfo.getVersionCode() >= 241100000) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("proxy_retention", proxyEnabled);
          RequestManager mgr = RequestManager.getInstance(client.context);
          int requestId;
          // Taking and bumping the counter under the manager's lock gives concurrent callers
          // distinct request ids.
          synchronized (mgr) {
            requestId = mgr.nextRequestId++;
          }
          task = mgr.send(new ProxyRequest(requestId, 4, bundle));
        } else {
          task = TaskUtils.failed(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        task.addSuccessListener(
            new androidx.privacysandbox.ads.adservices.measurement.f_2(),
            new ProxyRetentionCallback(context, proxyEnabled));
      }
    }
    if (messaging.g()) {
      messaging.e();
    }
  }

  @Override
  public final void run() {
    switch (taskId) {
      case 0:
        {
          TorvavanTipActivity tipActivity = (TorvavanTipActivity) payload;
          // 8 and 0 are View.GONE and View.VISIBLE: the spinner goes away, then the action layout
          // fades in over 250 ms and ActivityTask kind 1 runs at the end.
          tipActivity.getBinding().progressBar.setVisibility(8);
          tipActivity.getBinding().actionLayout.setVisibility(0);
          tipActivity.getBinding().actionLayout.animate()
                  .alpha(1.0F)
                  .setDuration(250L)
                  .withEndAction(new ActivityTask(1, tipActivity))
                  .start();
          break;
        }
      case 1:
        {
          androidx.room.A_2 roomDb = (androidx.room.A_2) payload;
          boolean active = false;
          if (roomDb.c > 0) {
            active = true;
          }
          // compareAndSet runs before active is checked, so o becomes true even when c is zero;
          // the block is launched at most once per flag and only if c was positive then.
          if (roomDb.o.compareAndSet(false, true) && active) {
            B_2 scope = roomDb.l.h();
            androidx.room.y_2 block = new androidx.room.y_2(roomDb, null);
            q0_2.b(scope, roomDb.r, block, 2);
          }
          break;
        }
      case 2:
        {
          ReminderApplication application = (ReminderApplication) payload;
          RemindersHandler.INSTANCE.scheduleFromNow(application);
          break;
        }
      case 3:
        syncProxyRetention();
        break;
      default:
        {
          StringListStore store = (StringListStore) payload;
          synchronized (store.values) {
            SharedPreferences.Editor editor = store.preferences.edit();
            String key = store.key;
            StringBuilder builder = new StringBuilder();
            for (String value : store.values) {
              builder.append(value);
              builder.append(store.separator);
            }
            // Every value is followed by the separator, trailing one included: values a and b with
            // separator ; are stored as a;b;. commit writes synchronously while the lock on values
            // is held.
            editor.putString(key, builder.toString()).commit();
          }
        }
    }
  }
}
