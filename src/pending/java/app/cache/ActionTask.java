package app.cache;

import androidx.appcompat.widget.Toolbar;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Picks its work by kind: 0 flushes a cache bucket, 1 resets a detail screen's progress views, and
 * anything else collapses a toolbar's expanded action view. The payload must match the kind, or
 * the cast throws.
 */
public final class ActionTask implements Runnable {

    public final int kind;
    public final Object payload;

    public ActionTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Map map;
        switch (kind) {
            case 0:
                ContentCache.CacheBucket metaBucket = (ContentCache.CacheBucket) this.payload;
                // Pending is cleared before the mark is read, so prefetch can queue another flush
                // for changes made while this one runs.
                metaBucket.pending.set(null);
                synchronized (metaBucket) {
                    // The mark is read and cleared under the same lock prefetch uses to set it. A
                    // concurrent mark is therefore either flushed now or left for the next flush.
                    map = metaBucket.buffer.isMarked() ? metaBucket.buffer.getReference().toMap() : null;
                    AtomicMarkableReference<CacheEntry> ref = metaBucket.buffer;
                    ref.set(ref.getReference(), false);
                }
                // A null map means nothing was marked since the last flush. The disk write happens
                // outside the lock.
                if (map != null) {
                    ContentCache ownerCache = metaBucket.owner;
                    CacheStore store = ownerCache.store;
                    String key = ownerCache.identifier;
                    store.writeHeaders(key, map, metaBucket.isLarge);
                    return;
                }
                return;
            case 1:
                SyderioDetailActivity activity = (SyderioDetailActivity) this.payload;
                activity.binding.secondProgressView.setProgress(0);
                activity.binding.secondProgressView.setVisibility(0);
                activity.binding.separatorView.setVisibility(0);
                return;
            default:
                Toolbar toolbar = (Toolbar) this.payload;
                Toolbar.ExpandedActionViewMenuPresenter presenter = toolbar.mExpandedMenuPresenter;
                androidx.appcompat.view.menu.MenuItemImpl expandedActionView = presenter == null ? null : presenter.mCurrentExpandedItem;
                if (expandedActionView != null) {
                    expandedActionView.collapseActionView();
                    return;
                }
                return;
        }
    }
}
