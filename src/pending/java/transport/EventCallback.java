package transport;

import persistence.EventWriter;

import runtime.EncodedPayload;
import runtime.TransportContext;

import scheduling.EventStore;

import synchronization.EventQueue;

/**
 * Queue task that writes the encoded event and records it in the event store.
 */
public final class EventCallback implements EventQueue.Task {
  /**
   * Scheduler used to access the event writer and persistence layer.
   */
  public final TransportScheduler scheduler;
  /**
   * Event metadata captured when the event was scheduled.
   */
  public final TransportContext event;
  /**
   * Encoded payload ready to persist.
   */
  public final EncodedPayload request;

  public EventCallback(
      final TransportScheduler scheduler,
      final TransportContext event,
      final EncodedPayload payload) {
    this.scheduler = scheduler;
    this.event = event;
    this.request = payload;
  }

  /**
   * Runs from the event queue. The event is written before it is recorded, so if writeEvent
   * throws, the store is never updated.
   */
  @Override
  public Object execute() {
    final TransportScheduler scheduler = this.scheduler;
    final EventWriter writer = scheduler.writer;
    final TransportContext event = this.event;
    final EncodedPayload payload = this.request;
    writer.writeEvent(event, payload);
    final EventStore store = scheduler.store;
    // Each written event is recorded with a count of 1.
    store.recordEvent(event, 1);
    return null;
  }
}
