/*
 * Adapts one target object to several callback roles, and the constructor decides what that target
 * is. It can be a latch that task success, failure or release counts down, or a Crashlytics
 * settings file read back as JSON. It can also be an analytics bridge that logs "_ae" under "clx",
 * a billing proxy activity, a prayer-calculation screen, an instance provider or a config store.
 * Each method casts target to the type it needs, so an instance must only be used through the role
 * its target was built for; any other cast throws ClassCastException.
 */
package app.analytics;

import app.holder.AppComponent;
import app.holder.AppLogger;
import app.holder.ConfigStore;
import app.holder.EventLogger;
import app.holder.WebViewProviderAdapter;

import app.analytics2.StreamUtils;

import app.connector.AnalyticsBridge;
import app.factory.InstanceFactory;
import app.inject.InstanceProvider;
import app.logging.ErrorLogger;
import app.result.ActivityOutcome;
import app.result.ResultCallback;
import app.storage.FileStorage;
import app.tasks.TaskCallback;
import app.tasks.TaskListener;
import app.tasks.TaskObserver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.datastore.core.h_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.firebase.sessions.settings.i_2;
import com.torvavan.android.prayer.models.HigherLatitudeItem;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsCalculationActivity;
import com.torvavan.android.services.utils.SyderioUtils;

import app.location.PrayerTimesManager;
import app.settings.LatitudeSelectionListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SettingsAdapter implements AnalyticsConnectorListener, LatitudeSelectionListener, TaskListener, TaskCallback, TaskObserver, InstanceFactory, ResultCallback {
    public final Object target;

    @Override
    public void onBillingResult(Object obj) {
        // Sends the response code parsed from the result intent, with the intent's extras (null
        // when there is no intent), to the activity's result receiver if one is set, then finishes
        // the activity.
        ActivityOutcome result = (ActivityOutcome) obj;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        activity.getClass();
        Intent intent = result.data;
        int responseCode = u_2.b(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.T;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        // A result code other than RESULT_OK (-1), or a non-zero parsed response code, counts as
        // unsuccessful here.
        if (result.resultCode != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        activity.finish();
    }

    @Override
    public void release() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Returns the parsed settings JSON. It returns null when the file is missing, cannot be read,
     * or is not valid JSON, and the finally block hands the stream to closeQuietly on every path.
     */
    public JSONObject readSettingsFile() {
        boolean bl = Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream fos = null;
        JSONObject json;
        try {
            fos = null;
            if (((File) target).exists()) {
                fos = new FileInputStream((File) target);
                String string = StreamUtils.readStream(fos);
                json = new JSONObject(string);
            } else {
                boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 2);
                json = null;
            }
        } catch (Exception exception) {
            return null;
        } finally {
            StreamUtils.closeQuietly(fos);
        }
        return json;
    }

    @Override
    public void logEvent(Bundle bundle) {
        ((AnalyticsBridge) target).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    public SettingsAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onLatitudeSelected(int lat) {
        // The int is an index into the screen's items. A negative index does nothing, and only a
        // HigherLatitudeItem at that position is saved.
        PrayerSettingsCalculationActivity a = (PrayerSettingsCalculationActivity) target;
        if (lat >= 0) {
            try {
                if (a.items.get(lat) instanceof HigherLatitudeItem) {
                    String code = ((HigherLatitudeItem) a.items.get(lat)).id;
                    // The item's id is stored under HIGHER_LATITUDE_KEY before the times are
                    // observed again and the screen is marked changed. Any exception on this path
                    // is caught and passed to ErrorLogger.
                    SharedPreferences prefs = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("HIGHER_LATITUDE_KEY", code);
                    editor.apply();
                    a.observeTimes();
                    a.hasChanged = true;
                }
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }
        }
    }


    public SettingsAdapter() {
        this.target = new CountDownLatch(1);
    }

    public SettingsAdapter(boolean z) {
        this.target = new AtomicBoolean(z);
    }

    /**
     * Points at com.crashlytics.settings.json in the storage root; the file need not exist yet,
     * because readSettingsFile checks for it.
     */
    public SettingsAdapter(FileStorage storage) {
        this.target = new File(storage.rootDir, "com.crashlytics.settings.json");
    }

    @Override
    public Object get() {
        // Fetches the store from the wrapped provider on every call and wraps it in a new i_2.
        h_2 dataStore3 = (h_2) ((InstanceProvider) target).get();
        return new i_2(dataStore3);
    }

    public void dispatchLog(int type, String name, List args, boolean ISD, boolean additionalPrivacyApproval) {
        // Type is 1-based, so type 1 maps to index 0. Types 2 and 5 choose among three loggers and
        // check ISD first, so ISD true wins over approval. For example, type 5 with ISD false and
        // approval true gives levelFiveApprovedLog. Type 3, and any type outside 1 to 5, falls
        // through to otherLevelLog.
        int index = type - 1;
        WebViewProviderAdapter adapter = (ConfigStore) target;
        AppLogger appLogger = ((AppComponent) adapter.delegate).logger;
        AppComponent.checkInitialized(appLogger);
        EventLogger logger = switch (index) {
            case 0 -> appLogger.levelOneLog;
            case 1 -> ISD ? appLogger.levelTwoIsdLog :
                    !additionalPrivacyApproval ? appLogger.levelTwoLog : appLogger.levelTwoApprovedLog;
            case 3 -> appLogger.levelFourLog;
            case 4 -> ISD ? appLogger.levelFiveIsdLog :
                    !additionalPrivacyApproval ? appLogger.levelFiveLog : appLogger.levelFiveApprovedLog;
            default -> appLogger.otherLevelLog;
        };
        // Pick the overload matching the number of arguments
        switch (args.size()) {
            case 1:
                logger.logEvent(name, args.get(0));
                break;
            case 2:
                logger.logEvent(name, args.get(0), args.get(1));
                break;
            case 3:
                logger.logEvent(name, args.get(0), args.get(1), args.get(2));
                break;
            // Zero arguments, or more than three, log only the name and drop the arguments.
            default:
                logger.logEvent(name);
        }
    }
}
