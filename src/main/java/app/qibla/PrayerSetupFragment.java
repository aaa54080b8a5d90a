/*
 * Drives the prayer-times onboarding screen through three states: showLoading reveals the image
 * container, showLocationFailed swaps in a failure icon and texts, and showDetectedLocation shows
 * the found city and country. Each state that shows the icon first makes it transparent and scaled
 * to 1.2, then animateIconIn brings it back to full size. The main button is handled by
 * ClickActionHandler, and the skip caption finishes the host activity. locationFailed, set by the
 * failure state, is read later by the skip handler.
 */
package app.qibla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.OnboardingBindingBase;
import app.location.LocationPrefs;
import app.prayer2.ClickActionHandler;
import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerOnBoardActivity;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;

public class PrayerSetupFragment extends Fragment {
    public OnboardingBindingBase binding;
    public boolean locationFailed = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (OnboardingBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_prayer_setup, viewGroup, false);
        // On PrayerOnBoardActivity, the skip caption is hidden when the skip preference is set or
        // PrefHideSkipPrayers equals 1. On TorvavanActivity it is always hidden.
        if ((getActivity() instanceof PrayerOnBoardActivity) && (PrayerPreferences.isSkipPrayerSetup(getActivity().getApplicationContext()) || SyderioUtils.getPreferences(getActivity().getApplicationContext()).getInt("PrefHideSkipPrayers", 0) == 1)) {
            this.binding.captionText.setVisibility(View.GONE);
        }
        if (getActivity() instanceof TorvavanActivity) {
            this.binding.captionText.setVisibility(View.GONE);
        }
        D_2.d().h("showPrayersOnboarding");
        // The main button's behaviour lives in ClickActionHandler, built with kind 2 and this
        // fragment.
        this.binding.actionButton.setOnClickListener(new ClickActionHandler(2, this));
        this.binding.captionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PrayerSetupFragment.this.getActivity() != null) {
                    // Saving the skip flag first means a later onCreateView on
                    // PrayerOnBoardActivity hides this caption; the activity then finishes with
                    // result code -1.
                    PrayerPreferences.setSkipPrayerSetup(PrayerSetupFragment.this.getActivity().getApplicationContext(), true);
                    PrayerSetupFragment.this.getActivity().setResult(-1);
                    PrayerSetupFragment.this.getActivity().finish();
                    D_2.d().h("skipPrayersOnboarding");
                    // The second name is passed only after showLocationFailed has run on this
                    // fragment.
                    if (PrayerSetupFragment.this.locationFailed) {
                        D_2.d().h("skipFailedLocationOnboarding");
                    }
                }
            }
        });
        return this.binding.getRoot();
    }

    /**
     * Animates the icon to full opacity and scale 1.0 over 800 ms with no delay; callers must
     * first set alpha 0 and scale 1.2, or nothing visible moves.
     */
    public void animateIconIn() {
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(this.binding.iconImage);
        animate.alpha(1.0f);
        animate.scaleX(1.0f);
        animate.scaleY(1.0f);
        animate.setStartDelay(0);
        animate.setDuration(800);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.start();
    }

    public void showLoading() {
        this.binding.imageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading container and makes locationFailed true, which the skip handler checks.
     */
    public void showLocationFailed() {
        this.binding.imageContainer.setVisibility(View.GONE);
        this.locationFailed = true;
        this.binding.imageView.setVisibility(View.GONE);
        this.binding.iconImage.setVisibility(View.VISIBLE);
        this.binding.iconImage.setImageResource(2131230974);
        this.binding.subtitleText.setText(getResources().getString(2131886405));
        this.binding.titleText.setText(getResources().getString(2131886138));
        this.binding.actionButton.setText(getResources().getString(2131886274));
        // The caption is re-shown only on PrayerOnBoardActivity, so the user can skip after a
        // failure there; on TorvavanActivity it stays hidden.
        if (getActivity() instanceof PrayerOnBoardActivity) {
            this.binding.captionText.setVisibility(View.VISIBLE);
        }
        // Starting from transparent and 1.2 times size lets animateIconIn fade and shrink the icon
        // into place.
        this.binding.iconImage.setAlpha(0.0f);
        this.binding.iconImage.setScaleX(1.2f);
        this.binding.iconImage.setScaleY(1.2f);
        animateIconIn();
    }

    public void showDetectedLocation() {
        this.binding.imageContainer.setVisibility(View.GONE);
        this.binding.imageView.setVisibility(View.GONE);
        this.binding.iconImage.setVisibility(View.VISIBLE);
        this.binding.iconImage.setImageResource(2131230972);
        this.binding.iconImage.setAlpha(0.0f);
        this.binding.iconImage.setScaleX(1.2f);
        this.binding.iconImage.setScaleY(1.2f);
        this.binding.subtitleText.setText(getResources().getString(2131886270));
        this.binding.titleText.setText(getResources().getString(2131886810));
        this.binding.actionButton.setText(getResources().getString(2131886217));
        this.binding.backgroundView.setVisibility(View.VISIBLE);
        this.binding.footerText.setVisibility(View.VISIBLE);
        // The skip caption is hidden in this state regardless of the host activity.
        this.binding.captionText.setVisibility(View.GONE);
        if (getActivity() != null) {
            // The footer shows the country alone when the city name is empty; otherwise city, a
            // resource string, a space and the country, so city "A" and country "B" give "A", that
            // string, then " B".
            this.binding.footerText.setText(LocationPrefs.getInstance().getCityName(getActivity().getApplicationContext()).isEmpty() ? LocationPrefs.getCountryName(getActivity().getApplicationContext()) : LocationPrefs.getCityName(getActivity().getApplicationContext()) + getActivity().getApplicationContext().getString(2131886196) + " " + LocationPrefs.getCountryName(getActivity().getApplicationContext()));
            // Resets the skip flag written by the caption handler, so the skip caption can appear
            // again on PrayerOnBoardActivity.
            PrayerPreferences.setSkipPrayerSetup(getActivity().getApplicationContext(), false);
        }
        animateIconIn();
        // The application context must be a TorvavanApplication, or this cast throws.
        if (getActivity() != null) {
            ((TorvavanApplication) getActivity().getApplicationContext()).onLocationDetected();
        }
    }
}
