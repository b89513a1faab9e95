/*
 * Same shape as NormalOrderedDialog, but its shared strategy marks the dialog as interruptible;
 * enqueue passes that strategy to the queue.
 */
package com.evtanix.android.dialogmanager.style.dialog;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.Priority;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.support.DialogWrapper;

/**
 * 页面错误信息  ,可中断,可重复
 */
public class PageErrorSingleDialog extends DialogWrapper {
    public static final Strategy STRATEGY = new Strategy.Builder()
            .setInterruptible(true)
            .setRepeatable(true)
            .setPriority(Priority.DEFAULT)
            .build();

    /**
     * Every instance starts with this shared STRATEGY; setStrategy later replaces it per instance.
     */
    public PageErrorSingleDialog(IDialog dialog) {
        super(dialog, STRATEGY);
    }
}
