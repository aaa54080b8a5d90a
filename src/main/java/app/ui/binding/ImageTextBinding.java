/*
 * Base binding holding an AppCompatImageView, an AppTextView and their ConstraintLayout as given
 * by a subclass, with zero observed fields registered; ImageTextItemBinding supplies slots 1, 2
 * and 0 in that order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final com.fendevik.core_ui.views.AppTextView textView;
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    static {
        // Same 0 as the field count passed to ViewDataBinding.
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageTextBinding(DataBindingComponent bindingComponent, View root
        , AppCompatImageView imageView, AppTextView textView, ConstraintLayout itemLayout) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
        this.itemLayout = itemLayout;
    }
}
