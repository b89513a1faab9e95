/*
 * Dialog queue tied to a LifecycleOwner. It tracks the owner's state and asks to be activated when
 * the owner resumes and dialogs are waiting. It gives up activation on pause. On destroy it
 * unregisters itself and empties its queue.
 */
package com.evtanix.android.dialogmanager.dialogqueue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialogQueueAdapter;
import com.evtanix.android.dialogmanager.api.QueuePriority;

/**
 * 生命周期感知的对话框队列。
 */
public class LiveDialogQueue extends BaseDialogQueue
        implements LifecycleObserver {

    public Lifecycle.State currentState;
    public LiveDialogQueue(LifecycleOwner owner, IDialogQueueAdapter adapter, QueuePriority priority) {
        super(adapter,priority);
        owner.getLifecycle().addObserver(this);
        currentState = owner.getLifecycle().getCurrentState();
    }

    @Override
    public IDialog createDialog(IDialogBuilder builder) {
        // Creating a dialog while the owner is resumed, and before the adapter lets this queue
        // show, first requests activation.
        if (!canShowNext() && currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            requestActivation();
        }
        return super.createDialog(builder);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        currentState = owner.getLifecycle().getCurrentState();
        // On resume with tasks waiting, the queue asks for activation. If the task queue accepts,
        // it then calls isBusy() to run taskQueue.showNext().
        if (event == Lifecycle.Event.ON_RESUME) {
            if (taskQueue.size() > 0) {
                requestActivation();
                if (taskQueue.isAccepting()) {
                    isBusy();
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (canShowNext()) {
                deactivate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed first, so no later event reaches this queue. The task queue
            // is then cleared and the queue is passed with its owner to adapter.bindLiveQueue.
            owner.getLifecycle().removeObserver(this);
            taskQueue.clearQueue(true);
            adapter.bindLiveQueue(owner, this);
        }
    }
}
