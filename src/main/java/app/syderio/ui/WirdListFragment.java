/*
 * Shows the stored reading plan as a list of cards, one per wird. A saved preference chooses the
 * list: the wirds before the current one (the default) or the ones after it. The plan is read in
 * onAttach, and the mode and sura name table in onCreate, so all three are set before onCreateView
 * builds the adapter. WirdAdapter derives its size and its position-to-index mapping from the
 * plan's current wird. Each card's tap listener opens that wird's page span in the host activity.
 */
package app.syderio.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.R;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;
import com.garvalix.labs.androidquran.common.SuraAyah;
import com.fendevik.core_ui.views.AppTextView;

public class WirdListFragment extends Fragment {
    /**
     * True lists the wirds before the current one and false the ones after it; read once in
     * onCreate, defaulting to true.
     */
    public boolean showPreviousWirdList;
    /**
     * Sura names from resources, indexed by sura number minus one.
     */
    public String[] suraNames;
    /**
     * Plan loaded in onAttach; when it is null the adapter reports zero items, so no card is ever
     * bound.
     */
    public TorvavanPlan wirdProgress;

    /**
     * Builds one card per wird; how a position maps to a plan index depends on the fragment's
     * mode.
     */
    public final class WirdAdapter extends RecyclerView.Adapter {

        // Enclosing fragment, reachable from the item click listeners.
        final WirdListFragment outer;

        /**
         * These fields are rewritten on every bind and hold only the most recently bound card's
         * values; each card's own pages live in its click listener.
         */
        public int wirdIndex;
        public SuraAyah endAyah;
        public String firstSuraName;
        public String lastSuraName;
        public int firstAyahNumber;
        public int lastAyahNumber;

        public final class WirdViewHolder extends RecyclerView.ViewHolder {

            public final AppTextView firstText;

            public final AppTextView numberText;

            public final AppTextView pagesText;

            public final AppTextView secondText;
            public final CardView card;

            public WirdViewHolder(View view) {
                super(view);
                this.card = (CardView) view;
                this.numberText = (AppTextView) view.findViewById(R.id.tv_number);
                this.firstText = (AppTextView) view.findViewById(R.id.tv_first);
                this.secondText = (AppTextView) view.findViewById(R.id.tv_second);
                this.pagesText = (AppTextView) view.findViewById(R.id.tv_itemPages);
            }
        }

        /**
         * With 30 wirds and currentWird 4, the earlier list has 4 items, or 5 once finished
         * because the current wird then counts as done. The upcoming list has 30 - 4 - 1 = 25
         * items, never including the current wird.
         */
        @Override
        public final int getItemCount() {
            TorvavanPlan torvavanPlan = this.outer.wirdProgress;
            // No stored plan: nothing to list (the count used to dereference the missing plan and crash).
            if (torvavanPlan == null) {
                return 0;
            }
            int current = torvavanPlan.currentWird;
            int length = (torvavanPlan.wirdStarts.length - current) - 1;
            if (torvavanPlan.finished) {
                current++;
            }
            if (this.outer.showPreviousWirdList) {
                return current;
            }
            return length;
        }

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        /**
         * Turns the position into a plan index, reads that wird's first and last ayah, and fills
         * the four texts from them.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            WirdViewHolder wirdViewHolder = (WirdViewHolder) viewHolder;
            // The upcoming list shows the last entries of the plan.
            if (!this.outer.showPreviousWirdList) {
                // Shifts past the current wird: with 30 wirds and 25 items the offset is 5, so
                // position 0 shows index 5 and the last position shows index 29.
                i += this.outer.wirdProgress.wirdStarts.length - getItemCount();
            }
            this.wirdIndex = i;
            // Element 0 is used as the wird's first ayah and element 1 as its last.
            SuraAyah[] wirdRange = WirdListFragment.this.wirdProgress.getWirdRange(i);
            SuraAyah first = wirdRange[0];
            SuraAyah last = wirdRange[1];
            this.endAyah = last;
            // Sura numbers start at 1, so sura 1 reads element 0 of the name table.
            this.firstSuraName = this.outer.suraNames[first.sura - 1];
            this.lastSuraName = this.outer.suraNames[last.sura - 1];
            this.firstAyahNumber = first.ayah;
            this.lastAyahNumber = last.ayah;
            int firstPage = first.getPage();
            int page = this.endAyah.getPage();
            // A new listener per bind carries this card's page span, because recycled holders are
            // rebound to other wirds.
            wirdViewHolder.card.setOnClickListener(new PageOpenClickListener(this, firstPage, page));
            // Shows the plan index plus one, so index 0 appears as wird 1.
            wirdViewHolder.numberText.setText(this.outer.getResources().getString(R.string.wird_number, String.valueOf(this.wirdIndex + 1)));
            wirdViewHolder.firstText.setText(this.outer.getResources().getString(R.string.wird_first, this.firstSuraName, String.valueOf(this.firstAyahNumber)));
            wirdViewHolder.secondText.setText(this.outer.getResources().getString(R.string.wird_second, this.lastSuraName, String.valueOf(this.lastAyahNumber)));
            wirdViewHolder.pagesText.setText(this.outer.getResources().getString(R.string.wird_from, String.valueOf(firstPage), String.valueOf(page)));
        }

        /**
         * Inflates without attaching to the parent, since RecyclerView adds the item view itself.
         */
        @Override
        // androidx.recyclerview.widget.RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new WirdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wird, viewGroup, false));
        }

        public WirdAdapter() {
            this.outer = WirdListFragment.this;
        }
    }


    /**
     * Reads the plan from preferences here, before onCreate and onCreateView, so the adapter built
     * later already sees it; this class reads it nowhere else.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.wirdProgress = AlarmPrefs.getTorvavanPlan(context);
    }

    /**
     * Reads the list mode and sura names once; getContext is non-null here because the fragment is
     * already attached.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.showPreviousWirdList = SyderioUtils.getPreferences(getContext()).getBoolean("showPreviousWirdList", true);
        this.suraNames = getResources().getStringArray(R.array.sura_names);
    }

    /**
     * The header title and empty-state text follow the same mode flag as the adapter's counting.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_wird_list, viewGroup, false);
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_headerTitle);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.listView);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_empty);
        // The navigation button switches the host's bottom navigation to the wirds tab.
        toolbar.setNavigationOnClickListener(new HomeNavClickListener(this));
        textView.setText(this.showPreviousWirdList ? R.string.prev_wirds : R.string.next_wirds);
        WirdAdapter wirdAdapter = new WirdAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
        recyclerView.setAdapter(wirdAdapter);
        recyclerView.setHasFixedSize(true);
        // The empty message shows only when the count is zero at creation time.
        textView2.setVisibility(wirdAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // The empty text always matches the mode, even when it is hidden.
        textView2.setText(this.showPreviousWirdList ? R.string.wird_list_prev_empty : R.string.wird_list_next_empty);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only obtains the measurement instance; the result is not used.
        D_2.d().getClass();
    }
}
