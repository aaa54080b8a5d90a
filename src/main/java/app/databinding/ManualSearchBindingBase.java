/*
 * Holds eight views of the city search layout as final public fields, set once in the constructor:
 * search view, list, coordinator root, content layout, loader, retry button, toolbar and a toolbar
 * title. The field set matches ManualCountriesBindingBase plus titleView, which ManualCityBinding
 * fills from its toolbar title slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressBar;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ManualSearchBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * In ManualCityBinding this is the no-internet container, not the search results.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final com.fendevik.core_ui.views.AppProgressBar loader;

    @NonNull
    public final com.fendevik.core_ui.views.AppButton retryButton;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Filled from toolbar_title_manual_city, which is slot 3 in ManualCityBinding.
     */
    @NonNull
    public final com.fendevik.core_ui.views.AppTextView titleView;

    /**
     * Every argument is stored unchanged, and the 0 tells the base binding that no fields are
     * observed. The subclass call must follow this parameter order exactly.
     */
    public ManualSearchBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            SearchView searchView,
            RecyclerView recyclerView,
            CoordinatorLayout coordinatorLayout,
            ConstraintLayout contentLayout,
            AppProgressBar loader,
            AppButton retryButton,
            Toolbar toolbar,
            AppTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
