/*
 * When run, it finds the task scheduler through its owner's own owner component, verifies it, and
 * posts a SwitchRunnable of kind 1 wrapping itself. The start and end times in milliseconds stay
 * on it as public fields.
 */
package app.holder;

import dispatch.SwitchRunnable;

public final class DelayedNotifier implements Runnable {
    public final DataHolder owner;
    public final long startMillis;
    public final long endMillis;

    public DelayedNotifier(DataHolder dataHolder, long startMillis, long endMillis) {
        this.owner = dataHolder;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void run() {
        TaskScheduler scheduler = ((AppComponent) ((ComponentHolder) this.owner.owner).component).scheduler;
        AppComponent.verifyScheduler(scheduler);
        scheduler.post(new SwitchRunnable(1, this));
    }
}
