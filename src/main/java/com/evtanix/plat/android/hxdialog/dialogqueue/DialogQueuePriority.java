package com.evtanix.plat.android.hxdialog.dialogqueue;

import com.evtanix.android.dialogmanager.api.QueuePriority;

/**
 * @desc: 弹框队列
 */
public class DialogQueuePriority {

    /**
     * 系统警告
     */
    public static final QueuePriority warningPriority = QueuePriority.create(20, "系统警告级别队列");

    /**
     * 今日IPO申购
     */
    public static final QueuePriority ipoPriority = QueuePriority.create(15, "今日IPO申购弹框队列");

    /**
     * 页面默认
     */
    public static final QueuePriority pageDefaultPriority = QueuePriority.create(10, "页面默认级别");

    /**
     * 推送弹框
     */
    public static final QueuePriority pushPriority = QueuePriority.create(5, "推送弹框队列");
}
