/*
 * Exposes the header title text of a prayer settings section as a field. The public constructor
 * maps the tree into two slots. The private one gives slot 1 to the base, clears the root's plain
 * tag, registers the binding on the root view and leaves one rebind pending, which executeBindings
 * clears without setting any view.
 */
package app.databinding;

import android.view.View;

public final class PrayerSettingsHeaderBinding extends PrayerSettingsHeaderBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.prayer_settings_header_title, 1);
    }

    /**
     * Reads as pending from construction until the first executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public PrayerSettingsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // bindings holds the views looked up by id; index 0 is the layout root
    private PrayerSettingsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.fendevik.core_ui.views.AppTextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that guards its writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
