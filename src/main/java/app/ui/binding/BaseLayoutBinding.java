/*
 * Holds typed references to the views of a screen layout, including a toolbar, a ViewPager2 and a
 * CoordinatorLayout, as public final fields. The constructor passes the component and root to
 * ViewDataBinding with zero observed fields and stores each view argument unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppProgressView;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  /**
   * Views
   */
  public final ConstraintLayout rootLayout;
  public final AppProgressView progressView;
  public final AppTextView titleText;
  public final ViewPager2 viewPager;
  public final Toolbar toolbar;
  public final AppTextView subtitleText;
  public final AppCompatImageView iconImage;
  public final AppButton actionButton;
  public final AppTextView captionText;
  public final View separatorView;
  public final ConstraintLayout contentLayout;
  public final AppProgressView secondProgressView;
  public final AppTextView footerText;
  public final View topView;
  public final View bottomView;
  public final CoordinatorLayout coordinatorLayout;
  public final View overlayView;
  /**
   * Subclasses fill this list from their bindings array by position. Three parameters share the
   * plain View type and two share AppProgressView, so argument order is the only thing that keeps
   * them apart.
   */
  public BaseLayoutBinding(
    final DataBindingComponent component,
    final View root,
    final ConstraintLayout rootLayout,
    final AppProgressView progressView,
    final AppTextView titleText,
    final ViewPager2 viewPager2,
    final Toolbar toolbar,
    final AppTextView subtitleText,
    final AppCompatImageView iconImage,
    final AppButton actionButton,
    final AppTextView captionText,
    final View separatorView,
    final ConstraintLayout contentLayout,
    final AppProgressView secondProgressView,
    final AppTextView footerText,
    final View topView,
    final View bottomView,
    final CoordinatorLayout coordinatorLayout,
    final View overlayView) {
    // Zero observed fields: no observable values are tracked.
    super(component, root, 0x0);
    this.rootLayout = rootLayout;
    this.progressView = progressView;
    this.titleText = titleText;
    this.viewPager = viewPager2;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.secondProgressView = secondProgressView;
    this.footerText = footerText;
    this.topView = topView;
    this.bottomView = bottomView;
    this.coordinatorLayout = coordinatorLayout;
    this.overlayView = overlayView;
  }
}
