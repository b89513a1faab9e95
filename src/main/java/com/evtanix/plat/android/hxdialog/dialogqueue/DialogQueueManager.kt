/*
 * Routes dialog tasks to the queue set of their activity class, and holds tasks in a per-class
 * pending list until that set exists. Every operation is posted to GlobalHandler, so both maps are
 * touched only inside posted runnables and take effect in post order. scheduleShow builds the set
 * and flushes pending tasks, and scheduleDestroy drops both maps' entries for the class.
 */
package com.evtanix.plat.android.hxdialog.dialogqueue

import android.app.Activity
import com.evtanix.lib.utils.GlobalHandler

/**
 * 弹窗队列管理器
 */
object DialogQueueManager {

    const val SYSTEM_QUEUE = "system"
    const val PUSH_QUEUE = "push"
    const val IPO_QUEUE = "ipo"

    /**
     * Keyed by class, not instance, so two live activities of one class share one entry.
     */
    private val activityQueues = mutableMapOf<Class<out Activity>, AbstractActivityQueues>()
    private val pendingTasks = mutableMapOf<Class<out Activity>, MutableList<DialogQueueTask>>()

    /**
     * activity销毁
     */
    fun scheduleDestroy(activity: Activity) {
        GlobalHandler.post {
            val type = activity::class.java
            val queues = activityQueues.remove(type)
            queues?.clear5()

            val pending = pendingTasks.remove(type)
            pending?.clear()
        }
    }

    /**
     * 把Dialog放入到弹窗队列中等待展示
     */
    fun enqueue(dialogTask: DialogQueueTask) {
        GlobalHandler.post {
            val queues = activityQueues[dialogTask.activityClass]

            if (queues != null) {
                queues.show(dialogTask)
            } else {
                // Tasks for a class with no queue set yet wait here in arrival order.
                val pending = pendingTasks.getOrPut(dialogTask.activityClass) { mutableListOf() }
                pending.add(dialogTask)
            }
        }
    }

    fun scheduleShow(activity: Activity) {
        GlobalHandler.post {
            val type = activity::class.java

            if (activityQueues[type] == null) {
                val activityQueues = createQueues(activity)
                if (activityQueues != null) {
                    this.activityQueues[type] = activityQueues
                }
            }

            // The pending list is removed before showing, so each waiting task is flushed only
            // once.
            if (activityQueues[type] != null) pendingTasks.remove(type)?.let { list ->
                list.forEach { task ->
                    activityQueues[type]?.show(task.queueType, task.dialogProvider(activity))
                }
            }
        }
    }

    fun createQueues(activity: Activity): AbstractActivityQueues? {
        return null
    }


}
