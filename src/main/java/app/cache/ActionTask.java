package app.cache;

import android.view.View;
import androidx.appcompat.widget.Toolbar;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;


/**
 * Picks its work by kind: 0 flushes a cache bucket, 1 resets a detail screen's progress views, and
 * anything else collapses a toolbar's expanded action view. The payload must match the kind, or
 * the cast throws. (Kind 0's cache classes are library internals not in the build: it is left out.)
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
        switch (kind) {
            case 1:
                SyderioDetailActivity activity = (SyderioDetailActivity) this.payload;
                activity.binding.secondProgressView.setProgress(0);
                activity.binding.secondProgressView.setVisibility(View.VISIBLE);
                activity.binding.separatorView.setVisibility(View.VISIBLE);
                return;
            default:
                Toolbar toolbar = (Toolbar) this.payload;
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
        }
    }
}
