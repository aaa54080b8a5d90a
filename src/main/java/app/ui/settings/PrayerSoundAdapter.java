/*
 * Shows the list of prayer sounds as radio rows and keeps exactly one PrayerSoundItem flagged
 * isSelected after a pick. Tapping a row or pressing its radio button reports the position to the
 * PrayerSoundSelectionHandler through onLatitudeSelected, then calls selectSound, which moves the
 * flag and rebinds the whole list. Binding derives the title colour, radio state and icon tint
 * from isSelected, and the icon image and opacity from fileName.
 */
package app.ui.settings;

import app.databinding.AlarmSoundBindingBase;
import app.prayer2.PrayerSoundSelectionHandler;
import com.torvavan.android.R;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.alerts.PrayerSoundItem;

import java.util.List;

public final class PrayerSoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PrayerSoundSelectionHandler listener;
    public final List<PrayerSoundItem> sounds;

    public PrayerSoundAdapter(List list, PrayerSoundSelectionHandler prayerSoundSelectionHandler) {
        this.sounds = list;
        this.listener = prayerSoundSelectionHandler;
    }

    /**
     * Clears every flag and then sets the one at index i, so i must be a valid index of sounds.
     * The whole list is rebound because the previously selected row is not tracked.
     */
    public static void selectSound(PrayerSoundAdapter prayerSoundAdapter, int i) {
        List<PrayerSoundItem> list = prayerSoundAdapter.sounds;
        for (PrayerSoundItem prayerSoundItem : list) {
            prayerSoundItem.isSelected = false;
        }
        list.get(i).isSelected = true;
        prayerSoundAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List<PrayerSoundItem> list = this.sounds;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
        PrayerSoundItem prayerSoundItem = this.sounds.get(holder.getBindingAdapterPosition());
        soundViewHolder.binding.title.setText(prayerSoundItem.name);
        View view = soundViewHolder.itemView;
        // The same pair of colour resources, chosen by isSelected, tints the icon further down.
        soundViewHolder.binding.title.setTextColor(ContextCompat.getColor(view.getContext(), prayerSoundItem.isSelected ? 2131099710 : 2131099719));
        soundViewHolder.binding.radioButton.setChecked(prayerSoundItem.isSelected);
        AlarmSoundBindingBase binding = soundViewHolder.binding;
        float alpha = 1.0f;
        // Only the "OFF" item is dimmed, to 0.2 opacity. Every other item stays fully opaque.
        if (prayerSoundItem.fileName.equals("OFF")) {
            alpha = 0.2f;
        }
        binding.iconView.setAlpha(alpha);
        // "SILENT" gets its own image, and every other file name, "OFF" included, shares the
        // second one.
        soundViewHolder.binding.iconView.setImageResource(prayerSoundItem.fileName.equals("SILENT") ? 2131231721 : 2131231719);
        soundViewHolder.binding.iconView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), prayerSoundItem.isSelected ? 2131099710 : 2131099719), PorterDuff.Mode.SRC_ATOP));
        soundViewHolder.binding.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RecyclerView.ViewHolder viewHolder = holder;
                // The isPressed check matters because setChecked during a rebind fires the
                // previous listener. Without it, each rebind would report and re-select a sound.
                if (compoundButton.isPressed() && viewHolder.getBindingAdapterPosition() >= 0) {
                    PrayerSoundAdapter prayerSoundAdapter = PrayerSoundAdapter.this;
                    // The handler is told the position before selectSound moves the isSelected
                    // flags.
                    prayerSoundAdapter.listener.onLatitudeSelected(viewHolder.getBindingAdapterPosition());
                    PrayerSoundAdapter.selectSound(prayerSoundAdapter, viewHolder.getBindingAdapterPosition());
                }
            }
        });
        // A row tap does the same as a radio press and needs no isPressed check, because clicks
        // come only from the user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RecyclerView.ViewHolder viewHolder = holder;
                if (viewHolder.getBindingAdapterPosition() >= 0) {
                    PrayerSoundAdapter prayerSoundAdapter = PrayerSoundAdapter.this;
                    prayerSoundAdapter.listener.onLatitudeSelected(viewHolder.getBindingAdapterPosition());
                    PrayerSoundAdapter.selectSound(prayerSoundAdapter, viewHolder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AlarmSoundBindingBase alarmSoundBindingBase = (AlarmSoundBindingBase) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_prayer_settings_sound_selection, viewGroup, false);
        return new SoundViewHolder(alarmSoundBindingBase);
    }

    public static final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final AlarmSoundBindingBase binding;

        public SoundViewHolder(AlarmSoundBindingBase alarmSoundBindingBase) {
            super(alarmSoundBindingBase.getRoot());
            this.binding = alarmSoundBindingBase;
        }
    }
}
