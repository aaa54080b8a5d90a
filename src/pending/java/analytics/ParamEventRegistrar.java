package analytics;

import app.crashlytics.analytics.AnalyticsSink;
import app.measurement.ListenerRegistrar;

/**
 * Registers a listener that forwards analytic events to the sink. Only events
 * with a non-null origin whose names are not excluded are passed along.
 */
public final class ParamEventRegistrar {
  public final AnalyticsSink sink;

  /**
   * The listener is registered here, so it is live as soon as this object exists.
   */
  public ParamEventRegistrar(final ListenerRegistrar listenerRegistrar, final AnalyticsSink eventForwarder) {
    this.sink = eventForwarder;
    listenerRegistrar.registerListener(new ParamEventForwarder(this));
  }

}
