/*
 * Holds one untyped `target` and implements several unrelated interfaces by casting that target to
 * whatever each method needs. Which methods can safely be called therefore depends on the
 * constructor or state used. The WebView factory methods pass the target's results through
 * `ProxyUtils.asInterface`, `openDatabase` opens the helper's writable database, and
 * `buildComponent` wires a `TransportComponent` provider graph from a `Context` target.
 * `handleCheck` triggers a report upload, and the placeholder getters always throw.
 */
package app.holder

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import backends.BackendRegistryFactory
import backends.ContextFactory
import boundary.ProxyUtils
import com.google.android.gms.internal.ads.ds
import com.google.android.gms.internal.ads.es
import com.google.android.gms.internal.ads.hM
import com.google.android.gms.internal.ads.tF
import com.google.android.gms.internal.ads.zr
import crashreports.ReportController
import di.CachedProvider
import di.ValueFactory
import factories.IndexedFactory
import functions.UnaryFunction
import holders.TaggedHolder
import listeners.ResultListener
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import pairs.TaggedPair
import preconditions.Checks
import registry.ServiceRegistry
import scheduling.SchedulerFactory
import scheduling.WorkSchedulerFactory
import schema.SchemaFactory
import settings.SettingsData
import sqlitedriver.DatabaseConnection
import sqlitedriver.DatabaseDriver
import sqlitehelper.OpenHelper
import tasks.PendingTask
import tasks.ResultContinuation
import tasks.TaskFactory
import textutil.MetadataParser
import transport.ExecutorModule
import transport.TransportComponent
import uploading.UploaderFactory
import uploading.WorkInitializerFactory

/**
 * Holds a single target object and forwards each interface call to it.
 */
