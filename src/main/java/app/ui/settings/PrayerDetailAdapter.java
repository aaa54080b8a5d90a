/*
 * Shows one compact cell per prayer with its name and time, each cell sized to a fixed fraction of
 * the screen width. onCreateViewHolder inflates the cell and stores its binding in the holder.
 * onBindViewHolder reads the item at the holder's current position and fills the two text views.
 */
package app.ui.settings;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.torvavan.android.R;
import app.common.Constants;
import app.crashlytics.analytics.ErrorReporter;

import app.databinding.PrayerNameTimeBindingBase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.PrayerItem;

import java.util.List;

public final class PrayerDetailAdapter extends RecyclerView.Adapter {
       /**
        * The list is kept as passed in; null gives zero cells.
        */
       public final List<PrayerItem> items;

      public PrayerDetailAdapter(final List<PrayerItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            List<PrayerItem> items = this.items;
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PrayerDetailViewHolder viewHolder = (PrayerDetailViewHolder)holder;
            int pos = viewHolder.getBindingAdapterPosition();
            PrayerItem item = this.items.get(pos);

            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layoutParams;
            // Each cell is 16.4% of Constants.SCREEN_WIDTH, truncated: for a width of 1080, 0.164
            // × 1080 = 177.12, which becomes 177. The cast above requires the parent to supply
            // RecyclerView.LayoutParams.
            int width = (int)(0.164 * (double)Constants.SCREEN_WIDTH);
            params.width = width;

            final PrayerNameTimeBindingBase binding = viewHolder.binding;
            binding.prayerName.setText(item.getPrayerName());
            binding.prayerTime.setText(item.getPrayerTime().getTime());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            PrayerNameTimeBindingBase binding = (PrayerNameTimeBindingBase) DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_detail_prayer, parent, false);
            PrayerDetailAdapter.PrayerDetailViewHolder viewHolder = new PrayerDetailAdapter.PrayerDetailViewHolder(binding.getRoot());
            // binding is assigned only after construction, so a holder is usable for binding once
            // this line has run.
            viewHolder.binding = binding;
            return viewHolder;
        }

       public static final class PrayerDetailViewHolder extends RecyclerView.ViewHolder {
        public PrayerNameTimeBindingBase binding;

        public PrayerDetailViewHolder(final View view) {
                super(view);
            }
    }

}
