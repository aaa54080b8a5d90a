/*
 * Sends a row click to CityListAdapter.onItemClicked with the binding position read when the click
 * happens, not at bind time. A value of -1 is forwarded unchecked.
 */
package app.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PositionClickListener implements View.OnClickListener {
    public final CityListAdapter owner;

    public final RecyclerView.ViewHolder holder;

    public PositionClickListener(CityListAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(holder.getBindingAdapterPosition());
    }
}