open class WebViewProviderAdapter(@JvmField var target: Any?) : ComponentSource, ResultContinuation, ResultListener, DatabaseDriver, hM {
    constructor(openHelper: OpenHelper) : this( target = openHelper)
    constructor() : this(null)
    /**
     * The delegated constructor assigns `target` first, and then `Checks.requireNonNull` fails
     * construction if the component is null.
     */
    constructor(component: AppComponent) : this(target = component) {
        Checks.requireNonNull(component)
    }
    /**
     * The function is cast to `kotlin.jvm.internal.m_2` during construction, so any other
     * implementation fails there rather than on first use.
     */
    constructor(function: UnaryFunction) : this(target = function as kotlin.jvm.internal.m_2)
    /**
     * The target must be a `WebViewProviderFactoryBoundaryInterface`. Its raw result is converted
     * through `ProxyUtils.asInterface`, and the return type allows null.
     */
    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface? {
        val iface: WebViewProviderBoundaryInterface? = ProxyUtils.asInterface(WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        )
        return iface;
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return ProxyUtils.asInterface(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).statics)
    }

    /**
     * The name argument is ignored; every call wraps the same helper's writable database.
     */
    override fun openDatabase(name: String): DatabaseConnection {
        return androidx.room.driver.a_2((target as OpenHelper).getWritableDb())
    }
    /**
     * The feature names are returned directly without `ProxyUtils` conversion.
     */
    override fun getFeatures(): Array<String>? {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }


    /**
     * The call to `F0` runs while holding the target's monitor, the same lock `zza` uses, so the
     * two calls never interleave on one target.
     */
    override fun publish(event: Any?) {
        val context: zr = target as es
        val osInfo = event as com.google.android.gms.ads.nonagon.signalgeneration.w_2?
        synchronized(context) {
            context.F0(TaggedHolder(9, osInfo))
        }
    }

    fun buildComponent(): TransportComponent {
        val context = target as Context?;
        // A null target fails here with `IllegalStateException` and the message
        // "android.content.Context must be set".
        check(context != null) { Context::class.java.canonicalName + " must be set" }
        val component = TransportComponent();
        component.executorProvider = CachedProvider.of(ExecutorModule.Holder.INSTANCE)
        val contextFactory = ValueFactory(0, context)
        component.contextProvider = contextFactory
        val contextSource = ContextFactory(contextFactory)
        component.registryProvider = CachedProvider.of(BackendRegistryFactory(contextFactory, contextSource))
        // Later steps read providers back from `component`, so each field must be assigned before
        // it is read. Moving the `configProvider` assignment below its read would pass its
        // previous value.
        val contextProvider = component.contextProvider
        component.configProvider = IndexedFactory(1, contextProvider)
        val schemaProvider = CachedProvider.of(SchemaFactory(contextProvider))
        val configProvider = component.configProvider
        // The one `storeProvider` instance fills several argument slots of the scheduler, uploader
        // and initializer, so they all share one store.
        val storeProvider = CachedProvider.of(TaggedPair(configProvider, 0, schemaProvider))
        component.storeProvider = storeProvider
        val workConfig = kotlinx.coroutines.F_2(2)
        val contextProvider1 = component.contextProvider
        val workScheduler = WorkSchedulerFactory(contextProvider1, storeProvider, workConfig)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        val scheduler = SchedulerFactory(executorProvider, registryProvider, workScheduler, storeProvider, storeProvider)
        val uploader = UploaderFactory(
            contextProvider1, registryProvider, storeProvider, workScheduler, executorProvider, storeProvider, storeProvider
        )
        val initializer = WorkInitializerFactory(executorProvider, storeProvider, workScheduler, storeProvider)
        component.runtimeProvider = CachedProvider.of(tF(scheduler, uploader, initializer, false))
        return component
    }
    /**
     * The target must be an `AppComponent`. `checkInitialized` runs on the queue before `prepare`.
     */
    fun shutdown() {
        val component = target as AppComponent
        val queue = component.queue
        AppComponent.checkInitialized(queue)
        queue.prepare()
    }

    /**
     * Every `getPlaceholder*` method throws `NullPointerException` unconditionally, so no caller
     * may rely on them returning.
     */
    override fun getPlaceholderContext(): Context {
        throw NullPointerException();
    }

    override fun getPlaceholderQueue(): WorkQueue  {
        throw NullPointerException();
    }

    /**
     * A null settings value returns a completed task without uploading. Otherwise the target must
     * be a `TaggedPair` whose `second` is a `ReportController`. That controller is made ready, its
     * uploader is called with the identity key, and its completion is resolved with null. Either
     * path returns an already-completed task.
     */
    override fun handleCheck(value: Any?): PendingTask {
        if ((value as SettingsData?) == null) {
            return TaskFactory.completedTask(null)
        }
        val pair = target as TaggedPair
        ReportController.ensureReady(pair.second as ReportController)
        val controller = pair.second as ReportController
        controller.uploader.upload(controller.identity.key, null)
        controller.completion.setResult(null)
        return TaskFactory.completedTask(null)
    }

    override fun getPlaceholderSession(): AppLogger  {
        throw NullPointerException();
    }

    override fun getPlaceholderTask(): MetadataParser  {
        throw NullPointerException();
    }

    override fun getPlaceholderRegistry(): ServiceRegistry  {
        throw NullPointerException();
    }

    /**
     * The throwable's message, which may be null, is placed in a fresh `ds` and passed to `F0`
     * under the same lock `publish` uses.
     */
    override fun zza(e: Throwable) {
        val context: zr = target as es
        val message = e.message
        synchronized(context) {
            val ds1 = ds()
            ds1.c = message
            context.F0(ds1)
        }
    }

    companion object {
        @JvmStatic
        fun fromState(state: String?): WebViewProviderAdapter {
            return WebViewProviderAdapter(target = if (!TextUtils.isEmpty(state) && state!!.length <= 1) StateCodes.fromCode(state[0]) else  StateValue.UNINITIALIZED)
        }
    }
}
