package app.qibla;

import android.view.View;


/**
 * Runnable whose job is picked by {@code kind}: 0 hides the qibla fragment's
 * calibration guide, 3 hides the splash screen's system bars again (the other kinds were library
 * code that the app does not use).
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object owner;

    public DelayedTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("all")
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((QiblaFragment) owner).binding.calibrationContainer.setVisibility(View.GONE);
            case 3 -> ((com.torvavan.android.ui.views.activities.TorvavanSplashActivity) owner).hideSystemUI();
            default -> {
            }
        }
    }
}
