/*
 * Creates one queue of type T for a lifecycle owner and a queue adapter.
 */
package com.evtanix.android.dialogmanager.api;

import androidx.lifecycle.LifecycleOwner;

/**
 * 队列工厂
 */
public interface IDialogQueueFactory<T extends IDialogQueue> {
    T create(LifecycleOwner lifecycleOwner, IDialogQueueAdapter queueAdapter);
}
