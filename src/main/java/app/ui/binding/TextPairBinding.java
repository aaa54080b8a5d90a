/*
 * Base binding holding three AppTextViews and one ScrollView, stored in the order a subclass
 * passes them; with three arguments of one type, a swapped pair still compiles. It registers zero
 * observed fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final com.fendevik.core_ui.views.AppTextView titleText;
    public final com.fendevik.core_ui.views.AppTextView subtitleText;
    public final ScrollView scrollView;
    public final com.fendevik.core_ui.views.AppTextView footerText;

    static {
        // Same 0 that the constructor passes to ViewDataBinding.
        LOCAL_FIELD_COUNT = 0;
    }

    public TextPairBinding(DataBindingComponent bindingComponent, View root
        , AppTextView titleText, AppTextView subtitleText, ScrollView scrollView, AppTextView footerText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }
}
