/*
 * Worker that calls AlarmManagerHelper.doNotify() on its background thread and reports success
 * once it returns, so WorkManager does not retry it.
 */
package com.evtanix.component.wt.ipo.timeset.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evtanix.component.wt.ipo.timeset.AlarmManagerHelper

class RemindNewStockWork(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        AlarmManagerHelper.doNotify()
        return Result.success()
    }
}
