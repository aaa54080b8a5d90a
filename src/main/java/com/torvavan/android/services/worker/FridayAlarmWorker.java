/*
 * WorkManager worker whose final doWork does no work and returns success straight away, so
 * WorkManager marks each run finished and never retries it.
 */
package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FridayAlarmWorker extends Worker {

    public FridayAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {

        return new ListenableWorker.Result.Success();
    }
}
