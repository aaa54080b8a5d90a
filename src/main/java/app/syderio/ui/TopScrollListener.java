/*
 * When a scroll of the surah list comes to rest with its first item fully visible, it finds the
 * PagerTabsFragment registered under its class name and expands that fragment's wirdCard with
 * animation.
 */
package app.syderio.ui;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TopScrollListener extends RecyclerView.OnScrollListener {
    public final SurahListFragment fragment;

    public TopScrollListener(SurahListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Yields -1 when there is no layout manager; otherwise the manager is assumed to be a
            // LinearLayoutManager.
            int position = rv.getLayoutManager() != null
                    ? ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : -1;
            Fragment host = fragment;
            // Acts only at the exact top, position 0, and only while the fragment is attached.
            if (host.getActivity() != null && position == 0) {
                Fragment frag = host.getActivity().getSupportFragmentManager()
                        .findFragmentByTag(PagerTabsFragment.class.getName());
                if (frag instanceof PagerTabsFragment) {
                    PagerTabsFragment f = (PagerTabsFragment) frag;
                    f.b.wirdCard.setExpanded(true, true);
                }
            }
        }
    }
}
