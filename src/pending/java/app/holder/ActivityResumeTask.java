/*
 * Applies an activity resume, stamped with the time captured at construction, to its
 * ActivityTracker when run. It can restart the engagement timer at that time, then cancels any
 * posted background callback and clears both the persisted and the in-memory background flags. If
 * a config flag allows, it retries pending trigger URI registration. Last, if the service is
 * enabled, it records the current wall-clock time with the throttle manager.
 */
package app.holder;

public final class ActivityResumeTask implements Runnable {

	public final long resumeTimeMs;
	public final ActivityTracker owner;

	public ActivityResumeTask(ActivityTracker owner, long time) {
		this.resumeTimeMs = time;
		this.owner = owner;
	}

	@Override
	public void run() {
		ActivityTracker target = owner;
		target.checkThread();
		target.checkInitialized();
		AppLogger logger = ((MeasurementService)target.service).logger;
		MeasurementService.checkLogger(logger);
		logger.debug.log("Activity resumed, time", Long.valueOf(resumeTimeMs));
		ConfigFlag flag = ConfigFlags.engagementResetOnResume;
		MeasurementConfig config = ((MeasurementService)target.service).config;
		// With the reset-on-resume flag on, the timer restarts only if session reset is enabled or
		// the tracker's in-memory inBackground flag is still set.
		if (config.isFlagEnabled(null, flag)) {
			if (config.isSessionResetEnabled() || target.inBackground) {
				EngagementTimer engagement = target.engagement;
				engagement.owner.checkThread();
				// The pending timeout is cancelled before start and last are both set to
				// resumeTimeMs, so measured engagement restarts from zero at the resume time.
				engagement.timeout.cancel();
				engagement.startTimeMs = resumeTimeMs;
				engagement.lastTimeMs = resumeTimeMs;
			}
		} else {
			// Without the flag, the persisted backgrounded value decides instead of the in-memory
			// one, and storage is read only when session reset is off.
			boolean reset = config.isSessionResetEnabled();
			if (!reset) {
				PersistedState storage = ((MeasurementService)target.service).storage;
				MeasurementService.checkStorage(storage);
				reset = storage.backgrounded.get();
			}
			if (reset) {
				EngagementTimer engagement2 = target.engagement;
				engagement2.owner.checkThread();
				engagement2.timeout.cancel();
				engagement2.startTimeMs = resumeTimeMs;
				engagement2.lastTimeMs = resumeTimeMs;
			}
		}

		// Cancel the pending background callback and mark the app as in the foreground
		PendingCallback holder = target.backgroundCallback;
		ActivityTracker parent = (ActivityTracker) holder.owner;
		parent.checkThread();
		BackgroundRunnable futureRef = (BackgroundRunnable) holder.value;
		// Nothing to remove when no background callback was posted.
		if (futureRef != null) {
			parent.handler.removeCallbacks(futureRef);
		}

		MeasurementService app = (MeasurementService) parent.service;
		PersistedState persistedState = app.storage;
		MeasurementService.checkStorage(persistedState);
		// The persisted flag is cleared before the in-memory flag, so both read as foreground once
		// this step finishes.
		persistedState.backgrounded.set(false);
		parent.checkThread();
		parent.inBackground = false;
		ConfigFlag flag2 = ConfigFlags.retryTriggerUrisInForeground;
		MeasurementConfig config2 = app.config;
		
		if (config2.isFlagEnabled(null, flag2)) {
			MeasurementController uriHandler = app.controller;
			MeasurementService.checkController(uriHandler);
			if (uriHandler.triggerUriRetryPending) {
				AppLogger logger2 = app.logger;
				MeasurementService.checkLogger(logger2);
				logger2.debug.log("Retrying trigger URI registration in foreground");
				MeasurementService.checkController(uriHandler);
				uriHandler.registerTriggerUris();
			}
		}

		// Handle the resume measurement trigger
		ThrottleManager throttleManager = target.throttle;
		ActivityTracker throttleParent = throttleManager.owner;
		throttleParent.checkThread();
		MeasurementService appThrottle = (MeasurementService) throttleParent.service;
		// A disabled service skips only the throttle record; the timer, flag and URI steps above
		// have already run.
		if (!appThrottle.isEnabled()) {
			return;
		}

		appThrottle.clock.getClass();
		// Records the current clock time, not resumeTimeMs, so a task that runs late records its
		// run time.
		throttleManager.record(System.currentTimeMillis());
	}
}
