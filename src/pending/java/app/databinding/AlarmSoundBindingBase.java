package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fendevik.core_ui.views.AppTextView;

import f0.b_2;
import f0.d_2;

public abstract class AlarmSoundBindingBase extends d_2 {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView title;

    /**
     * Parameters come as radio button, then title, then icon, which differs from the field
     * declaration order. Subclasses must pass them in this order.
     */
    public AlarmSoundBindingBase(b_2 _bindingComponent,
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
