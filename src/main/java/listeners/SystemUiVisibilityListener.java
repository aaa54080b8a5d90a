package listeners;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;

/**
 * Follows the reader's full-screen state (QuranPagerActivity.toggleFullScreen sets the system-UI flags):
 * while the system bars are hidden the toolbar and the seek bar hide with them, and they come back with
 * the bars.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final QuranPagerActivity activity;

    public SystemUiVisibilityListener(QuranPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        boolean barsShown = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            if (barsShown) {
                bar.show();
            } else {
                bar.hide();
            }
        }
        activity.binding.frameLayout.setVisibility(barsShown ? View.VISIBLE : View.GONE);
        if (!barsShown) {
            activity.hidePageOverlay();
        }
    }
}
