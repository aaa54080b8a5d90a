package app.syderio.adapters;

import pager.PagerFragmentAdapter;
import app.syderio.ui.SurahListFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.lifecycle.r_2;

/**
 * There are always exactly two pages, and both are SurahListFragment instances.
 */
public final class SurahPagerAdapter extends PagerFragmentAdapter {
    public SurahPagerAdapter(i_2 fragmentManager, r_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    // The first page lists surahs, the second the other index
    @Override
    public final Fragment getItem(int position) {
        // Only position 0 passes true. Every other position passes false.
        boolean showSurahs = position == 0;
        Fragment fragment = new SurahListFragment();
        Bundle args = new Bundle();
        args.putBoolean("ItemSurahKey", showSurahs);
        fragment.c0(args);
        return fragment;
    }
}
