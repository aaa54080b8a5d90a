/*
 * Keeps the final reference to a prayer settings header's title text and passes localFieldCount 0
 * to ViewDataBinding, since no fields are observed.
 */
package app.databinding;

import android.view.View;

import com.fendevik.core_ui.views.AppTextView;

public abstract class PrayerSettingsHeaderBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppTextView headerTitle;

    public PrayerSettingsHeaderBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppTextView headerTitle
        ) {
            super(_bindingComponent, _root, 0);
            this.headerTitle = headerTitle;
    }

}
