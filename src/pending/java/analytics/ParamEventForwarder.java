package analytics;

import android.os.Bundle;

import com.google.common.collect.h_2;

import app.crashlytics.analytics.AnalyticsSink;
import app.measurement.ListenerRegistrar;

/**
 * Registered listener that forwards analytic events with a non-null origin
 * that are not excluded, together with their parameters, to the sink.
 */
public final class ParamEventForwarder implements ListenerRegistrar.Listener {
  public final ParamEventRegistrar owner;

  public ParamEventForwarder(final ParamEventRegistrar owner) {
    this.owner = owner;
  }

  @Override
  public void logEvent(
      final long timestamp,
      final Bundle params,
      final String origin,
      final String name) {
    final ParamEventRegistrar owner = this.owner;
    // Events without an origin are ignored. Excluded names are dropped before any bundle is built.
    if (origin == null) return;
    final h_2 excluded = ExcludedEvents.names;
    if (excluded.contains(name)) return;
    // Forwards the name, the timestamp and the caller's params bundle unchanged.
    final Bundle payload = new Bundle();
    payload.putString("name", name);
    payload.putLong("timestampInMillis", timestamp);
    payload.putBundle("params", params);
    final AnalyticsSink sink = owner.sink;
    sink.publish(payload);
  }
}
