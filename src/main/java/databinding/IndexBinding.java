/*
 * Ties the Quran index tabs layout to the view fields of PagerTabsBinding. The public constructor
 * collects the root and three id'd views into a four-slot array, and the private one casts them in
 * the order the superclass expects. No variables are bound, so invalidateAll only sets one dirty
 * bit and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.torvavan.android.R;

import binding.PagerTabsBinding;

/** Binding of fragment_index (the Quran index tabs), as the main DataBinderMapperImpl builds it. */
public final class IndexBinding extends PagerTabsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3; slot 0 is the root CoordinatorLayout, which has no entry.
        sViewsWithIds.put(R.id.wird_card, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    /**
     * -1 keeps every bit set until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public IndexBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the pager, the tabs and then the app bar, the reverse of the slot
        // order, so slot 3 comes first.
        super(bindingComponent, root, (ViewPager2) bindings[3], (TabLayout) bindings[2], (AppBarLayout) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
