/*
 * Shows a splash image and, on API 14 and later, tries to read the largest bitmap height the view
 * reports while none is stored yet. The height is kept under maxBitmapHeight and in
 * QuranScreenInfo. onResume tries right away. If the view reports -1, mHandler takes over,
 * retrying up to five times and opening the next screen itself; otherwise a delayed post opens it
 * after SPLASH_TIME_OUT. onPause makes one more attempt, and mIsPaused stops handler retries while
 * the screen is paused.
 */
package com.torvavan.android;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.garvalix.labs.androidquran.ui.helpers.AsyncTask;
import com.garvalix.labs.androidquran.util.QuranScreenInfo;
import com.garvalix.labs.androidquran.widgets.QuranMaxImageView;

/**
 * Splash screen. It records the largest bitmap height once in preferences, then opens
 * TorvavanActivity and finishes.
 */
public class TorvavanSplash extends SherlockFragmentActivity {
  // Splash screen timer
  private static final int SPLASH_TIME_OUT = 600;
  /**
   * The only message mHandler acts on.
   */
  private static final int MSG_REFRESH_MAX_HEIGHT = 1;
  public static final String TAG = "TorvavanSplash";
  /**
   * Counts failed handler attempts. It is never reset, so the limit of five counts across resumes.
   */
  private int mRefreshHeightTries;
  private SharedPreferences mSharedPreferences = null;
  private boolean mIsPaused = false;
  private QuranMaxImageView mSplashView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before the content view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_screen);
    mSplashView = (QuranMaxImageView) findViewById(R.id.splashview);
    if (android.os.Build.VERSION.SDK_INT >= 14) {
      setSplashViewHardwareAcceleratedICS();
    }
    if (mSplashView != null) {
      try {
        mSplashView.setImageResource(R.drawable.splash);
      } catch (OutOfMemoryError e) {
        // If decoding the splash runs out of memory, a plain black background is shown instead.
        mSplashView.setBackgroundColor(0xff000000);
      }
    }
    // Creates the QuranScreenInfo instance that the later getInstance calls in this class rely on.
    QuranScreenInfo.getOrMakeInstance(this);
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void setSplashViewHardwareAcceleratedICS() {
    mSplashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mIsPaused = false;
    // Clears pending posts and retries, so a repeat resume does not queue a second opening of the
    // next screen.
    mHandler.removeCallbacksAndMessages(null);

    // -1 is the default that means no height has been stored yet.
    if (mSharedPreferences.getInt("maxBitmapHeight", -1) == -1 &&
        android.os.Build.VERSION.SDK_INT >= 14) {
      int height = mSplashView.getMaxBitmapHeight();
      // The view has no height yet. The return skips the timed showTorvavan, and the handler retry
      // opens the next screen itself.
      if (height == -1) {
        Log.d(TAG, "retrying to get max height in 500...");
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_MAX_HEIGHT, 500);
        return;
      }
      Log.d(TAG, "got max height height of " + height);
      mSharedPreferences.edit().putInt("maxBitmapHeight", height).commit();
      QuranScreenInfo.getInstance().setBitmapMaxHeight(height);
    }

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showTorvavan();
      }
    }, SPLASH_TIME_OUT);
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
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new ForegroundCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
		}
		else {
			new ForegroundCheckTask().execute(this);
		}
	}
	
  @Override
  protected void onPause() {
    // Last try before the screen goes to the background; unlike the handler, it stores only a
    // positive height.
    if (mSharedPreferences.getInt("maxBitmapHeight", -1) == -1 &&
        android.os.Build.VERSION.SDK_INT >= 14) {
      int height = mSplashView.getMaxBitmapHeight();
      if (height > 0) {
        Log.d(TAG, "got max height height of " + height);
        mSharedPreferences.edit().putInt("maxBitmapHeight", height).commit();
        QuranScreenInfo.getInstance().setBitmapMaxHeight(height);
      }
    }
    mIsPaused = true;
    super.onPause();
  }

  private void showTorvavan() {
    Intent i = new Intent(this, TorvavanActivity.class);
    startActivity(i);
    // Finishing removes the splash, so back does not return to it.
    finish();
  }

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Messages that arrive after finish or while paused are dropped, and onResume schedules a
      // fresh attempt.
      if (msg.what == MSG_REFRESH_MAX_HEIGHT &&
          mSplashView != null && !isFinishing() && !mIsPaused) {
        int height = mSplashView.getMaxBitmapHeight();
        if (height > -1) {
          Log.d(TAG, "in handler, got max height: " + height);
          mSharedPreferences.edit().putInt("maxBitmapHeight", height).commit();
          QuranScreenInfo.getInstance().setBitmapMaxHeight(height);
          showTorvavan();
        } else {
          mRefreshHeightTries++;
          // After the fifth failed try, the next screen opens with no height stored. The tries
          // come 500 ms after resume and then a second apart.
          if (mRefreshHeightTries == 5) {
            Log.d(TAG, "giving up on getting the max height...");
            showTorvavan();
          } else {
            Log.d(TAG, "trying to get the max height in a sec...");
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_MAX_HEIGHT, 1000);
          }
        }
      }
    }
  };
}
