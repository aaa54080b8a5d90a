/*
 * Shows the mushaf as a ViewPager of page fragments where pager position and page number mirror
 * each other (position = 604 - page in the conversions here), with a seek bar, title badge and
 * bottom overlay kept in step. onCreate reads the start page, bounds and save flag from saved
 * state or the intent, sizes the seek bar, and wires the pager and seek-bar listeners. Both
 * listeners funnel into updatePageInfo, which clamps to minPage/maxPage, persists "lastPage" and
 * refreshes titles. System bars follow actionBarHidden, and ActivityHandler message 1 hides them
 * one second after the window gains focus. The colour mode is stored in preferences and applied by
 * applyTheme.
 */
package com.garvalix.labs.androidquran.ui.activities;

import app.tasks2.BaseTorvavanActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.material.snackbar.Snackbar;
import com.torvavan.android.R;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TipPopupHelper;
import com.garvalix.labs.androidquran.common.QuranInfo;

import app.ui.binding.PlayerBarBinding;
import app.quran.page.QuranPageFragment;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import adapters.PageAdapter;
import listeners.SystemUiVisibilityListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class QuranPagerActivity extends BaseTorvavanActivity implements View.OnClickListener {

  /**
   * Posts and receives message 1, the delayed auto-hide of the system bars; it is cancelled when a
   * seek-bar drag starts, the overlay is toggled, the bars are hidden or window focus is lost.
   */
  public final ActivityHandler handler = new ActivityHandler(this);
  /**
   * When true, each page that passes the bounds check is written to the "lastPage" preference, and
   * the start page is written once in onCreate.
   */
  public boolean savePage = false;
  /**
   * Maps seek-bar progress p to pager position pageOffset - p; set in onCreate from the page
   * range.
   */
  public int pageOffset = 0;
  /**
   * Page bounds from the intent; -1, or any value not above zero, means no bound on that side.
   */
  public int maxPage = -1;
  public int minPage = -1;
  /**
   * True while the system bars are hidden; toggleFullScreen flips it, and the handler only acts
   * when it is false.
   */
  public boolean actionBarHidden = true;

  /**
   * Set on every onStart, so onDestroy measures time since the activity last started, not since it
   * was created.
   */
  public long startTimeMillis;

  public PlayerBarBinding binding;

  /**
   * Holds the activity only weakly so a queued delayed message does not keep a finished activity
   * reachable; messages arriving after it is collected are dropped.
   */
  public static final class ActivityHandler extends Handler {
    public final WeakReference<QuranPagerActivity> activityRef;

    public ActivityHandler(QuranPagerActivity activity){
      activityRef = new WeakReference<>(activity);
    }


    @Override
    public final void handleMessage(Message msg){
      QuranPagerActivity activity = activityRef.get();
      if (activity != null) {
        // Message 1 hides the bars only when they are shown, so a late message can never reveal
        // them.
        if (msg.what == 1) {
          if (!activity.actionBarHidden) {
            activity.toggleFullScreen();
          }
        }
        else {
          super.handleMessage(msg);
        }
      }
    }
  }


  /**
   * Handles a new pager position from either the pager or the seek bar. Out-of-range pages are not
   * shown: the pager moves to the nearest bound, e.g. maxPage 60 and page 62 jumps to page 60's
   * position, and that page change comes back here through the pager listener. In range, the page
   * is saved if requested and the badge is rebuilt; the action-bar title and overlay are only
   * touched for real page changes, not while the seek bar is dragged.
   */
  public static void updatePageInfo(QuranPagerActivity activity,
                                    int position, boolean isSeekBar){
    int page = QuranInfo.getPageFromPos(position, false);
    if (activity.maxPage > 0 && page > activity.maxPage) {
      activity.binding.viewPager.setCurrentItem(
          QuranInfo.getPosFromPage(activity.maxPage, false));
    }
    else if (activity.minPage > 0 && page < activity.minPage) {
      activity.binding.viewPager.setCurrentItem(
          QuranInfo.getPosFromPage(activity.minPage, false));
    }
    else {
      if (activity.savePage) {
        SyderioUtils.getPreferences(activity)
            .edit()
            .putInt("lastPage", page)
            .apply();
      }
      if (!isSeekBar) {
        activity.setActionBarTitle(page);
        activity.hidePageOverlay();
      }
      String title = activity.getString(R.string.page_x) + " " + page + "\n" +
          QuranInfo.getSuraNameFromPage(activity, page, false) + " - " +
          QuranInfo.getJuzString(activity, page);

      activity.binding.titleText.setText(title);
    }
  }

  /**
   * Also resets alpha to 0 so the fade-in in onOptionsItemSelected starts from transparent.
   */
  public final void hidePageOverlay() {
    if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
      binding.bottomLayout.setVisibility(View.GONE);
      binding.bottomLayout.setAlpha(0f);
    }
  }

  /**
   * Flips between shown and hidden system bars on the pager view; hiding also drops any pending
   * auto-hide message.
   */
  public final void toggleFullScreen() {
    if (actionBarHidden) {
      // show the system bars
      binding.viewPager.setSystemUiVisibility(0x700);
      actionBarHidden = false;
    } else {
      handler.removeMessages(1);
      // hide the system bars (sticky immersive)
      binding.viewPager.setSystemUiVisibility(0xF07);
      actionBarHidden = true;
    }
  }

  /**
   * Nothing is set when there is no support action bar.
   */
  public final void setActionBarTitle(int page) {
    String suraName = QuranInfo.getSuraNameFromPage(this, page, true);
    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      bar.setTitle(suraName);
      String subtitle = QuranInfo.getPageSubtitle(this, page);
      bar.setSubtitle(subtitle);
    }
  }

  /**
   * Modes 1 and 2 select their own palettes; 0 and any other value fall to the default branch.
   * After the chrome is recoloured, the current page fragment is recoloured at once, then the
   * adapter is told its data changed so other pages can pick up the mode.
   */
  public final void applyTheme(int colorMode){
    switch (colorMode) {
      case 1:
        binding.seekBar.setBackgroundColor(Color.WHITE);
        binding.frameLayout.setBackgroundColor(Color.WHITE);
        binding.titleText.setBackgroundResource(R.drawable.centered_rect_badge);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nightMode_primaryDark));
        binding.playButton.setBackgroundResource(R.drawable.ic_player_play_dark_toolbar);
        binding.nextButton.setBackgroundResource(R.drawable.ic_player_next_dark_toolbar);
        binding.previousButton.setBackgroundResource(R.drawable.ic_player_previous_white_toolbar);
        binding.viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.sepiaModeBackground));
        break;
      case 2:
        binding.seekBar.setBackgroundColor(ContextCompat.getColor(this, R.color.beigeBackground));
        binding.frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.beigeBackground));
        binding.titleText.setBackgroundResource(R.drawable.centered_rect_badge_dark);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.beigeMode_primaryDark));
        binding.playButton.setBackgroundResource(R.drawable.ic_player_play_white_toolbar);
        binding.nextButton.setBackgroundResource(R.drawable.ic_player_next_white);
        binding.previousButton.setBackgroundResource(R.drawable.ic_player_previous_white_toolbar);
        binding.viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.beigeModeBackground));
        break;
      default:
        binding.seekBar.setBackgroundColor(Color.WHITE);
        binding.frameLayout.setBackgroundColor(Color.WHITE);
        binding.titleText.setBackgroundResource(R.drawable.centered_rect_badge);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.nightMode_primaryDark));
        binding.playButton.setBackgroundResource(R.drawable.ic_player_play_dark_toolbar);
        binding.nextButton.setBackgroundResource(R.drawable.ic_player_next_white);
        binding.previousButton.setBackgroundResource(R.drawable.ic_player_previous_dark_toolbar);
        binding.viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.nightModeBackground));
        break;
    }

    ViewPager pager = binding.viewPager;
    if (pager != null) {
      PageAdapter pagerAdapter = (PageAdapter) pager.getAdapter();
      if (pagerAdapter != null) {
        Fragment fragment = pagerAdapter.getItemFragment(binding.viewPager, binding.viewPager.getCurrentItem());
        if (fragment instanceof QuranPageFragment) {
          final QuranPageFragment pageFragment = (QuranPageFragment) fragment;
          pageFragment.applyColorMode(colorMode);
        }

        // Notify Pages to refresh because theme has changed
        pagerAdapter.notifyDataSetChanged();
      }
    }
  }


  /**
   * Maps the clicked button to a mode value, stores it under "mushafOptionBackgroundColor" (the
   * key onCreate reads at start-up, defaulting to 1) and applies it at once; a click from any
   * other view stores 0.
   */
  @Override
  public void onClick(View v) {
    String colorMode;
    int viewId = v.getId();
    int backgroundColor;
    // The colour-mode buttons are the layout's play/next/previous buttons (ids night/sepia/white there).
    if (viewId == R.id.quran_page_play_button) {
      colorMode = "Black";
      backgroundColor = 2;
    } else if (viewId == R.id.quran_page_next_button) {
      colorMode = "Beige";
      backgroundColor = 1;
    } else if (viewId == R.id.quran_page_previous_button) {
      colorMode = "White";
      backgroundColor = 0;
    } else {
      colorMode = "Beige";
      backgroundColor = 0;
    }

    SharedPreferences.Editor writer_s = SyderioUtils.getPreferences(this).edit();
    writer_s.putInt("mushafOptionBackgroundColor", backgroundColor);
    writer_s.apply();

    applyTheme(backgroundColor);

    D_2.d().f("setColor", colorMode);
  }


  /**
   * Runs instead of recreation when the activity handles a configuration change itself, so pages
   * are refreshed through the adapter rather than rebuilt with the activity.
   */
  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);

    PagerAdapter pagerAdapter = binding.viewPager.getAdapter();
    if (pagerAdapter != null) {
      pagerAdapter.notifyDataSetChanged();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.nightMode_primaryDark));
    super.onCreate(savedInstanceState);

    actionBarHidden = true; // full screen

    // A page from restored state wins over the intent's "page" extra, which is read only while
    // this stays -1.
    int last_quran_page = savedInstanceState != null ? savedInstanceState.getInt("LAST_READ_PAGE", -1) : -1;

    // convert the page number to a pager position
    if (last_quran_page != -1) last_quran_page = 604 - last_quran_page;

    // The saved flag is read inverted; when the result is true, the toggle further down shows the
    // bars and clears it. On a fresh start the flag stays true, so the bars are shown first and
    // hidden by the handler one second after focus.
    if (savedInstanceState != null && savedInstanceState.containsKey("LAST_ACTIONBAR_STATE")) {
      actionBarHidden = !savedInstanceState.getBoolean("LAST_ACTIONBAR_STATE");
    }

    // The layout must be bound before any listener or theme call below, since all of them go
    // through binding.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_quran_page);

    binding.playButton.setOnClickListener(this);
    binding.nextButton.setOnClickListener(this);
    binding.previousButton.setOnClickListener(this);

    setSupportActionBar(binding.toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().show();
    }

    Intent intent = getIntent();
    Bundle extras;
    // Bounds and the save flag come only from the intent; without extras they stay at -1 and
    // false.
    if (intent != null && (extras = intent.getExtras()) != null) {
      savePage = extras.getBoolean("savePage", false);
      minPage = extras.getInt("minPage", -1);
      maxPage = extras.getInt("maxPage", -1);

      // Intent page 10 becomes position 594; without a "page" extra it defaults to page 1,
      // position 603.
      if (last_quran_page == -1) last_quran_page = 604 - extras.getInt("page", 1);
    }

    setActionBarTitle(604 - last_quran_page);

    // Worked numbers: minPage 50 and maxPage 60 give max 10 and numPages 11, so the seek bar runs
    // 0..10 with pageOffset 554; progress 0 gives position 554 (page 50) and progress 10 gives 544
    // (page 60). Without bounds, max is 0 and numPages 1, so the else branch runs.
    int numberOfPages = 604;
    int max = maxPage - minPage;
    int numPages = max + 1;

    if (minPage > 0 && maxPage > 0 && numPages != 604 && numPages <= 604) {
      numberOfPages = max;
      pageOffset = 604 - minPage;
    } else {
      // Reached when the range covers 604 pages or more, or has no bounds (-1): the whole mushaf, progress p = page 1 + p
      // (an offset of 604 with max 604 landed one page off, past the last page).
      numberOfPages = 603;
      pageOffset = 603;
    }

    binding.seekBar.setProgress(0);
    binding.seekBar.setMax(numberOfPages);

    binding.seekBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {

          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the badge; the setProgress call in onPageSelected arrives
            // with fromUser false, which stops the two listeners from feeding each other.
            if (fromUser) {
              QuranPagerActivity.updatePageInfo(QuranPagerActivity.this, (pageOffset - progress), true);
            }
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {
            // While dragging, the badge is visible and auto-hide is cancelled so the bars stay up.
            binding.titleText.setVisibility(View.VISIBLE);
            handler.removeMessages(1);
          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the pager jumps to the position for the final progress, which fires
            // onPageSelected and so the full updatePageInfo.
            binding.titleText.setVisibility(View.GONE);
            int page = pageOffset - seekBar.getProgress();
            hidePageOverlay();
            binding.viewPager.setCurrentItem(page);
          }
        });

    PageAdapter pagerAdapter = new PageAdapter(getSupportFragmentManager());
    binding.viewPager.setAdapter(pagerAdapter);
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public final void onPageScrollStateChanged(int state) {
      }

      @Override
      public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public final void onPageSelected(int i) {
        // Keeps the seek bar in step with swipes by setting progress to page - minPage, e.g. page
        // 55 with minPage 50 gives 5.
        QuranPagerActivity.updatePageInfo(QuranPagerActivity.this, i, false);
        binding.seekBar.setProgress(
            QuranInfo.getPageFromPos(i, false) - minPage);
      }
    });

    SeekBarTouchListener listener = new SeekBarTouchListener();
    // Starts outside the thumb area, so moves before the first press are consumed.
    listener.inThumbArea = false;
    binding.seekBar.setOnTouchListener(listener);

    // Hands this activity to the listener; onDestroy clears it again.
    binding.viewPager.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

    if (actionBarHidden) {
      toggleFullScreen();
    }

    // Set after the adapter and listener are in place, so when it differs from the current item,
    // onPageSelected updates titles and seek bar for the start page.
    binding.viewPager.setCurrentItem(last_quran_page);

    // Records the start page at once, even if the user never turns a page.
    if (savePage) {
      SyderioUtils.getPreferences(this)
          .edit()
          .putInt("lastPage", 604 - last_quran_page)
          .apply();
    }

    // Mode 1 is used when nothing was stored.
    applyTheme(SyderioUtils.getPreferences(this).getInt("mushafOptionBackgroundColor", 1));

    D_2.d().g(numPages, "readQuran");
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.menu_quran_pager_activity, menu);
    return true;
  }

  @Override
  public final void onDestroy() {
    binding.viewPager.setOnSystemUiVisibilityChangeListener(null);

    // Show the tip once enough seconds were spent on the mushaf
    long endTimeMillis = System.currentTimeMillis();
    // Example: onStart 12 s ago and no stored minimum gives 12 >= 10, so the tip is shown; a
    // stored 0 counts as unset.
    int secondsInMushaf = (int) (
        TimeUnit.MILLISECONDS.toSeconds(endTimeMillis - startTimeMillis));

    int minimumTipSeconds =
        SyderioUtils.getPreferences(this).getInt("PrefMinimumTipSeconds", 0);
    if (minimumTipSeconds == 0) minimumTipSeconds = 10;

    if (secondsInMushaf >= minimumTipSeconds) {
      TipPopupHelper.showTipPopup(this, "MushafClose", false);
    }

    // Last, so the tip above is started from a live activity (it came after super.onDestroy()).
    super.onDestroy();
  }

  /**
   * Updates bounds, save flag and title from the new intent and keeps it as the current intent;
   * the double subtraction yields the page itself (page 30 gives 604 - 574 = 30). The seek-bar
   * sizing done in onCreate is not redone here.
   */
  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        savePage = extras.getBoolean("savePage", false);
        minPage = extras.getInt("minPage", -1);
        maxPage = extras.getInt("maxPage", -1);

        setActionBarTitle(604 - (604 - extras.getInt("page", 1)));
        setIntent(intent);
      }
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Home finishes the activity and returns; the other items fall through to super after their
    // own work.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else if (item.getItemId() == R.id.action_bookmark) {
      // Stores the current page together with the bounds in force (-1 when unbounded).
      int page = QuranInfo.getPageFromPos(binding.viewPager.getCurrentItem(), false);

      SharedPreferences.Editor writer_s = SyderioUtils.getPreferences(this).edit();
      writer_s.putInt("pageBookmark", page);
      writer_s.putInt("pageBookmarkMin", minPage);
      writer_s.putInt("pageBookmarkMax", maxPage);
      writer_s.apply();

      Snackbar.make(
          findViewById(R.id.main_view),
          R.string.menu_bookmark_help_tip,
          Snackbar.LENGTH_SHORT
      ).show();
    } else if (item.getItemId() == R.id.action_toggle) {
      // Cancels auto-hide, then hides a visible overlay or fades it in over 200 ms, the fade only
      // while the bars are shown.
      handler.removeMessages(1);
      if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
        binding.bottomLayout.setVisibility(View.GONE);
        binding.bottomLayout.setAlpha(0);
      } else if (!actionBarHidden) {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(binding.bottomLayout);
        animator.setDuration(200L);
        animator.alpha(1f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Stores the page number rather than the pager position; onCreate converts it back with 604 -
   * page, reading the boxed Integer with getInt.
   */
  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    // save last read page
    savedInstanceState.putSerializable("LAST_READ_PAGE",
        QuranInfo.getPageFromPos(binding.viewPager.getCurrentItem(), false));

    // save actionbar state
    savedInstanceState.putBoolean("LAST_ACTIONBAR_STATE", actionBarHidden);

    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public final void onStart() {
    super.onStart();

    startTimeMillis = System.currentTimeMillis();
  }

  /**
   * Auto-hide is armed 1 s after the window gains focus and cancelled when focus is lost, so the
   * bars are not hidden while another window is in front.
   */
  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      handler.sendEmptyMessageDelayed(1, 1000L);
    } else {
      handler.removeMessages(1);
    }
  }
}
