/*
 * Drives the Quran screens under Robolectric: the index tabs inside the main activity, and
 * QuranPagerActivity opened directly with page, minPage and maxPage extras. The reader maps a page
 * to pager item 604 - page and the seek bar to page - minPage. It brings paging back when it goes
 * past the range, and it stores the last page, the bookmark and the colour mode in the app's
 * shared preferences, which the tests read back.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PageAdapter;
import app.quran.page.QuranPageFragment;
import app.syderio.ui.PagerTabsFragment;
import app.syderio.ui.SurahListFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Quran index and reader: the index opens the reader at a page; paging, seek bar, last page, bookmark, colours. */
@RunWith(AppTestRunner.class)
public class QuranScreensTest {

  /**
   * Fresco keeps a single process-wide setup, so it is initialized only when an earlier test has
   * not done so.
   */
  @Before
  public void fresco() {
    // The page view is a SimpleDraweeView (the app initializes Fresco at start).
    if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
  }

  /** Offline: the server's popup (stubs/server/data/config.xml) would open over the screens under test. */
  @Before
  public void offline() {
    AppTestRunner.offline();
  }

  private static RecyclerView shownList(PagerTabsFragment tabs, int tab) {
    // The jump is immediate, with no smooth scroll. The main looper is idled so ViewPager2 creates
    // and attaches that tab's fragment before it is looked up.
    tabs.b.pager.setCurrentItem(tab, false);
    shadowOf(Looper.getMainLooper()).idle();
    // FragmentStateAdapter tags each page's fragment "f" + its item id
    return ((SurahListFragment) tabs.getChildFragmentManager().findFragmentByTag("f" + tab)).b.recyclerView;
  }

  private static QuranPagerActivity openReader(int page, int minPage, int maxPage) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranPagerActivity.class)
        .putExtra("page", page).putExtra("minPage", minPage).putExtra("maxPage", maxPage).putExtra("savePage", true);
    return Robolectric.buildActivity(QuranPagerActivity.class, intent).setup().get();
  }

  @Test
  public void surahRowOpensTheReaderAtItsStartPage() {
    TorvavanActivity main = Robolectric.buildActivity(TorvavanActivity.class).setup().get();
    // Choosing the Quran item makes the activity place PagerTabsFragment in its main container;
    // the idle commits that transaction.
    main.binding.bottomNavigation.setSelectedItemId(R.id.action_quran);
    shadowOf(Looper.getMainLooper()).idle();
    PagerTabsFragment tabs = (PagerTabsFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.torvavan_main_main_container);

    assertEquals(30, shownList(tabs, 1).getAdapter().getItemCount());
    RecyclerView surahs = shownList(tabs, 0);
    assertEquals(114, surahs.getAdapter().getItemCount());
    // Adapter position 2 is the third sura; clicking it is what starts the reader, rather than the
    // test opening it.
    surahs.findViewHolderForAdapterPosition(2).itemView.performClick(); // Aal-Imran starts on page 50

    Intent reader = shadowOf(main).getNextStartedActivity();
    assertEquals(QuranPagerActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(50, reader.getIntExtra("page", 0));
  }

  @Test
  public void seekBarAndPagingStayInRangeAndKeepTheLastPage() {
    QuranPagerActivity reader = openReader(50, 1, 604);
    SharedPreferences prefs = SyderioUtils.getPreferences(reader);
    // Page 50 with range 1..604 gives pager item 604 - 50 = 554, seek bar max 604 - 1 = 603 and
    // progress 50 - 1 = 49.
    assertEquals(604 - 50, reader.binding.viewPager.getCurrentItem());
    assertEquals(603, reader.binding.seekBar.getMax());
    assertEquals(49, reader.binding.seekBar.getProgress());

    // releasing the seek bar at progress p opens page 1 + p and keeps it as the last page
    SeekBar seekBar = reader.binding.seekBar;
    seekBar.setProgress(75);
    // setProgress alone does not call onStopTrackingTouch, so the listener is invoked by hand;
    // progress 75 gives page 76, which is item 528.
    shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    assertEquals(604 - 76, reader.binding.viewPager.getCurrentItem());
    assertEquals(76, prefs.getInt("lastPage", 0));

    // a portion (pages 10..30): the seek bar spans it and paging past its end comes back
    reader = openReader(10, 10, 30);
    assertEquals(20, reader.binding.seekBar.getMax());
    // Item 573 is page 31, past maxPage 30; the reader moves back to item 574 and saves 30 as the
    // last page.
    reader.binding.viewPager.setCurrentItem(604 - 31);
    assertEquals(604 - 30, reader.binding.viewPager.getCurrentItem());
    assertEquals(30, prefs.getInt("lastPage", 0));

    // The bookmark stores the current page together with the range it was read in.
    shadowOf(reader).clickMenuItem(R.id.action_bookmark);
    assertEquals(30, prefs.getInt("pageBookmark", 0));
    assertEquals(10, prefs.getInt("pageBookmarkMin", 0));
    assertEquals(30, prefs.getInt("pageBookmarkMax", 0));
  }

  @Test
  public void colourModeIsSavedAndColoursTheReaderAndItsPage() {
    QuranPagerActivity reader = openReader(1, 1, 604);
    // The play button switches to night mode, stored as 2. The idle lets the shown page fragment
    // apply its colours before they are checked.
    reader.binding.playButton.performClick(); // night
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, SyderioUtils.getPreferences(reader).getInt("mushafOptionBackgroundColor", -1));
    QuranPageFragment page = (QuranPageFragment) ((PageAdapter) reader.binding.viewPager.getAdapter())
        .getItemFragment(reader.binding.viewPager, reader.binding.viewPager.getCurrentItem());
    assertNotNull(page);
    assertEquals(ContextCompat.getColor(reader, R.color.night_background),
        ((ColorDrawable) page.rootView.getBackground()).getColor());

    // The previous button switches back to white, stored as 0, and the pager's own background then
    // takes the nightModeBackground colour.
    reader.binding.previousButton.performClick(); // white
    assertEquals(0, SyderioUtils.getPreferences(reader).getInt("mushafOptionBackgroundColor", -1));
    assertEquals(ContextCompat.getColor(reader, R.color.nightModeBackground),
        ((ColorDrawable) reader.binding.viewPager.getBackground()).getColor());
  }
}
