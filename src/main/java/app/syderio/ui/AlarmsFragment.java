/*
 * Shows the reminder settings list through SettingsMenuAdapter and handles its two kinds of row
 * action in setAlarmEnabled. A switch toggle stores per-reminder flags in the shared preferences
 * and updates ReminderUtils. On the first activation it may also schedule the alarm through the
 * application, and then it tints the row. A time-row click reads the stored hour and minute and
 * opens a 12-hour TimePickerDialog. Its TimeSetListener reschedules through the application and
 * rewrites the row's time text. The attaching context must implement AlarmsCallbacks, and
 * onCreateView must have run before setAlarmEnabled, because it sets context, recyclerView and
 * adapter.
 */
package app.syderio.ui;

import app.syderio.adapters.SettingsMenuAdapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.R;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.services.utils.AlarmPrefs;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.ReminderUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Settings list for four reminders: Baqarah, Mulk, day syderio and night syderio. Each has an on/off
 * switch and a time row.
 */
public class AlarmsFragment extends Fragment {

    /**
     * Added to the position only when looking up a switch row's holder; the time-row path passes
     * the position unchanged. For example, position 2 looks up the holder at adapter position 3.
     */
    private static final int POSITION_OFFSET = 1;

    public RecyclerView recyclerView;
    /**
     * Taken from the inflated view in onCreateView; every preference read and resource lookup
     * below depends on it being set first.
     */
    public Context context;
    public SettingsMenuAdapter adapter;

    /**
     * Set in onAttach and cleared in onDetach. The adapter is given the value current at
     * onCreateView, so clearing this field does not clear the adapter's own reference.
     */
    public AlarmsCallbacks listener;

    /**
     * Contract the attaching context must fulfil; onAttach refuses any context that does not
     * implement it.
     */
    public interface AlarmsCallbacks {

