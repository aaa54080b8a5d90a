/*
 * Holds typed references to the views of a detail layout as public final fields, so callers can
 * reach them without looking them up by id. The constructor takes every view in a fixed order and
 * passes the component and root to ViewDataBinding with zero observed fields. It stores each view
 * unchanged in the field of the same role. A static initializer sets defaultFlags to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressBar;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
  public static final int defaultFlags;
  /**
   * Views
   */
  public final AppButton primaryButton;
  public final AppButton secondaryButton;
  public final AppTextView titleText;
  public final AppTextView subtitleText;
  public final AppTextView captionText;
  public final AppTextView footerText;
  public final ConstraintLayout detailLayout;
  public final AppCompatImageView imageView;
  public final AppCompatImageView iconView;
  public final FrameLayout overlayLayout;
  public final AppTextView labelText;
  public final AppTextView valueText;
  public final ConstraintLayout actionLayout;
  public final AppButton buttonOne;
  public final AppButton buttonTwo;
  public final AppButton buttonThree;
  public final AppButton buttonFour;
  public final AppProgressBar progressBar;
  public final AppTextView badgeText;
  public final Toolbar toolbar;

  static {
    defaultFlags = 0;
  }

  /**
   * Parameters map one to one onto fields in declaration order. Several share a type, for example
   * the four AppButton parameters buttonOne to buttonFour in a row, so a subclass that passes two
   * of them swapped still compiles but binds the wrong views.
   */
  public BaseDetailBinding(
      final DataBindingComponent component,
      final View root,
      final AppButton primaryButton,
      final AppButton secondaryButton,
      final AppTextView titleText,
      final AppTextView subtitleText,
      final AppTextView captionText,
      final AppTextView footerText,
      final ConstraintLayout detailLayout,
      final AppCompatImageView imageView,
      final AppCompatImageView iconView,
      final FrameLayout overlayLayout,
      final AppTextView labelText,
      final AppTextView valueText,
      final ConstraintLayout actionLayout,
      final AppButton buttonOne,
      final AppButton buttonTwo,
      final AppButton buttonThree,
      final AppButton buttonFour,
      final AppProgressBar progressBar,
      final AppTextView badgeText,
      final Toolbar toolbar) {
    // The third argument is the number of observable fields this binding tracks; 0 means it tracks
    // none.
    super(component, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.detailLayout = detailLayout;
    this.imageView = imageView;
    this.iconView = iconView;
    this.overlayLayout = overlayLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.actionLayout = actionLayout;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.progressBar = progressBar;
    this.badgeText = badgeText;
    this.toolbar = toolbar;
  }
}
