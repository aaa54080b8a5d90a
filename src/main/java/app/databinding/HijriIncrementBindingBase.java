/*
 * Holds final references to the Hijri increment row's toggle group, two buttons and two texts. The
 * constructor takes the root first and the binding component last, then forwards both to
 * ViewDataBinding in that class's usual order with localFieldCount 0.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;

public abstract class HijriIncrementBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppButton minusButton;

    public final AppButton plusButton;

    public final MaterialButtonToggleGroup toggleGroup;

    public final AppTextView rowSubtitle;

    public final AppTextView incrementValue;

    public HijriIncrementBindingBase(View _root
        , MaterialButtonToggleGroup toggleGroup
        , AppButton minusButton
        , AppButton plusButton
        , AppTextView rowSubtitle
        , AppTextView incrementValue
        , androidx.databinding.DataBindingComponent _bindingComponent
        ) {
            super(_bindingComponent, _root, 0);
            // Fields are assigned in a different order from the parameter list; each is final and
            // set exactly once, so the order has no effect.
            this.minusButton = minusButton;
            this.plusButton = plusButton;
            this.toggleGroup = toggleGroup;
            this.rowSubtitle = rowSubtitle;
            this.incrementValue = incrementValue;
    }

}
