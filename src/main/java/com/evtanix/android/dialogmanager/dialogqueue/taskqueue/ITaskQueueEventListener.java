package com.evtanix.android.dialogmanager.dialogqueue.taskqueue;

/**
 * 队列为空时的通知方法
 */
public interface ITaskQueueEventListener {
    /**
     * 队列为空时回调
     */
    void onQueueEmpty();
}
