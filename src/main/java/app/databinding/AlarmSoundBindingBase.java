/*
 * Holds the three views of the alarm sound row as final public fields. The constructor sets them
 * once, and subclasses and callers then read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AlarmSoundBindingBase extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView title;

    /**
     * Passes 0 as the count of observed fields, so the base binding tracks no observables. Each
     * view argument is stored unchanged, without checks.
     */
    public AlarmSoundBindingBase(DataBindingComponent _bindingComponent,
            View _root,
            RadioButton radioButton,
            AppTextView title,
            AppCompatImageView iconView) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
        this.title = title;
        this.iconView = iconView;
    }
}
