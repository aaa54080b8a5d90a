package app.syderio.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.syderio.ui.SyderioDetailFragment;
import app.syderio.ui.WirdFinishedFragment;
import com.torvavan.android.models.SyderioItem;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

import java.util.ArrayList;

/**
 * Pages every syderio item in list order, then one closing page. The position equal to the list
 * size is that closing page, and only that page gets finishedText.
 */
public final class SyderioPagerAdapter extends FragmentStateAdapter {
    public final ArrayList syderioItems;
    public final String finishedText;

    public SyderioPagerAdapter(SyderioDetailActivity activity, ArrayList syderioItems, String finishedText) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.syderioItems = syderioItems;
        this.finishedText = finishedText;
    }

    // One extra page after the syderio for the finished message
    @Override
    public final int getItemCount() {
        return this.syderioItems.size() + 1;
    }

    @Override
    // FragmentStateAdapter builds pages only through createFragment (getItem was never called).
    public final Fragment createFragment(int position) {
        // This matches the extra page counted in getItemCount. With an empty list, position 0 is
        // the only page and it shows the finished message.
        if (position == this.syderioItems.size()) {
            Fragment fragment = new WirdFinishedFragment();
            Bundle args = new Bundle();
            args.putString("finishedTextKey", this.finishedText);
            fragment.setArguments(args);
            return fragment;
        } else {
            // The list is raw and each element is cast, so every element must be an SyderioItem.
            SyderioItem item = (SyderioItem) this.syderioItems.get(position);
            Fragment fragment = new SyderioDetailFragment();
            Bundle args = new Bundle();
            args.putString("keyZkr", item.getZkr());
            args.putString("keyQuran", item.getQuran());
            args.putString("keyFdl", item.getFdl());
            fragment.setArguments(args);
            return fragment;
        }
    }
}
