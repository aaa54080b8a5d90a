package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import f0.b_2;
import f0.d_2;

/**
 * Base for a layout whose only bound view is a fragment container, set once in the constructor.
 */
public abstract class FragmentHostBindingBase extends d_2 {

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    public FragmentHostBindingBase(b_2 _bindingComponent, View _root,
            FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
