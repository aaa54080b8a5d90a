package app.syderio.ui;

import android.view.View;

import com.torvavan.android.ui.views.activities.TorvavanActivity;

import app.syderio.ui.WirdListFragment.WirdAdapter;

/**
 * Opens one wird's pages when its card is tapped. Nothing happens unless g() on the adapter's
 * fragment returns a TorvavanActivity.
 */
public final class PageOpenClickListener implements View.OnClickListener {

    public final WirdAdapter adapter;
    public final int startPage;
    public final int endPage;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WirdListFragment wirdListFragment = this.adapter.outer;
        if (wirdListFragment.getActivity() instanceof TorvavanActivity) {
            ((TorvavanActivity) wirdListFragment.getActivity()).openQuranPage(this.startPage, this.startPage, this.endPage, false);
        }
    }

    /**
     * startPage and endPage are the pages of the wird's first and last ayah.
     */
    public PageOpenClickListener(WirdAdapter wirdAdapter, int startPage, int endPage) {
        this.adapter = wirdAdapter;
        this.startPage = startPage;
        this.endPage = endPage;
    }
}
