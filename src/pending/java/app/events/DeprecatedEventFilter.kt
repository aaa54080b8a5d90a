/*
 * Holds deprecated event names and per-event deprecated parameter configs, rebuilt from the app's
 * fetched settings JSON by loadDeprecatedEvents, and filterEvents drops named events from a batch
 * in place. Both methods return early when CrashShield flags them and pass throwables to it.
 */
package app.events

import appevents.AppEvent
import com.facebook.e_2
import common.AppSettingsManager
import common.FetchedAppSettings
import common.JsonUtils
import crashshield.CrashShield
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    var filtersEnabled = false
    @JvmField
    val deprecatedParams = ArrayList<DeprecatedParamConfig>()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // Removing through the iterator shrinks the list in place without a
            // ConcurrentModificationException, and nothing is removed while filtersEnabled is
            // false.
            if (filtersEnabled) {
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val appEvent = iterator.next()
                    val eventName = appEvent.getName()
                    if (deprecatedEvents.contains(eventName)) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId: String = e_2.b()
            val settings: FetchedAppSettings? = AppSettingsManager.getAppSettings(applicationId, false)
            // Without settings, both collections stay as they were.
            if (settings == null) {
                return
            }
            val rawJson: String? = settings.deprecatedEventsJson
            if (rawJson != null) {
                if (rawJson.length > 0) {
                    val json = JSONObject(rawJson)
                    // Only deprecatedParams is cleared, so deprecatedEvents keeps names from
                    // earlier loads, and the set absorbs repeats.
                    deprecatedParams.clear()
                    for (key in json.keys()) {
                        val object1 = json.getJSONObject(key)
                        if (object1 != null) {
                            // For
                            // {"purchase":{"is_deprecated_event":true},"login":{"deprecated_param":["a","b"]}},
                            // purchase goes into deprecatedEvents and login into deprecatedParams
                            // with a and b; an entry without deprecated_param gets an empty list.
                            if (object1.optBoolean("is_deprecated_event")) {
                                deprecatedEvents.add(key)
                                continue
                            }
                            val paramArray = object1.optJSONArray("deprecated_param")
                            val params = DeprecatedParamConfig()
                            params.eventName = key
                            params.paramNames = ArrayList()
                            if (paramArray != null) {
                                params.paramNames = JsonUtils.jsonArrayToList(paramArray)
                            }
                            deprecatedParams.add(params)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach this point; an Exception, such as a
            // JSONException from malformed input, ends the load silently and keeps whatever was
            // already added.
            CrashShield.handleThrowable(this, e)
        }
    }

    class DeprecatedParamConfig {
        @JvmField
        var eventName: String? = null
        @JvmField
        var paramNames: ArrayList<String>? = null
    }
}
