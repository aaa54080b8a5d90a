package app.databinding;

import android.view.View;

public final class CalculationItemBinding extends CalculationItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_selection, 1);
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_title, 2);
        sViewsWithIds.put(app.res.ResourceIds.settings_calculation_description, 3);
    }

    public long mDirtyFlags = -1L;

    public CalculationItemBinding(f0.b_2 bindingComponent, View root) {
        // 4 is one more than the highest slot, which is the description at 3.
        this(bindingComponent, root, f0.d_2.E(root, 4, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private CalculationItemBinding(f0.b_2 bindingComponent, View root, Object[] bindings) {
        // description is in slot 3 but comes first, because arguments follow the base parameter
        // order (description, selection, title), not slot numbers. The root in slot 0 must be a
        // ConstraintLayout, or the cast after super throws.
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppTextView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (com.fendevik.core_ui.views.AppTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        F();
    }

    @Override
    public final void A() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
