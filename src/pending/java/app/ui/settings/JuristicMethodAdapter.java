package app.ui.settings;

import app.databinding.JuristicBindingBase;
import app.res.LayoutResources;

import B1.JuristicSelectionListener;

import K.ColorResolver;
import f0.DataBindingUtil;
import f0.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.crashlytics.analytics.ErrorReporter;

import com.torvavan.android.prayer.models.JuristicMethod;

import java.util.ArrayList;

/**
 * A single-choice list. After selectItem, exactly one method has isSelected set, and the title
 * color follows that flag on the next bind.
 */
public final class JuristicMethodAdapter extends RecyclerView.e_2<RecyclerView.B_2> {
    public final JuristicSelectionListener listener;
    public final ArrayList items;

    public static final class JuristicMethodViewHolder extends RecyclerView.B_2 {
        public final JuristicBindingBase binding;

        public JuristicMethodViewHolder(JuristicBindingBase binding) {
            super(binding.z);
            this.binding = binding;
        }
    }

    public JuristicMethodAdapter(ArrayList items, JuristicSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void i(RecyclerView.B_2 holder, int position) {
        // A row binds only when the first item's class is exactly JuristicMethod. Otherwise the
        // holder keeps its earlier content.
        if (this.items.get(0).getClass() == JuristicMethod.class) {
            JuristicMethodViewHolder viewHolder = (JuristicMethodViewHolder) holder;
            // The item is looked up by holder.b(), not by the position argument.
            final JuristicMethod juristicMethod = (JuristicMethod) this.items.get(holder.b());

            int textColor = 2131099723;

            JuristicBindingBase binding = viewHolder.binding;
            binding.title2.setText(juristicMethod.name);
            if (juristicMethod.isSelected) {
                textColor = 2131099710;
            }

            binding.title2.setTextColor(ColorResolver.getColor(viewHolder.a.getContext(), textColor));
            // This runs before the new listener is attached below. On a reused holder, the old
            // listener still fires, and its isPressed check ignores the change.
            binding.radioButton.setChecked(juristicMethod.isSelected);


            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (holder.b() >= 0) {
                        selectItem(JuristicMethodAdapter.this, holder.b());
                    }

                }
            };
            holder.a.setOnClickListener(listener);

            binding.radioButton.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only changes made by a user press count. A setChecked call during
                            // binding is ignored.
                            if (buttonView.isPressed()) {
                                // The position is read when the event fires, and negative values
                                // are skipped.
                                if (holder.b() >= 0) {
                                    selectItem(JuristicMethodAdapter.this, holder.b());
                                }
                            }

                        }
                    }
            );

        }
    }

    @Override
    public final int c() {
        ArrayList list = this.items;
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.B_2 j(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = JuristicBindingBase.LAYOUT;
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // attachToRoot is false because the RecyclerView adds the row itself.
        JuristicBindingBase binding = (JuristicBindingBase) ViewBinder.inflate(inflater, LayoutResources.row_prayer_settings_juristic_selection, parent, false, null);
        return new JuristicMethodViewHolder(binding);
    }

    /**
     * Does nothing if the method is already selected. The listener runs before any flag changes.
     * Only IndexOutOfBoundsException is caught and reported.
     */
    public static void selectItem(JuristicMethodAdapter adapter, int position) {
        try {
            if (!((JuristicMethod) adapter.items.get(position)).isSelected) {
                adapter.listener.onJuristicSelected(position);
                // Every entry is cast without a type check, so the list must hold only
                // JuristicMethod.
                for (Object juristicMethod : adapter.items) {
                    ((JuristicMethod) juristicMethod).isSelected = false;
                }
                ((JuristicMethod) adapter.items.get(position)).isSelected = true;
                // Runs only after the new flags are in place.
                adapter.f();
            }
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.getInstance().report(e);
            e.printStackTrace();
        }
    }
}
