package app.syderio.ui;

import android.view.View;

import com.torvavan.android.R;
import com.torvavan.android.ui.views.activities.TorvavanActivity;

/**
 * Toolbar navigation handler. It selects the wirds item in the bottom navigation, and only when
 * g() returns a TorvavanActivity.
 */
public final class HomeNavClickListener implements View.OnClickListener {

    public final WirdListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WirdListFragment wirdListFragment = this.fragment;
        if (wirdListFragment.getActivity() instanceof TorvavanActivity) {
            ((TorvavanActivity) wirdListFragment.getActivity()).binding.bottomNavigation.setSelectedItemId(R.id.wirds);
        }
    }

    public HomeNavClickListener(WirdListFragment wirdListFragment) {
        this.fragment = wirdListFragment;
    }
}
