/*
 * Holds only the layout's MaterialButtonToggleGroup as a final public field. The constructor sets
 * it once and registers zero observed fields with the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NumberFormatBindingBase extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;


    public NumberFormatBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            MaterialButtonToggleGroup toggleGroup) {
        super(_bindingComponent, _root, 0);
        this.toggleGroup = toggleGroup;
    }
}
