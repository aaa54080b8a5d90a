/*
 * Holds final references to a country row's flag image and name text, each assigned once from the
 * value the subclass passes in.
 */
package app.databinding;

import android.view.View;

public abstract class CountryItemBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final com.facebook.drawee.view.SimpleDraweeView countryFlag;

    public final com.fendevik.core_ui.views.AppTextView countryName;

    public CountryItemBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.facebook.drawee.view.SimpleDraweeView countryFlag
        , com.fendevik.core_ui.views.AppTextView countryName
        ) {
            // Passes 0 as localFieldCount, in step with LOCAL_FIELD_COUNT.
            super(_bindingComponent, _root, 0);
            this.countryFlag = countryFlag;
            this.countryName = countryName;
    }

}
