package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torvavan.android.R;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TipPopupHelper;

import app.syderio.ui.AlarmListFragment;
import app.syderio.ui.WirdFragment;
import app.syderio.ui.WirdListFragment;

/**
 * Toolbar menu handler written from its one caller, WirdFragment (mode 3): the dashboard's menu
 * (menu_wird) opens the tip screen (action_wird_info, hidden by PrefHideTipNavBar), the lists of
 * previous and upcoming portions (WirdListFragment, pref showPreviousWirdList) and the reading
 * reminders (AlarmListFragment) in the main screen's container.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final int mode;
    public final Object target;

    public ToolbarMenuListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        WirdFragment fragment = (WirdFragment) target;
        if (fragment.getActivity() == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.action_wird_info) {
            TipPopupHelper.showTipPopup(fragment.getActivity(), "WirdNavBar", true);
            return true;
        }
        Fragment next;
        if (id == R.id.action_prev_wirds || id == R.id.action_next_wirds) {
            // WirdListFragment reads which list to show from this preference.
            SyderioUtils.getPreferences(fragment.getActivity()).edit()
                    .putBoolean("showPreviousWirdList", id == R.id.action_prev_wirds).apply();
            next = new WirdListFragment();
        } else if (id == R.id.action_wird_alarms) {
            next = new AlarmListFragment();
        } else {
            return false;
        }
        fragment.getParentFragmentManager().beginTransaction()
                .replace(R.id.torvavan_main_main_container, next).commit();
        return true;
    }
}
