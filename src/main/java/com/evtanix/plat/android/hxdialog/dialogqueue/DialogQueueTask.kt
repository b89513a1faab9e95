package com.evtanix.plat.android.hxdialog.dialogqueue

import android.app.Activity
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.Strategy

/**
 * 弹窗放入到队列中的任务
 */
data class DialogQueueTask(
    /**
     * 需要展示弹窗的Activity
     */
    val activityClass: Class<out Activity>,

    /**
     * 弹窗所在队列的名字
     * 请使用[com.evtanix.plat.android.hxdialog.dialogqueue.DialogQueueManager]
     * 中定义的常量
     *
     * @see com.evtanix.plat.android.hxdialog.dialogqueue.DialogQueueManager.PUSH_QUEUE
     * @see com.evtanix.plat.android.hxdialog.dialogqueue.DialogQueueManager.SYSTEM_QUEUE
     */
    val queueType: String,

    /**
     * 同一个队列中弹窗的优先级，默认使用[Strategy.DEFAULT]
     */
    val strategy: Strategy = Strategy.DEFAULT,

    /**
     * 用于创建[IDialog]
     */
    val dialogProvider: (Activity) -> IDialog

) {
}
