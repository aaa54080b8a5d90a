package app.syderio.ui;

import app.syderio.adapters.VersesAdapter;
import app.ui.binding.BaseRecyclerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists either the sura entries or the juz entries, chosen by the "ItemSurahKey" argument. The
 * host listener is passed on to the adapter.
 */
public final class SurahListFragment extends Fragment {

    public IndexFragmentListener listener;
    public boolean isItemSurah;
    public BaseRecyclerBinding b;

    public interface IndexFragmentListener {
        void onIndexSelected(int sura, int ayah, boolean biasLeft);
    }

    @Override
    public final void G(o0.i_2 context) {
        super.G(context);
        // The host must implement IndexFragmentListener, or attaching fails.
        if (context instanceof IndexFragmentListener) {
            listener = (IndexFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnIndexFragmentListener");
        }
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);

        Bundle args = C;
        if (args != null) {
            // Without arguments, isItemSurah stays false and the juz list is shown.
            isItemSurah = args.getBoolean("ItemSurahKey");
        }
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = (BaseRecyclerBinding) f0.d_2.C(inflater, 2131558483, null, false, null);
        return b.z;
    }

    @Override
    public final void M() {
        c0 = true;
        // Clearing the listener here means this fragment no longer holds the host.
        listener = null;
    }

    @Override
    public final void T(View view) {
        RecyclerView rv = b.recyclerView;
        rv.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        rv.g(new androidx.recyclerview.widget.n_2(
                view.getContext()));
        rv.setHasFixedSize(true);
        if (isItemSurah) {
            String[] names = v().getStringArray(2130903050);
            int[] pages = v().getIntArray(2130903051);
            rv.setAdapter(new VersesAdapter(
                    names,
                    pages,
                    w(2131886657),
                    listener,
                    isItemSurah));

        } else {
            String[] names = v().getStringArray(2130903054);
            int[] nums = v().getIntArray(2130903049);
            rv.setAdapter(new VersesAdapter(
                    names,
                    nums,
                    w(2131886657),
                    listener,
                    isItemSurah));
        }
    }
}
