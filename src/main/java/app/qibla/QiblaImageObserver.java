/*
 * Forwards every emitted list, unchanged, to the day fragment's showSecondaryList; the observer
 * holds no state of its own.
 */
package app.qibla;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each emitted list to the day fragment.
 */
public final class QiblaImageObserver implements Observer<List> {

    public final PrayerDayFragment owner;

    public QiblaImageObserver(PrayerDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List list) {
        owner.showSecondaryList(list);
    }
}
