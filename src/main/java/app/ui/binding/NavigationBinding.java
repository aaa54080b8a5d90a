/*
 * Binds a navigation layout to BaseNavigationBinding. mapBindings fills a 3-slot array from the
 * root view: the CoordinatorLayout at slot 0, and the fragment container and bottom navigation at
 * slots 1 and 2 through idToIndex. Only slots 0 and 2 become fields. dirtyFlags marks a pending
 * rebind: invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NavigationBinding extends BaseNavigationBinding {
  public long dirtyFlags = -1L;
  /**
   * Maps view ids to their index in the bindings array.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();
  static {
    // Slots 1 and 2 plus slot 0 give the array size of 3 requested below.
    idToIndex.put(2131362128, 1);

    idToIndex.put(2131362238, 2);

  }

  public NavigationBinding(final DataBindingComponent component, final View root) {
    // 3 must exceed the highest mapped slot, which is 2.
    this(component, root, mapBindings(component, root, 3, null, idToIndex));
  }
  private NavigationBinding(final DataBindingComponent component, final View root, Object[] bindings) {
    super(component, root,
      (CoordinatorLayout) bindings[0],
      (BottomNavigationView) bindings[2]);
    // Slot 1 must hold a FragmentContainerView; any other view type throws ClassCastException
    // here.
    final FragmentContainerView mainContainer = (FragmentContainerView) bindings[1];
    // coordinator is bindings[0], the first view passed to the superclass.
    this.coordinator.setTag(null);
    setRootTag(root);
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
    return false;
  }
}
