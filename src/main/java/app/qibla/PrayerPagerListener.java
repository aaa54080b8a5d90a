/*
 * Keeps the prayer pager's selected day and page range in step with swipes, using only state held
 * by the owner fragment. Each new selection moves the displayed date one day in the swipe
 * direction and recomputes its prayer times. While pendingRestore is set, landing on the first
 * page prepends ten earlier days and landing on the last page appends ten later ones. After either
 * insertion, the owner's page counters are shifted so they still point at the same days.
 */
package app.qibla;

import androidx.viewpager2.widget.ViewPager2;

import app.location.PrayerTimesManager;
import app.ui.settings.PrayerPagerAdapter;

import com.torvavan.android.prayer.models.PrayerMainPagerItem;
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Page-change listener for the prayer times ViewPager2.
 * <p>
 * Controls infinite scrolling: when the user reaches either edge of the page
 * range (past or future), 10 new days are loaded in that direction.
 * Also recalculates the displayed prayer times when the selected page changes.
 */
public final class PrayerPagerListener extends ViewPager2.OnPageChangeCallback {

    public final PrayerMainFragment owner;

    public PrayerPagerListener(PrayerMainFragment owner) {
        this.owner = owner;
    }

    @Override public final void onPageScrollStateChanged(int state) {}
    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        PrayerMainFragment owner = this.owner;

        // Move the displayed day one step in the swipe direction
        if (!owner.pendingLoad && owner.currentPage != position) {
            Date date;
            // Only the direction counts: a jump of several pages still moves the date by one day.
            if (position > owner.currentPage) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(owner.displayedPrayerTimes.date);
                // add, unlike roll, carries into the next month or year, so 31 December becomes 1
                // January.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                date = calendar.getTime();
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(owner.displayedPrayerTimes.date);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                date = calendar.getTime();
            }
            owner.displayedPrayerTimes = PrayerTimesManager.getInstance().calculatePrayerTimes(date);
            owner.updateHeader();
            owner.currentPage = position;
        }

        if (owner.getActivity() != null
                && owner.binding.prayerViewPager.getAdapter() instanceof PrayerPagerAdapter
                && owner.pendingRestore) {

            // Past edge: user reached the beginning of the pager
            if (position == 0) {
                // Days from today back to the first page; e.g. pageCount 21 and defaultPage 10
                // give 10, so the calendar starts at today minus 10.
                int todayPos = owner.pageCount - owner.defaultPage - 1;
                List<PrayerMainPagerItem> prevItems = new ArrayList<>();
                int totalDaysToDisplay = 10;
                Calendar cal = HijriCalendarUtils.currentCalendar();
                cal.add(Calendar.DAY_OF_YEAR, -todayPos);
                // Each step goes one more day back and is inserted at the front, so the items run
                // oldest first: today-20 up to today-11 in that example.
                for (int i = 0; i < totalDaysToDisplay; i++) {
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    prevItems.add(0, new PrayerMainPagerItem(cal.getTime(), -1));
                }

                int insertedCount = prevItems.size();
                // Every page index shifts by the inserted count; the page the user sits on,
                // formerly 0, becomes 10.
                owner.todayPage += insertedCount;
                owner.currentPage = insertedCount;
                PrayerPagerAdapter adapter = (PrayerPagerAdapter) owner.binding.prayerViewPager.getAdapter();

                // notify the adapter of the inserted range
                int insertPos, count;
                if (position == 0) {
                    adapter.items.addAll(position, prevItems);
                    insertPos = position;
                    count = prevItems.size();
                } else {
                    adapter.items.addAll(prevItems);
                    insertPos = position + 1;
                    count = prevItems.size();
                }
                // The notice follows the list change and covers exactly the inserted range.
                adapter.notifyItemRangeInserted(insertPos, count);

                owner.initialPage += insertedCount;
                owner.pageCount += insertedCount;

                PrayerPagerAdapter pagerAdapter = (PrayerPagerAdapter) owner.binding.prayerViewPager.getAdapter();
                pagerAdapter.width = owner.showNextDay ? owner.todayPage + 1 : owner.todayPage;

                // Posted so the jump runs after the pager has handled the insertion; false skips
                // the swipe animation, so the same day stays on screen.
                owner.binding.prayerViewPager.post(() -> owner.binding.prayerViewPager.setCurrentItem(owner.currentPage, false));
                // While this stays false, neither edge block runs on later selections.
                owner.pendingRestore = false;
            }

            // Future edge: user reached the end of the pager
            if (position == owner.pageCount - 1) {
                // Days from today to the last page; e.g. pageCount 21 and initialPage 10 give 10,
                // so the new items are today+11 to today+20.
                int todayPos = owner.pageCount - owner.initialPage - 1;
                List<PrayerMainPagerItem> futureItems = new ArrayList<>();
                int totalDaysToDisplay = 10;
                Calendar cal = HijriCalendarUtils.currentCalendar();
                cal.add(Calendar.DAY_OF_YEAR, todayPos);
                for (int i = 0; i < totalDaysToDisplay; i++) {
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    futureItems.add(new PrayerMainPagerItem(cal.getTime(), -1));
                }

                int insertedCount = futureItems.size();
                PrayerPagerAdapter adapter = (PrayerPagerAdapter) owner.binding.prayerViewPager.getAdapter();

                // notify the adapter of the inserted range
                int insertPos, count;
                if (position == 0) {
                    adapter.items.addAll(position, futureItems);
                    insertPos = position;
                    count = futureItems.size();
                } else {
                    adapter.items.addAll(futureItems);
                    // Appended after the last page, so the insert starts at position + 1, the old
                    // end of the list.
                    insertPos = position + 1;
                    count = futureItems.size();
                }
                adapter.notifyItemRangeInserted(insertPos, count);

                // Raising defaultPage with pageCount keeps their difference unchanged, so the next
                // past-edge offset counts from the same day.
                owner.defaultPage += insertedCount;
                owner.pageCount += insertedCount;
            }
        }
    }
}
