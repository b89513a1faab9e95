/*
 * Keeps, for one activity, a lazily filled map from queue name to dialog queue, backed by the
 * activity's dialog manager. show looks up the queue or builds it through the subclass's
 * createQueue, then offers the dialog with its strategy. A name that createQueue rejects means the
 * dialog is never offered. A lifecycle observer empties the map and unregisters itself on
 * ON_DESTROY.
 */
package com.evtanix.plat.android.hxdialog.dialogqueue

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evtanix.android.dialogmanager.api.IActivityDialogManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.IDialogQueue
import com.evtanix.android.dialogmanager.api.QueuePriority
import com.evtanix.android.dialogmanager.api.Strategy
import com.evtanix.android.dialogmanager.util.HXDialogHelper

/**
 * Activity对应的队列池
 */
abstract class AbstractActivityQueues(val activity: Activity) {

    private val dialogManager: IActivityDialogManager = HXDialogHelper.getActivityDialogManager(activity)
    val queues = mutableMapOf<String, IDialogQueue>()

    init {
        dialogManager.owner.lifecycle.addObserver(object : LifecycleEventObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    queues.clear()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun show(dialogQueueTask: DialogQueueTask) {
        // The provider is invoked here, so the dialog is built only when show runs, using this
        // activity.
        show(dialogQueueTask.queueType, dialogQueueTask.dialogProvider(activity), dialogQueueTask.strategy)
    }

    open fun show(queueType: String, dialog: IDialog, strategy: Strategy = Strategy.DEFAULT) {
        var dialogQueue = queues[queueType]

        if (dialogQueue == null) {
            dialogQueue = createQueue(queueType)
            // A null queue is not cached, so createQueue is asked again on every show for that
            // name.
            if (dialogQueue != null) {
                queues[queueType] = dialogQueue
            }
        }

        dialogQueue?.offer(dialog, strategy)
    }

    /**
     * 根据队列名字创建对应的弹窗队列，不支持的名字返回null
     */
    abstract fun createQueue(type: String): IDialogQueue?

    fun getDialogQueue2(queuePriority: QueuePriority): IDialogQueue {
        return dialogManager.getDialogQueue(dialogManager.owner, queuePriority)
    }


    fun clear5() {
        queues.clear()
    }


}
