package app.ui.settings;

import app.databinding.AlarmSoundBindingBase;
import app.prayer2.PrayerSoundSelectionHandler;
import app.res.LayoutResources;

import app.colors.ColorResolver;

import app.binding.BaseBinding;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.alerts.PrayerSoundItem;

import java.util.List;

/**
 * The selection lives in each item's isSelected flag, which selectSound keeps to exactly one item.
 */
public final class PrayerSoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PrayerSoundSelectionHandler listener;
    public final List<PrayerSoundItem> sounds;

    public PrayerSoundAdapter(List list, PrayerSoundSelectionHandler prayerSoundSelectionHandler) {
        this.sounds = list;
        this.listener = prayerSoundSelectionHandler;
    }

    /**
     * Every flag is cleared, then only index i is set, so exactly one sound is selected
     * afterwards. i must be a valid index into sounds, or get throws.
     */
    public static void selectSound(PrayerSoundAdapter prayerSoundAdapter, int i) {
        List<PrayerSoundItem> list = prayerSoundAdapter.sounds;
        for (PrayerSoundItem prayerSoundItem : list) {
            prayerSoundItem.isSelected = false;
        }
        list.get(i).isSelected = true;
        // All rows are rebound so that colours, icons and check marks follow the new selection.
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
        PrayerSoundItem prayerSoundItem = this.sounds.get(holder.b());
        soundViewHolder.binding.soundNameText.setText(prayerSoundItem.name);
        View view = soundViewHolder.itemView;
        // The text colour and the icon tint below use the same pair of colours, chosen by
        // isSelected.
        soundViewHolder.binding.soundNameText.setTextColor(ColorResolver.getColor(view.getContext(), prayerSoundItem.isSelected ? 2131099710 : 2131099719));
        soundViewHolder.binding.checkButton.setChecked(prayerSoundItem.isSelected);
        AlarmSoundBindingBase binding = soundViewHolder.binding;
        float alpha = 1.0f;
        // The "OFF" item's icon is drawn at 20% opacity. Alpha is set on every bind so that a
        // recycled row does not keep the faded look.
        if (prayerSoundItem.fileName.equals("OFF")) {
            alpha = 0.2f;
        }
        binding.soundIcon.setAlpha(alpha);
        soundViewHolder.binding.soundIcon.setImageResource(prayerSoundItem.fileName.equals("SILENT") ? 2131231721 : 2131231719);
        soundViewHolder.binding.soundIcon.setColorFilter(new PorterDuffColorFilter(ColorResolver.getColor(view.getContext(), prayerSoundItem.isSelected ? 2131099710 : 2131099719), PorterDuff.Mode.SRC_ATOP));
        // The isPressed() check ignores the setChecked call made during binding, so only a user
        // tap selects a sound.
        soundViewHolder.binding.checkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RecyclerView.ViewHolder viewHolder = holder;
                if (compoundButton.isPressed() && viewHolder.b() >= 0) {
                    PrayerSoundAdapter prayerSoundAdapter = PrayerSoundAdapter.this;
                    // The listener hears the selection before the flags change and the list is
                    // rebound.
                    prayerSoundAdapter.listener.onSoundSelected(viewHolder.b());
                    PrayerSoundAdapter.selectSound(prayerSoundAdapter, viewHolder.b());
                }
            }
        });
        // Tapping anywhere on the row has the same effect as pressing the check button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RecyclerView.ViewHolder viewHolder = holder;
                if (viewHolder.b() >= 0) {
                    PrayerSoundAdapter prayerSoundAdapter = PrayerSoundAdapter.this;
                    prayerSoundAdapter.listener.onSoundSelected(viewHolder.b());
                    PrayerSoundAdapter.selectSound(prayerSoundAdapter, viewHolder.b());
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AlarmSoundBindingBase alarmSoundBindingBase = (AlarmSoundBindingBase) BaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutResources.row_prayer_settings_sound_selection, viewGroup, false, null);
        return new SoundViewHolder(alarmSoundBindingBase);
    }

    public static final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final AlarmSoundBindingBase binding;

        public SoundViewHolder(AlarmSoundBindingBase alarmSoundBindingBase) {
            super(alarmSoundBindingBase.root);
            this.binding = alarmSoundBindingBase;
        }
    }
}
