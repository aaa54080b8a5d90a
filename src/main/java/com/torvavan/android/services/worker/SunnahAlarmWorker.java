/*
 * Parent worker of MulkAlarmWorker and BaqarahAlarmWorker. Its doWork is left overridable and
 * itself only returns success, doing no work on the background thread.
 */
package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SunnahAlarmWorker extends Worker {

    public SunnahAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        return new ListenableWorker.Result.Success();
    }
}
