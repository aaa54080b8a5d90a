/*
 * When triggered, it checks the calling thread through the component holder, updates the timer
 * host with the current elapsed realtime with both flags false, and then records the time in the
 * component's tick counter.
 */
package app.holder;

import android.os.SystemClock;

public final class ElapsedTimeTask extends TriggerBase {
    public final TimerHost owner;

    public ElapsedTimeTask(TimerHost timerHost, TriggerListener triggerListener) {
        super(triggerListener);
        this.owner = timerHost;
    }

    @Override
    public final void onTrigger() {
        TimerHost timerHost = this.owner;
        timerHost.componentHolder.verifyThread();
        AppComponent appComponent = (AppComponent) timerHost.componentHolder.component;
        // The counter gets a second elapsedRealtime reading taken after update, not the value
        // passed to update.
        timerHost.update(SystemClock.elapsedRealtime(), false, false);
        TickCounter counter = appComponent.tickCounter;
        AppComponent.verifyCounter(counter);
        counter.markTime(SystemClock.elapsedRealtime());
    }
}
