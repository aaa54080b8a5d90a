/*
 * Exposes the cancel text view and the detect-location button as final fields assigned once by the
 * constructor, which gives ViewDataBinding zero observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardLocationBindingBase extends ViewDataBinding {

    @NonNull
    public final AppTextView cancelView;

    @NonNull
    public final AppButton detectLocationButton;
    public static final int NONE = 0;
    /**
     * OnboardLocationBinding passes slot 5 as cancelView and slot 4 as detectLocationButton.
     */
    public OnboardLocationBindingBase(DataBindingComponent bindingComponent, View root, AppTextView cancelView, AppButton detectLocationButton) {
        super(bindingComponent, root, 0);
        this.cancelView = cancelView;
        this.detectLocationButton = detectLocationButton;
    }

}
