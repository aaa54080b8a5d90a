package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import f0.b_2;
import f0.d_2;

/**
 * Has no viewIndexes table because the root itself is the fragment container.
 */
public final class FragmentHostBinding extends FragmentHostBindingBase {

    public long mDirtyFlags = -1L;

    /**
     * Size 1 with no id table collects only the root, bindings[0].
     */
    public FragmentHostBinding(@NonNull final b_2 component,
            @NonNull View root) {
        // collect the layout's views; only the root is needed here
        this(component, root, d_2.E(root, 1, null));
    }

    private FragmentHostBinding(@NonNull b_2 component,
            @NonNull final View root, final Object[] bindings) {
        super(component, root,
                (FragmentContainerView) bindings[0]);
        // initialize
        fragmentContainer.setTag(null);

        G(root);
        // mark everything dirty
        synchronized (this) {
            // Left at 1 so B returns true until A resets it.
            mDirtyFlags = 1L;
        }
        F();
    }

    @Override
    public final void A() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean B() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
