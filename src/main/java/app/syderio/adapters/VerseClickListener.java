/*
 * Forwards a verse row click to the adapter's listener with the row's ayah number, its position
 * and the showAyahNumbers flag, using the position fixed when the row was bound.
 */
package app.syderio.adapters;

import app.syderio.ui.SurahListFragment;

import android.view.View;

public final class VerseClickListener implements View.OnClickListener {
    public final VersesAdapter adapter;
    public final int position;

    public VerseClickListener(VersesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SurahListFragment.IndexFragmentListener listener = this.adapter.listener;
        // Clicks are ignored when no listener was given.
        if (listener != null) {
            listener.onIndexSelected(this.adapter.ayahNumbers[this.position], this.position, this.adapter.showAyahNumbers);
        }
    }
}
