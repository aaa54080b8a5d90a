/*
 * Keeps final references to a higher-latitude row's radio button and title, each assigned once
 * from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import com.fendevik.core_ui.views.AppTextView;

public abstract class HigherLatitudeItemBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final RadioButton selection;

    public final AppTextView title;

    public HigherLatitudeItemBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , RadioButton selection
        , AppTextView title
        ) {
            // The trailing 0 is localFieldCount, equal to LOCAL_FIELD_COUNT.
            super(_bindingComponent, _root, 0);
            this.selection = selection;
            this.title = title;
    }

}
