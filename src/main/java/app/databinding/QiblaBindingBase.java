/*
 * Holds final references to the qibla screen's eleven views: three ConstraintLayout containers,
 * two guide images, two texts and four SimpleDraweeView layers. Each is assigned once from the
 * constructor argument of the same name, so the subclass must pass the views in parameter order.
 * Swapping two arguments of the same type would still compile and put the views in the wrong
 * fields.
 */
package app.databinding;

import android.view.View;

public abstract class QiblaBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final androidx.constraintlayout.widget.ConstraintLayout calibrationContainer;

    public final androidx.appcompat.widget.AppCompatImageView calibrationGuideView;

    public final androidx.constraintlayout.widget.ConstraintLayout deviceFlatContainer;

    public final androidx.appcompat.widget.AppCompatImageView deviceFlatGuideView;

    /**
     * qiblaContainer comes from slot 1 of the subclass's mapping, a child container, not the
     * layout root in slot 0.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout qiblaContainer;

    /**
     * qiblaDirectionValue and qiblaHeaderText are both AppTextView, so only argument position
     * keeps them apart.
     */
    public final com.fendevik.core_ui.views.AppTextView qiblaDirectionValue;

    public final com.fendevik.core_ui.views.AppTextView qiblaHeaderText;

    /**
     * The four SimpleDraweeView fields share one type, so argument position is all that tells them
     * apart.
     */
    public final com.facebook.drawee.view.SimpleDraweeView qiblaView;

    public final com.facebook.drawee.view.SimpleDraweeView qiblaViewArrow;

    public final com.facebook.drawee.view.SimpleDraweeView qiblaViewCorrect;

    public final com.facebook.drawee.view.SimpleDraweeView qiblaViewKaaba;

    public QiblaBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout calibrationContainer
        , androidx.appcompat.widget.AppCompatImageView calibrationGuideView
        , androidx.constraintlayout.widget.ConstraintLayout deviceFlatContainer
        , androidx.appcompat.widget.AppCompatImageView deviceFlatGuideView
        , androidx.constraintlayout.widget.ConstraintLayout qiblaContainer
        , com.fendevik.core_ui.views.AppTextView qiblaDirectionValue
        , com.fendevik.core_ui.views.AppTextView qiblaHeaderText
        , com.facebook.drawee.view.SimpleDraweeView qiblaView
        , com.facebook.drawee.view.SimpleDraweeView qiblaViewArrow
        , com.facebook.drawee.view.SimpleDraweeView qiblaViewCorrect
        , com.facebook.drawee.view.SimpleDraweeView qiblaViewKaaba
        ) {
            // The 0 passed as localFieldCount agrees with LOCAL_FIELD_COUNT, so no observable
            // field is registered.
            super(_bindingComponent, _root, 0);
            this.calibrationContainer = calibrationContainer;
            this.calibrationGuideView = calibrationGuideView;
            this.deviceFlatContainer = deviceFlatContainer;
            this.deviceFlatGuideView = deviceFlatGuideView;
            this.qiblaContainer = qiblaContainer;
            this.qiblaDirectionValue = qiblaDirectionValue;
            this.qiblaHeaderText = qiblaHeaderText;
            this.qiblaView = qiblaView;
            this.qiblaViewArrow = qiblaViewArrow;
            this.qiblaViewCorrect = qiblaViewCorrect;
            this.qiblaViewKaaba = qiblaViewKaaba;
    }

}
