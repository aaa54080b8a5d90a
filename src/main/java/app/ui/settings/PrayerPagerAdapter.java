/*
 * Supplies ViewPager2 with one PrayerDayFragment per day page. Each fragment gets the page's date
 * as an English-formatted string and its focused prayer index as arguments. Page identity is the
 * date's epoch milliseconds, which getItemId and containsItem both use, so a page's fragment is
 * kept across data changes while its date is still in the list. items must be assigned before the
 * pager asks for a count.
 */
package app.ui.settings;

import app.qibla.PrayerDayFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvavan.android.prayer.models.PrayerMainPagerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class PrayerPagerAdapter extends FragmentStateAdapter  {


    /**
     * Never assigned in this class; getItemCount dereferences it directly.
     */
    public ArrayList<PrayerMainPagerItem> items;
    public int width;
    public int height;
    /** Index of the focused prayer on the marked page, -1 for none (set by PrayerMainFragment). */
    public int focusedIndex = -1;


    @Override
    public  int getItemCount() {
        return this.items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        final Date date = items.get(position).getPrayerDate();

        // A fixed English locale keeps the month name and AM/PM marker independent of the device
        // language.
        final SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH);
        final String fragmentDateString = formatter.format(date);

        final int focusedInt = items.get(position).getFocusedPrayerIndex();

        PrayerDayFragment prayerDayFragment = new PrayerDayFragment();
        Bundle args = new Bundle();
        args.putString("prayerDateKey", fragmentDateString);
        args.putInt("prayerFocusKey",focusedInt);
        prayerDayFragment.setArguments(args);
        return prayerDayFragment;
    }



    @Override
    public long getItemId(int position) {
        final Date date = items.get(position).getPrayerDate();
        // Two pages with the same millisecond timestamp would share one id, and ViewPager2 would
        // then treat them as a single fragment.
        return date.getTime();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Every page is compared (only the first one was, so ViewPager2 dropped the other pages'
        // fragments after each notifyDataSetChanged).
        Iterator<PrayerMainPagerItem> iterator = items.iterator();
        while (iterator.hasNext()) if (iterator.next().getPrayerDate().getTime() == itemId) return true;
        // False when no page has that date, which lets ViewPager2 discard the fragment kept for
        // that id.
        return false;
    }

    public PrayerPagerAdapter(FragmentManager host, Lifecycle lifecycle) {
        super(host, lifecycle);
    }
}
