package com.evtanix.android.dialogmanager.dialogqueue;

import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.api.QueuePriority;

/**
 * base queue
 */

public interface IBaseDialogQueue extends IDialogQueue{

    /**
     * 挂起当前队列，如果当前队列正在show，不会被立即hide，只会等到show的弹框被hide了，不会前往下个弹框
     *
     * @param suspended 是否挂起
     */
    void setSuspended(boolean suspended);

    /**
     * 判断队列是否在显示弹框
     * @return 当前队列是否在显示弹框。
     */
    boolean isBusy();

    /**
     * 取消正在等待show的弹框
     * @param dequeue 是否要从队列中清除
     * @return 当前dialog是否可以被取消(capable of)
     */
    boolean cancelPending(boolean dequeue);

    /**
     * 获取队列优先级
     * @return 优先级级别
     */
    QueuePriority getPriority();

    /**
     * 队列中是否还有弹框
     * @return true为还有弹框
     */
    boolean hasNext();
}
