/*
 * Holds seven views of the country search layout as final public fields, set once in the
 * constructor: search view, list, coordinator root, content layout, loader, retry button and
 * toolbar. ManualCountriesBinding fills coordinatorLayout with the layout root and contentLayout
 * with the no-internet container.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ManualCountriesBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * In ManualCountriesBinding this field receives the no-internet container, so showing or
     * hiding it affects that container.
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
     * Stores each argument unchanged and registers zero observed fields with the base binding.
     */
    public ManualCountriesBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            SearchView searchView,
            RecyclerView recyclerView,
            CoordinatorLayout coordinatorLayout,
            ConstraintLayout contentLayout,
            AppProgressBar loader,
            AppButton retryButton,
            Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
    }
}
