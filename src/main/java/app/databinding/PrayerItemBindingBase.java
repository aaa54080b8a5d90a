/*
 * Holds final references to a prayer row's views, including its root as a ConstraintLayout in the
 * field root. ViewDataBinding receives the same root as a plain View through _root, so when the
 * subclass builds this, both refer to slot 0.
 */
package app.databinding;

import android.view.View;

public abstract class PrayerItemBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final android.view.View alarmClickView;

    public final com.fendevik.core_ui.views.AppTextView prayerName;

    public final androidx.appcompat.widget.AppCompatImageView prayerNotification;

    public final com.fendevik.core_ui.views.AppTextView prayerTime;

    /**
     * Because this field is named root, a constructor parameter of the same name shadows it, and
     * there it must be reached as this.root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public final com.fendevik.core_ui.views.AppTextView prayerTimeSuffix;

    public PrayerItemBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.view.View alarmClickView
        , com.fendevik.core_ui.views.AppTextView prayerName
        , androidx.appcompat.widget.AppCompatImageView prayerNotification
        , com.fendevik.core_ui.views.AppTextView prayerTime
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.fendevik.core_ui.views.AppTextView prayerTimeSuffix
        ) {
            super(_bindingComponent, _root, 0);
            this.alarmClickView = alarmClickView;
            this.prayerName = prayerName;
            this.prayerNotification = prayerNotification;
            this.prayerTime = prayerTime;
            this.root = root;
            this.prayerTimeSuffix = prayerTimeSuffix;
    }

}
