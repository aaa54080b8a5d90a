package app.syderio.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

import widgets.ScalableView;

/**
 * Mode picks how target is cast: 0 expects an AlarmListFragment, any other value a ScalableView. A
 * target of the other type throws ClassCastException.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ModeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment;
        switch (this.mode) {
            case 0:
                fragment = (AlarmListFragment) this.target;
                if (fragment.g() instanceof TorvavanActivity) {
                    ((TorvavanActivity) fragment.g()).binding.bottomNavigation.setSelectedItemId(2131361867);
                    return;
                }
                return;
            default:
                ScalableView scalableView = (ScalableView) this.target;
                EditText editText = scalableView.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // onTextCleared still runs when getText returns null, but not when the
                        // view has no EditText.
                        text.clear();
                    }
                    scalableView.onTextCleared();
                    return;
                }
                return;
        }
    }
}
