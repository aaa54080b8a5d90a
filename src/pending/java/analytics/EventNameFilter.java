/*
 * Forwards to the owner's sink only those events whose name is in the owner's allowed set. Each
 * event goes out as a new bundle holding one name under the key "events", and the origin,
 * timestamp and params are dropped.
 */
package analytics;

import app.holder.AnalyticsLimits;

import android.os.Bundle;

import com.google.common.collect.h_2;

import java.util.HashSet;

import app.crashlytics.analytics.AnalyticsSink;
import app.measurement.ListenerRegistrar;
import app.util.ScreenSize;

/**
 * Listener that forwards only events whose names are in the owner's allowed
 * set to the sink.
 */
public final class EventNameFilter implements ListenerRegistrar.Listener {
  public final EventForwarder owner;

  public EventNameFilter(final EventForwarder owner) {
    this.owner = owner;
  }

  @Override
  public void logEvent(
      final long timestamp,
      final Bundle params,
      final String origin,
      final String name) {
    final EventForwarder owner = this.owner;
    final HashSet events = owner.allowedEvents;
    // The allowed set starts empty, so every event stops here until names are added to it.
    if (!events.contains(name)) return;
    final Bundle data = new Bundle();
    final h_2 excluded = ExcludedEvents.names;
    // Uses the result of normalizeName with the two limits when it is non-null, and the raw name
    // otherwise.
    final String limited = ScreenSize.normalizeName(name, AnalyticsLimits.nameLimit, AnalyticsLimits.valueLimit);
    String value = name;
    if (limited != null) value = limited;
    data.putString("events", value);
    final AnalyticsSink sink = owner.sink;
    sink.publish(data);
  }
}
