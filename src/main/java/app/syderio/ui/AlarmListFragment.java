/*
 * Shows a fixed list of alarms in a RecyclerView and stores them in the shared preferences as one
 * Gson JSON string under "alarmListSet". onCreate seeds that list once, guarded by the
 * "alarmAdded" flag. onCreateView then reloads it from AlarmPrefs into the public alarms field,
 * which the adapter and the listener classes all read and change in place. Each bound row gets an
 * AlarmSwitchListener and an AlarmTimeClickListener, and the time listener opens a picker whose
 * AlarmTimeSetListener writes the new time back. After each change the whole list is saved again
 * and the application's daily alarm for that id is set again.
 */
package app.syderio.ui;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LocaleUtils;

import com.google.gson.Gson;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.models.AlarmListItem;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.fendevik.core_ui.views.AppTextView;
import com.fendevik.support.reminders.RemindersHandler;

import java.util.ArrayList;
import java.util.List;

public class AlarmListFragment extends Fragment {
    /**
     * Created only in onCreateView, and only when a stored list exists, so it can stay null;
     * AlarmTimeSetListener calls notifyItemChanged on it.
     */
    public AlarmAdapter alarmAdapter;
    /**
     * Colour ints read in onCreateView; the bind code and AlarmSwitchListener put the disabled one
     * on the time and period text of switched-off rows.
     */
    public int disabledColor;
    public int enabledColor;
    /**
     * The one list that the adapter and all listeners share; items are changed in place, adapter
     * positions index straight into it, and its order is the row order.
     */
    public List<AlarmListItem> alarms;

    /**
     * Its view holders keep the bound item, so the listeners built in each bind can reach the
     * right alarm.
     */
    public final class AlarmAdapter extends RecyclerView.Adapter {
        public final boolean arabic;

        public AlarmAdapter(Context activity) {
            super();
            // Decided once per adapter from the context's locale; every bind uses it to choose
            // between the Arabic and the Latin am/pm label.
            this.arabic = LocaleUtils.isArabic(activity);
        }

        public final AlarmListFragment getFragment() {
            return AlarmListFragment.this;
        }

        @Override
        public final int getItemCount() {
            // Reads the fragment's list on every call, so the list must be non-null while this
            // adapter is attached; onCreateView creates the adapter only after a non-null load.
            return AlarmListFragment.this.alarms.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;
            AlarmListFragment alarmListFragment = AlarmListFragment.this;
            boolean am;
            String time;
            AlarmListItem alarmListItem = (AlarmListItem) alarmListFragment.alarms.get(position);
            boolean isAlarmEnabled = alarmListItem.isAlarmEnabled();
            int alarmHour = alarmListItem.getAlarmHour();
            int alarmMinute = alarmListItem.getAlarmMinute();
            // am is decided before the hour is folded, so hour 12 reads as pm and hour 0 as am.
            if (alarmHour < 12) {
                am = true;
            } else {
                am = false;
            }
            // Converts the 24-hour value to a 12-hour clock
            if (alarmHour == 0) {
                // Example: hour 0 shows as 12 am, 13 as 01 pm, and 12 stays 12 pm.
                alarmHour += 12;
            } else if (alarmHour > 12) {
                alarmHour -= 12;
            }
            StringBuilder append = new StringBuilder().append(alarmHour);
            // Hours and minutes are both zero-padded to two digits, so 9:05 becomes "09:05".
            if (alarmHour < 10) {
                time = "0" + append.toString();
            } else {
                time = String.valueOf(alarmHour);
            }
            append = new StringBuilder(time + ":");
            if (alarmMinute < 10) {
                time = "0" + String.valueOf(alarmMinute);
            } else {
                time = String.valueOf(alarmMinute);
            }
            time = append.append(time).toString();
            // The holder keeps the item object itself, and AlarmSwitchListener changes the enabled
            // flag on this same object before it saves the list.
            alarmViewHolder.alarm = alarmListItem;
            alarmViewHolder.timeText.setText(time);
            if (AlarmAdapter.this.arabic) {
                alarmViewHolder.periodText.setText(am ? "ص" : "م");
            } else {
                alarmViewHolder.periodText.setText(am ? "am" : "pm");
            }
            alarmViewHolder.toggle.setChecked(isAlarmEnabled);
            alarmViewHolder.timeText.setTextColor(isAlarmEnabled ? AlarmListFragment.this.enabledColor : AlarmListFragment.this.disabledColor);
            alarmViewHolder.periodText.setTextColor(isAlarmEnabled ? AlarmListFragment.this.enabledColor : AlarmListFragment.this.disabledColor);
            alarmViewHolder.actionButton.setVisibility(isAlarmEnabled ? View.VISIBLE : View.GONE);
            // New listener objects are built on every bind; both hold this holder and read the
            // item from holder.alarm when they fire.
            alarmViewHolder.toggle.setOnCheckedChangeListener(new AlarmSwitchListener(this, alarmViewHolder));
            alarmViewHolder.itemView.setOnClickListener(new AlarmTimeClickListener(this, alarmViewHolder));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Context context = viewGroup.getContext();
            // Inflates without attaching, as RecyclerView requires, and caches the four child
            // views in the holder so binds skip findViewById.
            View inflate = LayoutInflater.from(context).inflate(2131558584, viewGroup, false);
            AlarmViewHolder alarmViewHolder = new AlarmViewHolder(inflate);
            alarmViewHolder.timeText = (AppTextView) inflate.findViewById(2131361890);
            alarmViewHolder.periodText = (AppTextView) inflate.findViewById(2131361883);
            alarmViewHolder.toggle = (SwitchCompat) inflate.findViewById(2131361889);
            alarmViewHolder.actionButton = (AppCompatImageButton) inflate.findViewById(2131361885);
            return alarmViewHolder;
        }

