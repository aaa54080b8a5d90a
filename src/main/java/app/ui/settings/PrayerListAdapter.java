/*
 * Renders the main prayer list: each row shows a prayer's name, time and am/pm suffix. The focused
 * prayer gets bold text, alternate colours and a highlight background, and the notification icon
 * reflects the stored adhan sound setting. Row and alarm-icon clicks go to PrayerRowClickListener
 * and PrayerAlarmClickListener along with this adapter and the holder. PrayerDiffCallback compares
 * old and new item lists so updates can be dispatched per row. Rows match by prayer and count as
 * unchanged when focus, time and suffix all agree.
 */
package app.ui.settings;

import app.databinding.PrayerItemBindingBase;
import app.common.Constants;
import callbacks.PrayerItemCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import com.torvavan.android.R;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.prayer.models.PrayerItem;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.fendevik.core_ui.views.AppTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PrayerListAdapter extends RecyclerView.Adapter {
    public final PrayerItemCallback listener;
    /**
     * Not final, so the list can be swapped for a new one; null shows no rows.
     */
    public List<PrayerItem> items;

    public PrayerListAdapter(ArrayList items, PrayerItemCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PrayerListAdapter.PrayerViewHolder viewHolder = (PrayerListAdapter.PrayerViewHolder)holder;
        // The position comes from the holder rather than from the position parameter.
        int pos = viewHolder.getBindingAdapterPosition();
        final List items = this.items;
        final PrayerItem item = (PrayerItem) items.get(pos);
        final View container = viewHolder.itemView;

        final ViewGroup.LayoutParams lp = container.getLayoutParams();
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)lp;

        // Row height is 9% of Constants.SCREEN_HEIGHT, truncated: a height of 2400 gives 216.
        int newHeight = (int)((double) Constants.SCREEN_HEIGHT * 0.09);
        params.height = newHeight;

        // Getting the preference
        String rawReminder = PrayerPreferences.getAdhanSound(container.getContext().getApplicationContext(), item.getPrayer());

        final PrayerItemBindingBase binding = (PrayerItemBindingBase)viewHolder.binding;

        binding.prayerName.setText(item.getPrayerName());

        binding.prayerTime.setText(item.getPrayerTime().getTime());

        binding.prayerTimeSuffix.setText(item.getPrayerTime().getAm_pm());

        // Text colour resources: focused row vs. normal row
        final AppTextView focusRelatedView = binding.prayerName;

        // Name, time and suffix all pick between the same two colour resource ids by isFocused, so
        // the three texts change colour together.
        final int titleColor = ContextCompat.getColor(container.getContext(), item.isFocused() ? 2131099710 : 2131099723);

        focusRelatedView.setTextColor(titleColor);

        final AppTextView timeRelatedView = binding.prayerTime;
        final int timeColor = ContextCompat.getColor(container.getContext(), item.isFocused() ? 2131099710 : 2131099723);
        timeRelatedView.setTextColor(timeColor);

        final AppTextView relatedView = binding.prayerTimeSuffix;
        final  int suffixColor  = ContextCompat.getColor(container.getContext(), item.isFocused() ? 2131099710 : 2131099723);
        relatedView.setTextColor(suffixColor);

        // Highlight colour resource for the focused row
        final int bgColor =  ContextCompat.getColor(container.getContext(),
                        (item.isFocused() ? 2131099709 : android.R.color.transparent));
        // Unfocused rows get a transparent background, so a recycled row that was highlighted
        // loses its highlight.
        binding.root.setBackgroundColor(bgColor);

        // The stored sound value is compared as an exact string: "OFF" dims the icon to 20%
        // opacity, and any other value keeps it fully opaque. rawReminder must be non-null, or
        // equals throws.
        final  float alphaValue = rawReminder.equals("OFF") ? 0.2F : 1.0F;
        binding.prayerNotification.setAlpha(alphaValue);


        // Drawable resources: muted vs. normal reminder background
        boolean silent = rawReminder.equals("SILENT");
        // Only "SILENT" picks the first drawable id; "OFF" and all other values use the second, so
        // an off reminder is shown by the dimming alone.
        int background = silent ? 2131231721 : 2131231719;
        binding.prayerNotification.setBackgroundResource(background);


        // The style is applied on top of the view's current typeface. Both the bold and the normal
        // branch are set on every bind, so recycled rows don't keep bold text.
        binding.prayerName.setTypeface(binding.prayerName.getTypeface(),
                item.isFocused() ? Typeface.BOLD : Typeface.NORMAL);

        binding.prayerTime.setTypeface(binding.prayerTime.getTypeface(),
                item.isFocused() ? Typeface.BOLD : Typeface.NORMAL);

        binding.prayerTimeSuffix.setTypeface(binding.prayerTimeSuffix.getTypeface(),
                item.isFocused() ? Typeface.BOLD : Typeface.NORMAL);




        // New listener objects are created on each bind and are given this adapter and the holder
        // rather than the item.
        container.setOnClickListener(new PrayerRowClickListener(this, viewHolder));

        final PrayerAlarmClickListener alarmClick = new PrayerAlarmClickListener(this, viewHolder);
        binding.alarmClickView.setOnClickListener(alarmClick);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PrayerItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.row_prayer_main_list, parent, false);
        PrayerListAdapter.PrayerViewHolder prayerView = new PrayerListAdapter.PrayerViewHolder(binding.getRoot());
        prayerView.binding = binding;

        return prayerView;
    }


    /**
     * Feeds DiffUtil with the two lists; both must be non-null, since their sizes are read
     * directly.
     */
    public static final class PrayerDiffCallback extends DiffUtil.Callback {
        public final List<PrayerItem> oldItems;
        public final List<PrayerItem> newItems;

        public PrayerDiffCallback(final List<PrayerItem> oldItems, final List<PrayerItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * True when both entries have the same focus flag and the same prayer time and suffix.
         */
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PrayerItem oldItem = oldItems.get(oldItemPosition);
            PrayerItem newItem = newItems.get(newItemPosition);
            return oldItem.isFocused() == newItem.isFocused()
                    && Objects.equals(oldItem.getPrayerTime().getTime(), newItem.getPrayerTime().getTime())
                    && Objects.equals(oldItem.getPrayerTime().getAm_pm(), newItem.getPrayerTime().getAm_pm());
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            PrayerItem oldItem = oldItems.get(oldItemPosition);
            PrayerItem newItem = newItems.get(newItemPosition);
            // Identity is the prayer value compared with ==, so entries for the same prayer match
            // even when their times differ. Those pairs then go through areContentsTheSame to
            // decide whether the row must be redrawn.
            return oldItem.getPrayer() == newItem.getPrayer();
        }
    }

    public static final class PrayerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by onCreateViewHolder right after construction.
         */
        public PrayerItemBindingBase binding;

        public PrayerViewHolder(final View view) {
            super(view);
        }
    }

}
