package app.qibla;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.OnboardLocationBindingBase;
import app.res.LayoutResources;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;

public class LocationErrorSheet extends BottomSheetDialogFragment {
    /**
     * The result callback calls k0 only when the returned code c is -1; any other result does
     * nothing.
     */
    public final o0.c_2 locationLauncher = (o0.c_2) W(new f.b_2() {
        @Override
        public void a(Object obj) {
            if (((f.a_2) obj).c == -1) {
                LocationErrorSheet.this.k0();
            }
        }
    }, new g.d_2());

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        OnboardLocationBindingBase bind = (OnboardLocationBindingBase) f0.d_2.C(layoutInflater, LayoutResources.fragment_bottom_sheet_location_error, viewGroup, false, null);
        bind.detectLocationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Nothing is launched when g() is null, since g() supplies the Intent's context.
                if (LocationErrorSheet.this.g() != null) {
                    LocationErrorSheet.this.locationLauncher.a(new Intent(LocationErrorSheet.this.g(), PrayerManualCountryActivity.class).setFlags(67108864));
                }
            }
        });
        bind.cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel calls k0 directly, with no result or callback.
                LocationErrorSheet.this.k0();
            }
        });
        return bind.z;
    }
}
