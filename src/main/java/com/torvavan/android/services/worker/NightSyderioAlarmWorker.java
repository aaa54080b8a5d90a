/*
 * Subclass of SyderioAlarmWorker with a final doWork that returns success at once, doing no work,
 * so WorkManager marks each run finished.
 */
package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public class NightSyderioAlarmWorker extends SyderioAlarmWorker {

    public NightSyderioAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        return new ListenableWorker.Result.Success();
    }

}
