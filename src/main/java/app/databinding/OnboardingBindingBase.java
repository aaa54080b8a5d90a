/*
 * Holds nine onboarding views as final public fields: a background view, an action button, title,
 * subtitle, footer and caption texts, an image container, a drawee image view and an icon. The
 * constructor assigns each field once and gives ViewDataBinding zero observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevik.core_ui.views.AppButton;
import com.fendevik.core_ui.views.AppTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final AppButton actionButton;

    @NonNull
    public final AppTextView titleText;

    @NonNull
    public final AppTextView subtitleText;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final AppTextView footerText;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppTextView captionText;
    /**
     * Four of the parameters share the type AppTextView, so a caller that swaps two of them would
     * still compile but would put the text in the wrong field; the order shown here is the only
     * guard.
     */
    public OnboardingBindingBase(DataBindingComponent bindingComponent, View root, View backgroundView, AppButton actionButton, AppTextView titleText, AppTextView subtitleText, FrameLayout imageContainer, AppTextView footerText, SimpleDraweeView imageView, AppCompatImageView iconImage, AppTextView captionText) {
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageContainer = imageContainer;
        this.footerText = footerText;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

}
