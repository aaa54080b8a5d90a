/*
 * Reacts to a row's enable switch. It updates the bound alarm, saves the full alarm list, turns
 * the matching reminder on or off, sets the daily alarm again at the item's stored time, and
 * restyles the row the way a bind would. Nothing happens when the fragment has no activity.
 */
package app.syderio.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import app.syderio.ui.AlarmListFragment.AlarmAdapter;
import app.syderio.ui.AlarmListFragment.AlarmAdapter.AlarmViewHolder;

import com.google.gson.Gson;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.models.AlarmListItem;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.ReminderUtils;

import java.util.List;

public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Both references come from the bind that built this listener; the holder's alarm field tells
     * which item to change.
     */
    public final AlarmAdapter adapter;
    public final AlarmViewHolder holder;

    public AlarmSwitchListener(AlarmAdapter adapter, AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int visibility;
        AlarmAdapter alarmAdapter = this.adapter;
        AlarmListFragment alarmListFragment = alarmAdapter.getFragment();
        android.app.Activity activity = alarmListFragment.getActivity();
        if (activity != null) {
            AlarmViewHolder alarmViewHolder = this.holder;
            // holder.alarm is the same object held in the fragment's list, so the JSON written
            // next already carries the new flag.
            alarmViewHolder.alarm.setAlarmEnabled(isChecked);
            List<AlarmListItem> list = alarmListFragment.alarms;
            SharedPreferences.Editor edit = SyderioUtils.getPreferences(activity).edit();
            edit.putString("alarmListSet", new Gson().toJson(list));
            edit.apply();
            // The reminder key joins "DailyTorvavan" and the alarm id; alarm 3 uses
            // "DailyTorvavan3".
            ReminderUtils.setReminderActive(alarmViewHolder.itemView.getContext(), "DailyTorvavan" + alarmViewHolder.alarm.getAlarmId(), isChecked);
            // Called whether the switch is turned on or off, always with the stored hour and
            // minute rather than a new time.
            if (alarmListFragment.getActivity() != null) {
                ((ReminderApplication) alarmListFragment.getActivity().getApplication()).setDailyTorvavanAlarm(alarmViewHolder.alarm.getAlarmHour(), alarmViewHolder.alarm.getAlarmMinute(), alarmViewHolder.alarm.getAlarmId());
            }
            // Time and period text both take the enabled colour when the switch is checked and the
            // disabled colour when it is not.
            int color = alarmListFragment.enabledColor;
            if (!isChecked) {
                color = alarmListFragment.disabledColor;
            }
            alarmViewHolder.timeText.setTextColor(color);
            color = alarmListFragment.enabledColor;
            if (!isChecked) {
                color = alarmListFragment.disabledColor;
            }
            alarmViewHolder.periodText.setTextColor(color);
            // The action button shows only for enabled alarms, the same rule onBindViewHolder
            // applies.
            if (isChecked) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            alarmViewHolder.actionButton.setVisibility(visibility);
        }
    }
}
