/*
 * When run, applies a stored StateUpdate to its MeasurementController and then dispatches the same
 * update with the captured delay and foreground flag, in that order.
 */
package app.holder;

public final class DelayedCallback implements Runnable {

	public final StateUpdate task;
	public final long delayMs;
	public final boolean foreground;
	public final MeasurementController owner;

	public DelayedCallback(MeasurementController owner, StateUpdate task, long delayMs, boolean foreground) {
		this.task = task;
		this.delayMs = delayMs;
		this.foreground = foreground;
		this.owner = owner;
	}

	@Override
	public void run() {
		MeasurementController target = owner;
		target.applyUpdate(task);
		MeasurementController.dispatchUpdate(target, task, delayMs, foreground);
	}
}
