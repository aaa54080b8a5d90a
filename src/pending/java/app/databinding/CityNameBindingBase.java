package app.databinding;

import android.view.View;

import com.fendevik.core_ui.views.AppTextView;

/**
 * Holds only the city name text view. It is final, set once, and not checked for null.
 */
public abstract class CityNameBindingBase extends f0.d_2  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppTextView cityName;

    public CityNameBindingBase(f0.b_2 _bindingComponent, View _root
        , AppTextView cityName
        ) {
            super(_bindingComponent, _root, 0);
            this.cityName = cityName;
    }

}
