/*
 * Holds the CoordinatorLayout and BottomNavigationView of a navigation layout as public final
 * fields, which the constructor fills after registering zero observed fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseNavigationBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;
  public final BottomNavigationView bottomNavigation;
  public BaseNavigationBinding(
      final DataBindingComponent component,
      final View root,
      final CoordinatorLayout coordinator,
      final BottomNavigationView bottomNavigationView) {
    super(component, root, 0x0);
    this.coordinator = coordinator;
    this.bottomNavigation = bottomNavigationView;
  }
}
