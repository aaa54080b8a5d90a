package app.syderio.adapters;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.syderio.ui.SurahListFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * There are always exactly two pages, and both are SurahListFragment instances.
 */
public final class SurahPagerAdapter extends FragmentStateAdapter {
    public SurahPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    // The first page lists surahs, the second the other index
    // FragmentStateAdapter builds pages through createFragment (the code overrode getItem, which it never calls)
    @Override
    public final Fragment createFragment(int position) {
        // Only position 0 passes true. Every other position passes false.
        boolean showSurahs = position == 0;
        Fragment fragment = new SurahListFragment();
        Bundle args = new Bundle();
        args.putBoolean("ItemSurahKey", showSurahs);
        fragment.setArguments(args);
        return fragment;
    }
}
