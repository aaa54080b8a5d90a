/*
 * Holds the final reference to a row's city name text view for the subclass binding and passes
 * localFieldCount 0, so no fields are observed.
 */
package app.databinding;

import android.view.View;

import com.fendevik.core_ui.views.AppTextView;

public abstract class CityNameBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppTextView cityName;

    public CityNameBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppTextView cityName
        ) {
            super(_bindingComponent, _root, 0);
            this.cityName = cityName;
    }

}
