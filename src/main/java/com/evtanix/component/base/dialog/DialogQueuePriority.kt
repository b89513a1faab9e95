/*
 * Holds the shared queue priority of level 10 that the dialog wrappers use as their default.
 */
package com.evtanix.component.base.dialog

import com.evtanix.android.dialogmanager.api.QueuePriority

class DialogQueuePriority {
    companion object {
        @JvmField
        val defaultPriority: QueuePriority = QueuePriority.create(10, "页面默认级别")
    }
}
