/*
 * Runs the onboarding screen. It shows two language buttons whose click listeners receive this
 * activity, keeps the window in immersive full screen, and on Android 13 and later asks for the
 * notification permission. completeOnboarding stores the onboarding flag, opens TorvavanActivity
 * and finishes this screen, then creates notification channels on a background coroutine.
 * Immersive mode is applied again each time the window regains focus, because the system bars can
 * reappear while focus is elsewhere.
 */
package com.torvavan.android.ui.views.activities;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.tasks2.ArabicLanguageClickListener;
import app.tasks2.BaseTorvavanActivity;
import app.tasks2.EnglishLanguageClickListener;
import app.tasks2.OnBoardSystemUiListener;
import app.crashlytics.analytics.ErrorReporter;
import app.ui.binding.ButtonPairBinding;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torvavan.android.CreateTorvavanNotificationChannelsTask;
import com.torvavan.android.R;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.services.utils.SyderioUtils;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Onboarding screen that marks onboarding as done and opens {@link TorvavanActivity}.
 *
 * <p>Also requests the {@code POST_NOTIFICATIONS} permission (API 33+).
 */
public class TorvavanOnBoardActivity extends BaseTorvavanActivity {
  public static final int defaultFlag = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Below API 30 the legacy flags are applied at once. On newer versions the first call comes
    // when the window gains focus.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      applyImmersiveMode();
    }

    ButtonPairBinding binding =
        (ButtonPairBinding) DataBindingUtil.setContentView(this, R.layout.activity_on_boarding);

    binding.firstButton.setOnClickListener(
        new ArabicLanguageClickListener(this));

    EnglishLanguageClickListener englishListener = new EnglishLanguageClickListener(this);
    binding.secondButton.setOnClickListener(englishListener);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Check if notification permissions are enabled (for Android 13+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // The prompt is shown only when both conditions hold, so a user whose notifications are
      // already enabled is not asked.
      if ((ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
              != PackageManager.PERMISSION_GRANTED)
          && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
        try {
          // The result callback ignores the answer, so a denial changes nothing on this screen.
          // Any exception from registering or launching is reported, and the screen carries on
          // without the prompt.
          registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { })
              .launch(Manifest.permission.POST_NOTIFICATIONS);
        } catch (Exception e) {
          ErrorReporter.getInstance().recordException(e);
        }
      }
    }
  }

  /** Marks onboarding as done and opens the torvavan screen. */
  public void completeOnboarding() {
    SharedPreferences settings = SyderioUtils.getPreferences(this);
    SharedPreferences.Editor editor = settings.edit();
    // The "torvavanOnBoardSet" flag is written before TorvavanActivity is started.
    editor.putBoolean("torvavanOnBoardSet", true);
    // apply() updates the in-memory preferences at once and writes them to disk in the background.
    editor.apply();
    Intent startIntent = new Intent(TorvavanOnBoardActivity.this, TorvavanActivity.class);
    startActivity(startIntent);
    // finish() removes this screen from the back stack, so going back from TorvavanActivity does
    // not return here.
    finish();
    // The application object is captured before launching. The coroutine runs in GlobalScope on
    // the default dispatcher, so channel creation is not tied to this activity, which has already
    // called finish().
    ReminderApplication application = (ReminderApplication) getApplication();
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
      new CreateTorvavanNotificationChannelsTask(application).invoke();
      return Unit.INSTANCE;
    });
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      applyImmersiveMode();
    }
  }

  /**
   * desiredFlags is only used on the branch below API 30; newer versions use the insets controller
   * instead.
   */
  public void applyImmersiveMode() {
    int desiredFlags =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE;

    // `Window.getInsetsController` requires API 30.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (getWindow() != null) {
        getWindow().setDecorFitsSystemWindows(false);
        
        android.view.WindowInsetsController insetsController = getWindow().getInsetsController();
        if (insetsController != null) {
          // Both the status bar and the navigation bar are hidden. With
          // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, a swipe from the screen edge shows them only
          // briefly.
          insetsController.hide(android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars());
          
          insetsController.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
      }
    } else {
      // Legacy path for API < 30
      View decorView = getWindow().getDecorView();
      decorView.setSystemUiVisibility(desiredFlags);
      // A listener built with this activity receives later changes in system UI visibility.
      decorView.setOnSystemUiVisibilityChangeListener(
          new OnBoardSystemUiListener(this));
    }
  }
}
