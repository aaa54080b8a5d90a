package transport;

import scheduling.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backends.BackendRegistry;
import callback.TransportCallback;
import persistence.EventWriter;
import synchronization.EventQueue;
import runtime.EventPayload;
import runtime.TransportContext;
import runtime.TransportRuntime;

/**
 * Coordinates event scheduling by encoding payloads with the registered backend
 * and delegating persistence and dispatch to {@link EventQueue}. Scheduling
 * happens asynchronously by submitting {@link DispatchTask} instances to the
 * executor.
 */
public final class TransportScheduler implements SchedulerApi {
  /**
   * Logs under the TransportRuntime class name, so its output appears under that logger.
   * DispatchTask logs through this field too.
   */
  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
  /**
   * Executor responsible for invoking {@link DispatchTask} instances.
   */
  public final Executor executor;
  /**
   * Registry used to resolve the transport backend by name.
   */
  public final BackendRegistry registry;
  /**
   * Store notified of every written event.
   */
  public final EventStore store;
  /**
   * Writer responsible for persisting encoded payloads.
   */
  public final EventWriter writer;
  /**
   * Queue that runs the tasks writing the encoded events.
   */
  public final EventQueue eventQueue;

  public TransportScheduler(
      final Executor executor,
      final BackendRegistry backendRegistry,
      final EventStore store,
      final EventWriter writer,
      final EventQueue eventQueue) {
    this.executor = executor;
    this.registry = backendRegistry;
    this.store = store;
    this.writer = writer;
    this.eventQueue = eventQueue;
  }

  /**
   * Returns as soon as the task is handed to the executor. Encoding, queueing and the callback all
   * happen in DispatchTask. If the executor rejects the task, the exception reaches this caller
   * and the callback is never invoked.
   */
  @Override
  public void schedule(
      final TransportContext event,
      final EventPayload payload,
      final TransportCallback callback) {
    final DispatchTask task = new DispatchTask(this, event, callback, payload);
    final Executor executor = this.executor;
    executor.execute(task);
  }
}
