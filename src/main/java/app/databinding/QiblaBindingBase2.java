/*
 * Holds the qibla layout's fragment container, a FrameLayout, and the toolbar with its title and
 * subtitle views as final public fields. The constructor sets them once and registers zero
 * observed fields with the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QiblaBindingBase2 extends ViewDataBinding {

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    /**
     * Filled in QiblaBinding2 from the qibla_loader_container slot.
     */
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView subtitleView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView titleView;

    /**
     * subtitleView comes before titleView here. A caller that swaps the two AppTextView arguments
     * still compiles, but each text then lands in the other field.
     */
    public QiblaBindingBase2(DataBindingComponent _bindingComponent,
            View _root,
            FragmentContainerView fragmentContainer,
            FrameLayout frameLayout,
            Toolbar toolbar,
            AppTextView subtitleView,
            AppTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
