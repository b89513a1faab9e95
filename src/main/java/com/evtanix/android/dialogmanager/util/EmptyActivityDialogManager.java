/*
 * Null-object activity dialog manager: it reports no lifecycle owner and hands out no queue,
 * returning null from both methods whatever owner or priority is passed.
 */
package com.evtanix.android.dialogmanager.util;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.api.QueuePriority;

public class EmptyActivityDialogManager implements IActivityDialogManager {

    @Override
    public LifecycleOwner getOwner() {
        return null;
    }

    @Override
    public IDialogQueue getDialogQueue(LifecycleOwner owner, QueuePriority queuePriority) {
        return null;
    }
}
