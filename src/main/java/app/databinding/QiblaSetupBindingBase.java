/*
 * Holds final references to the qibla setup screen's detect-location button and its root
 * ConstraintLayout, each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppButton;

public abstract class QiblaSetupBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final AppButton detectLocationButton;

    public final ConstraintLayout root;

    public QiblaSetupBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppButton detectLocationButton
        , ConstraintLayout root
        ) {
            // localFieldCount 0 matches LOCAL_FIELD_COUNT, so nothing is observed.
            super(_bindingComponent, _root, 0);
            this.detectLocationButton = detectLocationButton;
            this.root = root;
    }

}
