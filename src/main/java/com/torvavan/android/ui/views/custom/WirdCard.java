package com.torvavan.android.ui.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fendevik.core_ui.views.AppTextView;
import com.torvavan.android.R;

/**
 * The card of today's portion on the reading-plan dashboard (fragment_current_wird). It shows the juz,
 * the quarter and the first/last ayah and page of the portion (wird_card layout); WirdFragment fills
 * them, swaps in the finished layout (showingFinished) and back (setupViews). Clicks on the card and
 * on the buttons of the finished layout go to cardClickListener.
 */
public class WirdCard extends LinearLayout implements View.OnClickListener {
    public View.OnClickListener cardClickListener;
    public boolean showingFinished;
    public AppTextView juzText;
    public AppTextView quarterText;
    public AppTextView startAyahText;
    public AppTextView startPageText;
    public AppTextView endAyahText;
    public AppTextView endPageText;

    public WirdCard(Context context) {
        this(context, null);
    }

    public WirdCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setupViews(context);
    }

    public void setupViews(Context context) {
        View v = View.inflate(context, R.layout.wird_card, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        juzText = v.findViewById(R.id.wird_card_juz);
        quarterText = v.findViewById(R.id.wird_card_quarter);
        startAyahText = v.findViewById(R.id.wird_card_start_ayah);
        startPageText = v.findViewById(R.id.wird_card_start_page);
        endAyahText = v.findViewById(R.id.wird_card_end_ayah);
        endPageText = v.findViewById(R.id.wird_card_end_page);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (cardClickListener != null) {
            cardClickListener.onClick(view);
        }
    }
}