        public final class AlarmViewHolder extends RecyclerView.ViewHolder {
            public AlarmListItem alarm;
            public AppCompatImageButton actionButton;
            public AppTextView periodText;
            public AppTextView timeText;
            public SwitchCompat toggle;

            public AlarmViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Receives the picked time for the row whose position was captured when the picker opened.
     */
    public final class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        public final int position;

        public AlarmTimeSetListener(int position) {
            this.position = position;
        }

        @Override
        public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
            Activity activity = AlarmListFragment.this.getActivity();
            // Does nothing once the fragment has left its activity, because both the preferences
            // and the application come from that activity.
            if (activity != null) {
                List<AlarmListItem> list = AlarmListFragment.this.alarms;
                int i = this.position;
                // Uses the captured position, so the list must not be reordered or shortened while
                // the dialog is open.
                AlarmListItem alarmListItem = (AlarmListItem) list.get(i);
                alarmListItem.setAlarmHour(hour);
                alarmListItem.setAlarmMinute(minute);
                List<AlarmListItem> list2 = AlarmListFragment.this.alarms;
                // The whole list is saved, not just this item, because all alarms share one JSON
                // string under "alarmListSet".
                SharedPreferences.Editor edit = SyderioUtils.getPreferences(activity).edit();
                edit.putString("alarmListSet", new Gson().toJson(list2));
                edit.apply();
                ((ReminderApplication) activity.getApplication()).setDailyTorvavanAlarm(hour, minute, alarmListItem.getAlarmId());
                // After the application sets the alarm for this id, reminder scheduling is run
                // again from the current time.
                RemindersHandler.INSTANCE.scheduleFromNow(activity);
                // Redraws only this row so that it shows the new time text.
                AlarmListFragment.this.alarmAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Seeding runs only while "alarmAdded" is false; the flag is set to true below, so later
        // creations skip this block and depend on the load in onCreateView.
        if (context != null && !SyderioUtils.getPreferences(context).getBoolean("alarmAdded", false)) {
            this.alarms = AlarmPrefs.getAlarmList(context);
            // With nothing stored, one alarm is made with id 1 at 16:00; it is enabled unless
            // "alarmSet" is stored as false.
            if (this.alarms == null) {
                boolean alarmSet;
                this.alarms = new ArrayList<>();
                List<AlarmListItem> list = this.alarms;
                int hour = 16;
                int minute = 0;
                if (SyderioUtils.getPreferences(context).getBoolean("alarmSet", true)) {
                    alarmSet = true;
                } else {
                    alarmSet = false;
                }
                list.add(new AlarmListItem(1, hour, minute, alarmSet));
            }
            // Fills up to five alarms, continuing from the stored ones (it used to append ids 2 to 5 to a
            // list of any size, giving duplicate ids).
            if (this.alarms.size() < 5) {
                // Example with one stored alarm: i runs from 1 to 4 and adds ids 2 to 5 at hours
                // 17 to 20, all disabled. An empty stored list gets ids 1 to 5 at hours 16 to 20.
                int i = this.alarms.size();
                do {
                    AlarmListItem alarmListItem = new AlarmListItem();
                    int nextId = i + 1;
                    alarmListItem.setAlarmId(nextId);
                    alarmListItem.setAlarmHour(i + 16);
                    alarmListItem.setAlarmMinute(0);
                    alarmListItem.setAlarmEnabled(false);
                    this.alarms.add(alarmListItem);
                    i = nextId;
                } while (i < 5);
            }
            // The filled list and the "alarmAdded" flag go through one editor and one apply, so
            // they are written together.
            List<AlarmListItem> list2 = this.alarms;
            SharedPreferences.Editor edit = SyderioUtils.getPreferences(context).edit();
            edit.putString("alarmListSet", new Gson().toJson(list2));
            edit.putBoolean("alarmAdded", true);
            edit.apply();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131558474, container, false);
        // The colours are read before the adapter is set, because every bind uses them.
        this.enabledColor = getResources().getColor(2131099721);
        this.disabledColor = getResources().getColor(2131099720);
        Toolbar alarmsToolbar = (Toolbar) inflate.findViewById(2131362705);
        // Mode 0 makes ModeClickListener treat the target as this fragment and change the host's
        // bottom navigation selection.
        alarmsToolbar.setNavigationOnClickListener(new ModeClickListener(0, this));
        RecyclerView alarmList = (RecyclerView) inflate.findViewById(2131361884);
        alarmList.setNestedScrollingEnabled(false);
        // Replaces whatever onCreate left in the field; a null result leaves the list without an
        // adapter.
        this.alarms = AlarmPrefs.getAlarmList(getActivity());
        if (this.alarms != null) {
            this.alarmAdapter = new AlarmAdapter(getContext());
            alarmList.setAdapter(this.alarmAdapter);
        }
        alarmList.setHasFixedSize(true);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
