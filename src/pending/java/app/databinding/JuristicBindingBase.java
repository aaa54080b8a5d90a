package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.fendevik.core_ui.views.AppTextView;

import f0.b_2;
import f0.d_2;

/**
 * Base for the juristic selection row. It holds the radio button and its title, both set once in
 * the constructor.
 */
public abstract class JuristicBindingBase extends d_2 {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final com.fendevik.core_ui.views.AppTextView title2;

    public JuristicBindingBase(b_2 _bindingComponent,
            View _root,
            RadioButton radioButton,
            AppTextView title2) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
        this.title2 = title2;
    }
}
