/*
 * Base binding that holds two AppButton views handed in by a subclass and registers zero observed
 * fields with ViewDataBinding; ActionPanelBinding fills it from slots 5 and 4 of its mapped array.
 */
package app.ui.binding;

import android.view.View;

import com.fendevik.core_ui.views.AppButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {
    public final com.fendevik.core_ui.views.AppButton firstButton;
    public final com.fendevik.core_ui.views.AppButton secondButton;

    public ButtonPairBinding(DataBindingComponent bindingComponent, View root, AppButton firstButton, AppButton secondButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
