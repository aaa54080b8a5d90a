/*
 * Compact view showing one wird: its number, its start and end sura and ayah, and its page range,
 * all in Arabic digits. Each constructor inflates the small_wird_card layout and adds it as a
 * child. setValues then fills the four text views.
 */
package com.torvavan.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalix.labs.androidquran.common.SuraAyah;
import com.garvalix.labs.androidquran.util.QuranUtils;

public class SmallWirdCard extends LinearLayout {

	private TextView mNumber;
	private TextView mFrom;
	private TextView mTo;
	private TextView mPages;

	public SmallWirdCard(Context context) {
		super(context);
		init(context);

	}

	public SmallWirdCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SmallWirdCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Inflated without a parent and then added at full width, so the card's own LinearLayout
		// wraps the inflated layout.
		View v = View.inflate(context, R.layout.small_wird_card, null);
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mNumber = (TextView) v.findViewById(R.id.small_wird_card_number);
		mFrom = (TextView) v.findViewById(R.id.small_wird_card_from);
		mTo = (TextView) v.findViewById(R.id.small_wird_card_to);
		mPages = (TextView) v.findViewById(R.id.small_wird_card_pages);

	}

	public void setValues(int number, SuraAyah start, SuraAyah end) {
		// Sura numbers are 1-based while the names array is 0-based, so sura 2 reads suraNames[1].
		String[] suraNames = getResources().getStringArray(R.array.sura_names);
		setValues(number, suraNames[start.sura - 1], start.ayah, start.getPage(), suraNames[end.sura - 1], end.ayah, end.getPage());
	}

	public void setValues(int number, String startSura, int startAyah, int startPage, String endSura, int endAyah, int endPage) {
		// Each number goes through ar before formatting, so the string resources receive already
		// converted Arabic-digit text.
		mNumber.setText(getResources().getString(R.string.small_wird_card_number, ar(number)));
		mFrom.setText(getResources().getString(R.string.small_wird_card_from, startSura, ar(startAyah)));
		mTo.setText(getResources().getString(R.string.small_wird_card_to, endSura, ar(endAyah)));
		mPages.setText(getResources().getString(R.string.small_wird_card_pages, ar(startPage), ar(endPage)));
	}

	private String ar(int number) {
		return QuranUtils.getArabicNumber(number);
	}
}
