/*
 * Requests the app set ID through the services client. When the availability check for the
 * required version returns 0, it builds a remote task call requiring the APP_SET_ID feature.
 * Otherwise it returns a task that has already failed with an ApiException. The companion API
 * supplies the Api instance given to the GoogleApi superclass.
 */
package app.appset

import android.content.Context
import apicall.BuiltTaskCall
import apicall.RemoteTaskCall
import appsetid.AppSetFeatures
import appsetid.AppSetIdClient
import appsetid.AppSetIdInfo
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import services.ApiFeature
import services.ServiceAvailability
import tasks.Task
import tasks.Tasks

class AppSetClient(
    val context: Context,
    val availability: ServiceAvailability
) : GoogleApi<Api.ApiOptions.NoOptions>(
    context,
    API,
    Api.ApiOptions.NO_OPTIONS,
    GoogleApi.Settings.DEFAULT_SETTINGS
),
    AppSetIdClient {

    override fun fetchAppSetId(): Task<AppSetIdInfo> {
        // Only served when the services version is at least 212800000
        return if (availability.getAvailabilityCode(context, 212800000) == 0) {
            // BuiltTaskCall receives the builder's fields as they stand at its construction, so
            // the later assignments of autoResolveMissingFeatures and methodKey are the values
            // used.
            val builder = RemoteTaskCall.Builder<Any?, AppSetIdInfo>()
            builder.autoResolveMissingFeatures = true
            builder.methodKey = 0
            builder.features = arrayOf<ApiFeature>(AppSetFeatures.APP_SET_ID)
            builder.remoteCall = kotlin.jvm.internal.k_2(this)
            builder.autoResolveMissingFeatures = false
            builder.methodKey = 27601
            c(0, BuiltTaskCall(builder, builder.features, builder.autoResolveMissingFeatures, builder.methodKey))
        } else {
            // Any other availability code produces an already-failed task rather than a thrown
            // exception, so callers see the failure through the Task.
            Tasks.forException(ApiException(Status(17, null, null, null)))
        }
    }

    companion object {
        /**
         * Build a api instance to be used in AppSet API
         */
        val API: Api<Api.ApiOptions.NoOptions> = Api(
            "AppSet.API", AppSetClientBuilder(), Api.ClientKey()
        )
    }
}
