package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public final class NavigationBinding extends BaseNavigationBinding {
  /**
   * Stays at -1 until the constructor sets it to 1.
   */
  public long dirtyFlags = -1L;
  /**
   * Maps view ids to their index in the bindings array.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();
  static {
    // Maps ids only to indexes 1 and 2. Slot 0 is read as the CoordinatorLayout.
    idToIndex.put(2131362128, 1);

    idToIndex.put(2131362238, 2);

  }

  public NavigationBinding(final DataBindingComponent component, final View root) {
    // Requests three slots, for indexes 0 to 2. Each cast must match the view type in that slot,
    // or construction throws ClassCastException.
    final Object[] bindings = ViewDataBinding.mapBindings(root, 3, idToIndex);
    final FragmentContainerView mainContainer = (FragmentContainerView) bindings[1];
    super(component, root,
      (CoordinatorLayout) bindings[0],
      (BottomNavigationView) bindings[2]);
    this.coordinator.setTag(null);
    setRootTag(root);
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    invalidateAll();
  }

  @Override
  public final void resetPendingFlags() {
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
}
