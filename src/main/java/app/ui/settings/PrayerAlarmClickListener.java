/*
 * Handles a tap on a prayer row's alarm control. It sets needsAdapterReset on the parent
 * PrayerMainFragment, opens PrayerSettingsAdhanActivity with the tapped index, and logs an
 * analytics event carrying the prayer's name.
 */
package app.ui.settings;

import app.qibla.PrayerDayFragment;
import app.qibla.PrayerMainFragment;

import callbacks.PrayerItemCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.prayer.services.utils.PrayerNames;
import com.torvavan.android.prayer.ui.views.activities.PrayerSettingsAdhanActivity;

public final class PrayerAlarmClickListener implements View.OnClickListener {
    public final PrayerListAdapter owner;

    public final PrayerListAdapter.PrayerViewHolder holder;

    public PrayerAlarmClickListener(PrayerListAdapter owner, PrayerListAdapter.PrayerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A position of -1 means the holder has lost its place in the adapter, so nothing happens.
        if (holder.getBindingAdapterPosition() >= 0) {
            PrayerListAdapter adapter = owner;
            PrayerItemCallback fragmentHolder = adapter.listener;
            int position = holder.getBindingAdapterPosition();
            // The callback's fragment must be a PrayerDayFragment; any other type throws
            // ClassCastException here.
            PrayerDayFragment dayFragment = (PrayerDayFragment) fragmentHolder.fragment;
            Fragment fragment = dayFragment.getParentFragment();
            // Only a PrayerMainFragment parent gets the flag. getParentFragment returns null for a
            // fragment hosted directly by an activity, and null fails this test.
            if ((fragment instanceof PrayerMainFragment)) {
                ((PrayerMainFragment)fragment).needsAdapterReset = true;
            }
            // getActivity returns null while the fragment is detached, and then no screen opens.
            if (dayFragment.getActivity() != null) {
                Context context = dayFragment.getActivity();
                Intent intent = new Intent(context, PrayerSettingsAdhanActivity.class);
                intent.setFlags(67108864);
                // The row index is sent as an int extra under this key, for example 2 for the
                // third row.
                intent.putExtra("selectedPrayerIntentKey", position);
                context.startActivity(intent);
            }
            D_2 analytics = D_2.d();
            // The item is looked up again by holder.getBindingAdapterPosition(), not by the saved position.
            String category = PrayerNames.getPrayerName(adapter.items.get(holder.getBindingAdapterPosition()).getPrayer());
            // The event is logged whether or not the activity was started.
            // Logged through the analytics facade's one-parameter event (item_category).
            analytics.f("pressPrayerAlarmInPrayersTab", category);
        }
    }
}
