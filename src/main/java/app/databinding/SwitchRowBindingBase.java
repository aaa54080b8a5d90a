/*
 * Holds final references to the seven views of a switch row: progress bar, separator, title, icon,
 * subtitle, switch and summary. The constructor stores each argument once and hands the root and
 * binding component to ViewDataBinding with localFieldCount 0, so a subclass must supply the views
 * in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.fendevik.core_ui.views.AppTextView;

public abstract class SwitchRowBindingBase extends androidx.databinding.ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;

    public final ProgressBar progressBar;

    public final View separator;

    public final AppTextView title;

    public final AppCompatImageView icon;

    public final AppTextView subtitle;

    public final SwitchCompat switchView;

    public final AppTextView summary;

    /**
     * title, subtitle and summary share the AppTextView type, so swapping any two of them would
     * still compile.
     */
    public SwitchRowBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , ProgressBar progressBar
        , View separator
        , AppTextView title
        , AppCompatImageView icon
        , AppTextView subtitle
        , SwitchCompat switchView
        , AppTextView summary
        ) {
            super(_bindingComponent, _root, 0);
            this.progressBar = progressBar;
            this.separator = separator;
            this.title = title;
            this.icon = icon;
            this.subtitle = subtitle;
            this.switchView = switchView;
            this.summary = summary;
    }

}
