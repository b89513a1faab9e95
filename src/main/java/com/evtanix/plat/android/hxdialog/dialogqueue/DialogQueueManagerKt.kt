/*
 * Extension that hands a task to DialogQueueManager.enqueue, callable from Java as
 * DialogQueueManagerKt.
 */
@file:JvmName("DialogQueueManagerKt")

package com.evtanix.plat.android.hxdialog.dialogqueue

fun DialogQueueTask.enqueueTask() {
    DialogQueueManager.enqueue(this)
}
