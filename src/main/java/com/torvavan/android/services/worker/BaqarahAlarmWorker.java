/*
 * WorkManager worker under SunnahAlarmWorker whose final doWork reports success at once without
 * doing any work, so the job is never retried.
 */
package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public class BaqarahAlarmWorker extends SunnahAlarmWorker {

    public BaqarahAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        return new ListenableWorker.Result.Success();
    }

}
