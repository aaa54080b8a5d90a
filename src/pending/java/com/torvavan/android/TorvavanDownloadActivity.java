/*
 * An abstract base activity makes sure page images are present and current before the subclass
 * continues in continueWithWird. onCreate starts a CheckPagesAsyncTask. handleDownloadPages then
 * either shows the last recorded pages error, restarts a download, asks the user, or, when the
 * pages are current, may request a translations check and continues. Downloads run in
 * QuranDownloadService, and progress reaches this activity through a DefaultDownloadReceiver that
 * is registered only between onResume and onPause. That receiver calls back handleDownloadSuccess
 * or handleDownloadFailure. mIsPaused stops dialogs and downloads from starting while the activity
 * is paused.
 */
package com.torvavan.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.garvalix.labs.androidquran.service.QuranDownloadService;
import com.garvalix.labs.androidquran.service.util.DefaultDownloadReceiver;
import com.garvalix.labs.androidquran.service.util.ServiceIntentHelper;
import com.garvalix.labs.androidquran.util.QuranFileUtils;
import com.garvalix.labs.androidquran.util.QuranScreenInfo;

import java.util.Date;

public abstract class TorvavanDownloadActivity extends SlidingFragmentActivity
		implements DefaultDownloadReceiver.SimpleDownloadListener {
	public static final String TAG = "TorvavanDownloadActivity";
	/**
	 * Tags this download in the service intent, and is compared with the stored lastDownloadItem
	 * to tell whether the last recorded error came from a pages download.
	 */
	public static final String PAGES_DOWNLOAD_KEY = "PAGES_DOWNLOAD_KEY";

	private static final int MSG_REFRESH_MAX_HEIGHT = 1;

	private boolean mIsPaused = false;
	private AlertDialog mErrorDialog = null;
	private AlertDialog mPromptForDownloadDialog = null;
	private DefaultDownloadReceiver mDownloadReceiver = null;
	/**
	 * Together these two flags choose which zip URL downloadQuranImages requests.
	 */
	private boolean mNeedPortraitImages = false;
	private boolean mNeedLandscapeImages = false;
	/**
	 * When set, this patch URL replaces the zip URL and switches the prompt to
	 * downloadImportantPrompt.
	 */
	private String mPatchUrl;
	private SharedPreferences mSharedPreferences = null;

	private AsyncTask<Void, Void, Boolean> mCheckPagesTask;

	protected abstract void continueWithWird();

	/**
	 * A null or false result means the pages are missing. The need flags and patch URL are reset
	 * on every call, including while paused, when nothing else is done.
	 */
	protected void handleDownloadPages(Boolean result){
		mNeedPortraitImages = !result;
		mNeedLandscapeImages = false;
		mPatchUrl = null;
		if (!mIsPaused){
			if (result == null || !result){
				String lastErrorItem = mSharedPreferences.getString(
						"lastDownloadItem", "");
				// A recorded pages error comes first. Next, if the user already agreed
				// (shouldFetchPages), the download restarts without asking; otherwise the user is
				// prompted.
				if (PAGES_DOWNLOAD_KEY.equals(lastErrorItem)){
					int lastError = mSharedPreferences.getInt(
							"lastDownloadError", 0);
					int errorId =
							ServiceIntentHelper.getErrorResourceFromErrorCode(lastError, false);
					showFatalErrorDialog(errorId);
				}
				else if (mSharedPreferences.getBoolean("shouldFetchPages", false)){
					downloadQuranImages(false);
				}
				else{
					promptForDownload();
				}
			}
			else{
				// do we need updated images?
				QuranScreenInfo qsi = QuranScreenInfo.getInstance();
				String widthParam = qsi.getWidthParam();
				if (qsi.isTablet(this)){
					String tabletWidth = qsi.getTabletWidthParam();
					// A tablet needs both the phone and tablet width sets at version 3. If either
					// is older, one patch covering both widths is offered.
					if (!QuranFileUtils.isVersion(this, widthParam, 3) ||
							!QuranFileUtils.isVersion(this, tabletWidth, 3)){
						mPatchUrl = QuranFileUtils.getPatchFileUrl(
								widthParam+tabletWidth, 3);
						promptForDownload();
						return;
					}
				}
				else if (!QuranFileUtils.isVersion(this, widthParam, 3)){
					mPatchUrl = QuranFileUtils.getPatchFileUrl(
							widthParam, 3);
					promptForDownload();
					return;
				}
				
				// should we check for an update on the translations list?
				long time = mSharedPreferences.getLong("lastTranslationsUpdate", 0);
				Date now = new Date();
				Log.d(TAG, "checking whether we should update translations..");
				// 864000000 ms is 864,000,000 / 86,400,000 = 10 days since the last recorded
				// translations update.
				if ((now.getTime() - time) > 864000000L){
					Log.d(TAG, "updating translations list...");
					Intent intent = new Intent(this, QuranDownloadService.class);
					intent.setAction("com.garvalix.labs.androidquran.CHECK_TRANSLATIONS");
					startService(intent);
				}
				
				// Reached only when the images exist and are at version 3.
				continueWithWird();
			}
		}
	}

	private void showFatalErrorDialog(int errorId){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(errorId);
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.download_retry,
			new DialogInterface.OnClickListener() {
		           @Override
		           public void onClick(DialogInterface dialog, int id) {
		        	   // Retry clears the stored error so the next check does not show it again,
		        	   // then passes true to start even if the receiver has already seen a
		        	   // broadcast.
		        	   dialog.dismiss();
		        	   mErrorDialog = null;
		        	   removeErrorPreferences();
		        	   downloadQuranImages(true);
		           }
		});
		builder.setPositiveButton(R.string.download_cancel,
				new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mErrorDialog = null;
				removeErrorPreferences();
				// Cancel clears shouldFetchPages, so the next check prompts instead of downloading
				// automatically, then continues without pages.
				mSharedPreferences.edit().putBoolean("shouldFetchPages", false).commit();
				continueWithWird();
			}
		});
		mErrorDialog = builder.create();
		mErrorDialog.show();
	}

	private void removeErrorPreferences(){
		mSharedPreferences.edit()
			.remove("lastDownloadError")
			.remove("lastDownloadItem")
			.commit();
	}

	private void downloadQuranImages(boolean userCanceled){
		// Starts only when not paused, and only if no progress broadcast has arrived yet or the
		// user explicitly asked.
		if ((mDownloadReceiver == null || !mDownloadReceiver.didReceieveBroadcast() || userCanceled)
				&& !mIsPaused){
			QuranScreenInfo qsi = QuranScreenInfo.getInstance();
			String url;
			if (mNeedPortraitImages && !mNeedLandscapeImages){
				url = QuranFileUtils.getZipFileUrl();
			}
			else if (mNeedLandscapeImages && !mNeedPortraitImages){
				url = QuranFileUtils.getZipFileUrl(qsi.getTabletWidthParam());
			}
			else{
				// When the phone and tablet widths are equal, one set is downloaded; otherwise
				// both width params are combined into a single zip name.
				if (qsi.getTabletWidthParam().equals(qsi.getWidthParam())){
					// both are the same, just download the one
					url = QuranFileUtils.getZipFileUrl();
				}
				else{
					String widthParam = qsi.getWidthParam() + qsi.getTabletWidthParam();
					url = QuranFileUtils.getZipFileUrl(widthParam);
				}
			}

			if (!TextUtils.isEmpty(mPatchUrl)){
				url = mPatchUrl;
			}
			
			String destination = QuranFileUtils.getQuranBaseDirectory(this);
			Intent intent = ServiceIntentHelper.getDownloadIntent(this, url, destination,
					getString(R.string.app_name), PAGES_DOWNLOAD_KEY, 1);
			// Automatic restarts carry repeatLastError; downloads the user requested leave it out.
			if (!userCanceled){
				intent.putExtra("repeatLastError", true);
			}
			startService(intent);
		}
	}

	private void promptForDownload(){
		int message = R.string.downloadPrompt;
		// The tablet prompt is used when exactly one of the two image sets is needed; a patch URL
		// overrides either message.
		if (QuranScreenInfo.getInstance().isTablet(this) &&
				mNeedPortraitImages != mNeedLandscapeImages){
			message = R.string.downloadTabletPrompt;
		}

		if (!TextUtils.isEmpty(mPatchUrl)){
			message = R.string.downloadImportantPrompt;
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	dialog.setMessage(message);
    	dialog.setCancelable(false);
    	dialog.setNegativeButton(R.string.downloadPrompt_ok,
    		new DialogInterface.OnClickListener(){
    			@Override
    			public void onClick(DialogInterface dialog, int id) {
    				dialog.dismiss();
    				mPromptForDownloadDialog = null;
    				// Accepting records shouldFetchPages, so later checks restart the download
    				// without asking again.
    				mSharedPreferences.edit().putBoolean("shouldFetchPages", true).commit();
    				downloadQuranImages(true);
    			}
    	});
    	dialog.setPositiveButton(R.string.downloadPrompt_no,
    		new DialogInterface.OnClickListener() {
		    	@Override
		    	public void onClick(DialogInterface dialog, int id) {
		    		dialog.dismiss();
		    		mPromptForDownloadDialog = null;
		    		// Declining continues without pages and leaves shouldFetchPages unchanged.
		    		continueWithWird();
		    	}
    	});
    	mPromptForDownloadDialog = dialog.create();
    	mPromptForDownloadDialog.setTitle(R.string.downloadPrompt_title);
    	mPromptForDownloadDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen info instance is created here because handleDownloadPages and
		// downloadQuranImages read it through getInstance.
		QuranScreenInfo.getOrMakeInstance(this);
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		mCheckPagesTask = new CheckPagesAsyncTask(this);
		mCheckPagesTask.execute();
	}

	@Override
	protected void onResume(){
		super.onResume();
		mIsPaused = false;
		// A new receiver is created on each resume and tied to this listener, so progress
		// callbacks only arrive while the activity is in the foreground.
		mDownloadReceiver = new DefaultDownloadReceiver(this, 1);
		mDownloadReceiver.setCanCancelDownload(true);
		String action = "com.garvalix.labs.androidquran.download.ProgressUpdate";
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mDownloadReceiver, new IntentFilter(action));
		mDownloadReceiver.setListener(this);
	}

	@Override
	protected void onPause() {
		mIsPaused = true;
		// The receiver is set to null after unregistering, so downloadQuranImages treats it as
		// having seen no broadcast. Dialogs are dismissed and are not shown again on resume.
		mDownloadReceiver.setListener(null);
		LocalBroadcastManager.getInstance(this)
		.unregisterReceiver(mDownloadReceiver);
		mDownloadReceiver = null;

		if (mPromptForDownloadDialog != null){
			mPromptForDownloadDialog.dismiss();
			mPromptForDownloadDialog = null;
		}

		if (mErrorDialog != null){
			mErrorDialog.dismiss();
			mErrorDialog = null;
		}

		super.onPause();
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

        // From HONEYCOMB on, the check runs on a thread pool instead of the default serial queue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            new ForegroundCheckTask().executeOnExecutor(
                    com.garvalix.labs.androidquran.ui.helpers.AsyncTask.THREAD_POOL_EXECUTOR, this);
        } else{
            new ForegroundCheckTask().execute(this);
        }
	}

	@Override
	public void handleDownloadSuccess(){
		// Success clears the auto-fetch flag and marks pages as downloaded for
		// TorvavanSettings.isPagesDownloaded.
		mSharedPreferences
				.edit()
				.remove("shouldFetchPages")
				.commit();

		TorvavanSettings.setPagesDownloaded(this, true);
		continueWithWird();
	}

	@Override
	public void handleDownloadFailure(int errId) {
		// This avoids stacking a second error dialog over one that is already showing.
		if (mErrorDialog == null || !mErrorDialog.isShowing()){
			showFatalErrorDialog(errId);
		}
	}
}
