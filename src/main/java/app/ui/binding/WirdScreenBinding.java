/*
 * Base binding that keeps fourteen view references supplied by a subclass, among them a WirdCard,
 * two CardViews, four AppTextViews, an AppProgressView, a Toolbar and a CoordinatorLayout. It
 * registers zero observed fields with ViewDataBinding and defines no methods, so all rebinding
 * behaviour stays with the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torvavan.android.ui.views.custom.WirdCard;
import com.fendevik.core_ui.views.AppProgressView;
import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WirdScreenBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final WirdCard wirdCard;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.cardview.widget.CardView headerCard;
    public final androidx.appcompat.widget.AppCompatImageView headerIcon;
    public final com.fendevik.core_ui.views.AppTextView titleText;
    public final com.fendevik.core_ui.views.AppTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    /**
     * Declared as plain View, so any view class may be passed.
     */
    public final View actionDivider;
    public final com.fendevik.core_ui.views.AppTextView actionText;
    public final com.fendevik.core_ui.views.AppProgressView progressView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.cardview.widget.CardView footerCard;
    public final com.fendevik.core_ui.views.AppTextView footerText;
    public final androidx.appcompat.widget.Toolbar toolbar;

    static {
        // Matches the 0 observed fields the constructor passes to ViewDataBinding.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Arguments are stored by position only. Several share a type (four AppTextViews, two
     * CardViews and two AppCompatImageViews), so passing two of them in swapped order still
     * compiles and binds the wrong views.
     */
    public WirdScreenBinding(DataBindingComponent bindingComponent, View root
        , WirdCard wirdCard, FrameLayout contentFrame, CardView headerCard, AppCompatImageView headerIcon, AppTextView titleText, AppTextView subtitleText, AppCompatImageView actionIcon, View actionDivider, AppTextView actionText, AppProgressView progressView, CoordinatorLayout coordinatorLayout, CardView footerCard, AppTextView footerText, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.wirdCard = wirdCard;
        this.contentFrame = contentFrame;
        this.headerCard = headerCard;
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionIcon = actionIcon;
        this.actionDivider = actionDivider;
        this.actionText = actionText;
        this.progressView = progressView;
        this.coordinatorLayout = coordinatorLayout;
        this.footerCard = footerCard;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }
}
