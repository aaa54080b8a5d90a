/*
 * Binds a list of per-prayer manual time corrections into rows whose two buttons lower or raise
 * the value by one. Each accepted step writes the new value back into the shared corrections list.
 * It then calls notifyItemChanged, which rebinds the row with fresh touch listeners, and passes
 * the prayer and new value to the optional CorrectionValueListener. onCreateViewHolder must supply
 * CorrectionViewHolder instances, because onBindViewHolder casts every holder to that type.
 */
package app.ui.settings;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.torvavan.android.R;
import app.common.Constants;
import app.crashlytics.analytics.ErrorReporter;

import app.databinding.ManualCorrectionBindingBase;

import app.ui.LocaleUtils;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.CorrectionValueListener;
import app.location.PrayerTimesManager;
import com.torvavan.android.OnTouchContinuousListener;

import com.torvavan.android.prayer.models.PrayerTimesCorrection;
import com.fendevik.core_ui.views.AppTextView;

import java.util.ArrayList;

public final class PrayerCorrectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CorrectionValueListener listener;
    /**
     * Raw list shared with the caller, so edits from the buttons change the caller's list in
     * place. Null is allowed and shows no rows.
     */
    public final ArrayList corrections;

    public PrayerCorrectionAdapter(ArrayList corrections, CorrectionValueListener listener) {
        this.corrections = corrections;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        ArrayList items = this.corrections;
        return items != null ? items.size() : 0;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ArrayList items = this.corrections;

        // Rows are bound only when the first element's runtime class is exactly
        // PrayerTimesCorrection; a subclass or any other type leaves the row untouched. This
        // method runs only while getItemCount is above zero, so index 0 exists.
        Object obj = items.get(0);
        Class clazz = PrayerTimesCorrection.class;
        if (obj.getClass() == clazz) {
            // The item is taken from the holder's current binding position, not from the position
            // argument.
            final PrayerTimesCorrection correction = (PrayerTimesCorrection) items.get(holder.getBindingAdapterPosition());
            CorrectionViewHolder viewHolder = (CorrectionViewHolder) holder;
            ManualCorrectionBindingBase binding = viewHolder.binding;

            binding.titleView.setText(correction.prayerName);


            // Formatting with the saved locale makes the digits and minus sign follow that
            // locale's number symbols. For example, -5 shows as "-5" under an English locale.
            String formattedean = String.format(LocaleUtils.getSavedLocale(viewHolder.itemView.getContext().getApplicationContext()), "%d", correction.correctionValue);
            binding.valueView.setText(formattedean);

            final AppTextView specificTextView = binding.valueView;

            PrayerTimesManager viaActivity = PrayerTimesManager.getInstance();
            // Text direction is right-to-left only when the saved language code equals "ar"; every
            // other language gets left-to-right.
            final boolean isRTL = LocaleUtils.getSavedLanguage(viaActivity.context).equals("ar");
            final int textAlignment = isRTL ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
            specificTextView.setTextDirection(textAlignment);


            // Clears checked listeners left on a recycled row's toggle group; no new ones are
            // added here.
            binding.toggleGroup.clearOnButtonCheckedListeners();



            // Up
            OnTouchContinuousListener upListener = new OnTouchContinuousListener() {

                @Override
                public void onTouchRepeat(View view) {
                    PrayerTimesCorrection correction2 = correction;
                    RecyclerView.ViewHolder vH = holder;
                    PrayerCorrectionAdapter adapter = PrayerCorrectionAdapter.this;
                    // Example: at 50 the next value would be 51, which fails the -50..50 check, so
                    // the step is dropped with no write, no redraw and no save.
                    int newValue = correction2.correctionValue + 1;
                    int min = -50;
                    int max = 50;
                    boolean withinRange = newValue <= max && newValue >= min;

                    if (withinRange) {
                        // The write goes to the list element at the holder's current position. The
                        // listener gets the prayer of the item captured at bind time, and both
                        // point to the same row while that binding is current.
                        ArrayList items =  adapter.corrections;
                        ((PrayerTimesCorrection) items.get(vH.getBindingAdapterPosition())).correctionValue = newValue;
                        // Rebinding refreshes the shown number and replaces these listeners with
                        // new ones that capture the updated item, so the next step starts from the
                        // new value.
                        adapter.notifyItemChanged(vH.getBindingAdapterPosition());
                        CorrectionValueListener listener =adapter.listener;
                        if(listener!= null){
                            listener.saveCorrectionValue(correction2.prayer,newValue);
                        }
                    }
                }
            };
            // secondButton raises the value and firstButton lowers it.
            binding.secondButton.setOnTouchListener(upListener);

            // Down
            OnTouchContinuousListener downListener = new OnTouchContinuousListener() {
                @Override
                public void onTouchRepeat(View view) {
                    PrayerTimesCorrection correction3 = correction;
                    RecyclerView.ViewHolder vH = holder;
                    PrayerCorrectionAdapter adapter = PrayerCorrectionAdapter.this;

                    // Mirror of the up step: at -50 the value would become -51 and is rejected.
                    int newValue = correction3.correctionValue - 1;
                    int min = -50;
                    int max = 50;
                    boolean withinRange = newValue <= max && newValue >= min;

                    if (withinRange) {
                        ArrayList items =  adapter.corrections;
                        ((PrayerTimesCorrection) items.get(vH.getBindingAdapterPosition())).correctionValue = newValue;
                        adapter.notifyItemChanged(vH.getBindingAdapterPosition());
                        CorrectionValueListener listener =adapter.listener;
                        if(listener!= null){
                            listener.saveCorrectionValue(correction3.prayer,newValue);
                        }
                    }
                }

            };
            binding.firstButton.setOnTouchListener(downListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the row through data binding and keeps the generated binding in the holder, so
        // each bind reaches the row's views without lookups.
        ManualCorrectionBindingBase binding = (ManualCorrectionBindingBase) DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_manual_correction, parent, false);
        RecyclerView.ViewHolder viewHolder = new CorrectionViewHolder(binding);
        return viewHolder;
    }


    /**
     * Holds the data-binding object for one correction row; its root view becomes the holder's
     * item view.
     */
    public static final class CorrectionViewHolder extends RecyclerView.ViewHolder {
        public final ManualCorrectionBindingBase binding;

        public CorrectionViewHolder(final ManualCorrectionBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
