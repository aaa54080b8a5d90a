/*
 * Bottom sheet for a failed location lookup. Its button opens PrayerManualCountryActivity through
 * an activity-result launcher, and the sheet closes either when that activity returns result code
 * -1 or when the cancel view is tapped. Any other result code leaves the sheet open so the user
 * can try again or cancel.
 */
package app.qibla;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.torvavan.android.R;

import app.databinding.OnboardLocationBindingBase;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;

public class LocationErrorSheet extends BottomSheetDialogFragment {
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which androidx requires before the fragment is started.
     */
    public final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult obj) {
            if (obj.getResultCode() == -1) {
                LocationErrorSheet.this.dismiss();
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        OnboardLocationBindingBase bind = (OnboardLocationBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bottom_sheet_location_error, viewGroup, false);
        bind.detectLocationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no activity attached there is no context for the intent, so the tap does
                // nothing.
                if (LocationErrorSheet.this.getActivity() != null) {
                    LocationErrorSheet.this.locationLauncher.launch(new Intent(LocationErrorSheet.this.getActivity(), PrayerManualCountryActivity.class).setFlags(67108864));
                }
            }
        });
        bind.cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel dismisses directly, without launching the manual-country screen.
                LocationErrorSheet.this.dismiss();
            }
        });
        return bind.getRoot();
    }
}
