/*
 * Binds the qibla layout. mapBindings fills eight slots from the CoordinatorLayout root: the root
 * at 0 and seven ID-mapped views at 1 to 7. Five go to QiblaBindingBase2 (fragment container,
 * loader container, toolbar, subtitle and title), while the app bar and the setup loader are cast
 * into locals only. With no variables or observed fields, executeBindings only clears the dirty
 * bit set at construction or by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppProgressBar;
import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class QiblaBinding2 extends QiblaBindingBase2 {

    /**
     * The toolbar title (slot 3) and subtitle (slot 4) are adjacent here but passed to the base in
     * reverse order, subtitle first.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.appbar_qibla, 1);
        viewIndexes.put(ResourceIds.toolbar_qibla, 2);
        viewIndexes.put(ResourceIds.toolbar_title_qibla, 3);
        viewIndexes.put(ResourceIds.toolbar_subtitle_qibla, 4);
        viewIndexes.put(ResourceIds.qibla_fragment_container, 5);
        viewIndexes.put(ResourceIds.qibla_loader_container, 6);
        viewIndexes.put(ResourceIds.qibla_setup_loader, 7);
    }

    /**
     * Eight slots: slot 0 plus the highest mapped index, 7.
     */
    public QiblaBinding2(@NonNull final DataBindingComponent component, @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 8, null, viewIndexes));
    }

    private QiblaBinding2(@NonNull DataBindingComponent component, @NonNull final View root,
            final Object[] bindings) {
        // Order: fragment container 5; loader container 6 as frameLayout; toolbar 2; subtitle 4;
        // title 3.
        super(component, root,
                (FragmentContainerView) bindings[5],
                (FrameLayout) bindings[6],
                (Toolbar) bindings[2],
                (AppTextView) bindings[4],
                (AppTextView) bindings[3]);
        // not passed to the base binding
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        AppProgressBar setupLoader = (AppProgressBar) bindings[7];
        // initialize
        ((CoordinatorLayout) bindings[0]).setTag(null);

        // Links the root view to this binding for later lookup.
        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the first pass, which resets the flags to 0.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id; nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
