package com.torvavan.android.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Parent of the day and night syderio workers. doWork reports success without doing anything.
 */
public class SyderioAlarmWorker extends Worker {

    public SyderioAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        return new ListenableWorker.Result.Success();
    }
}
