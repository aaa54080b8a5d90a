package app.ui.settings;

import app.qibla.PrayerDayFragment;
import pager.FragmentPagerBase;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r_2;

import com.torvavan.android.prayer.models.PrayerMainPagerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * One page per day. Each page passes its date and focused prayer index to its fragment as
 * arguments.
 */
public final class PrayerPagerAdapter extends FragmentPagerBase  {


    /**
     * Has no default, so it must be assigned before the pager asks for a count or a page.
     */
    public ArrayList<PrayerMainPagerItem> items;
    public int width;
    public int height;


    @Override
    public  int getItemCount() {
        return this.items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        final Date date = items.get(position).getPrayerDate();

        // Locale.ENGLISH keeps the month name and the AM/PM marker the same whatever the device
        // language.
        final SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH);
        final String fragmentDateString = formatter.format(date);

        final int focusedInt = items.get(position).getFocusedPrayerIndex();

        PrayerDayFragment prayerDayFragment = new PrayerDayFragment();
        Bundle args = new Bundle();
        args.putString("prayerDateKey", fragmentDateString);
        args.putInt("prayerFocusKey",focusedInt);
        prayerDayFragment.c0(args);
        return prayerDayFragment;
    }



    /**
     * The id is the page date in epoch milliseconds. Two pages holding the same instant therefore
     * share an id.
     */
    @Override
    public long getItemId(int position) {
        final Date date = items.get(position).getPrayerDate();
        return date.getTime();
    }

    @Override
    public boolean containsItemId(long itemId) {
        // Only the first item is compared
        Iterator<PrayerMainPagerItem> iterator = items.iterator();
        return iterator.hasNext() && iterator.next().getPrayerDate().getTime() == itemId;
    }

    public PrayerPagerAdapter(androidx.fragment.app.i_2 host, r_2 lifecycle) {
        super(host, lifecycle);
    }
}
