/*
 * When run, sets the tracker's recreatingToken to the value captured at construction, so the
 * assignment can be queued as a Runnable.
 */
package app.compat;

public final class FieldSetterTask implements Runnable {

    public final RecreationHelper.LifecycleTracker target;

    public final Object value;

    public FieldSetterTask(RecreationHelper.LifecycleTracker target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        target.recreatingToken = value;
    }
}
