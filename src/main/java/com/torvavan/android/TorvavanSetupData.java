/*
 * Splits the quarters from a chosen starting juz2 to the end into daily portions, either from a
 * day count (setDays) or from a fixed portion size (setWirdSize). Both setters fill
 * mWirdAmountArray first, then derive each day's starting quarter in mTorvavanArray by adding the
 * previous day's size, so both arrays have the same length. getStartAndEnd turns a day's quarter
 * range into verse positions, and mCurrentWird picks the day the no-argument getters read. One of
 * the setters must run before any getter, since the getters read those arrays.
 */
package com.torvavan.android;

import com.garvalix.labs.androidquran.common.QuranInfo;
import com.garvalix.labs.androidquran.common.SuraAyah;

import java.util.Arrays;

/**
 * Plan of a torvavan in quarters: 240 in all, 8 per juz2. mTorvavanArray holds each day's first
 * quarter, 1-based, and mWirdAmountArray holds each day's size.
 */
public class TorvavanSetupData {
	/**
	 * Converts elapsed milliseconds into whole days in getWirdProgress.
	 */
	private static final long MILLIS_IN_DAY = 86400000;
	public static final int QUARTERS_PER_JUZ2 = 8;
	public static final int MAX_QUARTERS = 240;
	public static final int DEFAULT_START = 0;
	public static final int DEFAULT_WIRD = 8;
	public static final int MAX_WIRD_SIZE = 80;
	public static final int DEFAULT_DAYS = 30;
	public static final int MAX_TORVAVAN_LENGTH = 240;
	public static final int MIN_TORVAVAN_LENGTH = 3;
	// public members
	public int mDays;
	public int mStartingQuarter;
	public int mTorvavanQuarters;
	public int mWirdAmount;
	/**
	 * Number of days that setDays gives one extra quarter; setWirdSize sets it to 0.
	 */
	public int mExtraWirdDays;
	/**
	 * Quarters on the short last day from setWirdSize; setDays sets it to 0.
	 */
	public int mRemainderWird;
	// zero indexed status
	public int [] mWirdAmountArray;
	public int [] mTorvavanArray;
	// index
	public int mCurrentWird;
	/**
	 * Epoch milliseconds, compared against System.currentTimeMillis in getWirdProgress.
	 */
	public long mTorvavanSetDate;
	public boolean mTorvavanFinished;
	
	/**
	 * Spreads the remaining quarters evenly and gives one extra quarter to each of the first days
	 * until the remainder is used up. Example: begin 1 and days 7 leave 232 quarters, which is 33
	 * per day with 1 left over, so the first day gets 34 and the starts run 9, 43, 76 and on. A
	 * days value of 0 divides by zero.
	 */
	public void setDays(int begin, int days) {
		mStartingQuarter = begin * QUARTERS_PER_JUZ2;
		mTorvavanQuarters = MAX_QUARTERS - mStartingQuarter;
		
		mDays = days;
		
		mWirdAmount = mTorvavanQuarters/mDays;
		mExtraWirdDays = mTorvavanQuarters % mDays;
		mRemainderWird = 0;
		
		mWirdAmountArray = new int[mDays];
		Arrays.fill(mWirdAmountArray, mWirdAmount);
		
		for (int i = 0; i < mExtraWirdDays; i++) {
			mWirdAmountArray[i]++;
		}

		mTorvavanArray = new int[days];
		// Quarters are stored 1-based, so the 0-based starting quarter is shifted by one.
		mTorvavanArray[0] = mStartingQuarter + 1;
		for (int i = 1; i < mTorvavanArray.length; i++) {
			mTorvavanArray[i] = mTorvavanArray[i - 1] + mWirdAmountArray[i - 1];
		}
	}

	public void setWirdSize(int begin, int juz2, int rub3) {
		// Example: 2 juz2 and 3 rub3 make 19 quarters.
		final int wirdSize = juz2 * QUARTERS_PER_JUZ2 + rub3;
		setWirdSize(begin, wirdSize);
	}

	/**
	 * The day count follows from the size, rounded up, and the last day holds any leftover.
	 * Example: begin 0 with size 7 gives 240 / 7 = 34 remainder 2, so 35 days with 2 quarters on
	 * the last one. A size of 0 divides by zero.
	 */
	public void setWirdSize(int begin, int wirdSize) {
		mStartingQuarter = begin * QUARTERS_PER_JUZ2;
		mTorvavanQuarters = MAX_QUARTERS - mStartingQuarter;

		mWirdAmount = wirdSize;
		mRemainderWird = mTorvavanQuarters % mWirdAmount;
		mDays = mTorvavanQuarters/mWirdAmount + ((mRemainderWird > 0) ? 1 : 0);
		mExtraWirdDays = 0;

		mWirdAmountArray = new int[mDays];
		Arrays.fill(mWirdAmountArray, mWirdAmount);
		
		if (mRemainderWird > 0) {
			mWirdAmountArray[mDays - 1] = mRemainderWird;
		}

		mTorvavanArray = new int[mDays];
		mTorvavanArray[0] = mStartingQuarter + 1;
		for (int i = 1; i < mTorvavanArray.length; i++) {
			mTorvavanArray[i] = mTorvavanArray[i - 1] + mWirdAmountArray[i - 1];
		}
	}
	
	public int getQuarter(){
		return mTorvavanArray[mCurrentWird];
	}
	
	public SuraAyah[] getStartAndEnd() {
		return getStartAndEnd(mCurrentWird);
	}
	
	/**
	 * The end is the verse just before the first verse of the next day's quarter. Quarters are
	 * 1-based, hence the - 1 when indexing QuranInfo.QUARTERS.
	 */
	public SuraAyah[] getStartAndEnd(int wird) {
		int quarter = mTorvavanArray[wird];
		int nextQuarter = quarter + mWirdAmountArray[wird];
	
		SuraAyah start = new SuraAyah(QuranInfo.QUARTERS[quarter - 1]);
		SuraAyah end;
	
		// special case: wird includes end of quran
		if (nextQuarter > MAX_QUARTERS) {
			// Reached when the day covers quarter 240, where no following quarter start exists to
			// step back from.
			end = new SuraAyah(114, 6);
		} else {
			end = getPrevAyah(new SuraAyah(QuranInfo.QUARTERS[nextQuarter - 1]));
		}
		
		return new SuraAyah[] {start, end};
	}
	
	/**
	 * Steps back one verse. From ayah 1 it moves to the last verse of the previous sura, read from
	 * the 0-based SURA_NUM_AYAHS. At sura 1 ayah 1 it returns the reference unchanged.
	 */
	public static SuraAyah getPrevAyah(SuraAyah reference)
	{
		if (reference.ayah > 1) {
			reference = new SuraAyah(reference.sura, reference.ayah - 1);
		} else if (reference.sura > 1) {
			int sura = reference.sura - 1;
			int ayah = QuranInfo.SURA_NUM_AYAHS[sura - 1];
			reference = new SuraAyah(sura, ayah);
		}
		return reference;
	}
	
	public int getWirdProgress() {
		// Whole days since the torvavan was set are compared with the current wird index. A
		// positive result is reduced by one. Set 3 days ago with wird 5: 5 - 3 = 2, returned as 1.
		// Negative results are returned as they are.
		long progress = System.currentTimeMillis() - mTorvavanSetDate;
		int wirdsCovered = (int) (progress/MILLIS_IN_DAY);
		int retVal = mCurrentWird - wirdsCovered;
		if (retVal > 0) retVal--;
		return retVal;
	}
	
	
	
}
