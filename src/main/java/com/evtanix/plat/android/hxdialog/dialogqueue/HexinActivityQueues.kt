/*
 * Maps the three DialogQueueManager queue names to dialog-manager queues by priority. Push and ipo
 * both use pushPriority, and any other name returns null, so that dialog is not offered.
 */
package com.evtanix.plat.android.hxdialog.dialogqueue

import android.app.Activity
import com.evtanix.android.dialogmanager.api.IDialogQueue

/**
 * Activity对应的队列池实现
 */
class HexinActivityQueues(activity: Activity) : AbstractActivityQueues(activity) {

    override fun createQueue(type: String): IDialogQueue? {
        return when (type) {
            DialogQueueManager.SYSTEM_QUEUE -> {
                getDialogQueue2(DialogQueuePriority.warningPriority)
            }
            DialogQueueManager.PUSH_QUEUE -> {
                getDialogQueue2(DialogQueuePriority.pushPriority)
            }
            DialogQueueManager.IPO_QUEUE -> {
                getDialogQueue2(DialogQueuePriority.pushPriority)
            }
            else -> return null
        }
    }

}
