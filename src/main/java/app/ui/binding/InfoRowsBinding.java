/*
 * Base binding holding six views that a subclass supplies in a fixed order: titleText, firstIcon,
 * valueText, secondIcon and two dividers. It registers zero observed fields with ViewDataBinding,
 * and LOCAL_FIELD_COUNT records the same 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final com.fendevik.core_ui.views.AppTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    public final com.fendevik.core_ui.views.AppTextView valueText;
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    /**
     * Declared as plain View, so the subclass casts to View and any view class in those slots is
     * accepted.
     */
    public final View firstDivider;
    public final View secondDivider;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public InfoRowsBinding(DataBindingComponent bindingComponent, View root
        , AppTextView titleText, AppCompatImageView firstIcon, AppTextView valueText, AppCompatImageView secondIcon, View firstDivider, View secondDivider) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.valueText = valueText;
        this.secondIcon = secondIcon;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }
}
