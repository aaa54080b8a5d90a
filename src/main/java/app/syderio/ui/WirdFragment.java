/*
 * Displays the stored TorvavanPlan, loaded from AlarmPrefs in onAttach and reloaded in onResume.
 * It fills the WirdCard with the current portion's range, the progress bar, done and remaining
 * counts, and a note when the reader is ahead or behind. updateWirdCard picks either the finished
 * layout or the regular layout, and both branches end in updateProgress. onResume sets
 * skipProgressAnimation so that the first progress update after it jumps to its value instead of
 * animating. onClick handles the previous, next and share buttons by view id.
 */
package app.syderio.ui;

import app.ui.binding.WirdScreenBinding;
import app.qibla.PrevDayClickListener;
import app.qibla.WirdClickListener;
import app.ui.LocaleUtils;
import menu.ToolbarMenuListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanDuaActivity;
import com.torvavan.android.ui.views.activities.TorvavanSetupActivity;
import com.torvavan.android.ui.views.custom.WirdCard;
import com.garvalix.labs.androidquran.common.SuraAyah;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the stored torvavan plan: the current portion's range, overall progress, and a note when
 * the reader is ahead of or behind the day count.
 */
public class WirdFragment extends Fragment implements View.OnClickListener {

	/**
	 * May be null when no plan is stored; updateWirdCard then returns without touching the views.
	 */
	public TorvavanPlan wird;
	/**
	 * Recomputed in onCreateView and onResume. It picks the header icon and adds a leading space
	 * to longer ahead or behind notes.
	 */
	public boolean isRtl = true;
	public ObjectAnimator progressAnimator;
	/**
	 * Set true in onResume and reset after every updateProgress, so only the first update after a
	 * resume skips the animation.
	 */
	public boolean skipProgressAnimation = false;
	// Side the card comes back from after advancing (WirdAdvanceListener); set with the slide-out.
	public boolean slideFromLeft;

	public WirdScreenBinding b;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		wird = AlarmPrefs.getTorvavanPlan(context);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		b = (WirdScreenBinding) DataBindingUtil.inflate(inflater, 2131558481, null, false);
		isRtl = LocaleUtils.isArabic(b.getRoot().getContext());

		// Buttons start enabled; the finished branch of updateWirdCard disables them again.
		enableActionButtons();
		b.wirdCard.cardClickListener = this;

        WirdClickListener listener = new WirdClickListener(1, this);
        b.footerCard.setOnClickListener(listener);

        b.headerCard.setOnClickListener(
				new PrevDayClickListener(this, 1));

