/*
 * Lists one row per alert item, showing its prayer name and sound name. The listener is attached
 * on every bind and reports the holder's current position.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.R;
import com.torvavan.android.prayer.models.alerts.PrayerAdhanSoundItem;

import java.util.List;

import app.databinding.PrayerNameBindingBase;
import app.settings.LatitudeSelectionListener;

/**
 * Rows of the prayer alerts screen: each prayer with the name of its adhan sound. A tap hands the
 * row's position to the listener (which opens that prayer's adhan settings).
 */
public final class NotificationSoundAdapter extends RecyclerView.Adapter<NotificationSoundAdapter.ViewHolder> {
    public final List items;
    public final LatitudeSelectionListener listener;

    public NotificationSoundAdapter(List items, LatitudeSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrayerNameBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_prayer_settings_sounds, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the item at the holder's current adapter position rather than the bind argument.
        PrayerAdhanSoundItem item = (PrayerAdhanSoundItem) items.get(holder.getBindingAdapterPosition());
        holder.binding.titleView.setText(item.prayerName);
        holder.binding.subtitleView.setText(item.prayerSoundName);
        // The position is read at click time, so rows that moved since binding still report
        // correctly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A removed row reports a negative position, so its tap is ignored.
                if (holder.getBindingAdapterPosition() >= 0) {
                    listener.onLatitudeSelected(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final PrayerNameBindingBase binding;

        public ViewHolder(PrayerNameBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
