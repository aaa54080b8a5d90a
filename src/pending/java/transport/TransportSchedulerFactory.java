/*
 * Builds a new TransportScheduler on each get call, asking each provider for its collaborator in
 * the order executor, registry, store, writer, queue. The constructor accepts raw providers and
 * assigns them to typed fields. A provider that yields the wrong type therefore only fails inside
 * get, with a ClassCastException.
 */
package transport;

import scheduling.EventStore;

import java.util.concurrent.Executor;

import backends.BackendRegistry;
import di.Factory;
import synchronization.EventQueue;
import persistence.EventWriter;
import inject.Provider;

/**
 * Factory responsible for assembling {@link TransportScheduler} instances with
 * their collaborators.
 */
public final class TransportSchedulerFactory implements Factory {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> registryProvider;
  public final EventStoreFactory storeProvider;
  public final Provider<EventWriter> writerProvider;
  public final Provider<EventQueue> queueProvider;

  public TransportSchedulerFactory(
    final Provider executor,
    final Provider registry,
    final EventStoreFactory store,
    final Provider writer,
    final Provider queue) {
    this.executorProvider = executor;
    this.registryProvider = registry;
    this.storeProvider = store;
    this.writerProvider = writer;
    this.queueProvider = queue;
  }

  @Override
  public Object get() {
    final Executor executor = this.executorProvider.get();
    final BackendRegistry registry = this.registryProvider.get();
    // The store comes from an EventStoreFactory rather than a typed Provider and is cast
    // explicitly; a result that is not an EventStore throws here.
    final EventStore store = (EventStore) this.storeProvider.get();
    final EventWriter writer = this.writerProvider.get();
    final EventQueue queue = this.queueProvider.get();
    // Every call assembles a fresh scheduler, and this factory caches nothing.
    return new TransportScheduler(executor, registry, store, writer, queue);
  }
}
