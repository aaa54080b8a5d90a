/*
 * Builds a reading plan in two stages on one screen. First the user picks a start on a setup form;
 * then a confirm view lets them tune the length, either with two spinners giving the wird size in
 * whole parts and eighths, or with minus and plus buttons that change the number of wirds. The
 * first onClick switches to the confirm view and creates a TorvavanPlan. The second onClick writes
 * the plan to shared preferences and finishes with RESULT_OK. Back and up return from the confirm
 * view to setup, and refreshSummary keeps the spinners, their tags and the summary text matched to
 * the plan after each change.
 */
package com.torvavan.android.ui.views.activities;

import app.tasks2.BaseTorvavanActivity;
import app.ui.binding.BaseFormBinding;
import app.ui.LocaleUtils;

import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.OnTouchContinuousListener;
import com.torvavan.android.R;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;

public class TorvavanSetupActivity extends BaseTorvavanActivity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener {
  public BaseFormBinding binding;
  /**
   * This is true while the confirm view is shown, and onClick and onBackPressed branch on it.
   */
  public boolean inConfirmMode;
  public TorvavanPlan plan;

  /**
   * This holds the spinner position captured on entering confirm mode. The bounds and step limits
   * are measured from it as 30 - selectedStart whole parts remaining.
   */
  public int selectedStart;
  // setting flag: -1 = none, 0 = amount, 1 = duration
  public int modifiedSetting = -1;
  /**
   * The step buttons set this after their refreshSummary call, so spinner callbacks caused by that
   * refresh are not counted as spinner edits. The next refreshSummary clears it.
   */
  public boolean userAdjusted = false;
  /**
   * Nothing in this class resets it once it is true.
   */
  public boolean selectionChanged = false;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getWindow() != null) {
      WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
    }

    binding = (BaseFormBinding) DataBindingUtil.setContentView(this, R.layout.activity_torvavan_setup);

    setSupportActionBar(binding.toolbar);
    // The up button is shown only when "torvavanSet" is already true.
    boolean visible = SyderioUtils.getPreferences(this).getBoolean("torvavanSet", false);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(visible);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    binding.spinnerStart.setOnItemSelectedListener(this);
    binding.spinnerEnd.setOnItemSelectedListener(this);
    binding.submitButton.setOnClickListener(this);
    
    // Step buttons change the number of wirds
    binding.leftButton.setOnTouchListener(new StepClickListener());
    binding.rightButton.setOnTouchListener(new StepClickListener());
    
    // Set button background image based on language
    if(LocaleUtils.getSavedLanguage(this).equals("ar")) {
      binding.rightButton.setBackgroundResource(R.drawable.setup_plus_button_background);
      binding.leftButton.setBackgroundResource(R.drawable.setup_minus_button_background);
    }else{
      binding.rightButton.setBackgroundResource(R.drawable.setup_plus_button_background);
      binding.leftButton.setBackgroundResource(R.drawable.setup_minus_button_background);
    }

    // The screen starts in the setup stage. plan is still null here and is only created by the
    // first onClick.
    resetToSetup();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && getWindow() != null) {
      WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
    }
  }

  public final void refreshSummary() {
    Resources res = getResources();
    int total = plan.wirdCount;
    // wirdCount picks the plural form and is also the number shown.
    String summary = res.getQuantityString(R.plurals.wird_body, total, String.valueOf(total));

    // pagesPerWird is counted in eighths, so dividing by 8 gives whole parts and the remainder
    // gives extra eighths; for example, 12 becomes 1 part and 4 eighths.
    int startPartIndex = plan.pagesPerWird / 8;
    int endPartIndex = plan.pagesPerWird % 8;
    binding.inputText.setText(summary);

    // Store the shown selection in the tags so onItemSelected can detect real changes
    binding.spinnerStart.setTag(startPartIndex);
    binding.spinnerEnd.setTag(endPartIndex);
    // The false argument only turns off the animation. If onItemSelected fires, the tags just set
    // show it that nothing really changed.
    binding.spinnerStart.setSelection(startPartIndex, false);
    binding.spinnerEnd.setSelection(endPartIndex, false);
    userAdjusted = false;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    int startPart = binding.spinnerStart.getSelectedItemPosition();
    int endPart = binding.spinnerEnd.getSelectedItemPosition();

    binding.hintText.setText(
        (startPart != 0) && (endPart != 0) ? getString(R.string.hint_minimum) : "");

    // Validate bounds
    int maxStart = 30 - selectedStart;
    if (startPart > maxStart) {
      binding.spinnerStart.setSelection(maxStart);
      binding.spinnerEnd.setSelection(0);
      return;
    }

    // At the maximum, any extra eighths would run past the end, so they are reset to 0.
    if (startPart == maxStart && endPart > 0) {
      binding.spinnerEnd.setSelection(0);
      return;
    }

    // A size of zero is not allowed, so it is raised to one eighth.
    if (startPart == 0 && endPart == 0) {
      binding.spinnerEnd.setSelection(1);
      return;
    }
    
    // Ten whole parts is also a ceiling, so 10 parts plus eighths becomes exactly 80 eighths.
    if (startPart == 10 && endPart > 0) {
      binding.spinnerEnd.setSelection(0);
      return;
    }

    Integer currentStart = (Integer) binding.spinnerStart.getTag();
    Integer currentEnd = (Integer) binding.spinnerEnd.getTag();

    // Only update if position actually changed
    if (startPart != currentStart || endPart != currentEnd) {
      // For example, 2 parts and 3 eighths give a wird of 19 eighths.
      int pageLength = startPart * 8 + endPart;
      plan.setupByWirdSize(selectedStart, pageLength);

      binding.hintText.setText(
          (startPart != 0) && (endPart != 0) ? getString(R.string.hint_minimum) : "");

      refreshSummary();
    }

    // One part with no eighths matches the size of 8 set on entering confirm mode, so it does not
    // count as a change.
    if (startPart == 1 && (endPart == 0 || userAdjusted)) {
      // default selection, or a selection set by the step buttons
    } else {
      selectionChanged = true;
    }

    // Record the amount setting as modified unless the step buttons made the change
    if (!userAdjusted && selectionChanged) {
      modifiedSetting = 0;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {}

  @Override
  public void onBackPressed() {
    // In confirm mode, back returns to the setup form instead of closing the screen.
    if (inConfirmMode) {
      resetToSetup();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up is routed through onBackPressed so that it follows the same confirm-to-setup rule.
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final void resetToSetup() {
    inConfirmMode = false;
    binding.formLayout.setVisibility(View.VISIBLE);
    binding.inputLayout.setVisibility(View.GONE);
    binding.titleText.setText(getString(R.string.title_setup));
    if (getSupportActionBar() != null) {
      boolean hasExistingPlan =
          SyderioUtils.getPreferences(this).getBoolean("torvavanSet", false);
      // Without a saved plan there is nothing to return to, so the up arrow is hidden in the setup
      // stage.
      getSupportActionBar().setDisplayHomeAsUpEnabled(hasExistingPlan);
    }

    D_2.d();
  }

  @Override
  public void onClick(View view) {
    if (!inConfirmMode) {
      // Transition to confirm mode
      inConfirmMode = true;
      // The start is fixed at this point and is read again only when submit is pressed after going
      // back.
      selectedStart = binding.spinner.getSelectedItemPosition();

      binding.formLayout.setVisibility(View.GONE);
      binding.inputLayout.setVisibility(View.VISIBLE);
      binding.titleText.setText(getString(R.string.title_confirm));
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      plan = new TorvavanPlan();
      // Each entry into confirm mode starts from a fresh plan whose wirds are 8 eighths, one whole
      // part.
      plan.setupByWirdSize(selectedStart, 8);
      refreshSummary();

      D_2.d();
    } else {
      // Create the torvavan
      boolean didModifyLength = plan.lastWirdPages > 0;

      // Set start date
      plan.startDate = System.currentTimeMillis(); 
      plan.currentWird = 0;
      plan.finished = false;

      SharedPreferences settings = SyderioUtils.getPreferences(this);
      SharedPreferences.Editor editor = settings.edit();

      editor.putBoolean("torvavanSet", true);
      editor.putBoolean("torvavanSetWird", didModifyLength);
      // startPage is divided by 8, so the stored begin value is in whole parts.
      editor.putInt("torvavanBegin", plan.startPage / 8);
      if (didModifyLength) {
        editor.putInt("wirdSize", plan.pagesPerWird);
      } else {
        editor.putInt("torvavanLength", plan.wirdCount);
      }
      editor.putBoolean("torvavanFinished", plan.finished);
      editor.putLong("torvavanSetDate", plan.startDate);
      editor.putInt("currentWird", plan.currentWird);
      editor.putBoolean("startedWird", false);

      // Clear any bookmark from the previous plan.
      editor.remove("pageBookmark");
      editor.remove("pageBookmarkMin");
      editor.remove("pageBookmarkMax");

      editor.apply();

      // A value of -1 means neither control was used, so no change is reported.
      if (modifiedSetting != -1) {
        String action = (modifiedSetting == 1) ? "Duration" : "Amount";
        D_2.d().f("ModifiedTorvavanSetup", action);
      }

      D_2.d().g(plan.wirdCount, "created5atma");
      // RESULT_OK tells the caller that a plan was saved.
      setResult(RESULT_OK);
      finish();
    }
  }

  /** Touch listener for the minus and plus buttons; changes the number of wirds by one. */
  public final class StepClickListener extends OnTouchContinuousListener {
    @Override
    public final void onTouchRepeat(View v) {
      // Only the right button increases the count; any other view id decreases it.
      boolean isIncrease = v.getId() == R.id.torvavan_setup_right_button;

      // Length of the rest of the torvavan, in units of 1/8. Starting at 10 gives 160, so
      // minWirdCount = ceil(160 / 80) = 2. A wird therefore never exceeds 80, matching the 10-unit
      // cap in onItemSelected.
      int remainingLength = 30 * 8 - selectedStart * 8;
      // For example, selectedStart 0 gives remainingLength 240 and minWirdCount 3.
      int minWirdCount = remainingLength / 80;
      if (remainingLength % 80 > 0) {
        minWirdCount++;
      }

      int startPart = binding.spinner.getSelectedItemPosition();

      // Decreasing stops at minWirdCount, so no wird grows beyond 80 eighths.
      if (!isIncrease && plan.wirdCount > minWirdCount) {
        int lengthMinusOne = plan.wirdCount - 1;
        plan.setupByLength(startPart, lengthMinusOne);
        refreshSummary();
        modifiedSetting = 1;
        userAdjusted = true;
        return;
      }

      // Increasing stops at remainingLength, so each wird keeps at least one eighth.
      if (isIncrease && plan.wirdCount < remainingLength) {
        int lengthPlusOne = plan.wirdCount + 1;
        plan.setupByLength(startPart, lengthPlusOne);
        refreshSummary();
      }
      
      // A press at either limit still marks the duration as modified, even though the plan did not
      // change.
      modifiedSetting = 1;
      userAdjusted = true;
    }
  }
}
