/*
 * A single Runnable carries one of several deferred jobs, chosen by kind, with two untyped
 * operands that each branch casts to the types it expects. The branches cover event processing,
 * toggling measurement, service disconnect, ad loading (immediate or deferred), loading ad
 * preferences, sending an ad request, writing a length-prefixed payload to a pipe, wrapping and
 * executing a runnable, and notifying registered handlers then scheduling a completion. The
 * operand order depends on which constructor built the task.
 */
package app.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.security.NetworkSecurityPolicy;

import com.google.android.gms.internal.ads.Af;
import com.google.android.gms.internal.ads.DC;
import com.google.android.gms.internal.ads.Dp;
import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Hb;
import com.google.android.gms.internal.ads.JG;
import com.google.android.gms.internal.ads.Qj;
import com.google.android.gms.internal.ads.Rj;
import com.google.android.gms.internal.ads.SG;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.nW;
import com.google.android.gms.internal.ads.oV;
import com.google.android.gms.internal.ads.p_2;
import com.google.android.gms.internal.ads.sW;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.AdsServiceRegistry;
import adsettings.ClientSettings;
import adutil.AdLoadTask;
import adutil.AdLoader;
import adutil.AdPreferences;
import adutil.ErrorHooks;
import callbacks.Completion;
import compat.NetworkPolicyCompat;
import ioutil.Streams;
import logging.AdLog;
import registry.HandlerRegistry;

