package app.analytics3

import android.content.Context
import android.os.Bundle
import appevents.EventLogger
import sampling.SamplingConfig
import strings.StringUtils

class GpsEventLogger(context: Context) {

    @JvmField
    val logger: EventLogger = EventLogger(context)

    fun logGpsEvent(eventName: String, parameters: Bundle) {
        // نسجّل فقط إذا كان الـ sampling ناجحاً واسم الحدث يحتوي على gps
        if (sampled && StringUtils.contains(eventName, "gps")) {
            logger.logEvent(eventName, parameters)
        }
    }

    /**
     * The sample is drawn once when the class loads. Within one process, either every gps event is
     * logged or none is.
     */
    companion object {
        // نسبة أخذ العينات 0.0001 (0.01%) عبر SamplingConfig
        @JvmField
        val sampled: Boolean =
            SamplingConfig.platform.defaultRandom().nextDouble() <= 0.0001
    }
}
