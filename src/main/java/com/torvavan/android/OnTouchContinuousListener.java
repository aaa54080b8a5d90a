package com.torvavan.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * A class, that can be used as a TouchListener on any view (e.g. a Button). It
 * cyclically calls onTouchRepeat, emulating keyboard-like behaviour. First
 * call is fired immediately, next one after the initialInterval, and
 * subsequent ones after the normalInterval.
 * 
 * <p>
 * Interval is scheduled after onTouchRepeat completes, so it has to run fast. If
 * it runs slow, it does not generate skipped calls.
 */
public abstract class OnTouchContinuousListener implements View.OnTouchListener {
	private static final int DEFAULT_INITIAL_DELAY = 500;
	private static final int DEFAULT_REPEAT_DELAY = 200;

	private int mDownId;

	private View mView;
	private RepeatRunnable mRepeatRunnable;

	private final int mInitialRepeatDelay;
	private final int mNormalRepeatDelay;

	public OnTouchContinuousListener() {
		this(DEFAULT_INITIAL_DELAY, DEFAULT_REPEAT_DELAY);
	}

	public OnTouchContinuousListener(int initialInterval, int normalInterval) {
		mInitialRepeatDelay = initialInterval;
		mNormalRepeatDelay = normalInterval;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mView = v;
			onTouchRepeat(mView);
			mRepeatRunnable = new RepeatRunnable(mDownId);
			mView.postDelayed(mRepeatRunnable, mInitialRepeatDelay);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// invalidates any pending repeat
			mDownId++;
		}
		return false;
	}

	public abstract void onTouchRepeat(View v);

	private class RepeatRunnable implements Runnable {
		private final int mId;

		public RepeatRunnable(int id) {
			mId = id;
		}

		@Override
		public void run() {
			if (mId == mDownId && mView.isPressed()) {
				onTouchRepeat(mView);
				mView.postDelayed(mRepeatRunnable, mNormalRepeatDelay);
			}
		}
	}
}
