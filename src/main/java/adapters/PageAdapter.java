package adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quran.page.QuranPageFragment;

/**
 * The reader's pages (QuranPagerActivity): one QuranPageFragment per mushaf page, in reverse, so
 * position 0 is page 604 and position 603 is page 1 (pageNumber = 604 - position).
 */
public final class PageAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_COUNT = 604;

    private final SparseArray<Fragment> shown = new SparseArray<>();

    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        QuranPageFragment fragment = new QuranPageFragment();
        Bundle args = new Bundle();
        args.putInt("pageNumber", PAGE_COUNT - position);
        fragment.setArguments(args);
        return fragment;
    }

    /** Pages are rebuilt on notifyDataSetChanged, so a colour-mode change reaches every page. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        shown.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        shown.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page fragment the pager holds at this position, or null when it is not built. */
    public Fragment getItemFragment(ViewPager pager, int position) {
        return shown.get(position);
    }
}
