/*
 * Two-step setup screen for a torvavan. First the user picks a starting juz2. Confirming then
 * switches to a second section where the plan is sized either by day count, through the plus and
 * minus steppers, or by portion size, through the juz2 and rub3 spinners. Both controls edit a
 * single TorvavanSetupData, and refreshValues writes its day count and portion size back into the
 * views. refreshValues also caches the shown spinner values in the spinners' tags, so
 * onItemSelected can skip selections it caused itself. Confirming the second step saves the plan,
 * re-arms any existing alarm and closes the screen.
 */
package com.torvavan.android;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.garvalix.labs.androidquran.ui.helpers.AsyncTask;
import com.garvalix.labs.androidquran.util.QuranUtils;

public class TorvavanSetupActivity extends SherlockFragmentActivity implements AdapterView.OnItemSelectedListener {
	private static final String TAG = "TorvavanSetupActivity";

	// section views
	private TextView mInstuctions;
	/**
	 * Only one of these is visible at a time; showBeginSection and showWirdSection swap them.
	 */
	private ViewGroup mBeginSection, mWirdSection;

	// section begin views
	private Spinner mBeginSpnr;

	// section wird views
	private ImageButton mMinus;
	private ImageButton mPlus;
	private TextView mLengthValue;
	private Spinner mSizeJuz2Spnr;
	private Spinner mSizeRub3Spnr;
	private TextView mSizeWaw;
	private Button mConfirm;

	// logic
	private TorvavanSetupData mTorvavanData;
	/**
	 * Starting juz2 captured from the begin spinner in showWirdSection; it bounds both the
	 * steppers and the size spinners.
	 */
	private int mBegin;
	/**
	 * True while the wird section is shown; the confirm button and back both branch on it.
	 */
	private boolean mBeginSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    ActionBar actionBar = getSupportActionBar();
	    boolean torvavanSetup = TorvavanSettings.isTorvavanSet(this);
	    
	    // Up and the title appear only when a torvavan already exists, since there is nothing to go
	    // back to on first setup. onOptionsItemSelected checks the same condition.
	    actionBar.setDisplayHomeAsUpEnabled(torvavanSetup);
	    actionBar.setDisplayShowTitleEnabled(torvavanSetup);
	    actionBar.setTitle(R.string.back);
	    
	    setContentView (R.layout.torvavan_setup_fragment);
		
		 // get views
		mInstuctions = (TextView) findViewById(R.id.setup_instructions);
		mBeginSection =  (ViewGroup) findViewById(R.id.setup_torvavan_begin);
		mWirdSection =  (ViewGroup) findViewById(R.id.setup_torvavan_wirds);
		mMinus = (ImageButton) findViewById(R.id.setup_torvavan_length_minus);
		mPlus = (ImageButton) findViewById(R.id.setup_torvavan_length_plus);
		mLengthValue = (TextView) findViewById(R.id.setup_torvavan_length_value);
		mBeginSpnr = (Spinner) findViewById(R.id.setup_begin_spinner);
		mSizeJuz2Spnr = (Spinner) findViewById(R.id.setup_wird_size_spinner_juz2);
		mSizeRub3Spnr = (Spinner) findViewById(R.id.setup_wird_size_spinner_rub3);
		mSizeWaw = (TextView) findViewById(R.id.setup_wird_size_spinner_waw);
		mConfirm = (Button) findViewById (R.id.setup_confirm);

		// Both steppers share the StepperListener logic, which tells the two buttons apart by view
		// id.
		mMinus.setOnTouchListener(new StepperListener());
		mPlus.setOnTouchListener(new StepperListener());
		mSizeJuz2Spnr.setOnItemSelectedListener(this);
		mSizeRub3Spnr.setOnItemSelectedListener(this);

		mConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mBeginSet) {
					showWirdSection();
				} else {
					setTorvavan();
				}
			}
		});
		
		showBeginSection();
		FontUtils.overrideFonts(this, findViewById(android.R.id.content));
	}

	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
		 boolean handled = false;
		 
		 switch (item.getItemId()) {
		 case android.R.id.home:
			if (TorvavanSettings.isTorvavanSet(this)) {
				onBackPressed();
				handled = true;
			}
			break;
		 }
		 
		 if (!handled) {
			 handled = super.onOptionsItemSelected(item);
		 }
		 
		 return handled;
	    }
	 
	@Override
	public void onBackPressed() {
		// In step two, back returns to step one instead of leaving the screen.
		if (mBeginSet) {
			showBeginSection();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// executeOnExecutor with the thread pool is used from Honeycomb on, and plain execute
		// before it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new ForegroundCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
		}
		else {
			new ForegroundCheckTask().execute(this);
		}
	}

	/**
	 * Resetting mBeginSet lets confirm move to step two again. The earlier plan stays in
	 * mTorvavanData until showWirdSection replaces it.
	 */
	private void showBeginSection() {
		mBeginSet = false;

		mBeginSection.setVisibility(View.VISIBLE);
		mWirdSection.setVisibility(View.GONE);

		mInstuctions.setText(getString(R.string.setup_begin_instruction));
		Tracker tracker = EasyTracker.getInstance(this);
		tracker.set("&cd", "Torvavan Start");
		tracker.send(MapBuilder.createAppView().build());
		
	}

	/**
	 * Minus stops at the fewest days that keep each day at most MAX_WIRD_SIZE quarters, and plus
	 * stops at one quarter per day. Example: mBegin 5 gives maxdays 200, and 200 / 80 = 2
	 * remainder 40, so mindays is 3.
	 */
	private class StepperListener extends OnTouchContinuousListener {
		@Override
		public void onTouchRepeat(View v) {
			final boolean plus = (v.getId() == R.id.setup_torvavan_length_plus);
			// This is the number of remaining quarters, so each day would hold a single quarter.
			int maxdays = TorvavanSetupData.MAX_TORVAVAN_LENGTH - mBegin * TorvavanSetupData.QUARTERS_PER_JUZ2;
			int mindays = maxdays / TorvavanSetupData.MAX_WIRD_SIZE;
			if (maxdays % TorvavanSetupData.MAX_WIRD_SIZE > 0) mindays++;
			final int begin = mBeginSpnr.getSelectedItemPosition();
			if (!plus && mTorvavanData.mDays > mindays) {
				mTorvavanData.setDays(begin, mTorvavanData.mDays - 1);
				refreshValues();
			} else if (plus && mTorvavanData.mDays < maxdays) {
				mTorvavanData.setDays(begin, mTorvavanData.mDays + 1);
				refreshValues();
			}
		}
	}

	private void showWirdSection() {
		mBeginSet = true;

		mBegin = mBeginSpnr.getSelectedItemPosition();

		mBeginSection.setVisibility(View.GONE);
		mWirdSection.setVisibility(View.VISIBLE);

		mInstuctions.setText(getString(R.string.setup_size_instruction));

		mTorvavanData = new TorvavanSetupData();
		// Step two opens at DEFAULT_WIRD quarters, one juz2, per day; from juz2 0 that makes 30
		// days.
		mTorvavanData.setWirdSize(mBegin, TorvavanSetupData.DEFAULT_WIRD);
		refreshValues();
		Tracker tracker = EasyTracker.getInstance(this);
		tracker.set("&cd", "Torvavan Setup");
		tracker.send(MapBuilder.createAppView().build());
	}

	private void setTorvavan() {
		// The torvavan is saved before the alarm is re-armed, and the alarm uses the stored hour
		// and minute.
		TorvavanSettings.setTorvavan(this, mTorvavanData);
		if(TorvavanSettings.isAlarmSet(this)){
			final int alarmHour= TorvavanSettings.getAlarmHours(this);
			final int alarmMin= TorvavanSettings.getAlarmMinutes(this);
			AlarmSetter.setAlarm(this, alarmHour, alarmMin);
		}
		EasyTracker tracker = EasyTracker.getInstance(this);
		// The event value is the plan's day count.
		tracker.send(MapBuilder.createEvent("created5atma", // Event category (required)
				"created5atma", // Event action (required)
				"created5atma", 	// Event label
				(long) mTorvavanData.mDays)        // Event value
				.build()
		);
		// RESULT_FIRST_USER tells the caller that a torvavan was saved.
		setResult(RESULT_FIRST_USER);
		finish();
	}

	/**
	 * The spinners show mWirdAmount, the base size. After setDays(1, 7) they read 33 quarters as 4
	 * juz2 and 1 rub3, even though the first day has 34. The tags are set to the same values as
	 * the selections, so the onItemSelected calls these selections may trigger find no change and
	 * do not rebuild the plan.
	 */
	private void refreshValues() {
		final String days = getResources().
			getQuantityString(R.plurals.setup_days, 
					mTorvavanData.mDays, 
					QuranUtils.getArabicNumber(mTorvavanData.mDays));
		final int juz2 = mTorvavanData.mWirdAmount / TorvavanSetupData.QUARTERS_PER_JUZ2;
		final int rub3 = mTorvavanData.mWirdAmount % TorvavanSetupData.QUARTERS_PER_JUZ2;
		mLengthValue.setText(days);
		mSizeJuz2Spnr.setTag(Integer.valueOf(juz2));
		mSizeRub3Spnr.setTag(Integer.valueOf(rub3));
		mSizeJuz2Spnr.setSelection(juz2, false);
		mSizeRub3Spnr.setSelection(rub3, false);
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {
		final int juz2 = mSizeJuz2Spnr.getSelectedItemPosition();
		final int rub3 = mSizeRub3Spnr.getSelectedItemPosition();
		// The joining word appears only when both parts are nonzero.
		mSizeWaw.setText((juz2 != 0 && rub3 != 0) ? getString(R.string.setup_size_waw) : "");
		// limit the range depending on the beginning
		// if 3 juz2 remains, can't select more than 3 juz2 + 0 rub3
		if (juz2 > 30 - mBegin) {
			mSizeJuz2Spnr.setSelection(30 - mBegin);
			mSizeRub3Spnr.setSelection(0);
		// if 3 juz2 and one rub3 remains, can't select 3 juz2 + rub3 
		} else if (juz2 == 30 - mBegin && rub3 > 0) {
			mSizeRub3Spnr.setSelection(0);
		// if nothing is selected, subhanAllah?
		} else if (juz2 == 0 && rub3 == 0) {
			// A zero-sized wird would divide by zero in TorvavanSetupData.setWirdSize, so at least
			// one rub3 is forced.
			mSizeRub3Spnr.setSelection(1);
		// if 10 juz2 selected, don't allow any additional rub3
		} else if (juz2 == 10 && rub3 > 0) {
			// 10 juz2 already equals MAX_WIRD_SIZE, 80 quarters, so no rub3 may be added.
			mSizeRub3Spnr.setSelection(0);
		// otherwise, if a change has been made that we care about, refresh...
		} else {
			// The tags hold the values last written by refreshValues.
			final Integer cachedJuz2 = (Integer) mSizeJuz2Spnr.getTag();
			final Integer cachedRub3 = (Integer) mSizeRub3Spnr.getTag();
			if (juz2 != cachedJuz2.intValue() || rub3 != cachedRub3.intValue()) {
				// refresh
				mTorvavanData.setWirdSize(mBegin, juz2, rub3);
				mSizeWaw.setText((juz2 != 0 && rub3 != 0) ? getString(R.string.setup_size_waw) : "");
				refreshValues();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> spinner) {
		Log.w(TAG, "onNothingSelected() called. This should not happen");
	}

}
