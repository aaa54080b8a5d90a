/*
 * Presents juristic methods in a RecyclerView as a single-choice list. onCreateViewHolder inflates
 * a data-binding row, and onBindViewHolder puts the method name into title2, colours it and sets
 * the radio button. It routes a row click or a pressed radio change to selectItem. selectItem
 * reports the index to the LatitudeSelectionListener, moves isSelected to that method and rebinds
 * every row.
 */
package app.ui.settings;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.torvavan.android.R;
import app.common.Constants;
import app.crashlytics.analytics.ErrorReporter;

import app.databinding.JuristicBindingBase;

import app.settings.LatitudeSelectionListener;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.crashlytics.analytics.ErrorReporter;

import com.torvavan.android.prayer.models.JuristicMethod;

import java.util.ArrayList;

public final class JuristicMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LatitudeSelectionListener listener;
    /**
     * Held by reference and changed in place. Each element must be a JuristicMethod, because
     * selectItem casts all of them.
     */
    public final ArrayList items;

    public static final class JuristicMethodViewHolder extends RecyclerView.ViewHolder {
        public final JuristicBindingBase binding;

        public JuristicMethodViewHolder(JuristicBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public JuristicMethodAdapter(ArrayList items, LatitudeSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are bound only when element 0 is exactly JuristicMethod. With an empty list
        // getItemCount is 0 and bind is not called.
        if (this.items.get(0).getClass() == JuristicMethod.class) {
            JuristicMethodViewHolder viewHolder = (JuristicMethodViewHolder) holder;
            // The item is looked up by holder.getBindingAdapterPosition(), not by the position argument.
            final JuristicMethod juristicMethod = (JuristicMethod) this.items.get(holder.getBindingAdapterPosition());

            // Colour resource for an unselected name, replaced when the method is selected.
            int textColor = 2131099723;

            JuristicBindingBase binding = viewHolder.binding;
            binding.title2.setText(juristicMethod.name);
            if (juristicMethod.isSelected) {
                textColor = 2131099710;
            }

            binding.title2.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), textColor));
            // The radio is set before its new listener exists. A listener from an earlier binding
            // ignores this because the button is not pressed.
            binding.radioButton.setChecked(juristicMethod.isSelected);


            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A position of -1 means the holder has lost its place, so the click is
                    // ignored.
                    if (holder.getBindingAdapterPosition() >= 0) {
                        selectItem(JuristicMethodAdapter.this, holder.getBindingAdapterPosition());
                    }

                }
            };
            holder.itemView.setOnClickListener(listener);

            binding.radioButton.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                if (holder.getBindingAdapterPosition() >= 0) {
                                    selectItem(JuristicMethodAdapter.this, holder.getBindingAdapterPosition());
                                }
                            }

                        }
                    }
            );

        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        JuristicBindingBase binding = (JuristicBindingBase) DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_juristic_selection, parent, false);
        return new JuristicMethodViewHolder(binding);
    }

    /**
     * Leaves an already selected method untouched without calling the listener. Otherwise the
     * listener gets the index, then all flags are cleared, the chosen one set and the list
     * rebound. Example: with two methods and method 0 selected, tapping method 1 calls
     * onLatitudeSelected(1) and leaves only method 1 selected. IndexOutOfBoundsException is
     * reported and swallowed; other exceptions propagate.
     */
    public static void selectItem(JuristicMethodAdapter adapter, int position) {
        try {
            if (!((JuristicMethod) adapter.items.get(position)).isSelected) {
                adapter.listener.onLatitudeSelected(position);
                for (Object juristicMethod : adapter.items) {
                    ((JuristicMethod) juristicMethod).isSelected = false;
                }
                ((JuristicMethod) adapter.items.get(position)).isSelected = true;
                adapter.notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
