/*
 * Holds a RecyclerView and a Toolbar as final public fields for a layout that pairs a list with a
 * toolbar. The constructor stores them as given and registers no observed fields with the base
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListToolbarBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;


    public ListToolbarBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
