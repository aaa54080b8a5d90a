/*
 * Starts with default values in its volatile logger and sink fields and an empty listener list,
 * then passes a kind-0 CrashAnalyticsListener holding this bridge to the deferred connector.
 */
package app.crashlytics.analytics;

import G5.s_2;

import java.util.ArrayList;

public final class CrashAnalyticsBridge {
    public volatile L5.b_2 logger;
    public final ArrayList listeners;
    public volatile K5.a_2 analyticsSink;

    public CrashAnalyticsBridge(f6.a_2<D5.a_2> deferredConnector) {
        L5.c_2 defaultLogger = new L5.c_2();
        B5.b_2 defaultSink = new B5.b_2(2);
        this.logger = defaultLogger;
        this.listeners = new ArrayList<>();
        this.analyticsSink = defaultSink;
        CrashAnalyticsListener crashAnalyticsListener = new CrashAnalyticsListener(0, this);
        ((s_2) deferredConnector).a(crashAnalyticsListener);
    }
}
