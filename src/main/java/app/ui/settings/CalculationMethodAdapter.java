/*
 * Shows calculation-method rows in a RecyclerView as a single-choice list. onCreateViewHolder
 * inflates a data-binding row, and onBindViewHolder fills the title, an optional description, the
 * colours and the check state. It then sends both a row click and a pressed check change to
 * selectItem. selectItem tells the LatitudeSelectionListener the chosen index, moves isSelected to
 * that model and rebinds the list. The list is held by reference, so its models are changed in
 * place and the caller sees the new flags.
 */
package app.ui.settings;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.torvavan.android.R;
import app.common.Constants;
import app.crashlytics.analytics.ErrorReporter;

import app.databinding.CalculationItemBindingBase;
import app.settings.LatitudeSelectionListener;



import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.CalculationMethodModel;

import java.util.ArrayList;

public final class CalculationMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LatitudeSelectionListener listener;
    /**
     * Untyped list: bind checks only the class of element 0, and selectItem skips elements that
     * are not CalculationMethodModel.
     */
    public final ArrayList items;

    public static final class CalculationMethodViewHolder extends RecyclerView.ViewHolder {
        public final CalculationItemBindingBase binding;

        public CalculationMethodViewHolder(CalculationItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CalculationMethodAdapter(ArrayList items, LatitudeSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The class must be exactly CalculationMethodModel, so a subclass at index 0 leaves every
        // row unfilled. get(0) is reached only when getItemCount is above 0, since RecyclerView
        // binds nothing for an empty list.
        if (this.items.get(0).getClass() == CalculationMethodModel.class) {
            CalculationMethodViewHolder viewHolder = (CalculationMethodViewHolder) holder;
            // The item is looked up by holder.getBindingAdapterPosition(), not by the position argument.
            final CalculationMethodModel calculationMethodModel = (CalculationMethodModel) this.items.get(holder.getBindingAdapterPosition());

            // Colour resource for an unselected row, swapped for the other resource when the model
            // is selected.
            int textColor = 2131099720;

            CalculationItemBindingBase binding = viewHolder.binding;
            binding.title.setText(calculationMethodModel.title);
            if (calculationMethodModel.isSelected) {
                textColor = 2131099710;
            }

            binding.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), textColor));


            // An empty or null description hides the description view and gives the title 16
            // pixels of padding at top and bottom. The other branch resets the padding to zero
            // because a recycled holder may still carry those 16.
            if (TextUtils.isEmpty(calculationMethodModel.description)) {
                binding.description.setVisibility(View.GONE);
                binding.title.setPadding(0, 16, 0, 16);
            } else {
                binding.title.setPadding(0, 0, 0, 0);
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(calculationMethodModel.description);
                textColor = 2131099720;
                if (calculationMethodModel.isSelected) {
                    textColor = 2131099710;
                }
                binding.description.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), textColor));
            }

            // setChecked runs before the new listener is attached, so a listener left from an
            // earlier binding of this recycled holder may fire. Its isPressed test stops that from
            // selecting anything.
            binding.selection.setChecked(calculationMethodModel.isSelected);

            binding.selection.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                // A position of -1 means the holder is no longer tied to an
                                // adapter position, for example during removal, so the event is
                                // dropped.
                                if (holder.getBindingAdapterPosition() >= 0) {
                                    selectItem(CalculationMethodAdapter.this, holder.getBindingAdapterPosition());
                                }
                            }

                        }
                    }
            );

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.getBindingAdapterPosition() >= 0) {
                        selectItem(CalculationMethodAdapter.this, holder.getBindingAdapterPosition());
                    }

                }
            };
            holder.itemView.setOnClickListener(listener);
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
        CalculationItemBindingBase binding = (CalculationItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_calculation_selection, parent, false);
        return new CalculationMethodViewHolder(binding);
    }

    /**
     * Returns at once if the row is already selected, so the listener hears only real changes.
     * Otherwise the listener is called first, then every flag is cleared and the chosen one set.
     * notifyDataSetChanged then rebinds all rows, because both the old and the new selection
     * change. Example: with three rows and row 0 selected, tapping row 2 calls
     * onLatitudeSelected(2) and leaves only row 2 selected. Any exception, such as an index out of
     * range, is reported and swallowed.
     */
    public static void selectItem(CalculationMethodAdapter adapter, int position) {
        try {
            if (adapter.items.get(position) instanceof CalculationMethodModel) {
                CalculationMethodModel model = (CalculationMethodModel) adapter.items.get(position);
                if (!model.isSelected) {
                    adapter.listener.onLatitudeSelected(position);
                    for (Object object : adapter.items) {
                        if (object instanceof CalculationMethodModel) {
                            ((CalculationMethodModel) object).isSelected = false;
                        }
                    }
                    model.isSelected = true;
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
    }
}
