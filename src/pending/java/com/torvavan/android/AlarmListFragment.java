/*
 * Shows a one-row list with the stored reminder time, a half-day mark and an enabled checkbox, all
 * read from TorvavanSettings each time the row binds. Tapping the row opens a TimePickerDialog
 * preset to the stored time, but only while the alarm is enabled. Its AlarmTimePicker stores the
 * new time, schedules the system alarm through AlarmSetter when the torvavan is unfinished, and
 * rebinds the row. The checkbox writes the enabled flag directly and recolors the row without
 * rebinding.
 */
package com.torvavan.android;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.app.SherlockFragment;
import com.garvalix.labs.androidquran.util.QuranUtils;

public class AlarmListFragment extends SherlockFragment {
    
    /**
     * The list and its single-row adapter; the adapter is kept so AlarmTimePicker can call
     * notifyDataSetChanged after a new time is stored.
     */
    private ListView mList;
    private AlarmListAdapter mAdapter;
    
    /**
     * Resolved once in onCreateView; green marks an enabled alarm and gray a disabled one.
     */
    private int greenTextColor;
    private int grayTextColor;
    
    public static AlarmListFragment newInstance() {
        return new AlarmListFragment();
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alarm_list_fragment, container, false);
        mList = (ListView)rootView.findViewById(R.id.alarm_list);
        
        // Adds a zero-height item above and below the row; with the header in place, the row's
        // list position is 1 rather than 0.
        View spacer = new View(getActivity());
        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        spacer.setMinimumHeight(0);
        
        mList.addHeaderView(spacer);
        mList.addFooterView(spacer);
        
        mAdapter = new AlarmListAdapter();
        mList.setAdapter(mAdapter);
        mList.setClickable(true);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Activity activity = getActivity();
                // When the alarm is disabled a tap does nothing, so the checkbox must enable it
                // first. The picker opens at the stored hour and minute, and false selects 12-hour
                // mode.
                if (activity != null && TorvavanSettings.isAlarmSet(activity)) {
                    int hours = TorvavanSettings.getAlarmHours(activity);
                    int minutes = TorvavanSettings.getAlarmMinutes(activity);
                    TimePickerDialog dialog = new TimePickerDialog(activity, new AlarmTimePicker(), hours, minutes, false);
                    // Gives the negative button a null label and no listener; the dialog can still
                    // be dismissed with back or by touching outside, as set below.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener)null);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });
        
        greenTextColor = getResources().getColor(R.color.green_text);
        grayTextColor = getResources().getColor(R.color.gray_text);
        
        return rootView;
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontUtils.overrideFonts(getActivity(), view);
    }
    
    /**
     * Reports exactly one row, which describes the single stored alarm.
     */
    private class AlarmListAdapter extends BaseAdapter {

        public int getCount() {
            return 1;
        }

        /**
         * Returns {1 or 0 for enabled, hours, minutes} from settings, or null when the fragment is
         * detached; getView reads settings itself and does not call this.
         */
        public Object getItem(int position) {
            Activity activity = getActivity();
            int[] values = null;
            if (activity == null) {
                values = null;
            } else {
                boolean isSet = TorvavanSettings.isAlarmSet(activity);
                int hours = TorvavanSettings.getAlarmHours(activity);
                int minutes = TorvavanSettings.getAlarmMinutes(activity);
                values = new int[] {(isSet ? 1 : 0), hours, minutes};
            }
            
            return values;
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView mTime;
            TextView mHalfDay;
            CheckBox mEnabled;
        }

        /**
         * Reuses convertView's ViewHolder when one is given, then rebinds text, colors and
         * checkbox from settings; with no activity the row is returned unbound.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.alarm_row, null);
                holder = new ViewHolder();
                holder.mTime = (TextView)(convertView.findViewById(R.id.alarm_time));
                holder.mHalfDay = (TextView)(convertView.findViewById(R.id.alarm_half_day));
                holder.mEnabled = (CheckBox)(convertView.findViewById(R.id.alarm_enabled));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            
            Activity activity = getActivity();
            if (activity != null) {
                boolean isSet = TorvavanSettings.isAlarmSet(activity);
                int hours = TorvavanSettings.getAlarmHours(activity);
                int minutes = TorvavanSettings.getAlarmMinutes(activity);

                // Turns the stored 0-23 hour into a 12-hour clock: 0 shows 12 before noon, 12
                // stays 12 after noon, and 15 shows 3 after noon.
                boolean isAM = (hours < 12 ? true : false);
                hours = (hours == 0 ? 12 : (hours > 12 ? hours - 12 : hours));
                
                holder.mTime.setText(ar(hours) + ":" + ar(minutes));
                // The first mark is shown for hours below 12 and the second for all other hours.
                holder.mHalfDay.setText(isAM ? "ص" : "م");
                holder.mEnabled.setChecked(isSet);
                
                holder.mTime.setTextColor(isSet ? greenTextColor : grayTextColor);
                holder.mHalfDay.setTextColor(isSet ? greenTextColor : grayTextColor);
                // A new listener replaces the old one on each bind, and holder is final so the
                // callback recolors this row's own views.
                holder.mEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            TorvavanSettings.setAlarmEnabled(activity, isChecked);
                            holder.mTime.setTextColor(isChecked ? greenTextColor : grayTextColor);
                            holder.mHalfDay.setTextColor(isChecked ? greenTextColor : grayTextColor);
                        }
                    }
                });
                
                FontUtils.overrideFonts(activity, convertView);
            }
            
            return convertView;
        }
        
        /**
         * Converts with QuranUtils and pads single digits with a converted zero, so 5 gives two
         * digits as in 05, while 30 stays 30.
         */
        private String ar(int number) {
            String numberStr = QuranUtils.getArabicNumber(number);
            if (number < 10) {
                // Add leading 0
                numberStr = QuranUtils.getArabicNumber(0) + numberStr;
            }
            return numberStr;
        }

    }
    
    /**
     * Stores the picked time but schedules the system alarm only while the torvavan is unfinished.
     * Then it rebinds the row so it shows the new time.
     */
    private class AlarmTimePicker implements TimePickerDialog.OnTimeSetListener {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Activity activity = getActivity();
            if (activity != null) {
                TorvavanSettings.setAlarm(activity, hourOfDay, minute);
                if (!TorvavanSettings.isTorvavanFinished(activity)) {
                    AlarmSetter.setAlarm(activity, hourOfDay, minute);
                }
                // Rebinds the row; getView reads the new time from settings, not from any cached
                // value.
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
