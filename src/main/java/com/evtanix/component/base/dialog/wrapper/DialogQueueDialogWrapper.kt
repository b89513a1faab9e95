/*
 * Wraps a dialog so it can be placed in a dialog queue. The queue is looked up once, at
 * construction, from the activity dialog manager for the wrapper's context, keyed by the lifecycle
 * owner and priority.
 */
package com.evtanix.component.base.dialog.wrapper

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.IDialogQueue
import com.evtanix.android.dialogmanager.api.QueuePriority
import com.evtanix.android.dialogmanager.support.DialogWrapper
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.DialogQueuePriority

open class DialogQueueDialogWrapper(dialog: IDialog,
                                    lifecycleOwner: LifecycleOwner,
                                    queuePriority: QueuePriority = DialogQueuePriority.defaultPriority
) : DialogWrapper(dialog) {

    private val dialogQueue: IDialogQueue =
        HXDialogHelper.getActivityDialogManager2(context).getDialogQueue(lifecycleOwner, queuePriority)

    /**
     * 按当前策略将弹窗加入[dialogQueue]
     */
    fun enqueue() {
        // The strategy is read at call time, so any strategy change must happen before enqueue to
        // take effect.
        enqueueWithStrategy(dialogQueue, strategy)
    }

}
