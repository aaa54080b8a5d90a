package app.syderio.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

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
                if (fragment.getActivity() instanceof TorvavanActivity) {
                    ((TorvavanActivity) fragment.getActivity()).binding.bottomNavigation.setSelectedItemId(2131361867);
                    return;
                }
                return;
            default:
                // The other mode cleared the text of Material's internal ScalableView (end-icon clear
                // button): no app code builds it, so nothing is left to do here.
                return;
        }
    }
}
