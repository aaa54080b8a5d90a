/*
 * Shows one day's prayer times in a paged view, with a header for the Gregorian and Hijri date and
 * a live countdown to the next prayer. updatePager is the hub: it recomputes the times for
 * selectedDate, moves the pager to todayPage or one page past it, loads the prayer list, restarts
 * the countdown and redraws the header, and it runs on resume, after each day animation and when
 * the countdown callback asks for tomorrow. A touch overlay turns horizontal drags into clicks on
 * the day buttons, and changeDay and the two animate methods fade the date and pager out before
 * updatePager fades them back in. startCountdown and refreshCountdown form a loop: a one-second
 * CountDownTimer calls refreshCountdown, which writes countdownMillis, and that value sizes the
 * next timer. Flags set in onPause and openSettings make the next onResume reload the pager items
 * and clear the focused prayer.
 */
package app.qibla

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.Constants
import app.crashlytics.analytics.ErrorReporter
import app.databinding.PrayerTimesBindingBase
import app.location.LocationPrefs
import app.location.PrayerTimesManager
import app.pager.PrayerPageTransformer
import app.prayer.PrayerViewModel
import com.batoulapps.adhan.Prayer
import app.ui.LocaleUtils
import app.ui.settings.PrayerPagerAdapter
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.R
import com.torvavan.android.prayer.models.PrayerMainPagerItem
import com.torvavan.android.prayer.models.PrayerTimesForDate
import com.torvavan.android.prayer.models.db.KuwaitPrayer
import com.torvavan.android.prayer.services.utils.HijriCalendarUtils
import com.torvavan.android.prayer.services.utils.PrayerNames
import com.torvavan.android.prayer.services.utils.PrayerPreferences
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity
import com.torvavan.android.services.utils.SyderioUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class PrayerMainFragment : Fragment() {

    /**
     * The single running timer: startCountdown cancels it before making a new one, and onPause
     * cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var viewModel: PrayerViewModel
    lateinit var binding: PrayerTimesBindingBase
    /**
     * Read from LocaleUtils.isArabic in onCreateView; changeDay flips the sign of its
     * past-or-future test when this is set.
     */
    var isRtl = false
    @JvmField
    var currentPage: Int = 0
    @JvmField
    var todayPage: Int = 0
    @JvmField
    var initialPage: Int = 0
    @JvmField
    var defaultPage: Int = 0
    var countDown = false
    @JvmField
    var needsAdapterReset = false
    /**
     * The day updatePager computes times for; onResume resets it to now and the countdown callback
     * moves it to tomorrow when shouldRefresh is set.
     */
    var selectedDate = Date()
    @JvmField
    var prayersLoaded = false
    /**
     * When the skip-setup preference is set, onCreateView hides the list header and pager and
     * onResume does nothing.
     */
    var hidePrayers = false
    /**
     * Set on pause, on day change and when settings open; the next countdown callback clears
     * focusedPrayer and then this flag.
     */
    var needsRefresh = false
    @JvmField
    var showNextDay = false
    /**
     * Holds prayerOffsetDifferent from the previous countdown callback, so two true results in a
     * row lead to changeDay(false).
     */
    var wasFinished = false
    /**
     * Milliseconds to the next prayer as last written by refreshCountdown; startCountdown uses it
     * as the timer length, with 1000 as the floor.
     */
    var countdownMillis: Long = 0
    /**
     * Set only by updatePager; refreshCountdown reads it, so it must have run before any
     * countdown.
     */
    lateinit var todayPrayerTimes: PrayerTimesForDate
    @JvmField
    var focusedPrayer: Prayer? = null
    /**
     * Set by the timer's onFinish; the next callback with prayerOffsetDifferent shows 00:00 and
     * clears it.
     */
    var showZeroCountdown = false
    /**
     * Kept so onDestroyView can unregister the same callback; stays null when hidePrayers skips
     * the pager setup.
     */
    var pageChangeCallback: PrayerPagerListener? = null
    /**
     * Zero means no start point is recorded; ACTION_UP and ACTION_CANCEL reset it to zero.
     */
    var touchStartX = 0f
    var swipedLeft = false
    var swipedRight = false
    @JvmField
    var touchMoved = false
    /**
     * Limits a gesture to one day change: once a swipe fires, later moves of that gesture are
     * ignored until the finger lifts.
     */
    var swipeHandled = false
    @JvmField
    var swipeTriggered = false
    @JvmField
    var pageCount: Int = 0
    @JvmField
    var pendingLoad = false
    @JvmField
    var pendingRestore = false
    @JvmField
    var cachedPrayers: List<KuwaitPrayer>? = null
    /**
     * Times for the day the header and prayer list show; set by updatePager and changeDay, and
     * read by updateHeader, loadPrayerTimes and the countdown's focus check.
     */
    lateinit var displayedPrayerTimes: PrayerTimesForDate
    @JvmField
    var dayPrayers: List<KuwaitPrayer>? = null


    /**
     * Inflate the layout for this fragment
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prayer_main, container, false)
        // Without an activity both flags keep their false defaults, so the full pager UI is built.
        if (activity != null) {
            hidePrayers = PrayerPreferences.isSkipPrayerSetup(activity!!.applicationContext)
            isRtl = LocaleUtils.isArabic(activity!!.applicationContext)
        }
        if (hidePrayers) {
            binding.listHeader.visibility = View.GONE
            binding.prayerViewPager.visibility = View.GONE
        } else {
            // Screen size goes into the global Constants fields; the height has a dimension
            // resource subtracted and sizes the overlay and pager below.
            Constants.SCREEN_WIDTH = resources.displayMetrics.widthPixels
            Constants.SCREEN_HEIGHT = resources.displayMetrics.heightPixels - resources.getDimensionPixelOffset(2131165298)
            // Returning true marks the menu item as handled; any other item returns false.
            binding.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_settings -> {
                        openSettings()
                        true
                    }
                    // The Qibla item had no handler (it returned false): it opens the Qibla screen.
                    R.id.action_qibla -> {
                        // The activity is named by a class-name string, resolved against this
                        // context's package when started.
                        startActivity(Intent().setClassName(requireContext(), "com.torvavan.android.prayer.ui.views.activities.QiblahActivity"))
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            // Tapping the toolbar title opens settings just like the settings menu item.
            binding.toolbarTitleClickView.setOnClickListener {
                openSettings()
            }

            // The day buttons step the shown day (PrayerDayClickListener); changeDay(false/true)
            // never moved it (it only returns to today).
            binding.previousDayButton.setOnClickListener(PrayerDayClickListener(0, this))

            binding.nextDayButton.setOnClickListener(PrayerDayClickListener(0, this))

            // Both heights are fractions of the stored height; with SCREEN_HEIGHT at 2000 the
            // overlay gets 200 px and the pager 1080 px.
            binding.dateOverlay.layoutParams.height = (Constants.SCREEN_HEIGHT * .1).toInt()
            binding.prayerViewPager.layoutParams.height = (Constants.SCREEN_HEIGHT * .54).toInt()

            setupPager()

            binding.prayerViewPager.setPageTransformer(PrayerPageTransformer())
            pageChangeCallback = PrayerPagerListener(this)
            binding.prayerViewPager.registerOnPageChangeCallback(pageChangeCallback!!)
            // With the pager's own swiping off, the touch overlay below is the only way a drag
            // changes the page, and it does so through the day buttons.
            binding.prayerViewPager.isUserInputEnabled = false
            // The Qibla menu item is removed only when PrefDisableQibla is stored as 1; the
            // default of 0 keeps it.
            if (activity != null &&
                    SyderioUtils.getPreferences(activity!!.applicationContext).getInt(
                            "PrefDisableQibla", 0
                    ) == 1 &&
                    binding.toolbar.menu != null
            ) {
                binding.toolbar.menu.removeItem(R.id.action_qibla)
            }
            binding.touchView.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        // A new gesture records its start and clears the per-gesture flags so it
                        // can trigger a fresh swipe.
                        MotionEvent.ACTION_DOWN -> {
                            touchStartX = event.x
                            touchMoved = false
                            swipeHandled = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            touchMoved = true
                            val m = event.x
                            // Once a swipe fires, the direction flag picks the button: a drag to
                            // the left clicks next day, a drag to the right clicks previous day.
                            if (!swipeHandled) {
                                // a horizontal move of more than 100px counts as a swipe
                                if (touchStartX - m > 100f) {
                                    swipeHandled = true
                                    swipedLeft = true
                                } else if (m - touchStartX > 100f) {
                                    swipeHandled = true
                                    swipedRight = true
                                }
                                if (swipeHandled) {
                                    swipeTriggered = true
                                    if (swipedLeft) {
                                        binding.nextDayButton.performClick()
                                    } else if (swipedRight) {
                                        binding.previousDayButton.performClick()
                                    }
                                }
                            }
                            if (touchStartX == 0f) touchStartX = m
                        }
                        // Lifting or cancelling clears everything so the next ACTION_DOWN starts a
                        // clean gesture; touchStartX back at zero lets ACTION_MOVE take a start
                        // point if no ACTION_DOWN is seen.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            touchMoved = false
                            touchStartX = 0f

                            swipedLeft = false
                            swipedRight = false
                            swipeHandled = false
                        }
                    }
                    // Every event, swipe or not, is also dispatched to the pager, and the pager's
                    // result becomes this listener's result.
                    return binding.prayerViewPager.dispatchTouchEvent(event)
                }

            })
        }
        return binding.root
    }

    /**
     * Undoes the registration made in onCreateView; nothing is registered when prayers are hidden,
     * so the null check covers that case.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val callback = pageChangeCallback
        if (callback != null) {
            binding.prayerViewPager.unregisterOnPageChangeCallback(callback)
        }
    }

    /**
     * The flags make onResume rebuild the items and make the first countdown callback clear
     * focusedPrayer; the timer is cancelled so it does not tick while paused, and updatePager
     * starts a new one on resume.
     */
    override fun onPause() {
        super.onPause()
        needsRefresh = true
        needsAdapterReset = true
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hidePrayers && activity != null) {
            binding.toolbarSubtitle.text =
                    LocationPrefs.getDisplayLocation(activity!!.applicationContext)
            // Each resume goes back to today, dropping any day picked before pausing.
            selectedDate = Date()
            showNextDay = false
            // onStop and onSaveInstanceState detach the adapter, so here it is rebuilt from
            // scratch; fresh items make the reset below unneeded, hence the flag is cleared.
            if (binding.prayerViewPager.adapter == null) {
                setupPager()
                needsAdapterReset = false
            }
            // An adapter that was kept gets freshly built items, back on page 5, with no focused
            // prayer and the adapter's width field set to today's page.
            if (needsAdapterReset && binding.prayerViewPager.adapter is PrayerPagerAdapter) {
                todayPage = 5
                currentPage = 5
                val items = HijriCalendarUtils.buildDatePagerItems()
                (binding.prayerViewPager.adapter as PrayerPagerAdapter?)!!.items = items
                (binding.prayerViewPager.adapter as PrayerPagerAdapter?)!!.focusedIndex = -1
                (binding.prayerViewPager.adapter as PrayerPagerAdapter?)!!.notifyDataSetChanged()
                (binding.prayerViewPager.adapter as PrayerPagerAdapter?)!!.width = todayPage
                pageCount = items.size
                needsAdapterReset = false
            }
            updatePager()
            (activity!!.applicationContext as TorvavanApplication).onAppResumed()
        }
    }

    /**
     * Detaches the pager adapter when state is saved; onResume later finds it null and calls
     * setupPager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (binding.prayerViewPager.adapter != null) binding.prayerViewPager.adapter = null
    }

    /**
     * Same detach as onSaveInstanceState, so every return from the background rebuilds the pager
     * in onResume.
     */
    override fun onStop() {
        super.onStop()
        if (binding.prayerViewPager.adapter != null) binding.prayerViewPager.adapter = null
    }

    /**
     * The view model is scoped to the activity, so fragments of the same activity share it; if
     * creation throws IllegalArgumentException it is reported and viewModel stays unset, while
     * loadPrayerTimes' fallback still reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            viewModel = ViewModelProvider(requireActivity()).get(PrayerViewModel::class.java)
        } catch (e: IllegalArgumentException) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    // ========== Button State Management ==========

    fun setButtonsEnabled(enabled: Boolean) {
        // Used to block day changes while an animation runs; disabled buttons are drawn at half
        // opacity.
        binding.nextDayButton.isEnabled = enabled
        binding.previousDayButton.isEnabled = enabled
        binding.nextDayButton.alpha = if (enabled) 1f else 0.5f
        binding.previousDayButton.alpha = if (enabled) 1f else 0.5f
    }

    // ========== Day Navigation ==========

    /**
     * Recomputes the displayed prayer times for [selectedDate]; when [next] is set,
     * animates the pager out in the direction given by the previously displayed date.
     */
    fun changeDay(next: Boolean) {
        // The test below compares now with the date shown before this call. Example: outside RTL,
        // a shown date earlier than now gives a positive difference, so isPast is true and the
        // move animates toward the previous day; in RTL the sign test is flipped.
        needsRefresh = true
        var isPast = false
        setButtonsEnabled(false)
        if (if (isRtl)
                    Date().time - displayedPrayerTimes.date.time < 0
                else
                    Date().time - displayedPrayerTimes.date.time > 0
        ) isPast = true
        // Replaced only after the direction test, since that test needs the old date.
        displayedPrayerTimes =
                PrayerTimesManager.getInstance().calculatePrayerTimes(selectedDate)
        // With next set, the animation's end action runs updatePager, which enables the buttons
        // again; without it no animation runs, so they are enabled here.
        if (next) {
            if (isPast)
                animateToPrevDay()
            else
                animateToNextDay()
        } else {
            setButtonsEnabled(true)
        }
    }

    // ========== Pager Management ==========

    fun updatePager() {
        // Must run first: loadPrayerTimes, updateHeader and refreshCountdown all read these times
        // or displayedPrayerTimes.
        todayPrayerTimes =
                PrayerTimesManager.getInstance().calculatePrayerTimes(selectedDate)
        // The preference write needs an activity context; without one showNextDay is simply not
        // saved.
        if (activity != null) {
            SyderioUtils.getPreferences(activity!!.applicationContext).edit()
                    .putBoolean(
                            "SHOW_NEXT_DAY_PRAYER_KEY",
                            showNextDay
                    ).apply()
        }
        // Assigned before loadPrayerTimes, which reads its date to look up the Kuwait prayer list.
        displayedPrayerTimes = todayPrayerTimes
        // With todayPage at 5 this gives page 5, or 6 when showNextDay is set, whatever the
        // animation end actions did to currentPage before calling here.
        currentPage =
                if (showNextDay) todayPage + 1 else todayPage
        // false jumps straight to the page with no smooth scroll, since the fade animations
        // already give the transition.
        binding.prayerViewPager.setCurrentItem(currentPage, false)
        if (binding.prayerViewPager.adapter is PrayerPagerAdapter) {
            val adapter = binding.prayerViewPager.adapter as PrayerPagerAdapter?
            val year = adapter!!.width
            // The adapter's width field is read as the index of the page that last carried the
            // focus; when it differs from the new page, that old page is updated and the field
            // moves to the new page.
            if (year != currentPage) {
                try {
                    // A width beyond the item list throws IndexOutOfBoundsException, which is
                    // printed and reported, leaving the adapter unchanged.
                    val pagerItem = adapter.items[year] as PrayerMainPagerItem
                    val today = pagerItem.prayerDate
                    val today1 = pagerItem.prayerDate
                    val mCalendar = Calendar.getInstance()
                    mCalendar.timeInMillis = (today1.time)
                    // Both reads take pagerItem.prayerDate; its time is set to itself plus 100 ms,
                    // the item is stored back at the same index and notifyItemChanged rebinds that
                    // page.
                    mCalendar.add(Calendar.MILLISECOND, 100)
                    today.time = (mCalendar.timeInMillis)
                    pagerItem.focusedPrayerIndex = (-1)
                    adapter.items[year] = (pagerItem)
                    adapter.notifyItemChanged(year)
                    adapter.width = (currentPage)
                    adapter.focusedIndex = (-1)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    ErrorReporter.getInstance().recordException(e)
                }

            }
        }
        // On the local-storage path loadPrayerTimes already starts a countdown; calling
        // startCountdown again here is harmless because it cancels the earlier timer first.
        loadPrayerTimes()
        if (prayersLoaded) {
            refreshCountdown()
            startCountdown()
        }
        // The day animations fade the date and the pager out and nothing brought them back: show
        // them again and free the day buttons.
        binding.dateContainer.animate().alpha(1f).translationX(0f).setDuration(100).start()
        binding.prayerViewPager.animate().alpha(1f).translationX(0f).setDuration(100).start()
        setButtonsEnabled(true)
    }

    // ========== Animation Methods ==========

    fun animateToPrevDay() {
        // The date slides 10 percent and the pager 30 percent of the pager's measured width; at
        // 1080 px that is -108 and -324 px. Only the pager's animation has an end action, so
        // updatePager runs once and fades both views back.
        binding.dateContainer.animate()
                .alpha(0f)
                .translationX(-binding.prayerViewPager.measuredWidth * 0.1f)
                .setDuration(100)
                .setStartDelay(0)
                .setInterpolator(DecelerateInterpolator())
                .apply {
                    start()
                }

        binding.prayerViewPager.animate()
                .alpha(0f)
                .translationX(-binding.prayerViewPager.measuredWidth * 0.3f)
                .setDuration(100)
                .setStartDelay(0)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    currentPage -= 1
                    this@PrayerMainFragment.updatePager()
                }
                .start()
    }

    /**
     * Mirror of animateToPrevDay with positive offsets, so the views slide the other way before
     * the same end action restores them.
     */
    fun animateToNextDay() {
        binding.dateContainer.animate()
                .alpha(0f)
                .translationX(binding.prayerViewPager.measuredWidth * 0.1f)
                .setDuration(100)
                .setStartDelay(0)
                .setInterpolator(DecelerateInterpolator())
                .apply {
                    start()
                }

        binding.prayerViewPager.animate()
                .alpha(0f)
                .translationX(binding.prayerViewPager.measuredWidth * 0.3f)
                .setDuration(100)
                .setStartDelay(0)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    currentPage += 1
                    this@PrayerMainFragment.updatePager()
                }
                .start()
    }

    /**
     * The header draws displayedPrayerTimes.date, so it follows changeDay as well as updatePager.
     */
    fun updateHeader() {
        val date = displayedPrayerTimes.date
        val dayLabel: String?
        val monthLabel: String?
        val day: String
        val text = binding.dateText
        val manager = PrayerTimesManager.getInstance()
        val locale = LocaleUtils.getSavedLocale(manager.context)
        val digitLocale = LocaleUtils.getNumberFormatLocale(manager.context)
        val rtl = LocaleUtils.isArabic(manager.context)
        // Pattern "d" prints the day of month without padding, using the digit locale, while names
        // use the saved locale.
        val dateFormat = SimpleDateFormat("d", digitLocale)
        val calendar = Calendar.getInstance()
        calendar.time = date
        day = dateFormat.format(calendar.time)
        // monthLabel is given the long weekday name; month holds the month name.
        monthLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)
        dayLabel = manager.getRelativeDayLabel(date)
        // Both layouts start with the relative day label, the weekday and a separator string from
        // resources; RTL puts day number before month, the other order puts month first.
        text.text = if (rtl)
            "$dayLabel $monthLabel${manager.context.getString(2131886196)} $day $month"
        else
            "$dayLabel $monthLabel${manager.context.getString(2131886196)} $month $day"

        binding.hijriDateText.text = PrayerTimesManager.getInstance().formatFullHijriDate(date)
    }

    // ========== Setup Methods ==========

    /**
     * Set up the PrayerPagerAdapter with the date pages and show the default page.
     */
    fun setupPager() {
        // The whole pager is built around fixed index 5: current, today, initial and default page
        // all start there.
        val items = HijriCalendarUtils.buildDatePagerItems()
        pageCount = items.size
        defaultPage = 5
        currentPage = defaultPage
        todayPage = defaultPage
        initialPage = defaultPage
        // The adapter is tied to this fragment's child fragment manager and lifecycle.
        val adapter = PrayerPagerAdapter(childFragmentManager, lifecycle)
        // Starts with no focused index; refreshCountdown later stores the index from
        // PrayerPreferences.getPrayerIndex.
        adapter.focusedIndex = (-1)
        adapter.items = items
        adapter.width = (defaultPage)
        binding.prayerViewPager.adapter = adapter
        // Jumps to page 5 at once with no smooth scroll.
        binding.prayerViewPager.setCurrentItem(currentPage, false)
    }

    /**
     * Launch the prayer settings activity.
     */
    fun openSettings() {
        if (activity != null) {
            val intent = Intent(activity, PrayerSettingsActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing settings activity in the task come forward
            // with the activities above it closed.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity!!.startActivity(intent)
            D_2.d().h("openPrayerSettingsFromPrayersTab")
        }
        // Set even without an activity, so the next resume rebuilds the pager and clears the
        // focused prayer after settings may have changed.
        needsRefresh = true
        needsAdapterReset = true
    }

    // ========== Prayer Fetching ==========

    /**
     * With automatic calculation on and Kuwait as the country, loads the Kuwait prayer times
     * from local storage or else through the view model. Then updates the header.
     */
    fun loadPrayerTimes() {
        // Without an activity nothing changes, not even prayersLoaded or the header.
        if (activity == null) return
        val prayerTimesManager = PrayerTimesManager.getInstance()
        // Only automatic calculation with country code KW, in any letter case, goes through a
        // prayer list; every other setting marks prayers loaded at once.
        if (prayerTimesManager.isAutomaticCalculationEnabled()) {
            val countryCode =
                    PrayerPreferences.getCountryCode(activity!!.applicationContext)
            if (countryCode.equals(
                            "KW",
                            ignoreCase = true
                    )
            ) {
                prayersLoaded = false
                var localPrayers: List<KuwaitPrayer>? = null
                if (activity != null) {
                    // Looked up by the shown date, not the selected date, since updatePager sets
                    // both together.
                    localPrayers = PrayerPreferences.getLocalPrayerTimes(
                            activity!!.applicationContext,
                            displayedPrayerTimes.date
                    )
                }

                // A null or empty result counts as missing and falls through to the view model.
                if (localPrayers != null && !localPrayers.isEmpty()) {
                    cachedPrayers = localPrayers
                    dayPrayers = localPrayers
                    prayersLoaded = true
                    // The countdown starts as soon as the stored list is in hand, before the
                    // header is drawn.
                    refreshCountdown()
                    startCountdown()
                } else {
                    // The view model's result is observed for this view's lifecycle by
                    // PrayerListObserver; prayersLoaded stays false here, so updatePager skips its
                    // own countdown start.
                    val apiData = viewModel.loadPrayers(displayedPrayerTimes.date)
                    apiData.observe(
                            viewLifecycleOwner,
                            PrayerListObserver(this)
                    )
                }
            } else {
                prayersLoaded = true
            }
        } else {
            prayersLoaded = true
        }
        // Redrawn on every path that has an activity, including while the Kuwait list is still
        // pending.
        updateHeader()
    }

    // ========== Countdown Methods ==========

    /**
     * Start the countdown timer. Ticks every second and refreshes the countdown display.
     */
    fun startCountdown() {
        // Cancelling first keeps one timer at most, however often this is called.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // The first run often has countdownMillis at 0, so the floor gives a 1000 ms timer that
        // finishes after about a second and restarts with the value refreshCountdown has written
        // since.
        countDownTimer = object : CountDownTimer(maxOf(countdownMillis, 1000), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (prayersLoaded) {
                    refreshCountdown()
                }
            }

            // Restarting from onFinish keeps the loop going; showZeroCountdown is set after
            // refreshCountdown so the zero shows on the next callback.
            override fun onFinish() {
                if (prayersLoaded) {
                    refreshCountdown()
                    showZeroCountdown = true
                    startCountdown()
                }
            }
        }.start()
    }

    /**
     * Recomputes the time left until the next prayer and updates the countdown,
     * its label and the focused prayer on the current page.
     */
    fun refreshCountdown() {
        // computeCountdown reports through the listener below; the listener writes
        // countdownMillis, updates the timer text and may move to the next day, change day or
        // refocus the current page.
        PrayerTimesManager.getInstance().computeCountdown(
                todayPrayerTimes.prayerTimes,
                focusedPrayer,
                cachedPrayers,
                selectedDate,
                object : PrayerTimesManager.PrayerCountdownListener {
                    override fun onCountdown(
                            offsetSeconds: Long,
                            shouldUseAfter: Boolean,
                            prayerOffsetDifferent: Boolean,
                            shouldRefresh: Boolean,
                            prayerType: Prayer
                    ) {
                        // shouldRefresh switches to tomorrow and runs updatePager, which itself
                        // refreshes the countdown; the early return skips the stale rest of this
                        // callback.
                        if (shouldRefresh) {
                            focusedPrayer = null
                            selectedDate = HijriCalendarUtils.tomorrowDate()
                            showNextDay = true
                            this@PrayerMainFragment.updatePager()
                            return
                        }
                        // Seconds become milliseconds: 5400 s is 5,400,000 ms.
                        countdownMillis = TimeUnit.MILLISECONDS.convert(
                                offsetSeconds,
                                TimeUnit.SECONDS
                        )
                        // Only fires when the offset differed on this callback and on the one
                        // before; changeDay(false) recomputes the shown times without animating.
                        if (prayerOffsetDifferent && wasFinished) {
                            focusedPrayer = null
                            changeDay(false)
                            wasFinished = false
                        }
                        if (needsRefresh) {
                            focusedPrayer = null
                            needsRefresh = false
                        }
                        // Hour and minute of the reported prayer on the selected day, compared
                        // below with the current clock time.
                        var prayerOffsetHours = PrayerTimesManager.getInstance().getPrayerHour(
                                prayerType, selectedDate
                        )
                        var prayerOffsetMinutes =
                                PrayerTimesManager.getInstance().getPrayerMinute(
                                        prayerType, selectedDate
                                )

                        // Each clock field stays -1 if parsing fails, which takes one hour, minute
                        // or second off the current time sum.
                        var currentOffsetHours = -1
                        val hourFormat = PrayerTimesManager.getInstance().createDateFormat("HH")
                        try {
                            currentOffsetHours = Integer.parseInt(hourFormat.format(Date()))
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().recordException(e)
                        }

                        var currentOffsetMinutes = -1
                        val minuteFormat = PrayerTimesManager.getInstance().createDateFormat("mm")
                        try {
                            currentOffsetMinutes = Integer.parseInt(minuteFormat.format(Date()))
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().recordException(e)
                        }

                        var currentOffsetSeconds = -1
                        val secondFormat = PrayerTimesManager.getInstance().createDateFormat("ss")
                        try {
                            currentOffsetSeconds = Integer.parseInt(secondFormat.format(Date()))
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().recordException(e)
                        }

                        // Example: prayer at 18:30 gives 66,600,000 ms; now at 16:00:00 gives
                        // 57,600,000; with countdownMillis 5,400,000 the delta is 3,600,000, one
                        // hour, so countdownMillis becomes 9,000,000.
                        val prayerTimeInMilliSeconds = TimeUnit.HOURS.toMillis(prayerOffsetHours.toLong()) +
                                TimeUnit.MINUTES.toMillis(prayerOffsetMinutes.toLong())
                        val currentTimeInMilliSeconds = TimeUnit.HOURS.toMillis(currentOffsetHours.toLong()) +
                                TimeUnit.MINUTES.toMillis(currentOffsetMinutes.toLong()) +
                                TimeUnit.SECONDS.toMillis(currentOffsetSeconds.toLong())
                        val delta =
                                prayerTimeInMilliSeconds - currentTimeInMilliSeconds - countdownMillis
                        // Only a delta of at least one hour adds time, and only one hour, whatever
                        // the size of the gap.
                        if (delta >= TimeUnit.HOURS.toMillis(1)) {
                            val addedMillis = TimeUnit.HOURS.toMillis(1)
                            countdownMillis += addedMillis
                        }

                        // Split into parts: 9,045,000 ms is 2 hours, leaving 1,845,000, which is
                        // 30 minutes and 45 seconds.
                        var hours = TimeUnit.MILLISECONDS.toHours(
                                countdownMillis
                        ).toInt()
                        var minutesMillis =
                                countdownMillis - TimeUnit.HOURS.toMillis(
                                        hours.toLong()
                                )
                        var minutes = TimeUnit.MILLISECONDS.toMinutes(
                                minutesMillis
                        ).toInt()
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(
                                countdownMillis - TimeUnit.HOURS.toMillis(hours.toLong()) -
                                        TimeUnit.MINUTES.toMillis(minutes.toLong())
                        ).toInt()
                        // Digits use the number-format locale; hours and minutes go to one view as
                        // HH:MM and seconds to another.
                        if (activity != null) {
                            binding.timerText.text = String.format(
                                    LocaleUtils.getNumberFormatLocale(activity!!),
                                    "%02d:%02d", hours, minutes
                            )
                            binding.timerSecondsText.text = String.format(
                                    LocaleUtils.getNumberFormatLocale(activity!!), "%02d", seconds
                            )
                        }
                        // While the offset differs, the label and focus are left as they were.
                        if (!prayerOffsetDifferent) {
                            if (activity != null) {
                                val applicationContext = activity!!.applicationContext
                                val prayerName = PrayerNames.AdhanSoundHelper.getPrayerDisplayName(
                                        applicationContext, prayerType
                                )
                                // The label is one of four string resources, picked by
                                // shouldUseAfter and by whether the prayer is sunrise, followed by
                                // the prayer's display name.
                                binding.timerSinceText.text = if (shouldUseAfter)
                                    if (prayerType == Prayer.SUNRISE)
                                        String.format(
                                                LocaleUtils.getSavedLocale(applicationContext),
                                                "%s %s",
                                                applicationContext.resources.getString(2131886721),
                                                prayerName
                                        )
                                    else
                                        String.format(
                                                LocaleUtils.getSavedLocale(applicationContext),
                                                "%s %s",
                                                applicationContext.resources.getString(2131886733),
                                                prayerName
                                        )
                                else
                                    if (prayerType == Prayer.SUNRISE)
                                        String.format(
                                                LocaleUtils.getSavedLocale(applicationContext),
                                                "%s %s",
                                                applicationContext.resources.getString(2131886722),
                                                prayerName
                                        )
                                    else
                                        String.format(
                                                LocaleUtils.getSavedLocale(applicationContext),
                                                "%s %s",
                                                applicationContext.resources.getString(2131886734),
                                                prayerName
                                        )
                            }
                            // The focus is only moved while the shown day is today's computed day
                            // and an adapter is attached.
                            if (displayedPrayerTimes.date.equals(
                                            todayPrayerTimes.date
                                    ) && binding.prayerViewPager.adapter != null
                            ) {
                                val adapter = binding.prayerViewPager.adapter as PrayerPagerAdapter?
                                val newFocusedIndex = PrayerPreferences.getPrayerIndex(prayerType)
                                // Only a change of index rebinds the page, so ticks for the same
                                // prayer do no adapter work.
                                if (adapter!!.focusedIndex != newFocusedIndex) {
                                    adapter.focusedIndex = (newFocusedIndex)
                                    try {
                                        // The page at the adapter's width field is touched the
                                        // same way as in updatePager: its date is shifted by 100
                                        // ms, the new focus index is stored and the page is
                                        // rebound; a bad index is printed and reported.
                                        val pagerItem = adapter.items[adapter.width] as PrayerMainPagerItem
                                        val today1 = pagerItem.prayerDate
                                        val today2 = pagerItem.prayerDate
                                        val mCalendar = Calendar.getInstance()
                                        mCalendar.timeInMillis = today2.time
                                        mCalendar.add(Calendar.MILLISECOND, 100)
                                        today1.time = mCalendar.timeInMillis
                                        pagerItem.focusedPrayerIndex = newFocusedIndex
                                        adapter.items[adapter.width] = pagerItem
                                        adapter.notifyItemChanged(adapter.width)
                                    } catch (e: IndexOutOfBoundsException) {
                                        e.printStackTrace()
                                        ErrorReporter.getInstance().recordException(e)
                                    }

                                }
                            }
                        }
                        // Overrides the time just written, once, after the timer has finished.
                        if (prayerOffsetDifferent && showZeroCountdown) {
                            binding.timerText.text = "00:00"
                            binding.timerSecondsText.text = "00"
                            showZeroCountdown = false
                        }
                        // Kept for the next callback's two-in-a-row check.
                        wasFinished = prayerOffsetDifferent
                    }
                }
        )
    }
}
