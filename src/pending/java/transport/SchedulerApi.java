package transport;

import callback.TransportCallback;
import runtime.EventPayload;
import runtime.TransportContext;

/**
 * Contract implemented by {@link TransportScheduler} allowing other components
 * to request scheduling of events without depending on the concrete
 * implementation.
 */
public interface SchedulerApi {
  /**
   * Schedules the provided payload for delivery using the specified event
   * context. The result is communicated asynchronously through the callback.
   */
  void schedule(
      final TransportContext event,
      final EventPayload payload,
      final TransportCallback callback);
}
