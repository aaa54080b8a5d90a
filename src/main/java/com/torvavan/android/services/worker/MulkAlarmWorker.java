/*
 * WorkManager worker under SunnahAlarmWorker; its final doWork returns success immediately without
 * doing any work, so the job completes and is not retried.
 */
package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public class MulkAlarmWorker extends SunnahAlarmWorker {

    public MulkAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        return new ListenableWorker.Result.Success();
    }

}
