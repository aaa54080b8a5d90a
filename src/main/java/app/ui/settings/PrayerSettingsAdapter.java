/*
 * Binds the prayer settings list for PrayerSettingsActivity, choosing for each
 * PrayerSettingsItemModel one of four row kinds by its itemViewType: 0 is a header, 2 the Hijri
 * date correction, 3 the numeral format toggle, and any other value a generic title, switch and
 * summary row. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and
 * attaches fresh listeners on every bind. Row controls write straight to shared preferences, then
 * mutate the SettingsItemType of neighbouring models and call notify methods so those rows rebind
 * from the new state. Several handlers address rows by offsets from their own position, so they
 * depend on the order of items. Some actions are also forwarded to the activity's
 * onSettingsItemClick with the position and item type.
 */
package app.ui.settings;

import app.databinding.HijriIncrementBindingBase;
import app.databinding.NumberFormatBindingBase;
import app.databinding.PrayerSettingsHeaderBindingBase;
import app.databinding.SwitchRowBindingBase;
import app.location.LocationPrefs;
import app.location.PrayerTimesManager;
import com.torvavan.android.R;
import app.ui.LocaleUtils;

import com.torvavan.android.OnTouchContinuousListener;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import android.preference.PreferenceManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.prayer.models.CalculationMethodModel;
import com.torvavan.android.prayer.models.JuristicMethod;
import com.torvavan.android.prayer.models.PrayerSettingsItemModel;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsActivity;
import com.torvavan.android.services.utils.SyderioUtils;

import java.util.ArrayList;
import java.util.Date;

