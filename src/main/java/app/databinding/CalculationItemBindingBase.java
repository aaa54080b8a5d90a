/*
 * Holds final references to a calculation row's description, selection and title views, set once
 * by the constructor from the slots the subclass maps.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import com.fendevik.core_ui.views.AppTextView;

public abstract class CalculationItemBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppTextView description;

    public final RadioButton selection;

    public final AppTextView title;

    public CalculationItemBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppTextView description
        , RadioButton selection
        , AppTextView title
        ) {
            // The 0 is the localFieldCount, matching LOCAL_FIELD_COUNT, so no observable fields
            // are tracked.
            super(_bindingComponent, _root, 0);
            this.description = description;
            this.selection = selection;
            this.title = title;
    }

}
