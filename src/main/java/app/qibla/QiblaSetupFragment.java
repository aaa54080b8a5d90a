/*
 * Inflates the location setup screen and wires its detect-location button to a click listener
 * built with kind 1 and this fragment; the fragment keeps no state.
 */
package app.qibla;

import app.databinding.QiblaSetupBindingBase;
import com.torvavan.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class QiblaSetupFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        // False leaves attaching the returned root to the fragment framework, which adds it to the
        // container itself.
        QiblaSetupBindingBase binding = (QiblaSetupBindingBase) DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_qibla_setup,
                container,
                false);

        // Click handling goes to PrayerDayClickListener (the ActivityTitleObserver) with kind 1, which holds this fragment.
        binding.detectLocationButton.setOnClickListener(new PrayerDayClickListener(1, this));

        return binding.getRoot();
    }
}