public final class DeferredTask implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;

	/**
	 * The boolean argument is not stored; it only separates this signature from the other
	 * constructor.
	 */
	public DeferredTask(int kind, Object first, Object second, boolean ignored) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	private void sendAdRequest() {
		p_2 adRequest = (p_2)first;
		oV adListener = (oV)second;
		adRequest.getClass();

		synchronized (adListener) {
		}
		int i = DC.a;
		sW queue = adRequest.b.c.p;
		nW item = queue.v(queue.d.e);
		queue.u(item, 1020, new Dp(item, adListener));
	}

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				// The service is prepared before the event is processed.
				ServiceTask target = (ServiceTask)second;
				target.service.prepare();
				QueuedEvent event = (QueuedEvent)first;
				target.service.process(event);
				break;
			}
			case 1: {
				MeasurementController target = (MeasurementController)second;
				Boolean mode = (Boolean)first;
				target.setEnabled(mode, true);
				break;
			}
			case 2: {
				ConnectionCallback target = (ConnectionCallback)second;
				ComponentName componentName = (ComponentName)first;
				ServiceHelper.onDisconnected(target.helper, componentName);
				break;
			}
			case 3: {
				AdLoadTask task = (AdLoadTask)first;
				task.getClass();
				AdsServiceRegistry serviceRegistry = AdsServiceRegistry.instance;
				AdLoader adLoader = serviceRegistry.adLoader;
				String adUnitId = task.adUnitId;
				String adString = task.adString;
				Context context = task.context;
				// When no deferral is needed, the load runs immediately on this thread. Otherwise
				// the task is wrapped and handed to the executor held in second.
				if (!adLoader.shouldDefer(context, adUnitId, adString)) {
					String adUnitId2 = task.adUnitId;
					String adString2 = task.adString;
					serviceRegistry.adLoader.runNow(context, adUnitId2, adString2);
				} else {
					IndexedTask loadTask = new IndexedTask(3, task);
					((Qj)second).execute(loadTask);
				}
				break;
			}
			case 4: {
				AdPreferences adConfig = (AdPreferences)first;
				Context context = (Context)second;

				adConfig.getClass();

				// Mode 0 is MODE_PRIVATE. Each read below passes the current field as the default,
				// so a missing key keeps the in-memory value.
				SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
				android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
				try {
					Object object = adConfig.lock;
					// All fields are filled and onLoaded is called under the lock, so readers
					// holding the lock never see a half-loaded state.
					synchronized (object) {
						adConfig.preferences = sharedPreferences;
						adConfig.editor = editor;
						// NetworkSecurityPolicy.getInstance exists only from API 23.
						if (Build.VERSION.SDK_INT >= 23) {
							NetworkPolicyCompat.read(NetworkSecurityPolicy.getInstance());
						}
						adConfig.useHttps = adConfig.preferences.getBoolean("use_https", adConfig.useHttps);
						adConfig.contentUrlOptedOut = adConfig.preferences.getBoolean("content_url_opted_out", adConfig.contentUrlOptedOut);
						adConfig.contentUrlHashes = adConfig.preferences.getString("content_url_hashes", adConfig.contentUrlHashes);
						adConfig.gadIdless = adConfig.preferences.getBoolean("gad_idless", adConfig.gadIdless);
						adConfig.contentVerticalOptedOut = adConfig.preferences.getBoolean("content_vertical_opted_out", adConfig.contentVerticalOptedOut);
						adConfig.contentVerticalHashes = adConfig.preferences.getString("content_vertical_hashes", adConfig.contentVerticalHashes);
						adConfig.versionCode = adConfig.preferences.getInt("version_code", adConfig.versionCode);

						// When both the flag and the client option are set, stored app settings
						// are ignored and replaced with an empty value stamped 0.
						if ((Boolean) Hb.g.e() && ClientSettings.instance.options.skipStoredAppSettings) {
							adConfig.appSettings = new Ej("", 0L);
						} else {
							adConfig.appSettings = new Ej(adConfig.preferences.getString("app_settings_json", adConfig.appSettings.e), adConfig.preferences.getLong("app_settings_last_update_ms", adConfig.appSettings.f));
						}

						adConfig.appLastBackgroundTimeMs = adConfig.preferences.getLong("app_last_background_time_ms", adConfig.appLastBackgroundTimeMs);
						adConfig.requestInSessionCount = adConfig.preferences.getInt("request_in_session_count", adConfig.requestInSessionCount);
						adConfig.firstAdRequestTimeMs = adConfig.preferences.getLong("first_ad_req_time_ms", adConfig.firstAdRequestTimeMs);
						adConfig.neverPoolSlots = adConfig.preferences.getStringSet("never_pool_slots", adConfig.neverPoolSlots);
						adConfig.displayCutout = adConfig.preferences.getString("display_cutout", adConfig.displayCutout);
						adConfig.appMeasurementNpa = adConfig.preferences.getInt("app_measurement_npa", adConfig.appMeasurementNpa);
						adConfig.sdAppMeasureNpa = adConfig.preferences.getInt("sd_app_measure_npa", adConfig.sdAppMeasureNpa);
						adConfig.sdAppMeasureNpaTimestamp = adConfig.preferences.getLong("sd_app_measure_npa_ts", adConfig.sdAppMeasureNpaTimestamp);
						adConfig.inspectorInfo = adConfig.preferences.getString("inspector_info", adConfig.inspectorInfo);
						adConfig.linkedDevice = adConfig.preferences.getBoolean("linked_device", adConfig.linkedDevice);
						adConfig.linkedAdUnit = adConfig.preferences.getString("linked_ad_unit", adConfig.linkedAdUnit);
						adConfig.inspectorUiStorage = adConfig.preferences.getString("inspector_ui_storage", adConfig.inspectorUiStorage);
						adConfig.tcString = adConfig.preferences.getString("IABTCF_TCString", adConfig.tcString);
						adConfig.hasConsentForCookies = adConfig.preferences.getInt("gad_has_consent_for_cookies", adConfig.hasConsentForCookies);
						try {
							// A malformed stored JSON string only logs and leaves the previous
							// value in place. A missing key parses as an empty object.
							adConfig.nativeAdvancedSettings = new JSONObject(adConfig.preferences.getString("native_advanced_settings", "{}"));
						} catch (JSONException e) {
							AdLog.log(5);
						}
						adConfig.onLoaded();
					}
				} catch (Throwable th) {
					// Any failure while loading is reported under its component name and passed to
					// the failure hook rather than thrown.
					AdsServiceRegistry.instance.reporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th);
					ErrorHooks.onFailure();
				}
				break;
			}
			case 5: {
				sendAdRequest();
				break;
			}
			case 6: {
				ParcelFileDescriptor.AutoCloseOutputStream teleporter = (ParcelFileDescriptor.AutoCloseOutputStream)first;
				byte[] data = (byte[])second;
				DataOutputStream outStream = null;
				try {
					outStream = new DataOutputStream(teleporter);
					// The payload is written as a 4-byte big-endian length and then the bytes. For
					// example, 3 bytes produce a length header of 3 followed by those 3 bytes.
					outStream.writeInt(data.length);
					outStream.write(data);
				}
				catch (IOException ex) {
					AdLog.error();
					AdsServiceRegistry.instance.reporter.report("LargeParcelTeleporter.pipeData.1", ex);
				}
				finally {
					// Close the wrapping stream if it was created, otherwise the raw pipe
					if (outStream == null) {
						Streams.closeQuietly(teleporter);
					}
					else {
						Streams.closeQuietly(outStream);
					}
				}
				break;
			}
			case 7: {
				hn hnVar = (hn)first;
				// The runnable in second is wrapped together with first and the constant 3, then
				// run on the executor in Rj.e.
				Rj.e.execute(new Af(hnVar, 3, (Runnable)second));
				break;
			}
			default: {
				HandlerRegistry registry = (HandlerRegistry)first;
				// Every registered handler's b() is called before the completion is scheduled.
				Iterator it = ((HashMap) registry.handlers).values().iterator();
				while (it.hasNext()) {
					((JG) it.next()).b();
				}
				Timer timer = new Timer();
				// The completion is scheduled once, 1000 ms later, on a new Timer whose handle is
				// passed along with it.
				timer.schedule(new SG(registry, (Completion) second, timer), 1000L);
				break;
			}
		}
	}

	/**
	 * Operands are swapped relative to the argument order: first receives the third argument and
	 * second receives obj.
	 */
	public DeferredTask(Object obj, int kind, Object second) {
		this.kind = kind;
		this.first = second;
		this.second = obj;
	}
}
