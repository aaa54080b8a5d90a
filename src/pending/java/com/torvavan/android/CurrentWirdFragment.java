/*
 * Shows the current wird of the stored torvavan with its quarter and ayah range, a progress bar,
 * an ahead-or-behind message and completed and remaining counts. The state lives in mTorvavan,
 * which is loaded from TorvavanSettings in onAttach and reloaded by onTorvavanChange; refreshCard
 * redraws everything from it. The read button jumps TorvavanActivity to the wird's pages and, once
 * the wird is started, resumes at the last read page inside the range. The finished button
 * advances mCurrentWird in settings and memory, or marks the torvavan finished and cancels the
 * alarm, then tells the activity.
 */
package com.torvavan.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.garvalix.labs.androidquran.common.QuranInfo;
import com.garvalix.labs.androidquran.common.SuraAyah;
import com.garvalix.labs.androidquran.util.QuranSettings;
import com.garvalix.labs.androidquran.util.QuranUtils;

/**
 * Shows the current wird card, overall progress and wird counts. The OnClickListener handles the
 * card's dua, share and new-torvavan buttons, which are registered through registerListener.
 */
public class CurrentWirdFragment extends SherlockFragment implements View.OnClickListener {
    
    /**
     * In-memory copy of the stored torvavan; completedWird updates both this and settings, so the
     * two agree without a reload.
     */
    private TorvavanSetupData mTorvavan;
    
    private WirdCard mWirdCard;
    private Button mReadWird;
    private Button mFinishedWird;
    private ProgressBar mProgressBar;
    private TextView mProgressTitle;
    private TextView mProgressMsg;
    private TextView mCompletedWirds;
    private TextView mRemainingWirds;

