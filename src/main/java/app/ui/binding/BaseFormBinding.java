/*
 * Holds typed references to the views of a form layout as public final fields. The constructor
 * takes each view in a fixed order, passes the component and root to ViewDataBinding with zero
 * observed fields, and stores the views unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppEditText;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {
  /**
   * Views
   */
  public final View divider;
  public final AppCompatSpinner spinner;
  public final FrameLayout frame;
  public final AppButton submitButton;
  public final AppTextView titleText;
  public final ConstraintLayout formLayout;
  public final AppCompatImageButton leftButton;
  public final AppCompatImageButton rightButton;
  public final AppEditText inputText;
  public final ConstraintLayout inputLayout;
  public final Toolbar toolbar;
  public final FrameLayout frameStart;
  public final FrameLayout frameEnd;
  public final AppCompatSpinner spinnerStart;
  public final AppCompatSpinner spinnerEnd;
  public final AppTextView hintText;
  /**
   * The parameters startFrame, endFrame, startSpinner and endSpinner are stored in frameStart,
   * frameEnd, spinnerStart and spinnerEnd. Each pair shares a type, so an argument swapped by a
   * subclass still compiles but binds the wrong view.
   */
  public BaseFormBinding(
      final DataBindingComponent component,
      final View root,
      final View divider,
      final AppCompatSpinner spinner,
      final FrameLayout frame,
      final AppButton submitButton,
      final AppTextView titleText,
      final ConstraintLayout formLayout,
      final AppCompatImageButton leftButton,
      final AppCompatImageButton rightButton,
      final AppEditText inputText,
      final ConstraintLayout inputLayout,
      final Toolbar toolbar,
      final FrameLayout startFrame,
      final FrameLayout endFrame,
      final AppCompatSpinner startSpinner,
      final AppCompatSpinner endSpinner,
      final AppTextView hintText) {
    // Zero observed fields: this binding tracks no observable values.
    super(component, root, 0x0);
    this.divider = divider;
    this.spinner = spinner;
    this.frame = frame;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.frameStart = startFrame;
    this.frameEnd = endFrame;
    this.spinnerStart = startSpinner;
    this.spinnerEnd = endSpinner;
    this.hintText = hintText;
  }
}
