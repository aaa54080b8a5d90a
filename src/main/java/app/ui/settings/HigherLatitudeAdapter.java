/*
 * Lists higher-latitude options in a RecyclerView as a single-choice list. onCreateViewHolder
 * inflates a data-binding row, and onBindViewHolder sets the title, its colour and the check
 * state. Both a row click and a pressed check change lead to selectItem. selectItem passes the
 * chosen index to the LatitudeSelectionListener, makes that item the only selected one and rebinds
 * all rows.
 */
package app.ui.settings;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.torvavan.android.R;
import app.common.Constants;
import app.crashlytics.analytics.ErrorReporter;

import app.databinding.HigherLatitudeItemBindingBase;
import app.settings.LatitudeSelectionListener;


import app.crashlytics.analytics.ErrorReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.HigherLatitudeItem;

import java.util.ArrayList;

public final class HigherLatitudeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LatitudeSelectionListener listener;
    /**
     * Shared by reference and mutated in place. selectItem casts every element to
     * HigherLatitudeItem, so the list must hold nothing else.
     */
    public final ArrayList items;

    public static final class HigherLatitudeViewHolder extends RecyclerView.ViewHolder {
        public final HigherLatitudeItemBindingBase binding;

        public HigherLatitudeViewHolder(HigherLatitudeItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public HigherLatitudeAdapter(ArrayList items, LatitudeSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only an element 0 of exactly HigherLatitudeItem lets rows be filled. An empty list is
        // never bound, since getItemCount returns 0.
        if (this.items.get(0).getClass() == HigherLatitudeItem.class) {
            HigherLatitudeViewHolder viewHolder = (HigherLatitudeViewHolder) holder;
            // The item is looked up by holder.getBindingAdapterPosition(), not by the position argument.
            final HigherLatitudeItem higherLatitudeItem = (HigherLatitudeItem) this.items.get(holder.getBindingAdapterPosition());

            // Colour resource for an unselected title, replaced when the item is selected.
            int textColor = 2131099723;

            HigherLatitudeItemBindingBase binding = viewHolder.binding;
            binding.title.setText(higherLatitudeItem.title);
            if (higherLatitudeItem.isSelected) {
                textColor = 2131099710;
            }

            binding.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), textColor));
            // Checking happens before the fresh listener is set. An older listener still attached
            // from a previous binding sees an unpressed button and does nothing.
            binding.selection.setChecked(higherLatitudeItem.isSelected);

            binding.selection.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                // Skipped when the holder reports -1, meaning it has no current
                                // adapter position.
                                if (holder.getBindingAdapterPosition() >= 0) {
                                    selectItem(HigherLatitudeAdapter.this, holder.getBindingAdapterPosition());
                                }
                            }

                        }
                    }
            );

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getBindingAdapterPosition() >= 0) {
                        selectItem(HigherLatitudeAdapter.this, holder.getBindingAdapterPosition());
                    }
                }
            };
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList model = this.items;
        return model != null ? model.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HigherLatitudeItemBindingBase item = (HigherLatitudeItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_higher_lattitude, parent, false);
        return new HigherLatitudeViewHolder(item);
    }

    /**
     * Does nothing if the item is already selected, so the listener fires only on a change.
     * Otherwise the listener hears the index first, then every flag is cleared, the chosen one set
     * and notifyDataSetChanged redraws all rows. Example: with three rows and row 0 selected,
     * tapping row 1 calls onLatitudeSelected(1) and leaves only row 1 selected. An out-of-range
     * index is reported; a ClassCastException is not caught.
     */
    public static void selectItem(HigherLatitudeAdapter adapter, int position) {
        try {
            if (!((HigherLatitudeItem) adapter.items.get(position)).isSelected) {
                adapter.listener.onLatitudeSelected(position);
                for (Object item : adapter.items) {
                    ((HigherLatitudeItem) item).isSelected = false;
                }
                ((HigherLatitudeItem) adapter.items.get(position)).isSelected = true;
                adapter.notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException e1) {
            ErrorReporter.getInstance().recordException(e1);
            e1.printStackTrace();
        }
    }
}