    public static CurrentWirdFragment newInstance() {
        return new CurrentWirdFragment();
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.current_wird_fragment, container, false);
        mWirdCard = (WirdCard) rootView.findViewById(R.id.current_wird_card);
        mReadWird = (Button) rootView.findViewById(R.id.read_current_wird);
        mFinishedWird = (Button) rootView.findViewById(R.id.finished_current_wird);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.torvavan_progress_bar);
        mProgressTitle = (TextView) rootView.findViewById(R.id.torvavan_progress_title);
        mProgressMsg = (TextView) rootView.findViewById(R.id.torvavan_progress_msg);
        mCompletedWirds = (TextView) rootView.findViewById(R.id.torvavan_completed_wirds);
        mRemainingWirds = (TextView) rootView.findViewById(R.id.torvavan_remaining_wirds);
        
        // The card reports clicks on its dua, share and new-torvavan buttons to onClick below.
        mWirdCard.registerListener(this);
        
        mReadWird.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read current wird
                readWird();
            }
        });
        
        mFinishedWird.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finished current wird
                completedWird();
            }
        });
        
        return rootView;
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontUtils.overrideFonts(getActivity(), view);
        // Sets the analytics screen name field and sends one app view hit each time the view is
        // created.
        Tracker easyTracker = EasyTracker.getInstance(getActivity());
        easyTracker.set("&cd", "Current Wird");
        easyTracker.send(MapBuilder.createAppView().build());
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Loaded in onAttach because onResume reads mTorvavan without a null check.
        mTorvavan = TorvavanSettings.getTorvavan(activity);
        
    }
    
    /**
     * Called when the torvavan changes elsewhere. It reloads from settings so the card does not
     * show a stale copy.
     */
    public void onTorvavanChange(Context context) {
        
        mTorvavan = TorvavanSettings.getTorvavan(context);
        refreshCard();
        
    }
    
    /**
     * Does nothing while detached or before mTorvavan is loaded. A finished torvavan shows the
     * finished card and disables both buttons; otherwise the card gets the wird's quarter and its
     * start and end ayahs.
     */
    private void refreshCard() {
        Activity activity = getActivity();
        if (activity != null && mTorvavan != null) {
            if (mTorvavan.mTorvavanFinished) {
                mWirdCard.showTorvavanFinished();
                updateProgress(activity);
                mReadWird.setEnabled(false);
                mFinishedWird.setEnabled(false);
            } else {
                int quarter = mTorvavan.getQuarter();
                SuraAyah[] wird = mTorvavan.getStartAndEnd();
                SuraAyah start = wird[0];
                SuraAyah end = wird[1];
                mWirdCard.setValues(quarter, start, end);
                updateProgress(activity);
                mReadWird.setEnabled(true);
                mFinishedWird.setEnabled(true);
            }
        }
    }
    
    private void updateProgress(Context context) {
        // PROGRESS BAR
        
        // Update completed progress
        int progress;
        if (mTorvavan.mTorvavanFinished) {
            progress = 100;
        } else {
            // Share of wirds begun so far: index 3 of 30 gives 3/30 * 100 = 10. The cast drops any
            // fraction, so index 2 of 30 gives 6.
            progress = (int) (((float) mTorvavan.mCurrentWird / (float) mTorvavan.mTorvavanArray.length) * 100.0);
        }
        mProgressBar.setProgress(progress);
        
        // Progress status
        int wirdProgress = mTorvavan.getWirdProgress();
        // A positive value means ahead and a negative value means behind. Zero, or a finished
        // torvavan, hides the message.
        if (wirdProgress != 0 && !mTorvavan.mTorvavanFinished) {
            // The sign selects the ahead or behind text and icon, so -3 means three days behind.
            boolean isDoingOk = (wirdProgress > 0 ? true : false);
            // From here the absolute value is the day count; it picks the plural form, while the
            // shown number is its converted form.
            wirdProgress = Math.abs(wirdProgress);
            
            // Days 
            String days = getResources().getQuantityString(
                    R.plurals.progress_days, wirdProgress, ar(wirdProgress));
            if (wirdProgress > 2) { 
                // Prefix a space for more than two days
                days = " " + days;
            }
            
            // Progress msg
            String progressMsg = getString(
                    isDoingOk ? R.string.torvavan_progress_ahead : R.string.torvavan_progress_behind,
                    days);
            
            // Prepare the scaled image
            mProgressTitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The icon is scaled to a square the height of the title text, measured with no
            // constraints, so it fits a line of text.
            int imgSize = mProgressTitle.getMeasuredHeight();
            int imgRes = (isDoingOk ? R.drawable.like_mark : R.drawable.exc_mark);
            Bitmap unscaledBm = BitmapFactory.decodeResource(getResources(), imgRes);
            Bitmap scaledBm = Bitmap.createScaledBitmap(unscaledBm, imgSize, imgSize, false);
            
            // Prepare ImageSpan
            SpannableStringBuilder ssb = new SpannableStringBuilder(progressMsg + "  ");
            // Two spaces were appended and the image span covers only the last one, so one space
            // separates the text from the icon that replaces the final character.
            ssb.setSpan(new ImageSpan(context,scaledBm), ssb.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            
            mProgressMsg.setText(ssb, TextView.BufferType.SPANNABLE);
            mProgressMsg.setVisibility(View.VISIBLE);
        } else {
            mProgressMsg.setVisibility(View.GONE);
        }
        
        // WIRDS
        int completed = mTorvavan.mCurrentWird;
        // Counts the wirds after the current one, so 30 wirds at index 3 gives 26 remaining.
        // Completed is the current index, since the current wird is not yet done.
        int remaining = mTorvavan.mTorvavanArray.length - completed - 1;
        completed = (mTorvavan.mTorvavanFinished ? completed + 1 : completed);  // Count the last wird once the torvavan is finished
        
        mCompletedWirds.setText(getString(R.string.torvavan_completed_wirds, ar(completed)));
        mRemainingWirds.setText(getString(R.string.torvavan_remaining_wirds, ar(remaining)));
    }
    
    public void onResume() {
        super.onResume();
        Context context = getActivity();
        if (context != null) {
            // Depends on mTorvavan having been loaded in onAttach.
            boolean isStarted = TorvavanSettings.isStartedWird(context) && !mTorvavan.mTorvavanFinished;
            // The label reads continue once the wird is started and the torvavan is not finished.
            mReadWird.setText(isStarted ? R.string.continue_current_wird : R.string.read_current_wird );
            refreshCard();
        }
    }
    
    private void readWird() {
        TorvavanActivity activity = (TorvavanActivity) getActivity();
        if (activity != null) {
            // mTorvavanArray holds the 1-based start quarter of each wird, and mWirdAmountArray
            // holds how many quarters it spans. The end quarter is therefore the first quarter of
            // the next wird. Start 1 with amount 4 gives end quarter 5.
            int currentQuarterStart = mTorvavan.mTorvavanArray[mTorvavan.mCurrentWird];
            int currentQuarterEnd = (currentQuarterStart + mTorvavan.mWirdAmountArray[mTorvavan.mCurrentWird]) ;
            SuraAyah start, end;
            // QUARTERS is indexed from 0, so quarter 1 reads element 0.
            start = new SuraAyah(QuranInfo.QUARTERS[currentQuarterStart - 1]);
            // An end past 240 uses the fixed final ayah instead of a QUARTERS lookup.
            if (currentQuarterEnd > 240) {
                // End of quran, translate currentQuarterEnd to 114:6
                end = new SuraAyah(114, 6); 
            } else {
                // The wird ends on the ayah just before the next wird's first ayah.
                end = TorvavanSetupData.getPrevAyah(new SuraAyah(QuranInfo.QUARTERS[currentQuarterEnd - 1]));
            }
            
            // The first read of a wird marks it started and opens its first page, and later reads
            // resume. The last two jumpTo arguments pass the wird's first and last pages.
            if (!TorvavanSettings.isStartedWird(activity)) {
                // Simply jump to current wird
                TorvavanSettings.setStartedWird(activity, true);
                activity.jumpTo(start.getPage(), true, start.getPage(), end.getPage());
            } else {
                // Check if we read the current wird and continue from that page
                int lastReadPage = QuranSettings.getLastPage(activity);
                // With wird pages 40 to 60, a last page of 72 restarts at 40, while a last page of
                // 45 resumes at 45.
                if (lastReadPage < start.getPage() || lastReadPage > end.getPage()) {
                    // We didn't read this wird, so start at the beginning
                    lastReadPage = start.getPage();
                }
                
                activity.jumpTo(lastReadPage, true, start.getPage(), end.getPage());
            }
            
         // EasyTracker
			EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
			// Logs a readQuran event with no value each time the wird is opened.
			easyTracker.send(MapBuilder.createEvent("readQuran", "readQuran", "readQuran", null).build());
        }
    }
    
    private void completedWird() {
        TorvavanActivity activity = (TorvavanActivity) getActivity();
        if (activity != null) {
            // Advancing is allowed while a next entry exists in mTorvavanArray; on the last wird
            // the torvavan is marked finished instead.
            int newWird = mTorvavan.mCurrentWird + 1;
            if (newWird < mTorvavan.mTorvavanArray.length) {
                // The info dialog appears only the first time a wird is completed, and the flag is
                // saved at once so later completions skip it.
                if (!TorvavanSettings.showedWirdListInfo(activity)) {
                    showWirdListInfoDialog(activity);
                    TorvavanSettings.setShowedWirdListInfo(activity);
                }
                // Settings are written before the in-memory copy changes and before onWirdChanged,
                // so anything that reloads from settings sees the new wird.
                TorvavanSettings.setCurrentWird(activity, newWird);
                mReadWird.setText(R.string.read_current_wird);
                
                mTorvavan.mCurrentWird = newWird;
                activity.onWirdChanged();
                
             // EasyTracker
				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				easyTracker.send(MapBuilder.createEvent("proceedWerd", "proceedWerd", "proceedWerd", null).build());
                
            } else {
                // We completed our Torvavan, cancel the alarm
                mTorvavan.mTorvavanFinished = true;
                // mCurrentWird stays at the last index; updateProgress then adds one to the
                // completed count.
                TorvavanSettings.setTorvavanFinished(activity, true);
                AlarmSetter.cancelAlarm(activity);
                activity.onWirdChanged();
                
             // EasyTracker
				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				// The event value is the planned length of the torvavan in days.
				easyTracker.send(MapBuilder.createEvent("done5atma", "done5atma", "done5atma", (long) mTorvavan.mDays).build());
            }
            // Redraws from the updated mTorvavan in both branches.
            refreshCard();
        }
    }
    
    /**
     * A one-button dialog that only dismisses itself.
     */
    private void showWirdListInfoDialog(Activity activity) {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.wird_list_dialog_title)
            .setMessage(R.string.wird_list_dialog_msg)
            .setPositiveButton(R.string.wird_list_dialog_continue, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }
    
    private String ar(int number) {
        return QuranUtils.getArabicNumber(number);
    }

    /**
     * The ids come from the card's buttons, and any other id is ignored. The dua activity is
     * started for a result with request code 0.
     */
    public void onClick(View v) {
        TorvavanActivity activity = (TorvavanActivity) getActivity();
        if (activity != null) {
            switch (v.getId()) {
            case R.id.khatm_dua:
                Intent i = new Intent(activity, TorvavanDuaActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.share_torvavan_btn:
                shareTorvavanCompletion();
                break;
            case R.id.start_new_torvavan_btn:
                activity.showSetup();
                break;
            }
        }
    }
    
    /**
     * Shares the fixed completion text through a chooser, then logs a share event.
     */
    private void shareTorvavanCompletion() {
        Activity activity = getActivity();
        if (activity != null) {
            String shareText = getString(R.string.torvavan_share_text);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(shareIntent, 
                    activity.getString(R.string.share_torvavan_completion)));
            
         // EasyTracker
			EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
			easyTracker.send(MapBuilder.createEvent("ShareDone", "ShareDone", "ShareDone", null).build());
        }
    }
    
    /**
     * A finished torvavan shares the completion text. Otherwise the current wird's range is shared.
     */
    public void shareCurrentWird(TorvavanActivity activity) {
        // Does nothing until mTorvavan is loaded.
        if (mTorvavan != null) {
            if (mTorvavan.mTorvavanFinished) {
                shareTorvavanCompletion();
            } else {
                String shareText = getShareText();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.startActivity(Intent.createChooser(shareIntent, 
                        activity.getString(R.string.share_current_wird_title)));
                // EasyTracker
    			EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
    			easyTracker.send(MapBuilder.createEvent("ShareWerd", "ShareWerd", "ShareWerd", null).build());
            }
        }
    }
    
    /**
     * Builds the same sura and ayah text as the notification, but with share_current_wird_msg;
     * sura numbers are 1-based, hence sura - 1.
     */
    private String getShareText() {
        SuraAyah[] wird = mTorvavan.getStartAndEnd();
        String[] suraNames = getResources().getStringArray(R.array.sura_names);
        
        SuraAyah start = wird[0];
        SuraAyah end = wird[1];
        
        String suraStart = suraNames[start.sura - 1];
        String suraEnd = suraNames[end.sura - 1];
        
        int ayahStart = start.ayah;
        int ayahEnd = end.ayah;
        
        String text = getString(R.string.share_current_wird_msg,
                suraStart, ar(ayahStart), suraEnd, ar(ayahEnd));
        
        return text;
    }

}
