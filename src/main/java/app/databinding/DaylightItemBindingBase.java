/*
 * Holds final references to a daylight row's radio button and title, each set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import com.fendevik.core_ui.views.AppTextView;

public abstract class DaylightItemBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final RadioButton selection;

    public final AppTextView title;

    public DaylightItemBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , RadioButton selection
        , AppTextView title
        ) {
            // localFieldCount is 0 because no observable fields are tracked.
            super(_bindingComponent, _root, 0);
            this.selection = selection;
            this.title = title;
    }

}
