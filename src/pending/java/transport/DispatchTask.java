package transport;

import backends.BackendRegistry;
import backends.TransportBackend;

import callback.TransportCallback;

import java.util.logging.Logger;

import runtime.EventPayload;
import runtime.TransportContext;

import synchronization.EventQueue;

/**
 * Task scheduled on the executor that encodes an event with its backend and
 * hands it to the event queue. Errors are caught and reported to the callback.
 */
public final class DispatchTask implements Runnable {
  /**
   * Owning scheduler providing access to backend and queue collaborators.
   */
  public final TransportScheduler scheduler;
  /**
   * Event being dispatched.
   */
  public final TransportContext event;
  /**
   * Caller provided callback notified about success or failure.
   */
  public final TransportCallback callback;
  /**
   * Raw payload that must be encoded by the selected backend.
   */
  public final EventPayload request;

  public DispatchTask(
      final TransportScheduler scheduler,
      final TransportContext event,
      final TransportCallback callback,
      final EventPayload payload) {
    this.scheduler = scheduler;
    this.event = event;
    this.callback = callback;
    this.request = payload;
  }

  /**
   * Runs on the scheduler's executor. The callback gets null once the encoded event is queued, or
   * the exception that stopped it. Writing the event happens later, in EventCallback on the event
   * queue.
   */
  @Override
  public void run() {
    final TransportContext event = this.event;
    final String backendName = event.backendName;
    final TransportCallback callback = this.callback;
    final EventPayload payload = this.request;
    final TransportScheduler scheduler = this.scheduler;
    final Logger logger = TransportScheduler.logger;
    try {
      final BackendRegistry backends = scheduler.registry;
      final TransportBackend backend = backends.getBackend(backendName);
      // An unregistered backend name is reported to the callback as IllegalArgumentException, and
      // nothing is queued.
      if (backend == null) {
        final String message = 
            "Transport backend '" + backendName + "' is not registered";
        logger.warning(message);
        callback.onResult(new IllegalArgumentException(message));
        return;
      }
      final EventQueue queue = scheduler.eventQueue;
      queue.enqueue(new EventCallback(scheduler, event, backend.encode(payload)));
      callback.onResult(null);
    } catch (Exception exception) {
      final String message = "Error scheduling event " + exception.getMessage();
      logger.warning(message);
      callback.onResult(exception);
    }
  }
}
