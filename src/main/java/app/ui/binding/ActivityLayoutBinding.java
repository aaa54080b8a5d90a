/*
 * Binds the views of one inflated layout to the fields of BaseLayoutBinding. The public
 * constructor has mapBindings walk the root view and fill an 18-slot array, putting each view
 * whose id is a key in idToIndex at its mapped slot. The private constructor then casts those
 * slots into the superclass fields, with the CoordinatorLayout at slot 0. dirtyFlags tracks a
 * pending rebind: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressView;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityLayoutBinding extends BaseLayoutBinding{
  /**
   * Starts at -1 so every bit reads as set until the constructor narrows it to 1. All later reads
   * and writes go through blocks synchronized on this binding.
   */
  public long dirtyFlags = -1L;
  /**
   * Maps view ids to their index in the bindings array.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();
  static {
    // Keys are view ids and values are slots in the bindings array. The slots run from 1 to 17, so
    // with slot 0 the array needs the 18 entries requested by the constructor.
    idToIndex.put(2131361901, 1);
    idToIndex.put(2131361923, 2);
    idToIndex.put(2131361928, 3);
    idToIndex.put(2131361940, 4);

    idToIndex.put(2131362484, 5);

    idToIndex.put(2131361942, 6);
    idToIndex.put(2131361941, 7);
    idToIndex.put(2131362734, 8);

    idToIndex.put(2131361927, 9);

    idToIndex.put(2131361959, 10);
    idToIndex.put(2131361924, 11);
    idToIndex.put(2131361925, 12);
    idToIndex.put(2131361936, 13);
    idToIndex.put(2131361929, 14);
    idToIndex.put(2131361926, 15);
    idToIndex.put(2131361935, 16);
    idToIndex.put(2131361939, 17);
  }
  public ActivityLayoutBinding(final DataBindingComponent component, final View root) {
    // 18 is the array size: slot 0 plus the 17 mapped slots. Mapping a view to a slot of 18 or
    // higher means raising this count to fit it.
    this(component, root, mapBindings(component, root, 18, null, idToIndex));
  }
  private ActivityLayoutBinding(final DataBindingComponent component, final View root, Object[] bindings) {
    // Arguments follow the order of BaseLayoutBinding's constructor parameters, not slot order.
    // For example, bindings[9] is the fourth view argument and becomes viewPager. A cast that no
    // longer matches the view at that slot throws ClassCastException during construction.
    super(component, root,
      (ConstraintLayout) bindings[11],
      (AppProgressView) bindings[12],
      (AppTextView) bindings[15],
      (ViewPager2) bindings[9],
      (Toolbar) bindings[2],
      (AppTextView) bindings[3],
      (AppCompatImageView) bindings[14],
      (AppButton) bindings[16],
      (AppTextView) bindings[13],
      (View) bindings[17],
      (ConstraintLayout) bindings[4],
      (AppProgressView) bindings[7],
      (AppTextView) bindings[6],
      (View) bindings[10],
      (View) bindings[5],
      (CoordinatorLayout) bindings[0],
      (View) bindings[8]);
    final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    // Each cast must match the view type that the layout puts at that index. If the layout or
    // idToIndex changes without updating these casts, construction fails with ClassCastException.
    // Clears the tag of the coordinator, which is bindings[0].
    this.coordinatorLayout.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view.
    setRootTag(root);
    // Written under the lock so that a thread calling hasPendingBindings sees the flag.
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True only from invalidateAll until the next executeBindings clears the flag.
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Resets to the single dirty bit before requestRebind, so the scheduled pass finds work
      // pending.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was built with zero observed fields, so no field change ever asks for a
    // rebind.
    return false;
  }
}
