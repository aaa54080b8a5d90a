package app.qibla;

import app.databinding.QiblaSetupBindingBase;
import app.res.LayoutResources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Setup screen whose only wiring is the detect-location button.
 */
public class QiblaSetupFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        QiblaSetupBindingBase binding = (QiblaSetupBindingBase) f0.d_2.C(
                inflater,
                LayoutResources.fragment_qibla_setup,
                container,
                false,
                null);

        // Click handling goes to ActivityTitleObserver with kind 1, which holds this fragment.
        binding.detectLocationButton.setOnClickListener(new ActivityTitleObserver(1, this));

        return binding.z;
    }
}
