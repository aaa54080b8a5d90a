/*
 * Binds the views of a form layout to the fields of BaseFormBinding. The public constructor has
 * mapBindings fill a 22-slot array from the root view, using idToIndex to place each view with a
 * listed id at its slot. The private constructor casts sixteen of those slots into the superclass
 * fields, clears the tag on the CoordinatorLayout at slot 0 and attaches the binding to the root.
 * dirtyFlags marks a pending rebind: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppEditText;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FormBinding extends BaseFormBinding{
  /**
   * Starts at -1 and is narrowed to 1 in the constructor. Access after that is synchronized on
   * this binding.
   */
  public long dirtyFlags = -1L;
  /**
   * Maps view ids to their index in the bindings array.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray();
  static {
    // Slots run from 1 to 21. Together with slot 0 this gives the 22 entries passed to
    // mapBindings.
    idToIndex.put(2131362571, 1);
    idToIndex.put(2131362586, 2);
    idToIndex.put(2131362578, 3);
    idToIndex.put(2131362579, 4);

    idToIndex.put(2131362574, 5);
    idToIndex.put(2131362573, 6);
    idToIndex.put(2131362572, 7);
    idToIndex.put(2131362584, 8);
    idToIndex.put(2131362582, 9);
    idToIndex.put(2131362583, 10);
    idToIndex.put(2131362585, 11);
    idToIndex.put(2131362580, 12);
    idToIndex.put(2131362581, 13);
    idToIndex.put(2131362150, 14);
    idToIndex.put(2131362592, 15);
    idToIndex.put(2131362587, 16);
    idToIndex.put(2131362589, 17);
    idToIndex.put(2131362591, 18);
    idToIndex.put(2131362588, 19);
    idToIndex.put(2131362590, 20);
    idToIndex.put(2131362575, 21);

  }

  public FormBinding(final DataBindingComponent component, final View root) {
    // 22 must exceed the highest slot in idToIndex. Adding a view at slot 22 means raising it to
    // 23.
    this(component, root, mapBindings(component, root, 22, null, idToIndex));
  }
  private FormBinding(final DataBindingComponent component, final View root, Object[] bindings) {
    // The order follows BaseFormBinding's parameters, not slot numbers. bindings[14] comes first
    // and becomes divider, and bindings[21] is fourth and becomes submitButton.
    super(component, root,
      (View) bindings[14],
      (AppCompatSpinner) bindings[7],
      (FrameLayout) bindings[6],
      (AppButton) bindings[21],
      (AppTextView) bindings[3],
      (ConstraintLayout) bindings[4],
      (AppCompatImageButton) bindings[12],
      (AppCompatImageButton) bindings[13],
      (AppEditText) bindings[10],
      (ConstraintLayout) bindings[8],
      (Toolbar) bindings[2],
      (FrameLayout) bindings[16],
      (FrameLayout) bindings[19],
      (AppCompatSpinner) bindings[17],
      (AppCompatSpinner) bindings[20],
      (AppTextView) bindings[18]);
    // Casts slots again into locals, including slots 1, 5, 9, 11 and 15, which no field holds.
    // Each cast throws ClassCastException during construction if the layout puts a different view
    // type at that slot.
    final View divider = (View) bindings[14];
    final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    final AppCompatSpinner spinner = (AppCompatSpinner) bindings[7];
    final FrameLayout frame = (FrameLayout) bindings[6];
    final AppTextView labelText = (AppTextView) bindings[5];
    final AppButton submitButton = (AppButton) bindings[21];
    final AppTextView titleText = (AppTextView) bindings[3];
    final ConstraintLayout formLayout = (ConstraintLayout) bindings[4];
    final AppCompatImageButton leftButton = (AppCompatImageButton) bindings[12];
    final AppCompatImageButton rightButton = (AppCompatImageButton) bindings[13];
    final AppTextView inputLabel = (AppTextView) bindings[9];
    final AppEditText inputText = (AppEditText) bindings[10];
    final ConstraintLayout inputLayout = (ConstraintLayout) bindings[8];
    final ConstraintLayout hintLayout = (ConstraintLayout) bindings[11];
    final Toolbar toolbar = (Toolbar) bindings[2];
    final FrameLayout startFrame = (FrameLayout) bindings[16];
    final FrameLayout endFrame = (FrameLayout) bindings[19];
    final AppCompatSpinner startSpinner = (AppCompatSpinner) bindings[17];
    final AppCompatSpinner endSpinner = (AppCompatSpinner) bindings[20];
    final AppTextView hintText = (AppTextView) bindings[18];
    final AppTextView footerText = (AppTextView) bindings[15];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view.
    setRootTag(root);
    synchronized (this) {
      // Written under the lock so hasPendingBindings on another thread sees it.
      this.dirtyFlags = 0x1L;
    }
    // Sets the flag again and requests a rebind. The rebind only reaches executeBindings, which
    // clears the flag and changes no views.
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
      // True only from invalidateAll until the next executeBindings.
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
    // The superclass observes zero fields, so no change requests a rebind.
    return false;
  }
}
