/*
 * Binds a wrapped IDialog to one strategy constant, built once when the class loads, which enqueue
 * later passes to the queue.
 */
package com.evtanix.android.dialogmanager.style.dialog;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.Priority;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.support.DialogWrapper;

/**
 * 不可中断,可重复
 */
public class NormalOrderedDialog extends DialogWrapper {
    public static final Strategy STRATEGY = new Strategy.Builder()
            .setInterruptible(false)
            .setRepeatable(true)
            .setPriority(Priority.DEFAULT)
            .build();

    /**
     * All instances start with the same STRATEGY object; setStrategy replaces only one instance's
     * field.
     */
    public NormalOrderedDialog(IDialog dialog) {
        super(dialog, STRATEGY);
    }
}
