package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fendevik.core_ui.views.AppTextView;

import f0.b_2;
import f0.d_2;

public abstract class PrayerNameBindingBase extends d_2 {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView titleView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView subtitleView;

    /**
     * titleView and subtitleView share a type, so only their position keeps them apart.
     */
    public PrayerNameBindingBase(b_2 _bindingComponent,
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
