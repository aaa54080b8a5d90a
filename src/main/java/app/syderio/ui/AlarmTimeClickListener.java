/*
 * Opens a 12-hour time picker when a row is tapped, seeded with that alarm's time, and passes the
 * result to the fragment's AlarmTimeSetListener for the same position. Taps on rows whose switch
 * is off do nothing.
 */
package app.syderio.ui;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.syderio.ui.AlarmListFragment.AlarmAdapter;
import app.syderio.ui.AlarmListFragment.AlarmAdapter.AlarmViewHolder;

import com.torvavan.android.models.AlarmListItem;

public final class AlarmTimeClickListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final AlarmViewHolder holder;

    public AlarmTimeClickListener(AlarmAdapter adapter, AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter alarmAdapter = this.adapter;
        AlarmViewHolder alarmViewHolder = this.holder;
        // Checks the switch rather than the item; after a bind or a toggle the two agree.
        if (alarmViewHolder.toggle.isChecked()) {
            int position = alarmViewHolder.getBindingAdapterPosition();
            AlarmListFragment alarmListFragment = alarmAdapter.getFragment();
            android.app.Activity activity = alarmListFragment.getActivity();
            // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has
            // no bound position, and the >= 0 check skips that case.
            if (activity != null && position >= 0) {
                AlarmListItem alarmListItem = alarmListFragment.alarms.get(position);
                int alarmHour = alarmListItem.getAlarmHour();
                int alarmMinute = alarmListItem.getAlarmMinute();
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, alarmListFragment.new AlarmTimeSetListener(position), alarmHour, alarmMinute, false);
                // -2 is DialogInterface.BUTTON_NEGATIVE, set here with no text and no listener;
                // back or an outside tap still closes the dialog without calling onTimeSet.
                timePickerDialog.setButton(-2, (CharSequence) null, (DialogInterface.OnClickListener) null);
                timePickerDialog.setCancelable(true);
                timePickerDialog.setCanceledOnTouchOutside(true);
                timePickerDialog.show();
            }
        }
    }
}
