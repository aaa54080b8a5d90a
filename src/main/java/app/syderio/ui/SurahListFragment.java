/*
 * Lists index entries in a RecyclerView whose contents depend on the "ItemSurahKey" argument read
 * in onCreate. True selects one pair of array resources and false another; both go to
 * VersesAdapter together with the same string and listener. The attaching context must implement
 * IndexFragmentListener, and the reference is dropped on detach. A TopScrollListener reacts when
 * the list settles at its top.
 */
package app.syderio.ui;

import app.syderio.adapters.VersesAdapter;
import app.ui.binding.BaseRecyclerBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SurahListFragment extends Fragment {

    public IndexFragmentListener listener;
    /**
     * Stays false when there are no arguments or the key is absent, because getBoolean defaults to
     * false.
     */
    public boolean isItemSurah;
    public BaseRecyclerBinding b;

    public interface IndexFragmentListener {
        void onIndexSelected(int sura, int ayah, boolean biasLeft);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any other context aborts attachment with a RuntimeException that names it.
        if (context instanceof IndexFragmentListener) {
            listener = (IndexFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnIndexFragmentListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            isItemSurah = args.getBoolean("ItemSurahKey");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is added to the container by the fragment
        // manager.
        b = (BaseRecyclerBinding) DataBindingUtil.inflate(inflater, 2131558483, null, false, null);
        return b.getRoot();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView rv = b.recyclerView;
        rv.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(
                view.getContext(), DividerItemDecoration.VERTICAL));
        // Tells RecyclerView that adapter changes never resize the view itself, so content updates
        // can skip a full relayout.
        rv.setHasFixedSize(true);
        rv.addOnScrollListener(new TopScrollListener(this));
        // The two branches differ only in which name and number arrays are passed; isItemSurah is
        // also forwarded so the adapter can tell them apart.
        if (isItemSurah) {
            String[] names = getResources().getStringArray(2130903050);
            int[] pages = getResources().getIntArray(2130903051);
            rv.setAdapter(new VersesAdapter(
                    names,
                    pages,
                    getString(2131886657),
                    listener,
                    isItemSurah));

        } else {
            String[] names = getResources().getStringArray(2130903054);
            int[] nums = getResources().getIntArray(2130903049);
            rv.setAdapter(new VersesAdapter(
                    names,
                    nums,
                    getString(2131886657),
                    listener,
                    isItemSurah));
        }
    }
}
