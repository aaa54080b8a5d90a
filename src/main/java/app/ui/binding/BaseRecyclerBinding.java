/*
 * Holds the single RecyclerView of a list layout and a static defaultFlags constant of 0. The view
 * is passed to ViewDataBinding with zero observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  /**
   * Constants
   */
  public static final int defaultFlags;
  /**
   * Views
   */
  public final RecyclerView recyclerView;

  static {
    defaultFlags = 0;
  }

  public BaseRecyclerBinding(
      final DataBindingComponent component,
      final View root,
      final RecyclerView recyclerView) {
    super(component, root, 0);
    this.recyclerView = recyclerView;
  }
}
