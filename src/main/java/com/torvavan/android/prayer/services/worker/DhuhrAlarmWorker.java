/*
 * A WorkManager worker whose doWork does nothing except report success right away.
 */
package com.torvavan.android.prayer.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class DhuhrAlarmWorker extends Worker {

	public DhuhrAlarmWorker(Context context, WorkerParameters params) {
		super(context, params);
	}

	@Override
	public final ListenableWorker.Result doWork() {
		// Success marks the run as finished for WorkManager, so no retry follows.
		return new ListenableWorker.Result.Success();
	}
}
