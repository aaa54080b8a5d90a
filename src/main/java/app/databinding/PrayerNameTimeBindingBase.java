/*
 * Holds final references to a prayer name text, a time text and a root ConstraintLayout, each
 * assigned once from the constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

public abstract class PrayerNameTimeBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppTextView prayerName;

    public final AppTextView prayerTime;

    /**
     * Separate from the View passed as _root to ViewDataBinding; the caller decides whether the
     * two are the same view.
     */
    public final ConstraintLayout root;

    public PrayerNameTimeBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppTextView prayerName
        , AppTextView prayerTime
        , ConstraintLayout root
        ) {
            // localFieldCount 0, matching LOCAL_FIELD_COUNT, means no observable fields.
            super(_bindingComponent, _root, 0);
            this.prayerName = prayerName;
            this.prayerTime = prayerTime;
            this.root = root;
    }

}
