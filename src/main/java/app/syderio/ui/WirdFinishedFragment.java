package app.syderio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ImageTextBinding;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

/**
 * Shows the text passed under "finishedTextKey". When C is null, finishedText stays null and the
 * text view shows nothing.
 */
public class WirdFinishedFragment extends Fragment {
    public ImageTextBinding binding;
    public String finishedText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.finishedText = getArguments().getString("finishedTextKey");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, 2131558477, null, false);
        this.binding.textView.setText(this.finishedText);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The first commit posted tasks.ReminderCallback(2, this) here after 100 ms; that class is
        // missing from the tree and nothing tells what its case 2 did, so the post is left out.
        // Night-mode colours apply only under SyderioDetailActivity. Under any other host, the
        // layout keeps its own colours.
        if (getActivity() instanceof SyderioDetailActivity) {
            ((SyderioDetailActivity) getActivity()).viewModel.nightMode.observe(getViewLifecycleOwner(), new NightModeObserver(this));
        }
    }
}
