/*
 * Lists a surah's verses, one row per entry in verses. Each row shows a 1-based row number, the
 * verse text, and a label made of the surah name and the verse's ayah number. Row clicks go
 * through VerseClickListener to the listener.
 */
package app.syderio.adapters;

import app.syderio.ui.SurahListFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.core_ui.views.AppTextView;

public final class VersesAdapter extends RecyclerView.Adapter {
    /**
     * Indexed in step with verses, so it must be at least as long; each entry appears in the row
     * label and is passed on click.
     */
    public final int[] ayahNumbers;
    public final boolean showAyahNumbers;
    public final SurahListFragment.IndexFragmentListener listener;
    public final String[] verses;
    public final String surahName;
    /**
     * Both fields are overwritten on every bind and hold only the text of the row bound last.
     */
    public String verseNumber;
    public String verseLabel;

    public VersesAdapter(String[] verses, int[] ayahNumbers, String surahName, SurahListFragment.IndexFragmentListener listener, boolean showAyahNumbers) {
        this.listener = listener;
        this.verses = verses;
        this.ayahNumbers = ayahNumbers;
        this.surahName = surahName;
        this.showAyahNumbers = showAyahNumbers;
    }

    @Override
    public final int getItemCount() {
        return this.verses.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        return new VerseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder viewHolder = (VerseViewHolder) holder;
        // Uses the binding position: row 2 with ayah number 5 reads "3." and is labelled with the
        // surah name followed by 5.
        int itemPosition = viewHolder.getBindingAdapterPosition();
        this.verseNumber = itemPosition + 1 + ".";
        this.verseLabel = this.surahName + " " + this.ayahNumbers[itemPosition];
        viewHolder.numberView.setText(this.verseNumber);
        viewHolder.verseView.setText(this.verses[itemPosition]);
        viewHolder.labelView.setText(this.verseLabel);
        // The listener captures this position, so a click reports the row as it was when bound.
        viewHolder.rootView.setOnClickListener(new VerseClickListener(this, itemPosition));
    }

    public static final class VerseViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final AppTextView numberView;
        public final AppTextView verseView;
        public final AppTextView labelView;

        public VerseViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.numberView = view.findViewById(2131362193);
            this.verseView = view.findViewById(2131362194);
            this.labelView = view.findViewById(2131362195);
        }
    }
}
