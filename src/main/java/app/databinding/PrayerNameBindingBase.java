/*
 * Holds an icon and two text views as final public fields, set once by the constructor. The
 * constructor registers zero observed fields with the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerNameBindingBase extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView titleView;

    /**
     * In PrayerNameBinding this receives the sound selection value view.
     */
    @NonNull
    public final com.fendevik.core_ui.views.AppTextView subtitleView;

    public PrayerNameBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            AppCompatImageView iconView,
            AppTextView titleView,
            AppTextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
