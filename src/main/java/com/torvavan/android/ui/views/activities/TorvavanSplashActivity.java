package com.torvavan.android.ui.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.tasks2.BaseTorvavanActivity;
import app.tasks2.SplashSystemUiListener;

import com.torvavan.android.R;
import com.torvavan.android.services.utils.SyderioUtils;

/**
 * The launcher: shows the splash image full screen for a moment, then opens the onboarding on a first run and the
 * main screen otherwise.
 */
public class TorvavanSplashActivity extends BaseTorvavanActivity {
    public static final int DEFAULT_FLAG = 0;
    /** How long the splash stays before the next screen opens. */
    public static final long SPLASH_MILLIS = 600L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = this::openNextScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        hideSystemUI();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SplashSystemUiListener(this));
    }

    /**
     * The next screen opens after the splash has been in front for a moment: a screen the start brings up over it
     * (the server's popup or force-update page) is not covered by it, and closing that screen resumes the count.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(openNext, SPLASH_MILLIS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(openNext);
        super.onPause();
    }

    /** Hides the status and navigation bars. */
    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Onboarding is shown only while both torvavanOnBoardSet and torvavanSet are false. */
    public void openNextScreen() {
        Intent intent;
        if (!SyderioUtils.getPreferences(this).getBoolean("torvavanOnBoardSet", false)
                && !SyderioUtils.getPreferences(this).getBoolean("torvavanSet", false)) {
            intent = new Intent(this, TorvavanOnBoardActivity.class);
        } else {
            intent = new Intent(this, TorvavanActivity.class);
            intent.putExtra("NOTIFICATION_ID", getIntent().getIntExtra("NOTIFICATION_ID", 0));
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
