/*
 * The host is captured in onAttach and released in onDetach, and ten card views share one click
 * handler.
 */
package app.syderio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.CardsBinding;

import com.google.android.gms.internal.measurement.D_2;

/**
 * A grid of cards. Each click forwards the clicked view's id to a host that must implement
 * OnSyderioFragmentListener.
 */
public class SyderioFragment extends Fragment implements View.OnClickListener {
    public CardsBinding binding;
    /**
     * Set in onAttach and null after onDetach; onClick uses it directly, so clicks are expected
     * only while the fragment is attached.
     */
    public OnSyderioFragmentListener listener;

    public interface OnSyderioFragmentListener {
        void onSyderioClicked(int i);
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // A host without the interface fails attach with a RuntimeException that names that
        // context.
        if (activity instanceof OnSyderioFragmentListener) {
            this.listener = (OnSyderioFragmentListener) activity;
            return;
        }
        throw new RuntimeException(activity + " must implement OnSyderioFragmentListener");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Released so the fragment keeps no reference to a detached host.
        this.listener = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager adds the returned root
        // itself.
        this.binding = DataBindingUtil.inflate(inflater, 2131558475, null, false);
        // All ten cards use this one listener, and the host tells them apart by view id.
        this.binding.cardD.setOnClickListener(this);
        this.binding.cardE.setOnClickListener(this);
        this.binding.cardG.setOnClickListener(this);
        this.binding.topCard.setOnClickListener(this);
        this.binding.cardI.setOnClickListener(this);
        this.binding.cardC.setOnClickListener(this);
        this.binding.cardA.setOnClickListener(this);
        this.binding.cardB.setOnClickListener(this);
        this.binding.cardH.setOnClickListener(this);
        this.binding.cardF.setOnClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        D_2.d();
    }

    @Override
    public final void onClick(View v) {
        // Passes the raw view id, so the host must compare against the same ids as the card views.
        this.listener.onSyderioClicked(v.getId());
    }
}