        void onSectionSelected(int which);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context of the wrong type makes the cast fail, and the exception is rethrown with
            // a fixed message, so the fragment never attaches.
            this.listener = (AlarmsCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement TorvavanActivityCallbacks.");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        View v = inflater.inflate(2131558484, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);
        context = v.getContext();

        // Relies on onAttach having already set listener, which the fragment lifecycle guarantees
        // before onCreateView.
        adapter = new SettingsMenuAdapter(context, this.listener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.host = this;

        return v;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {}

    /**
     * When enable is true, a switch was toggled and activated is its new state. When enable is
     * false, a time row was clicked and activated is not read. In both cases alarmView selects the
     * reminder by view id.
     */
    public final void setAlarmEnabled(int position, int alarmView,
                                boolean enable, boolean activated) {
        // a switch was toggled
        if (enable) {
            // Stays "OFF" unless the branch sees activated; the default branch blanks it.
            String label = "OFF";
            String value;
            switch (alarmView) {
                case R.id.toggle_baqarah:
                    // Schedules only when the switch turns on, the Added flag is not yet set, and
                    // an activity is attached; the hour and minute come from AlarmPrefs.
                    if (activated && !SyderioUtils.getPreferences(context)
                            .getBoolean("alarmBaqarahAdded", false)
                            && getActivity() != null) {
                        ((ReminderApplication) context.getApplicationContext())
                                .setBaqarahAlarm(AlarmPrefs.getBaqarahHour(context),
                                        AlarmPrefs.getBaqarahMinute(context));
                    }
                    if (activated) {
                        label = "ON";
                    }

                    SharedPreferences.Editor baqarahEdit = SyderioUtils.getPreferences(context).edit();
                    // Set mirrors the switch, but Added is written true even when switching off,
                    // so a later activation skips the scheduling call above.
                    baqarahEdit.putBoolean("alarmBaqarahSet", activated);
                    baqarahEdit.putBoolean("alarmBaqarahAdded", true);
                    baqarahEdit.apply();

                    ReminderUtils.setReminderActive(context, "Al_Baqarah", activated);
                    value = "switchBaqarahAlarm";
                    break;
                case R.id.toggle_mulk:
                    // The Mulk minute is read straight from the preferences with a fallback of 0,
                    // while its hour comes from AlarmPrefs.
                    if (activated && !SyderioUtils.getPreferences(context)
                            .getBoolean("alarmMulkAdded", false)
                            && getActivity() != null) {
                        ((ReminderApplication) context.getApplicationContext())
                                .setMulkAlarm(AlarmPrefs.getMulkHour(context),
                                        SyderioUtils.getPreferences(context).getInt("alarmMulkMinute", 0));
                    }
                    if (activated) {
                        label = "ON";
                    }

                    SharedPreferences.Editor mulkEdit = SyderioUtils.getPreferences(context).edit();
                    mulkEdit.putBoolean("alarmMulkSet", activated);
                    mulkEdit.putBoolean("alarmMulkAdded", true);
                    mulkEdit.apply();

                    ReminderUtils.setReminderActive(context, "Al_Mulk", activated);
                    value = "switchMulkAlarm";
                    break;
                case R.id.toggle_day:
                    // Falls back to 7:00 when no day time has been stored, the same defaults the
                    // time-row path uses.
                    if (activated && !SyderioUtils.getPreferences(context)
                            .getBoolean("alarmDaySyderioAdded", false)
                            && getActivity() != null) {
                        ((ReminderApplication) context.getApplicationContext())
                                .setDaySyderioAlarm(
                                        SyderioUtils.getPreferences(context).getInt("alarmDaySyderioHour", 7),
                                        SyderioUtils.getPreferences(context).getInt("alarmDaySyderioMinute", 0));
                    }
                    if (activated) {
                        label = "ON";
                    }

                    // Only the Set flag is written here, so this method leaves
                    // alarmDaySyderioAdded as it finds it.
                    SharedPreferences.Editor dayEdit = SyderioUtils.getPreferences(context).edit();
                    dayEdit.putBoolean("alarmDaySyderioSet", activated);
                    dayEdit.apply();

                    ReminderUtils.setReminderActive(context, "DaySyderio", activated);
                    value = "switchDayAlarm";
                    break;
                case R.id.toggle_night:
                    // Falls back to 17:30 when no night time has been stored.
                    if (activated && !SyderioUtils.getPreferences(context)
                            .getBoolean("alarmNightSyderioAdded", false)
                            && getActivity() != null) {
                        ((ReminderApplication) context.getApplicationContext())
                                .setNightSyderioAlarm(
                                        SyderioUtils.getPreferences(context).getInt("alarmNightSyderioHour", 17),
                                        SyderioUtils.getPreferences(context).getInt("alarmNightSyderioMinute", 30));
                    }
                    if (activated) {
                        label = "ON";
                    }

                    SharedPreferences.Editor nightEdit = SyderioUtils.getPreferences(context).edit();
                    nightEdit.putBoolean("alarmNightSyderioSet", activated);
                    nightEdit.apply();

                    ReminderUtils.setReminderActive(context, "NightSyderio", activated);
                    value = "switchNightAlarm";
                    break;
                // An unknown view id stores nothing and touches no reminder; value and label are
                // both empty.
                default:
                    value = "";
                    label = "";
                    break;
            }

            D_2.d().f(value, label);

            // Returns null when that row is not laid out, for example scrolled off screen, and
            // then no tint is applied.
            SettingsMenuAdapter.SwitchViewHolder holder =
                    (SettingsMenuAdapter.SwitchViewHolder) recyclerView
                            .findViewHolderForAdapterPosition(position + POSITION_OFFSET);

            if (holder != null) {
                // 0 is a fully transparent colour, so an active row loses its highlight and an
                // inactive row gets the resource colour.
                int color = 0;
                if (!activated) {
                    color = ContextCompat.getColor(this.context, 2131100411);
                }
                holder.highlightView.setBackgroundColor(color);
            }
            // Ends the toggle path so that the time-picker code below runs only for time rows.
            return;
        }

        // a time row was clicked
        int hour;
        int minute;

        // Preselects the picker with the stored time, using the same fallbacks as the toggle path;
        // an unknown id opens at 0:00.
        switch (alarmView) {
            case R.id.time_baqarah:
                hour = AlarmPrefs.getBaqarahHour(context);
                minute = AlarmPrefs.getBaqarahMinute(context);
                break;
            case R.id.time_mulk:
                hour = AlarmPrefs.getMulkHour(context);
                minute = SyderioUtils.getPreferences(context)
                        .getInt("alarmMulkMinute", 0);
                break;
            case R.id.time_day:
                hour = SyderioUtils.getPreferences(context).getInt("alarmDaySyderioHour", 7);
                minute = SyderioUtils.getPreferences(context).getInt("alarmDaySyderioMinute", 0);
                break;
            case R.id.time_night:
                hour = SyderioUtils.getPreferences(context).getInt("alarmNightSyderioHour", 17);
                minute = SyderioUtils.getPreferences(context).getInt("alarmNightSyderioMinute", 30);
                break;
            default:
                hour = 0;
                minute = 0;
                break;
        }

        // The false argument asks for a 12-hour picker. The listener keeps the view id and the
        // position, which has no offset added.
        TimePickerDialog dialog = new TimePickerDialog(context,
                new TimeSetListener(alarmView, position),
                hour, minute,
                false);

        // The negative button gets no text and no listener.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence) null, (DialogInterface.OnClickListener) null);

        // Back and outside touches dismiss the dialog without calling onTimeSet, so nothing is
        // saved or redrawn.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Remembers which time row opened the picker and its adapter position. On confirm it
     * reschedules that alarm and rewrites the row's time text.
     */
    public final class TimeSetListener
            implements TimePickerDialog.OnTimeSetListener {

        /**
         * The last formatted time text, overwritten on each onTimeSet.
         */
        public String summary;
        public final int alarmId;
        public final int position;

        public TimeSetListener(int alarm, int position) {
            this.alarmId = alarm;
            this.position = position;
        }

        @Override
        public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String value;
            switch (alarmId) {
                case R.id.time_day:
                    // Rescheduling is skipped if the fragment has left its activity while the
                    // dialog was open.
                    if (getActivity() != null) {
                        ((TorvavanApplication) getActivity().getApplication()).setDaySyderioAlarm(hourOfDay, minute);
                    }   value = "day";
                    break;
                case R.id.time_night:
                    if (getActivity() != null) {
                        ((TorvavanApplication) getActivity().getApplication()).setNightSyderioAlarm(hourOfDay, minute);
                    }   value = "night";
                    break;
                case R.id.time_mulk:
                    if (getActivity() != null) {
                        ((TorvavanApplication) getActivity().getApplication()).setMulkAlarm(hourOfDay, minute);
                    }   value = "mulk";
                    break;
                case R.id.time_baqarah:
                    if (getActivity() != null) {
                        ((TorvavanApplication) getActivity().getApplication()).setBaqarahAlarm(hourOfDay, minute);
                    }   value = "baqarah";
                    break;
                default:
                    value = "";
                    break;
            }

            D_2.d().f("setAlarmTime", value);
            // isAm is taken before the hour is converted. 0 becomes 12 with the suffix for hours
            // below 12; 13 to 23 become 1 to 11; 12 stays 12 with the other suffix. For example,
            // 18:05 becomes "06:05" plus the second string.
            boolean isAm = hourOfDay < 12;
            if (hourOfDay == 0) {
                hourOfDay += 12;
            } else if (hourOfDay > 12) {
                hourOfDay -= 12;
            }

            if (isAm) {
                this.summary = formatNumber(AlarmsFragment.this, hourOfDay)
                        + ":" + formatNumber(AlarmsFragment.this, minute)
                        + " " + getString(2131886124);
            } else {
                this.summary = formatNumber(AlarmsFragment.this, hourOfDay)
                        + ":" + formatNumber(AlarmsFragment.this, minute)
                        + " " + getString(2131886609);
            }

            // Looked up without POSITION_OFFSET. If the row is not laid out, neither the text nor
            // the adapter is updated.
            SettingsMenuAdapter.SwitchViewHolder holder =
                    (SettingsMenuAdapter.SwitchViewHolder) recyclerView
                            .findViewHolderForAdapterPosition(position);

            if (holder != null) {
                holder.timeView.setText(this.summary);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Formats with English-locale digits and pads values below 10 with a leading zero, so 7 gives
     * "07" and 30 gives "30".
     */
    public static String formatNumber(AlarmsFragment f, int number) {
        String value = NumberFormat.getInstance(Locale.ENGLISH)
                .format(number);

        if (number < 10) {
            value = "0" + value;
        }
        return value;
    }
}
