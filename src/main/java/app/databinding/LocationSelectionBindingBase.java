/*
 * Exposes the two detection text views and the separator as final fields, each assigned once in
 * the constructor, and passes zero observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LocationSelectionBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    @NonNull
    public final AppTextView detectAutomaticallyView;

    @NonNull
    public final AppTextView detectManuallyView;

    @NonNull
    public final View separator;
    /**
     * LocationSelectionBinding supplies its slots 3, 4 and 5 here, in that order.
     */
    public LocationSelectionBindingBase(DataBindingComponent bindingComponent, View root, AppTextView detectAutomaticallyView, AppTextView detectManuallyView, View separator) {
        super(bindingComponent, root, 0);
        this.detectAutomaticallyView = detectAutomaticallyView;
        this.detectManuallyView = detectManuallyView;
        this.separator = separator;
    }

}
