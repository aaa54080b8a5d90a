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

/**
 * Base activity that keeps the saved locale applied and records each started activity's class name
 * in the application's openActivities list.
 */
public class BaseTorvavanActivity extends BaseActivity implements PermissionListener, ExactAlarmPermissionDialog.Callback {
   public static final int DEFAULT_CODE = 0;
   public boolean suppressStopTracking = false;
   public boolean isAppStarting = false;

   /**
    * The base context is wrapped with the saved locale so resources resolve in that language from
    * the first lookup.
    */
   public final void attachBaseContext(Context var1) {
      super.attachBaseContext(LocaleUtils.applyLocale(var1, LocaleUtils.getSavedLanguage(var1)));
   }

   /**
    * A configuration change can bring back the system locale, so the saved one is reapplied.
    */
   public void onConfigurationChanged(Configuration var1) {
      super.onConfigurationChanged(var1);
      LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this));
   }

   public void onCreate(Bundle var1) {
      super.onCreate(var1);
      LocaleUtils.applyLocale(this, LocaleUtils.getSavedLanguage(this));
      // Registers this activity as current. Application data loads only while dataLoaded is false.
      TorvavanApplication var2 = (TorvavanApplication)this.getApplicationContext();
      var2.currentActivity = this;
      if (!var2.dataLoaded) {
         var2.loadData();
      }

   }

   public void onDestroy() {
      super.onDestroy();
      String var1 = this.getClass().getName();
      TorvavanApplication var2 = (TorvavanApplication)this.getApplicationContext();
      // currentActivity is cleared only while it still points to this activity.
      var2.removeActivity(var1);
      if (var2.currentActivity == this) {
         var2.currentActivity = null;
      }
   }

   public void onFlagChanged(boolean var1) {
   }

   public void onNamedEvent(String var1) {
   }

   /**
    * Only "TypeExactAlarmPermission" is handled. That settings screen exists from API 31, and a
    * failure to open it is logged, not thrown.
    */
   public void onPermissionEvent(DialogResult var1, String var2) {
      if (var2.equals("TypeExactAlarmPermission")) {
         if (Build.VERSION.SDK_INT >= 31) {
            try {
               Intent var3 = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
               this.startActivity(var3);
            } catch (Exception var4) {
               ErrorReporter.getInstance().recordException(var4);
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
      // This is read before this activity is added below, so it is true only when no other
      // activity is recorded.
      this.isAppStarting = ((TorvavanApplication)this.getApplicationContext()).openActivities.isEmpty();
      if (!this.suppressStopTracking) {
         TorvavanApplication var1 = (TorvavanApplication)this.getApplicationContext();
         String var2 = this.getClass().getName();
         var1.getClass();
         ArrayList var6 = var1.openActivities;
         // First visible activity of the session: start the background loading.
         if (var6.isEmpty()) {
            // The key carries a string resource as a suffix, so each value of that resource keeps
            // its own loaded flag.
            String loadedKey = "LOCAL_CALC_METHOD_JSON_LOADED" + var1.getString(2131886790);
            boolean var4 = var1.getPreferences().getBoolean(loadedKey, false);
            GlobalScope var9 = GlobalScope.INSTANCE;
            if (!var4) {
               FetchLocalCalculationMethodsCoroutine local = new FetchLocalCalculationMethodsCoroutine(var1, () -> {
                  var1.getPreferences().edit().putBoolean(loadedKey, true).apply();
                  return Unit.INSTANCE;
               });
               BuildersKt.launch(var9, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> local.fetch(continuation));
            }

            boolean var5 = LocaleAwareApplication.debuggable;
            // Network fetches are skipped when offline or when the first started activity is
            // PopupActivity.
            if (LocaleAwareApplication.NetworkHelper.isNetworkAvailable(var1) && !var2.equals(PopupActivity.class.getName())) {
               DataXmlSaveHandler var12 = new DataXmlSaveHandler();
               FetchXmlDataJob dataJob = new FetchXmlDataJob(var1, var12);
               BuildersKt.launch(var9, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> dataJob.run(continuation));
               AppSettingsToggleListener var14 = new AppSettingsToggleListener(var1);
               FetchCalculationMethodsCoroutine methodsJob = new FetchCalculationMethodsCoroutine(var1, var14);
               BuildersKt.launch(var9, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> methodsJob.fetch(continuation));
            }

            var1.needsReload = false;
         }

         // The list accepts repeats, so the same class name can appear more than once.
         var6.add(var2);
         // The interstitial is preloaded only for the Quran pager and syderio detail screens. A
         // missing or null cached unit ID falls back to the placeholder.
         if ((var2.equals(QuranPagerActivity.class.getName()) || var2.equals(SyderioDetailActivity.class.getName())) && var1.shouldShowAds()) {
            var2 = var1.getPreferences().getString("CachedAdMobId", "ca-app-pub-0000000000000000/0000000000");
            String var17 = var2;
            if (var2 == null) {
               var17 = "ca-app-pub-0000000000000000/0000000000";
            }

            com.google.android.gms.ads.AdRequest.Builder var18 = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(var1, var17, var18.build(), new InterstitialPreloadCallback(var1));
         }
      }

      this.suppressStopTracking = false;
   }

   /**
    * The name is removed on stop unless suppressStopTracking is set. The method is final, so
    * subclasses cannot skip this.
    */
   public final void onStop() {
      super.onStop();
      if (!this.suppressStopTracking) {
         String var1 = this.getClass().getName();
         TorvavanApplication var2 = (TorvavanApplication)this.getApplicationContext();
         var2.removeActivity(var1);
      }

   }
}
