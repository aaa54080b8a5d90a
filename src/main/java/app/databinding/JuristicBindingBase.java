/*
 * Holds the radio button and the title2 text view of a selectable settings row as final public
 * fields, set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class JuristicBindingBase extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView title2;

    public JuristicBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            RadioButton radioButton,
            AppTextView title2) {
        // Registers zero observed fields with the base binding, so no observable change can
        // trigger a rebind through it.
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
        this.title2 = title2;
    }
}
