/*
 * Binds the manual country search layout in the same way as ManualCityBinding. mapBindings fills
 * eleven slots from the CoordinatorLayout root, and seven of them go to
 * ManualCountriesBindingBase. That base has no title field, so the toolbar title at slot 3 stays
 * in a local, along with the app bar and the no-internet icon and hint. With no variables or
 * observed fields, the dirty bit only marks a pending first or requested pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressBar;
import com.fendevik.core_ui.views.AppTextView;

import app.res.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ManualCountriesBinding extends ManualCountriesBindingBase {

    /**
     * Several IDs here (the loader, the no-internet views and the retry button) also appear in
     * ManualCityBinding's map. Each class keeps its own map, so the shared IDs sit at the same
     * slots without conflict.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(ResourceIds.appbar_manual_detection, 1);
        viewIndexes.put(ResourceIds.toolbar_manual_countries, 2);
        viewIndexes.put(ResourceIds.toolbar_title_manual_countries, 3);
        viewIndexes.put(ResourceIds.country_search_view, 4);
        viewIndexes.put(ResourceIds.manual_countries_list, 5);
        viewIndexes.put(ResourceIds.parsing_progress_loader, 6);
        viewIndexes.put(ResourceIds.no_internet_container, 7);
        viewIndexes.put(ResourceIds.no_internet_icon, 8);
        viewIndexes.put(ResourceIds.no_internet_hint, 9);
        viewIndexes.put(ResourceIds.retryBtn, 10);
    }

    /**
     * Eleven slots: slot 0 plus the highest mapped index, 10.
     */
    public ManualCountriesBinding(@NonNull final DataBindingComponent component,
            @NonNull View root) {
        // collect the layout's views, indexed as in viewIndexes
        this(component, root, mapBindings(component, root, 11, null, viewIndexes));
    }

    private ManualCountriesBinding(@NonNull DataBindingComponent component,
            @NonNull final View root, final Object[] bindings) {
        // Base parameter order: search view 4; list 5; root 0 as coordinatorLayout; no-internet
        // container 7 as contentLayout; loader 6; retry button 10; toolbar 2.
        super(component, root,
                (SearchView) bindings[4],
                (RecyclerView) bindings[5],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[7],
                (AppProgressBar) bindings[6],
                (AppButton) bindings[10],
                (Toolbar) bindings[2]);
        // not passed to the base binding
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        AppTextView noInternetHint = (AppTextView) bindings[9];
        AppCompatImageView noInternetIcon = (AppCompatImageView) bindings[8];
        AppTextView toolbarTitle = (AppTextView) bindings[3];
        // initialize
        coordinatorLayout.setTag(null);

        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // mark everything dirty
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true until executeBindings resets the flags to 0.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false for any change, because the base was given 0 observed fields and none are
     * registered.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
