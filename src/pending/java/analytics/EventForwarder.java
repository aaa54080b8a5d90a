package analytics;

import java.util.HashSet;

import app.crashlytics.analytics.AnalyticsSink;
import app.measurement.ListenerRegistrar;

/**
 * Registers a listener that forwards events whose names are in
 * {@link #allowedEvents} to the {@link AnalyticsSink}.
 */
public final class EventForwarder {
  public final AnalyticsSink sink;
  public final HashSet allowedEvents;

  public EventForwarder(final ListenerRegistrar listener, final AnalyticsSink sink) {
    this.sink = sink;
    // Starts empty, and is set before the filter is registered. EventNameFilter reads this set on
    // every event and forwards only names found in it.
    this.allowedEvents = new HashSet<String>();
    ListenerRegistrar register = listener;
    final EventNameFilter filter = new EventNameFilter(this);
    register.registerListener(filter);
  }

}
