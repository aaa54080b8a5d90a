/*
 * Shows an inflated menu resource as one flat settings list in a RecyclerView, placing each
 * submenu's items right after their parent item. The constructor inflates the menu, then removes
 * or retitles items based on shared preferences. getItemCount and findMenuItem walk the same
 * one-level tree, so a position always resolves to the same item in both. Disabled items bind as
 * header rows; every other item binds as a row whose switch, time or count is chosen by its item
 * id from stored alarm and plan values. Switch toggles and time-row clicks go to the host
 * fragment, and all other clicks go to the callbacks.
 */
package app.syderio.adapters;

import app.ui.LocaleUtils;
import app.syderio.ui.AlarmsFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TorvavanPlan;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.fendevik.core_ui.views.AppTextView;

import java.text.NumberFormat;
import java.util.Locale;

public final class SettingsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives onSectionSelected for every clicked row whose id has no case of its own in the
     * click switch, including switch rows tapped outside the switch.
     */
    public final AlarmsFragment.AlarmsCallbacks callbacks;
    /**
     * Mutable and possibly null; switch toggles and time-row clicks are silently dropped until it
     * is assigned.
     */
    public AlarmsFragment host;
    /**
     * The tree the whole list is drawn from; getItemCount, getItemViewType and findMenuItem all
     * read it, so any change to it must be followed by a notify call to keep positions consistent.
     */
    public final MenuBuilder menu;
    /**
     * Must be a TorvavanActivity, because the constructor casts it to reach its menu inflater; it
     * also serves every preference and resource lookup in the adapter.
     */
    public final Context context;

    /**
     * MenuBuilder is restricted to the support library group, so lint is silenced for constructing
     * it here.
     */
    @SuppressLint("RestrictedApi")
    public SettingsMenuAdapter(Context context, AlarmsFragment.AlarmsCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.menu = new MenuBuilder(context);
        ((TorvavanActivity) context).getMenuInflater().inflate(2131689477, this.menu);
        SharedPreferences prefs = SyderioUtils.getPreferences(this.context.getApplicationContext());
        // Only the stored value 1 removes the item; the default 0 for a missing key and any other
        // value keep it.
        if (prefs.getInt("PrefDisablePrayers", 0) == 1) {
            int i = 0;

            while (i < this.menu.size()) {
                MenuItem item = this.menu.getItem(i);
                if (item.getItemId() == 2131362155) {
                    this.menu.removeItem(item.getItemId());
                }

                ++i;
            }
        }

        SharedPreferences prefsQibla = SyderioUtils.getPreferences(this.context.getApplicationContext());
        // Removes one nested item from the submenu of the same parent item the previous step may
        // have removed.
        if (prefsQibla.getInt("PrefDisableQibla", 0) == 1) {
            MenuItem aboutItem = this.menu.findItem(2131362155);
            // If the previous step already removed the parent, findItem returns null and this step
            // does nothing.
            if (aboutItem != null) {
                if (aboutItem.hasSubMenu()) {
                    Menu sub = aboutItem.getSubMenu();
                    MenuItem qiblaItem = sub.findItem(2131362488);
                    if (qiblaItem != null) {
                        sub.removeItem(qiblaItem.getItemId());
                    }
                }
            }
        }

        SharedPreferences prefs2 = SyderioUtils.getPreferences(context);
        // The tip item is kept when the flag is 0, which is also the default for a missing key;
        // any other value removes it.
        if (prefs2.getInt("PrefHideTipInSettings", 0) == 0) {
            MenuItem item = this.menu.findItem(2131362158);
            if (item != null) {
                SharedPreferences tipPrefs = SyderioUtils.getPreferences(this.context);
                // Any saved language other than "ar" falls back to the En preference keys.
                boolean arabic = LocaleUtils.getSavedLanguage(this.context).equals("ar");
                String headerAr = "PrefTipMenuHeader";
                String headerEn = "PrefTipMenuHeaderEn";
                String header = tipPrefs.getString(arabic ? headerAr : headerEn, "");
                // An empty stored header, including the "" default for a missing key, keeps the
                // title from the menu resource.
                if (!header.isEmpty()) {
                    item.setTitle(header);
                }

                // Only the one row inside the tip submenu is retitled; a missing submenu or row
                // leaves the inflated title in place.
                Menu subMenu = item.getSubMenu();
                if (subMenu != null) {
                    MenuItem element = subMenu.findItem(2131362283);
                    if (element != null) {
                        String rowAr = "PrefTipMenuRow";
                        String rowEn = "PrefTipMenuRowEn";
                        String names = tipPrefs.getString(arabic ? rowAr : rowEn, "");
                        if (!names.isEmpty()) {
                            element.setTitle(names);
                        }
                    }
                }
            }
        } else {
            // removeItem drops the item together with its submenu, so getItemCount shrinks by one
            // plus the submenu size.
            this.menu.removeItem(2131362158);
        }

    }

    /**
     * Pads single digits with a leading zero for clock display: 7 gives "07", 30 stays "30", and
     * values of 100 or more keep all their digits.
     */
    public static String formatTwoDigits(int value) {
        String dd = String.valueOf(value);
        if (value < 10) {
            dd = "0" + dd;
        }

        return dd;
    }

    // Top-level items plus the items of all their submenus
    @Override
    public final int getItemCount() {
        // Counts only one level of nesting, matching findMenuItem. Example: top items A with 3
        // sub-items and B with none give 2 + 3 = 5 rows.
        int count = this.menu.size();

        for (int i = 0; i < this.menu.size(); ++i) {
            MenuItem pos = this.menu.getItem(i);
            if (pos.hasSubMenu()) {
                Menu subMenu = pos.getSubMenu();
                count += subMenu.size();
            }
        }

        return count;
    }

    // Disabled menu items are shown as section headers
    @Override
    public final int getItemViewType(int position) {
        // A position with no item falls through to type 1; the values 0 and 1 must stay in step
        // with onCreateViewHolder.
        MenuItem item = this.findMenuItem(position);
        if (item != null) {
            if (!item.isEnabled()) {
                return 0;
            }
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up again on every bind; a null item leaves the holder exactly as it
        // was.
        MenuItem item = this.findMenuItem(position);
        if (item != null) {
            if (holder instanceof SwitchViewHolder) {
                SwitchViewHolder viewHolder = (SwitchViewHolder) holder;
                // Reacts only to touches: isPressed is false when setChecked runs later in this
                // bind, so refreshing a row does not call the host.
                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isPressed()) {
                            AlarmsFragment host = SettingsMenuAdapter.this.host;
                            if (host != null) {
                                // Toggles pass true and the new checked state, while time-row
                                // clicks pass false, false; the position is read at toggle time,
                                // not at bind time.
                                host.setAlarmEnabled(holder.getBindingAdapterPosition(), item.getItemId(), true, isChecked);
                            }

                        }
                    }
                };
                // The listener is attached before setChecked runs in the id switch below, which is
                // why the isPressed check is needed.
                viewHolder.switchView.setOnCheckedChangeListener(listener);
                viewHolder.titleView.setText(item.getTitle());
                viewHolder.iconView.setImageDrawable(item.getIcon());
                // A fresh click listener replaces whatever a recycled holder carried, so the
                // captured item is the one just bound.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        int itemId = item.getItemId();
                        RecyclerView.ViewHolder clickedHolder = holder;
                        SettingsMenuAdapter adapter = SettingsMenuAdapter.this;
                        // Time rows react only while their alarm is on. The defaults read here
                        // (false for Baqarah and Mulk, true for day and night syderio) must match
                        // those used when binding. All other ids go to onSectionSelected.
                        switch (itemId) {
                            case 2131361879:
                                // The flag is read at click time, so a toggle made since the last
                                // bind takes effect without rebinding.
                                SharedPreferences prefs = SyderioUtils.getPreferences(adapter.context);
                                if (prefs.getBoolean("alarmBaqarahSet", false)) {
                                    AlarmsFragment host = adapter.host;
                                    if (host != null) {
                                        host.setAlarmEnabled(clickedHolder.getBindingAdapterPosition(), item.getItemId(), false, false);
                                    }
                                }

                                // Returning here keeps time-row clicks from reaching
                                // onSectionSelected, even while their alarm is off.
                                return;
                            case 2131361881:
                                SharedPreferences prefs3 = SyderioUtils.getPreferences(adapter.context);
                                if (prefs3.getBoolean("alarmMulkSet", false)) {
                                    AlarmsFragment host = adapter.host;
                                    if (host != null) {
                                        host.setAlarmEnabled(clickedHolder.getBindingAdapterPosition(), item.getItemId(), false, false);
                                    }
                                }

                                return;
                            case 2131362044:
                                SharedPreferences prefs2 = SyderioUtils.getPreferences(adapter.context);
                                if (prefs2.getBoolean("alarmDaySyderioSet", true)) {
                                    AlarmsFragment host = adapter.host;
                                    if (host != null) {
                                        host.setAlarmEnabled(clickedHolder.getBindingAdapterPosition(), item.getItemId(), false, false);
                                    }
                                }

                                return;
                            case 2131362348:
                                SharedPreferences prefs4 = SyderioUtils.getPreferences(adapter.context);
                                if (prefs4.getBoolean("alarmNightSyderioSet", true)) {
                                    AlarmsFragment host = adapter.host;
                                    if (host != null) {
                                        host.setAlarmEnabled(clickedHolder.getBindingAdapterPosition(), item.getItemId(), false, false);
                                    }
                                }

                                return;
                            default:
                                AlarmsFragment.AlarmsCallbacks callbacks = adapter.callbacks;
                                callbacks.onSectionSelected(item.getItemId());
                        }
                    }
                });
                // Rows without a visible time keep 0 and 0, so they still build a time string,
                // which lands in their hidden timeView.
                int hour;
                int minute;
                // Each case sets all four visibilities and the highlight colour because holders
                // are recycled across ids; leaving one out would let a row keep a previous row's
                // state.
                switch (item.getItemId()) {
                    case 2131361878:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsBaqarah = SyderioUtils.getPreferences(this.context);
                        // Baqarah and Mulk switches default to off; the click handler must use the
                        // same default for the paired time row.
                        viewHolder.switchView.setChecked(prefsBaqarah.getBoolean("alarmBaqarahSet", false));
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    case 2131361879:
                        viewHolder.valueView.setVisibility(View.GONE);
                        // Time rows hide the switch; their on or off state comes from the paired
                        // switch row's flag.
                        viewHolder.timeView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        hour = AlarmPrefs.getBaqarahHour(this.context);
                        minute = AlarmPrefs.getBaqarahMinute(this.context);
                        SharedPreferences stBaqarah = SyderioUtils.getPreferences(this.context);
                        // The row is tinted with a colour resource while its alarm is off and left
                        // transparent while it is on.
                        int colorBaqarah = stBaqarah.getBoolean("alarmBaqarahSet", false) ? Color.TRANSPARENT : ContextCompat.getColor(this.context, 2131100411);
                        viewHolder.highlightView.setBackgroundColor(colorBaqarah);
                        break;
                    case 2131361880:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsMulk = SyderioUtils.getPreferences(this.context);
                        viewHolder.switchView.setChecked(prefsMulk.getBoolean("alarmMulkSet", false));
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    case 2131361881:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        // The Mulk hour comes from AlarmPrefs, while its minute is read straight
                        // from the preferences with a default of 0.
                        hour = AlarmPrefs.getMulkHour(this.context);
                        SharedPreferences prefsMulkMinute = SyderioUtils.getPreferences(this.context);
                        minute = prefsMulkMinute.getInt("alarmMulkMinute", 0);
                        SharedPreferences stMulk = SyderioUtils.getPreferences(this.context);
                        int colorMulk = stMulk.getBoolean("alarmMulkSet", false) ? Color.TRANSPARENT : ContextCompat.getColor(this.context, 2131100411);
                        viewHolder.highlightView.setBackgroundColor(colorMulk);
                        break;
                    case 2131362043:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsDay = SyderioUtils.getPreferences(this.context);
                        // Day and night switches default to on, unlike Baqarah and Mulk.
                        viewHolder.switchView.setChecked(prefsDay.getBoolean("alarmDaySyderioSet", true));
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    case 2131362044:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsDayHour = SyderioUtils.getPreferences(this.context);
                        // When unset, the day time defaults to 7:00 and the night time to 17:30.
                        hour = prefsDayHour.getInt("alarmDaySyderioHour", 7);
                        SharedPreferences prefsDayMinute = SyderioUtils.getPreferences(this.context);
                        minute = prefsDayMinute.getInt("alarmDaySyderioMinute", 0);
                        SharedPreferences stDaySyderio = SyderioUtils.getPreferences(this.context);
                        int colorDaySyderio = stDaySyderio.getBoolean("alarmDaySyderioSet", true) ? Color.TRANSPARENT : ContextCompat.getColor(this.context, 2131100411);
                        viewHolder.highlightView.setBackgroundColor(colorDaySyderio);
                        break;
                    case 2131362346:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.switchView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsNight = SyderioUtils.getPreferences(this.context);
                        viewHolder.switchView.setChecked(prefsNight.getBoolean("alarmNightSyderioSet", true));
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    case 2131362348:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences prefsNightHour = SyderioUtils.getPreferences(this.context);
                        hour = prefsNightHour.getInt("alarmNightSyderioHour", 17);
                        SharedPreferences prefsNightMinute = SyderioUtils.getPreferences(this.context);
                        minute = prefsNightMinute.getInt("alarmNightSyderioMinute", 30);
                        SharedPreferences stNightSyderio = SyderioUtils.getPreferences(this.context);
                        int colorNightSyderio = stNightSyderio.getBoolean("alarmNightSyderioSet", true) ? Color.TRANSPARENT : ContextCompat.getColor(this.context, 2131100411);
                        viewHolder.highlightView.setBackgroundColor(colorNightSyderio);
                        break;
                    case 2131362483:
                        // Shows the current position in the stored plan; formatCount returns null
                        // when no plan is stored.
                        viewHolder.valueView.setText(this.formatCount(true));
                        viewHolder.valueView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    case 2131362757:
                        // Shows how many wirds remain after the current one in the same plan.
                        viewHolder.valueView.setText(this.formatCount(false));
                        viewHolder.valueView.setVisibility(View.VISIBLE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                    default:
                        viewHolder.valueView.setVisibility(View.GONE);
                        viewHolder.timeView.setVisibility(View.GONE);
                        viewHolder.switchView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.highlightView.setBackgroundColor(Color.TRANSPARENT);
                        hour = 0;
                        minute = 0;
                        break;
                }

                // Convert the 24-hour value to a 12-hour clock
                boolean isAm = true;
                // Example: hour 0 becomes 12 with the first suffix; 12 stays 12 with the second;
                // the night default 17 becomes 5 and shows "05:30" with the second suffix.
                if (hour >= 12) {
                    isAm = false;
                }

                if (hour == 0) {
                    hour += 12;
                } else if (hour > 12) {
                    hour -= 12;
                }

                AppTextView timeView = viewHolder.timeView;
                String timeText;
                if (isAm) {
                    // The branches differ only in the string resource appended; isAm picks which
                    // one follows the padded hour and minute.
                    timeText = formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + " " + this.context.getString(2131886124);
                } else {
                    timeText = formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + " " + this.context.getString(2131886609);
                }

                timeView.setText(timeText);
            } else if (holder instanceof HeaderViewHolder) {
                // Header rows show only the title; no click or switch listener is set on them.
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.titleView.setText(item.getTitle());
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 comes from disabled items in getItemViewType; any other value gets the
        // switch-row layout.
        if (viewType == 0) {
            View root1 = LayoutInflater.from(parent.getContext()).inflate(2131558587, parent, false);
            return new HeaderViewHolder(root1);
        } else {
            View root2 = LayoutInflater.from(parent.getContext()).inflate(2131558586, parent, false);
            return new SwitchViewHolder(root2);
        }
    }

    // Maps a flat list position onto the menu items and their submenu items
    public final MenuItem findMenuItem(int position) {
        // flatPos is the flat index of the next unvisited row. With A (3 sub-items) then B:
        // position 0 returns A; position 2 lies in 1..3 and returns A's sub-item 1; position 4
        // returns B; position 5 returns null.
        int flatPos = 0;

        for (int currentPos = 0; currentPos < this.menu.size(); ++currentPos) {
            MenuItem item = this.menu.getItem(currentPos);
            if (flatPos == position) {
                return item;
            }

            ++flatPos;
            if (item.hasSubMenu()) {
                Menu subMenu = item.getSubMenu();
                // The position lies inside this submenu when it is no greater than flatPos + size
                // - 1, the last flat index the submenu covers.
                if (position <= flatPos + subMenu.size() - 1) {
                    return subMenu.getItem(position - flatPos);
                }

                flatPos += subMenu.size();
            }
        }

        // Positions at or beyond getItemCount reach this point and return null.
        return null;
    }

    public final String formatCount(boolean current) {
        // Returns null when no plan is stored, for both the current and the remaining value.
        TorvavanPlan plan = AlarmPrefs.getTorvavanPlan(this.context);
        if (plan == null) {
            return null;
        } else {
            int curPos = plan.currentWird;
            // The remaining count is computed before the finished adjustment, so finishing raises
            // only the current value. Example: 30 starts and currentWird 9 give 20 remaining, and
            // current 9, or 10 when finished.
            int count = plan.wirdStarts.length - curPos - 1;
            if (plan.finished) {
                ++curPos;
            }

            // Locale.ENGLISH keeps Western digits whatever the saved app language is; values of
            // 1000 or more get grouping commas.
            NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
            int shown;
            if (current) {
                shown = curPos;
            } else {
                shown = count;
            }

            String value = format.format((long) shown);
            return value;
        }
    }

    /**
     * One layout serves every non-header row; onBindViewHolder chooses which of the value, switch
     * and time views is visible.
     */
    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final View highlightView;
        public final AppTextView titleView;
        public final AppCompatImageView iconView;
        public final AppTextView valueView;
        public final SwitchCompat switchView;
        public final AppTextView timeView;

        public SwitchViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // All child views are looked up once here, so binding does not repeat findViewById.
            this.highlightView = rootView.findViewById(2131362282);
            this.titleView = rootView.findViewById(2131362280);
            this.iconView = rootView.findViewById(2131362278);
            this.valueView = rootView.findViewById(2131362277);
            this.switchView = rootView.findViewById(2131362279);
            this.timeView = rootView.findViewById(2131362281);
        }
    }

    /**
     * Header rows use a separate layout but find their title by the same view id as the switch
     * row.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final AppTextView titleView;

        public HeaderViewHolder(View rootView) {
            super(rootView);
            this.titleView = rootView.findViewById(2131362280);
        }
    }
}
