package app.syderio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;

import app.ui.binding.ImageTextBinding;

import bindings.BaseBinding;
import bindings.BindingComponents;

import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

import tasks.ReminderCallback;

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
        if (this.C != null) {
            this.finishedText = this.C.getString("finishedTextKey");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int sdkInt = ImageTextBinding.SDK_INT;
        DataBinderMapperImpl mapper = BindingComponents.mapper;
        this.binding = (ImageTextBinding) BaseBinding.inflateLayout(inflater, 2131558477, null, false, null);
        this.binding.textView.setText(this.finishedText);
        return this.binding.root;
    }

    @Override
    public final void T(View view) {
        view.postDelayed(new ReminderCallback(2, this), 100L);
        // Night-mode colours apply only under SyderioDetailActivity. Under any other host, the
        // layout keeps its own colours.
        if (g() instanceof SyderioDetailActivity) {
            ((SyderioDetailActivity) g()).viewModel.nightMode.observe(x(), new NightModeObserver(this));
        }
    }
}