public final class PrayerSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PrayerSettingsActivity activity;
    /**
     * Raw list whose elements are cast to PrayerSettingsItemModel. It may be null, and
     * getItemCount then reports 0. Switch handlers mutate these models in place and do not replace
     * them.
     */
    public ArrayList items;

    public PrayerSettingsAdapter(ArrayList arrayList, PrayerSettingsActivity prayerSettingsActivity) {
        this.items = arrayList;
        this.activity = prayerSettingsActivity;
    }

    @Override
    public final int getItemViewType(int i) {
        // The value comes straight from the model, and onCreateViewHolder and onBindViewHolder
        // must agree on the mapping: 0, 2 and 3 are special, and everything else becomes a generic
        // switch row.
        return ((PrayerSettingsItemModel) this.items.get(i)).itemViewType;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        View.OnTouchListener onTouchListener;
        // The listeners below capture this model for the row's current binding. Their positions
        // are read again when they fire, because later inserts or moves may have shifted the row.
        final PrayerSettingsItemModel prayerSettingsItemModel = (PrayerSettingsItemModel) this.items.get(holder.getBindingAdapterPosition());
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 0) {
            ((HeaderViewHolder) holder).binding.headerTitle.setText(prayerSettingsItemModel.title);
            return;
        } else if (itemViewType == 2) {
            HijriViewHolder hijriViewHolder = (HijriViewHolder) holder;
            final HijriIncrementBindingBase binding = hijriViewHolder.binding;
            // The subtitle always shows today's date as formatted by PrayerTimesManager. The value
            // field shows the current correction, formatted with the saved locale's digits.
            binding.rowSubtitle.setText(PrayerTimesManager.getInstance().formatFullHijriDate(new Date()));
            binding.incrementValue.setText(String.format(LocaleUtils.getSavedLocale(PrayerTimesManager.getInstance().context), "%d", Integer.valueOf(PrayerTimesManager.getInstance().getHijriCorrection())));
            // 4 and 3 are View.TEXT_DIRECTION_RTL and View.TEXT_DIRECTION_LTR, so the number runs
            // right to left only when the saved language is "ar".
            binding.incrementValue.setTextDirection(LocaleUtils.getSavedLanguage(PrayerTimesManager.getInstance().context).equals("ar") ? 4 : 3);
            binding.toggleGroup.clearOnButtonCheckedListeners();
            // Each onTouchRepeat reads the stored correction and adds one. It saves the result
            // only while it stays in range. For example, at 2 it saves 3 and rebinds the row,
            // while at 3 the candidate 4 is dropped and nothing is written.
            onTouchListener = new OnTouchContinuousListener() {
                @Override
                public final void onTouchRepeat(View view) {
                    int hijriCorrection = PrayerTimesManager.getInstance().getHijriCorrection() + 1;
                    // the correction is kept within -3..3 days
                    if (hijriCorrection <= 3 && hijriCorrection >= -3) {
                        int position = holder.getBindingAdapterPosition();
                        PrayerSettingsAdapter prayerSettingsAdapter = PrayerSettingsAdapter.this;
                        prayerSettingsAdapter.getClass();
                        SharedPreferences.Editor edit = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                        edit.putInt("HIJRI_CORRECTION_KEY", hijriCorrection);
                        edit.apply();
                        // Rebinding this row makes the value and subtitle read PrayerTimesManager
                        // again, which is how the new correction becomes visible.
                        prayerSettingsAdapter.notifyItemChanged(position);
                    }
                    // This call runs on every repeat, including repeats whose value the range
                    // check rejected.
                    D_2.d().h("incrementHijriDate");
                }
            };
            binding.plusButton.setOnTouchListener(onTouchListener);
            // Mirror of the plus handler, subtracting one: at -2 it saves -3, and at -3 the
            // candidate -4 is rejected.
            onTouchListener = new OnTouchContinuousListener() {
                @Override
                public final void onTouchRepeat(View view) {
                    int hijriCorrection = PrayerTimesManager.getInstance().getHijriCorrection() - 1;
                    if (hijriCorrection <= 3 && hijriCorrection >= -3) {
                        int position = holder.getBindingAdapterPosition();
                        PrayerSettingsAdapter prayerSettingsAdapter = PrayerSettingsAdapter.this;
                        prayerSettingsAdapter.getClass();
                        SharedPreferences.Editor edit = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                        edit.putInt("HIJRI_CORRECTION_KEY", hijriCorrection);
                        edit.apply();
                        prayerSettingsAdapter.notifyItemChanged(position);
                    }
                    D_2.d().h("deductHijriDate");
                }
            };
            binding.minusButton.setOnTouchListener(onTouchListener);
            return;
        } else if (itemViewType == 3) {
            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
            NumberFormatBindingBase binding = numberViewHolder.binding;
            // 2131362361 is the Arabic numerals button, 2131362362 the Latin one
            binding.toggleGroup.check(LocaleUtils.getNumberFormatLanguage(numberViewHolder.itemView.getContext().getApplicationContext()).equals("ar") ? 2131362361 : 2131362362);
            binding.toggleGroup.clearOnButtonCheckedListeners();
            binding.toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                @Override
                public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                    RecyclerView.ViewHolder viewHolder = holder;
                    // A holder not currently bound to a position reports a negative position
                    // (NO_POSITION), and such events are ignored.
                    if (viewHolder.getBindingAdapterPosition() >= 0) {
                        View view = viewHolder.itemView;
                        // The digit option, not the UI language, is the format in use.
                        String language = LocaleUtils.getNumberFormatLanguage(view.getContext().getApplicationContext());
                        String numberFormat;
                        // Any checked id other than the Arabic button maps to "en".
                        if (checkedId == 2131362361) {
                            numberFormat = "ar";
                        } else {
                            numberFormat = "en";
                        }
                        // Skips the uncheck event of the previously selected button and any
                        // re-check of the format already saved, so a real change writes the
                        // preference exactly once.
                        if (!isChecked || language.equals(numberFormat)) {
                            return;
                        }
                        int position = viewHolder.getBindingAdapterPosition();
                        Context applicationContext = view.getContext().getApplicationContext();
                        PrayerSettingsAdapter prayerSettingsAdapter = PrayerSettingsAdapter.this;
                        prayerSettingsAdapter.getClass();
                        // The option goes to the default shared preferences, not the store from
                        // SyderioUtils.getPreferences that the Hijri correction uses.
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                        edit.putString("numberFormatOption", numberFormat);
                        edit.apply();
                        // Rebinds the single row two positions above this one. For example, a
                        // toggle at position 5 refreshes row 3.
                        prayerSettingsAdapter.notifyItemRangeChanged(position - 2, 1);
                        PrayerSettingsActivity prayerSettingsActivity = prayerSettingsAdapter.activity;
                        // If the application is not a TorvavanApplication, the option is still
                        // saved, but the app-wide update and the delayed message are skipped.
                        if (prayerSettingsActivity != null && (prayerSettingsActivity.getApplication() instanceof TorvavanApplication)) {
                            ((TorvavanApplication) prayerSettingsActivity.getApplication()).updateNumberFormat();
                            prayerSettingsActivity.sendDelayedHandlerMessage();
                        }
                        // Passes a four-digit sample written in the chosen digit style.
                        D_2.d().i("setNumeralFormat", numberFormat.equals("ar") ? "١٢٣٤" : "1234");
                    }
                }
            });
            return;
        }
        // Every view type other than 0, 2 and 3 ends up here as a generic row.
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final SwitchRowBindingBase binding = itemViewHolder.binding;
        // Resets the background to transparent, because a recycled view may still carry the colour
        // that the calculation cases below apply.
        binding.getRoot().setBackgroundColor(0);
        binding.title.setText(prayerSettingsItemModel.title);
        PrayerSettingsItemModel.SettingsItemType settingsItemType = prayerSettingsItemModel.settingsItemType;
        // Only QIBLA_DIRECTION and NOTIFICATIONS set an image here. Other types with hasStartIcon
        // show whatever image the view already holds.
        if (settingsItemType.hasStartIcon) {
            binding.icon.setVisibility(View.VISIBLE);
            if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.QIBLA_DIRECTION) {
                binding.icon.setImageResource(2131230980);
            }
            if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.NOTIFICATIONS) {
                binding.icon.setImageResource(2131231719);
            }
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        if (settingsItemType.hasSubTitle) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText(settingsItemType.subTitleText);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
        if (settingsItemType.hasSwitch) {
            binding.switchView.setVisibility(View.VISIBLE);
            // Setting the checked state here can fire a listener attached during an earlier bind.
            // That listener acts only when isPressed() is true, so this programmatic change writes
            // no preference.
            binding.switchView.setChecked(settingsItemType.enableSwitch);
            if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.AUTO_LOCATION) {
                // The tag is the only thing the switch listener below uses to decide which setting
                // a change belongs to.
                binding.switchView.setTag("IS_AUTO_LOCATION_ENABLED");
            }
            if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.AUTOMATIC_CALCULATION) {
                binding.switchView.setTag("IS_AUTOMATIC_CALCULATION_ENABLED_KEY");
            }
            if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.USE_ALARM_CLOCK) {
                binding.switchView.setTag("IsAlarmClockEnabled");
            }
        } else {
            binding.switchView.setVisibility(View.GONE);
        }
        if (settingsItemType.hasEndText) {
            binding.summary.setVisibility(View.VISIBLE);
            binding.summary.setText(settingsItemType.endText);
        } else {
            binding.summary.setVisibility(View.GONE);
        }
        // This check comes after the end text is set, so while loading, the progress bar replaces
        // the summary text with an empty string.
        if (settingsItemType.showLocationLoader) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.summary.setText("");
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (settingsItemType.hasTitle) {
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
        }
        // Per-type overrides applied after the generic flags above.
        switch (settingsItemType) {
            case AUTO_LOCATION:
                if (settingsItemType.hasSwitch) {
                    LocationPrefs.getInstance().getClass();
                    // The stored preference, not enableSwitch, decides the switch state shown for
                    // auto location.
                    binding.switchView.setChecked(PrayerPreferences.isAutoLocationEnabled(itemViewHolder.itemView.getContext().getApplicationContext()));
                    break;
                }
                break;
            case CURRENT_LOCATION:
                // While the loader is showing, the summary stays blank from the loader step above.
                // Otherwise it shows the saved display location.
                if (!settingsItemType.showLocationLoader) {
                    Context applicationContext = itemViewHolder.itemView.getContext().getApplicationContext();
                    LocationPrefs.getInstance().getClass();
                    binding.summary.setText(LocationPrefs.getDisplayLocation(applicationContext));
                    break;
                }
                break;
            case CALCULATION_METHOD:
            case JURISTIC_METHOD:
                // With automatic calculation enabled, these rows get a colour resource as
                // background. The reset at the top of the bind clears it once automatic
                // calculation is off.
                if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()) {
                    itemViewHolder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(itemViewHolder.itemView.getContext(), 2131099707));
                }
                if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.CALCULATION_METHOD) {
                    PrayerTimesManager prayerTimesManager = PrayerTimesManager.getInstance();
                    // For country code "KW" with automatic calculation on, a fixed string resource
                    // replaces the name of the stored calculation method.
                    if (PrayerPreferences.getCountryCode(prayerTimesManager.context).equalsIgnoreCase("KW") && prayerTimesManager.isAutomaticCalculationEnabled()) {
                        binding.subtitle.setText(itemViewHolder.itemView.getContext().getResources().getString(2131886764));
                        break;
                    } else {
                        PrayerTimesManager calculationManager = PrayerTimesManager.getInstance();
                        CalculationMethodModel calculationMethodById = calculationManager.getCalculationMethodById(PrayerPreferences.getCalculationMethod(calculationManager.context));
                        calculationMethodById.isSelected = true;
                        binding.subtitle.setText(calculationMethodById.title);
                        break;
                    }
                } else if (settingsItemType == PrayerSettingsItemModel.SettingsItemType.JURISTIC_METHOD) {
                    PrayerTimesManager prayerTimesManager = PrayerTimesManager.getInstance();
                    SharedPreferences preferences = SyderioUtils.getPreferences(prayerTimesManager.context);
                    PrayerTimesManager.getInstance().getClass();
                    // Falls back to "SHAFII_METHOD_ID" when no juristic method has been saved.
                    JuristicMethod juristicMethodById = prayerTimesManager.getJuristicMethodById(preferences.getString("JURISTIC_METHOD_KEY", "SHAFII_METHOD_ID"));
                    juristicMethodById.isSelected = true;
                    binding.subtitle.setText(juristicMethodById.name);
                    break;
                }
                break;
            case DAYLIGHT_SAVING_TIME:
            case MANUAL_CORRECTION:
            case HIGHER_LATITUDE:
                if (PrayerTimesManager.getInstance().isAutomaticCalculationEnabled()) {
                    itemViewHolder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(itemViewHolder.itemView.getContext(), 2131099707));
                    break;
                }
                break;
            case ALARM_CLOCK_DESCRIPTION:
                binding.getRoot().setBackgroundColor(0);
                break;
            default:
                break;
        }
        // A single listener serves every switch row and dispatches on the switch tag. It acts only
        // on user presses made while the holder has a valid position.
        binding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RecyclerView.ViewHolder viewHolder = holder;
                if (compoundButton.isPressed() && viewHolder.getBindingAdapterPosition() >= 0) {
                    boolean equals = compoundButton.getTag().equals("IS_AUTO_LOCATION_ENABLED");
                    PrayerSettingsItemModel model = prayerSettingsItemModel;
                    View view = viewHolder.itemView;
                    PrayerSettingsAdapter prayerSettingsAdapter = PrayerSettingsAdapter.this;
                    // Turning auto location on or off flags three models. The row above gets
                    // showLocationLoader, and the row below and this row get enableSwitch. For
                    // example, a switch at 4 sets the loader on row 3 and the switch on row 5, and
                    // then both neighbours rebind.
                    if (equals) {
                        ((PrayerSettingsItemModel) prayerSettingsAdapter.items.get(viewHolder.getBindingAdapterPosition() - 1)).settingsItemType.showLocationLoader = isChecked;
                        ((PrayerSettingsItemModel) prayerSettingsAdapter.items.get(viewHolder.getBindingAdapterPosition() + 1)).settingsItemType.enableSwitch = isChecked;
                        ((PrayerSettingsItemModel) prayerSettingsAdapter.items.get(viewHolder.getBindingAdapterPosition())).settingsItemType.enableSwitch = isChecked;
                        prayerSettingsAdapter.notifyItemChanged(viewHolder.getBindingAdapterPosition() - 1);
                        prayerSettingsAdapter.notifyItemChanged(viewHolder.getBindingAdapterPosition() + 1);
                        if (isChecked) {
                            // Only enabling notifies the activity, and it does so before the
                            // preference is saved. Disabling just stores false.
                            prayerSettingsAdapter.activity.onSettingsItemClick(viewHolder.getBindingAdapterPosition(), model.settingsItemType);
                            LocationPrefs.getInstance().getClass();
                            LocationPrefs.setAutoLocationEnabled(view.getContext().getApplicationContext(), true);
                            D_2.d().h("enableLocationSwitchInPrayersSettings");
                        } else {
                            LocationPrefs.getInstance().getClass();
                            LocationPrefs.setAutoLocationEnabled(view.getContext().getApplicationContext(), false);
                            D_2.d().h("disableLocationSwitchInPrayersSettings");
                        }
                    }
                    if (compoundButton.getTag().equals("IS_AUTOMATIC_CALCULATION_ENABLED_KEY")) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(PrayerTimesManager.getInstance().context).edit();
                        editor.putBoolean("IS_AUTOMATIC_CALCULATION_ENABLED_KEY", isChecked);
                        editor.apply();
                        if (isChecked) {
                            // saveCalculationSettings runs only on enabling, after the flag has
                            // been written, so it sees the new value.
                            PrayerTimesManager.getInstance().saveCalculationSettings();
                            D_2.d().i("enableAutoCalculationMethods", PrayerPreferences.getCityNameArabic(view.getContext().getApplicationContext()));
                        } else {
                            D_2.d().i("disableAutoCalculationMethods", PrayerPreferences.getCityNameArabic(view.getContext().getApplicationContext()));
                        }
                        ((PrayerSettingsItemModel) prayerSettingsAdapter.items.get(viewHolder.getBindingAdapterPosition())).settingsItemType.enableSwitch = isChecked;
                        // Rebinds the five rows after this one, so a switch at position 2
                        // refreshes rows 3 to 7 and their highlight and subtitles follow the new
                        // flag.
                        prayerSettingsAdapter.notifyItemRangeChanged(viewHolder.getBindingAdapterPosition() + 1, 5);
                        prayerSettingsAdapter.activity.onSettingsItemClick(viewHolder.getBindingAdapterPosition(), model.settingsItemType);
                    }
                    // The alarm clock switch stores its flag, updates its model and notifies the
                    // activity for both states.
                    if (compoundButton.getTag().equals("IsAlarmClockEnabled")) {
                        SharedPreferences.Editor editor = SyderioUtils.getPreferences(view.getContext().getApplicationContext()).edit();
                        editor.putBoolean("IsAlarmClockEnabled", isChecked);
                        editor.apply();
                        ((PrayerSettingsItemModel) prayerSettingsAdapter.items.get(viewHolder.getBindingAdapterPosition())).settingsItemType.enableSwitch = isChecked;
                        prayerSettingsAdapter.activity.onSettingsItemClick(viewHolder.getBindingAdapterPosition(), model.settingsItemType);
                    }
                }
            }
        });
        // A row tap goes to the activity for every type except AUTO_LOCATION and
        // AUTOMATIC_CALCULATION, which change only through their switches.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrayerSettingsItemModel model = prayerSettingsItemModel;
                switch (model.settingsItemType) {
                    case AUTO_LOCATION:
                    case AUTOMATIC_CALCULATION:
                        return;
                    default:
                        PrayerSettingsAdapter.this.activity.onSettingsItemClick(holder.getBindingAdapterPosition(), model.settingsItemType);
                        return;
                }
            }
        };
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Must mirror the dispatch in onBindViewHolder, whose casts fail if a holder of another
        // kind arrives for a view type.
        if (i == 0) {
            // attachToRoot is false because RecyclerView adds the view itself. Each binding is
            // stored on its holder right after construction.
            PrayerSettingsHeaderBindingBase prayerSettingsHeaderBindingBase = (PrayerSettingsHeaderBindingBase) DataBindingUtil.inflate(from, R.layout.row_prayer_settings_header, viewGroup, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(prayerSettingsHeaderBindingBase.getRoot());
            headerViewHolder.binding = prayerSettingsHeaderBindingBase;
            return headerViewHolder;
        } else if (i == 2) {
            HijriIncrementBindingBase hijriIncrementBindingBase = (HijriIncrementBindingBase) DataBindingUtil.inflate(from, R.layout.row_prayer_settings_hijri_item, viewGroup, false);
            HijriViewHolder hijriViewHolder = new HijriViewHolder(hijriIncrementBindingBase.getRoot());
            hijriViewHolder.binding = hijriIncrementBindingBase;
            return hijriViewHolder;
        } else if (i == 3) {
            NumberFormatBindingBase numberFormatBindingBase = (NumberFormatBindingBase) DataBindingUtil.inflate(from, R.layout.row_prayer_settings_number_item, viewGroup, false);
            NumberViewHolder numberViewHolder = new NumberViewHolder(numberFormatBindingBase.getRoot());
            numberViewHolder.binding = numberFormatBindingBase;
            return numberViewHolder;
        }
        SwitchRowBindingBase switchRowBindingBase = (SwitchRowBindingBase) DataBindingUtil.inflate(from, R.layout.row_prayer_settings_item, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(switchRowBindingBase.getRoot());
        itemViewHolder.binding = switchRowBindingBase;
        return itemViewHolder;
    }

    /**
     * The binding field is set by onCreateViewHolder immediately after construction and is never
     * null while the holder is bound.
     */
    public static final class HijriViewHolder extends RecyclerView.ViewHolder {
        public HijriIncrementBindingBase binding;

        public HijriViewHolder(View view) {
            super(view);
        }
    }

    public static final class NumberViewHolder extends RecyclerView.ViewHolder {
        public NumberFormatBindingBase binding;

        public NumberViewHolder(View view) {
            super(view);
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public SwitchRowBindingBase binding;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public PrayerSettingsHeaderBindingBase binding;

        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
