/*
 * Offers two location choices in a bottom sheet and reports the tapped view's id to the host,
 * which must implement LocationCallback. The listener is bound in onAttach and cleared in
 * onDetach, so onClick relies on the sheet still being attached when a tap arrives.
 */
package app.qibla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.torvavan.android.R;

import app.databinding.LocationSelectionBindingBase;
import com.google.android.gms.internal.measurement.D_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DetectingLocationSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public LocationCallback listener;

    public interface LocationCallback {
        void onLocationChosen(int viewId);
    }

    @Override
    public void onAttach(Context host) {
        super.onAttach(host);
        // A host that does not implement LocationCallback fails here, so the sheet cannot be
        // attached to it.
        try {
            this.listener = (LocationCallback) host;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnLocationDetectListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LocationSelectionBindingBase bind = (LocationSelectionBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bottom_sheet_detecting_location, viewGroup, false);
        // Both choices are routed to this fragment's onClick, which tells them apart only by view
        // id.
        bind.detectAutomaticallyView.setOnClickListener(this);
        bind.detectManuallyView.setOnClickListener(this);
        return bind.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131362057) {
            D_2.d().h("pressAutoLocationFromSheet");
        }
        if (view.getId() == 2131362058) {
            D_2.d().h("pressManualLocationFromSheet");
        }
        // The id is passed through unchanged, so the host decides which choice was made; dismiss
        // runs only after the callback returns.
        this.listener.onLocationChosen(view.getId());
        dismiss();
    }
}
