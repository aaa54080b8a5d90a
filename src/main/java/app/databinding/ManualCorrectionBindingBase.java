/*
 * Holds the views of a manual correction row as final public fields, set once in the constructor:
 * a title, a value text, two buttons and a toggle group.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ManualCorrectionBindingBase extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView titleView;

    @NonNull
    public final com.fendevik.core_ui.views.AppButton firstButton;

    @NonNull
    public final com.fendevik.core_ui.views.AppButton secondButton;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView valueView;

    /**
     * Unlike the other bases, this constructor takes the root first and the binding component
     * last. The sixth argument, appTextView, becomes valueView. Zero observed fields are
     * registered with the base.
     */
    public ManualCorrectionBindingBase(View root, MaterialButtonToggleGroup toggleGroup,
            AppButton firstButton,
            AppButton secondButton, AppTextView titleView,AppTextView appTextView,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toggleGroup = toggleGroup;
        this.valueView = appTextView;
    }
}
