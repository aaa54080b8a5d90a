/*
 * Wraps a RecyclerView that is passed in directly instead of being mapped from a layout, and
 * tracks only a pending-rebind flag. dirtyFlags starts at 0, so hasPendingBindings stays false
 * until invalidateAll sets it to 1 and requests a rebind. executeBindings clears it again.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class RecyclerBinding extends BaseRecyclerBinding {
  /**
   * Defaults to 0, so unlike the mapped bindings no rebind is pending right after construction.
   */
  public long dirtyFlags;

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

  public RecyclerBinding(
      final DataBindingComponent component,
      final View root,
      final RecyclerView recyclerView) {
    super(component, root, recyclerView);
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
