/*
 * Holds two buckets, a small one with a 1024-sized entry and a large one with an 8192-sized entry,
 * each locked on its own monitor and holding a markable entry reference plus a slot for one
 * pending task. prefetch marks the large bucket's entry when it matches the key and queues at most
 * one ActionTask for it on the dispatcher's worker. reference carries a string that PersistTask
 * writes out as userId when present.
 */
package app.cache;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.storage.SessionFiles;
import app.tasks.BackgroundWorkers;

public final class ContentCache {
    public final CacheBucket smallBuffers = new CacheBucket(false);
    public final CacheBucket largeBuffers = new CacheBucket(true);

    public final CacheIndex index = new CacheIndex();
    public final CacheStore store;
    public final BackgroundWorkers dispatcher;
    public String identifier;
    public final AtomicMarkableReference<String> reference = new AtomicMarkableReference<>(null, false);

    public final class CacheBucket {
        public final AtomicMarkableReference<CacheEntry> buffer;
        public final boolean isLarge;
        public final AtomicReference<Runnable> pending = new AtomicReference<>(null);
        // the cache this bucket belongs to
        public final ContentCache owner;

        public CacheBucket(boolean large) {
            this.owner = ContentCache.this;
            this.isLarge = large;
            CacheEntry initialEntry = new CacheEntry(large ? 8192 : 1024);
            this.buffer = new AtomicMarkableReference<>(initialEntry, false);
        }
    }

    public ContentCache(String identifier, SessionFiles prefsWrapper, BackgroundWorkers dispatcher) {
        this.identifier = identifier;
        this.store = new CacheStore(prefsWrapper);
        this.dispatcher = dispatcher;
    }

    public final void prefetch(String key) {
        AtomicReference<Runnable> pending;
        CacheBucket bucket = this.largeBuffers;
        synchronized (bucket) {
            // A key that does not match the current large entry leaves the bucket untouched and
            // queues nothing.
            if (bucket.buffer.getReference().matches(key)) {
                AtomicMarkableReference<CacheEntry> buffer = bucket.buffer;
                buffer.set(buffer.getReference(), true);
            } else {
                return;
            }
        }
        ActionTask task = new ActionTask(0, bucket);
        // Only the caller whose compareAndSet fills an empty slot submits the task; if a task is
        // already pending, the loop ends and nothing more is queued.
        do {
            pending = bucket.pending;
            if (pending.compareAndSet(null, task)) {
                this.dispatcher.worker.submit(task);
                return;
            }
        } while (pending.get() == null);
    }
}
