/*
 * Base activity that keeps its screens in the saved language and tracks which screens are started
 * in the application's openActivities list. onStart adds the class name and onStop removes it, so
 * an empty list at onStart marks the first visible screen of a session. That moment starts the
 * background loading of calculation methods and XML data. onCreate and onDestroy keep the
 * application's currentActivity pointer, and a permission-dialog result tagged for exact alarms
 * opens the system settings screen.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import app.ui.LocaleUtils;
import com.torvavan.android.DataXmlSaveHandler;
import com.torvavan.android.AppSettingsToggleListener;
import com.torvavan.android.FetchCalculationMethodsCoroutine;
import com.torvavan.android.FetchLocalCalculationMethodsCoroutine;
import com.torvavan.android.FetchXmlDataJob;
import com.torvavan.android.InterstitialPreloadCallback;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.LocaleAwareApplication;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;
import com.torvavan.android.ui.views.activities.PopupActivity;
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.dialogs.ExactAlarmPermissionDialog;
import app.crashlytics.analytics.ErrorReporter;
import app.permissions.PermissionListener;
import app.popups.DialogResult;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public class BaseTorvavanActivity extends BaseActivity implements PermissionListener, ExactAlarmPermissionDialog.Callback {
   public static final int DEFAULT_CODE = 0;
   /**
    * When true, onStart skips the bookkeeping and loading, and onStop skips removal. onResume and
    * the end of onStart reset it, so a value set elsewhere lasts only until one of those runs.
    */
   public boolean suppressStopTracking = false;
   /**
    * True when openActivities was empty at this activity's onStart; it is computed before this
    * activity's own name is added.
    */
   public boolean isAppStarting = false;

   /**
    * The saved language is applied to the base context before the superclass attaches it, so
    * resources resolve in that language from the start.
    */
   public final void attachBaseContext(Context base) {
      super.attachBaseContext(LocaleUtils.applyLocale(base, LocaleUtils.getSavedLanguage(base)));
   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The saved language is reapplied after the superclass handles the change, so it stays in
      // force under the new configuration.
      LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this));
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this));
      TorvavanApplication app = (TorvavanApplication)this.getApplicationContext();
      app.currentActivity = this;
      // Later screens skip the load once dataLoaded is true.
      if (!app.dataLoaded) {
         app.loadData();
      }

   }

   public void onDestroy() {
      super.onDestroy();
      String name = this.getClass().getName();
      TorvavanApplication app = (TorvavanApplication)this.getApplicationContext();
      // currentActivity is cleared only while it still points to this activity.
      app.removeActivity(name);
      if (app.currentActivity == this) {
         app.currentActivity = null;
      }
   }

   public void onFlagChanged(boolean var1) {
   }

   public void onNamedEvent(String var1) {
   }

   /**
    * The dialog result is not checked. Any event with the exact-alarm tag opens the request screen
    * on API 31 and above, and a failure to start it, such as ActivityNotFoundException, is
    * reported rather than thrown.
    */
   public void onPermissionEvent(DialogResult result, String tag) {
      if (tag.equals("TypeExactAlarmPermission")) {
         if (Build.VERSION.SDK_INT >= 31) {
            try {
               this.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
            } catch (Exception e) {
               ErrorReporter.getInstance().recordException(e);
            }
         }

      }
   }

   public void onResume() {
      super.onResume();
      LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this));
      this.suppressStopTracking = false;
   }

   public void onStart() {
      super.onStart();
      // Example: starting a screen with nothing open gives true; a second screen started over it
      // sees one name and gives false.
      this.isAppStarting = ((TorvavanApplication)this.getApplicationContext()).openActivities.isEmpty();
      if (!this.suppressStopTracking) {
         TorvavanApplication app = (TorvavanApplication)this.getApplicationContext();
         String name = this.getClass().getName();
         ArrayList openActivities = app.openActivities;
         // First visible activity of the session: start the background loading.
         if (openActivities.isEmpty()) {
            // The loaded flag's key ends with a string resource value, so each distinct value of
            // that resource has its own flag.
            String loadedKey = "LOCAL_CALC_METHOD_JSON_LOADED" + app.getString(2131886790);
            boolean loaded = app.getPreferences().getBoolean(loadedKey, false);
            GlobalScope globalScope = GlobalScope.INSTANCE;
            if (!loaded) {
               // The flag is set only when the coroutine invokes this callback. Until then it
               // stays false, and the next first-visible onStart launches the local load again.
               FetchLocalCalculationMethodsCoroutine local = new FetchLocalCalculationMethodsCoroutine(app, () -> {
                  app.getPreferences().edit().putBoolean(loadedKey, true).apply();
                  return Unit.INSTANCE;
               });
               // GlobalScope ties the job to the process rather than this activity, so the job
               // keeps running after the screen stops.
               BuildersKt.launch(globalScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> local.fetch(continuation));
            }

            // Both network jobs are skipped when offline and when the first screen is
            // PopupActivity.
            if (LocaleAwareApplication.NetworkHelper.isNetworkAvailable(app) && !name.equals(PopupActivity.class.getName())) {
               FetchXmlDataJob dataJob = new FetchXmlDataJob(app, new DataXmlSaveHandler());
               // The XML job runs on the main dispatcher; the calculation-methods job below runs
               // on IO.
               BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> dataJob.run(continuation));
               FetchCalculationMethodsCoroutine methodsJob = new FetchCalculationMethodsCoroutine(app, new AppSettingsToggleListener(app));
               BuildersKt.launch(globalScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> methodsJob.fetch(continuation));
            }

            // Cleared on every first-visible start, whether or not the network jobs ran.
            app.needsReload = false;
         }

         // Entries are class names, so two instances of one screen add two equal entries.
         openActivities.add(name);
         // The interstitial is preloaded only for the Quran pager and syderio detail screens. A
         // missing or null cached unit ID falls back to the placeholder.
         if ((name.equals(QuranPagerActivity.class.getName()) || name.equals(SyderioDetailActivity.class.getName())) && app.shouldShowAds()) {
            String adUnitId = app.getPreferences().getString("CachedAdMobId", "ca-app-pub-0000000000000000/0000000000");
            if (adUnitId == null) {
               adUnitId = "ca-app-pub-0000000000000000/0000000000";
            }

            // Loading is asynchronous; InterstitialPreloadCallback receives either the loaded ad
            // or the failure.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(app, adUnitId, new com.google.android.gms.ads.AdRequest.Builder().build(), new InterstitialPreloadCallback(app));
         }
      }

      this.suppressStopTracking = false;
   }

   public final void onStop() {
      super.onStop();
      // Mirrors onStart: the name is removed only when tracking was not suppressed.
      if (!this.suppressStopTracking) {
         TorvavanApplication app = (TorvavanApplication)this.getApplicationContext();
         app.removeActivity(this.getClass().getName());
      }

   }
}
