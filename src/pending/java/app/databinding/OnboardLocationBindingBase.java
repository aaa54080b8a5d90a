package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import f0.b_2;
import f0.d_2;

/**
 * Exposes only the cancel text and the detect button. NONE is a plain zero constant.
 */
public abstract class OnboardLocationBindingBase extends d_2 {

    @NonNull
    public final AppTextView cancelView;

    @NonNull
    public final AppButton detectLocationButton;
    public static final int NONE = 0;
    public OnboardLocationBindingBase(b_2 bindingComponent, View root, AppTextView cancelView, AppButton detectLocationButton) {
        super(bindingComponent, root, 0);
        this.cancelView = cancelView;
        this.detectLocationButton = detectLocationButton;
    }

}