		return b.getRoot();
	}

	@Override
	public final void onResume() {
		super.onResume();
		skipProgressAnimation = true;
		if (getActivity() == null) {
			return;
		}
		isRtl = LocaleUtils.isArabic(b.getRoot().getContext());

		// The header icon follows text direction.
		int res = isRtl ? 2131230951 : 2131230981;
		b.headerIcon.setImageResource(res);

		wird = AlarmPrefs.getTorvavanPlan(getActivity());
		if (wird != null) {
			boolean started = SyderioUtils.getPreferences(getActivity()).getBoolean("startedWird", false);
			// One string when the plan was started and is not finished; the other when it was
			// never started or is finished.
			int id = started && !wird.finished
					? 2131886219 : 2131886664;
			b.footerText.setText(id);
		}

		updateWirdCard();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		D_2.d();
		boolean hideTipWird = SyderioUtils.getPreferences(view.getContext())
				.getInt("PrefHideTipNavBar", 0) == 1;
		// A stored 1 removes the info menu item; any other value, including the absent default 0,
		// keeps it.
		if (hideTipWird && b.toolbar.getMenu() != null) {
			b.toolbar.getMenu().removeItem(R.id.action_wird_info);
		}

		ToolbarMenuListener listener = new ToolbarMenuListener(3, this);
		b.toolbar.setOnMenuItemClickListener(listener);
	}

	/**
	 * Undoes the disabled, flat state that the finished branch of updateWirdCard sets.
	 */
	public final void enableActionButtons() {
		b.footerCard.setEnabled(true);
		b.headerCard.setEnabled(true);
		b.footerCard.setElevation(2f);
		b.headerCard.setElevation(2f);
	}

	public final void updateWirdCard() {
		if (getActivity() == null || wird == null) {
			return;
		}

		// For a finished plan the bar is forced to 100 and both action cards are disabled and
		// flattened. The layout swap runs only once because of showingFinished.
		if (wird.finished) {
			WirdCard card = b.wirdCard;
			// switch the card to the finished layout once
			if (!card.showingFinished) {
				card.showingFinished = true;
				card.removeAllViews();
				View finishedView = View.inflate(card.getContext(), 2131558457, null);
				// -1 for both dimensions is MATCH_PARENT, so the finished layout fills the card.
				card.addView(finishedView, new androidx.appcompat.widget.LinearLayoutCompat.LayoutParams(-1, -1));
				finishedView.findViewById(R.id.prev_wird_btn).setOnClickListener(card);
				finishedView.findViewById(R.id.share_khatmat_btn).setOnClickListener(card);
				finishedView.findViewById(R.id.next_wird_btn).setOnClickListener(card);
			}
			updateProgress();
			b.footerCard.setEnabled(false);
			b.headerCard.setEnabled(false);
			b.footerCard.setElevation(0f);
			b.headerCard.setElevation(0f);
			return;
		}

		// number is 1-based, so quarterIndex is number - 1 and juzIndex groups every 8 quarters;
		// for example, number 17 gives quarterIndex 16 and juzIndex 2.
		int number = wird.wirdStarts[wird.currentWird];
		// range[0] is the start and range[1] the end; their sura numbers are 1-based, hence the -
		// 1 when indexing suraNames.
		SuraAyah[] range = wird.getWirdRange(wird.currentWird);
		SuraAyah startSa = range[0];
		SuraAyah endSa = range[1];

		WirdCard card = b.wirdCard;
		String[] quarterNames = card.getResources().getStringArray(2130903071);
		String[] suraNames = card.getResources().getStringArray(2130903076);
		int quarterIndex = number - 1;
		int juzIndex = quarterIndex / 8;
		String quarterName = quarterNames[quarterIndex];
		String startSuraName = suraNames[startSa.sura - 1];
		int startAyah = startSa.ayah;
		int startPage = startSa.getPage();
		String endSuraName = suraNames[endSa.sura - 1];
		int endAyah = endSa.ayah;
		int endPage = endSa.getPage();

		// restore the regular layout if the finished one is shown
		if (card.showingFinished) {
			// setupViews rebuilds the regular views after removeAllViews, and enableActionButtons
			// restores what the finished branch disabled.
			card.showingFinished = false;
			card.removeAllViews();
			card.setupViews(card.getContext());
			enableActionButtons();
		}
		card.juzText.setText(card.getResources().getStringArray(2130903054)[juzIndex]);
		card.quarterText.setText(quarterName);
		// Digits are always formatted in English, whatever the UI language.
		Locale locale = Locale.ENGLISH;
		card.startAyahText.setText(card.getResources().getString(2131886803,
				startSuraName, NumberFormat.getInstance(locale).format(startAyah)));
		card.startPageText.setText(card.getResources().getString(2131886802,
				NumberFormat.getInstance(locale).format(startPage)));
		card.endAyahText.setText(card.getResources().getString(2131886801,
				endSuraName, NumberFormat.getInstance(locale).format(endAyah)));
		card.endPageText.setText(card.getResources().getString(2131886802,
				NumberFormat.getInstance(locale).format(endPage)));

		updateProgress();
	}

	/**
	 * Joins two strings with a newline and offers them as plain text through a chooser. After
	 * starting it, sets the activity's suppressStopTracking flag.
	 */
	public final void shareTorvavan(TorvavanActivity a) {
		String shareBody = getString(2131886392);
		shareBody += "\n" + getString(2131886371);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareBody);

		a.startActivity(
				Intent.createChooser(share, a.getString(2131886701)));
		a.suppressStopTracking = true;
		D_2.d().h("ShareDone");
	}

	public final void updateProgress() {
		// The percentage is truncated: 5 done of 30 gives 16, not 16.67, and a finished plan
		// always shows 100.
		int current = wird.finished
				? 100
				: (int) ((((float) (wird.currentWird)) / wird.wirdStarts.length) * 100.0);

		// Animates linearly over 200 ms from the bar's current value; when skipped, the bar jumps
		// to the value at once.
		if (!skipProgressAnimation) {
			ValueAnimator animator = ValueAnimator.ofInt(
					b.progressView.getProgress(), current).setDuration(200);
			animator.addUpdateListener(
					new ProgressAnimatorListener(this));
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
		} else {
			b.progressView.setProgress(current);
		}

		skipProgressAnimation = false;

		// whole days passed since the day the plan started
		Calendar startDay = Calendar.getInstance();
		// The start day is moved to its midnight, and integer division counts whole days; started
		// 2 days and 5 hours ago gives 2.
		startDay.setTimeInMillis(wird.startDate);
		startDay.set(Calendar.HOUR_OF_DAY, 0);
		startDay.set(Calendar.MINUTE, 0);
		startDay.set(Calendar.SECOND, 0);
		int daysPassed = (int) ((System.currentTimeMillis() - startDay.getTimeInMillis()) / 86400000L);
		// A positive offset is reduced by one. currentWird 5 with 3 days gives 1 ahead;
		// currentWird 4 with 3 days gives 0 and no note; currentWird 3 with 5 days gives 2 behind.
		int offset = wird.currentWird - daysPassed;
		if (offset > 0) {
			offset--;
		}
        if (offset != 0 && !wird.finished) {
            int absOffset = Math.abs(offset);
            String offsetStr = getResources().getQuantityString(2131755009,
                    absOffset,
                    String.valueOf(absOffset));

            // Only right-to-left text with more than 2 days gets the leading space.
            if (absOffset > 2 && isRtl) {
                offsetStr = " " + offsetStr;
            }

			// 0 means a behind note always shows; a positive value shows it only up to that many
			// days. With a limit of 3, an offset of -5 hides both views.
			int maxLateDays = SyderioUtils.getPreferences(b.subtitleText.getContext())
					.getInt("PrefMaxLateNoteDays", 0);
			if ((maxLateDays == 0 && offset < 0)
                    || (maxLateDays > 0 && offset < 0 && absOffset <= maxLateDays)) {
                b.subtitleText.setText(getResources().getString(2131886390, offsetStr));
                b.actionIcon.setImageResource(2131230992);
                b.subtitleText.setVisibility(View.VISIBLE);
                b.actionIcon.setVisibility(View.VISIBLE);
            } else if (offset > 0) {
                // An ahead note is shown whenever offset is positive; the limit applies only to
                // behind notes.
                b.subtitleText.setText(getResources().getString(2131886389, offsetStr));
                b.actionIcon.setImageResource(2131230917);
                b.subtitleText.setVisibility(View.VISIBLE);
                b.actionIcon.setVisibility(View.VISIBLE);
            } else {
                b.subtitleText.setVisibility(View.GONE);
                b.actionIcon.setVisibility(View.GONE);
            }
        } else {
            b.subtitleText.setVisibility(View.GONE);
            b.actionIcon.setVisibility(View.GONE);
        }

		// With 30 portions and currentWird 5 unfinished, completed is 5 and toFinish is 24; once
		// finished at currentWird 29, they are 30 and 0.
		int toFinish = wird.wirdStarts.length -
                wird.currentWird - 1;
		int completed = wird.finished
                ? wird.currentWird + 1 : wird.currentWird;
        b.titleText.setText(String.valueOf(completed));
        b.actionText.setText(String.valueOf(toFinish));
	}

	@Override
	public final void onClick(View view) {
		TorvavanActivity a = (TorvavanActivity) getActivity();
		// Nothing happens once the fragment has left its activity.
		if (a == null) {
			return;
		}
		
		switch (view.getId()) {
	        case R.id.prev_wird_btn:
	        	if (getActivity() != null) {
					Intent i = new Intent(getActivity(), TorvavanDuaActivity.class);
					startActivity(i);
	        	}
	            break;
            case R.id.next_wird_btn:
				if (getActivity() instanceof TorvavanActivity) {
					TorvavanActivity activity = (TorvavanActivity) getActivity();
					// Starts setup with request code 100 and then clears setupHandled on the
					// activity.
					activity.startActivityForResult(new Intent(activity, TorvavanSetupActivity.class), 100);
					activity.setupHandled = false;
				}
				break;
            case R.id.share_khatmat_btn:
                // Sharing runs only when the host is a TorvavanActivity.
                if (getActivity() instanceof TorvavanActivity) {
                    TorvavanActivity activity = (TorvavanActivity) getActivity();
                    shareTorvavan(activity);
                }
		}
	}
}
