/*
 * Arbitrates between the dialog queues of one Activity so that one queue is active at a time.
 * getDialogQueue creates and caches a LiveDialogQueue per LifecycleOwner and priority level.
 * onEnqueued and onDequeued move queues between the active slot and waitingQueues, which
 * addWaiting keeps ordered by priority. The active queue is given setSuspended(true) and waiting
 * ones setSuspended(false); when the active queue leaves, activateNext promotes the first busy
 * waiting queue.
 */
package com.evtanix.android.dialogmanager.manager;

import android.app.Activity;
import android.util.SparseArray;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.api.IDialogQueueAdapter;
import com.evtanix.android.dialogmanager.api.QueuePriority;
import com.evtanix.android.dialogmanager.dialogqueue.BaseDialogQueue;
import com.evtanix.android.dialogmanager.dialogqueue.LiveDialogQueue;
import com.evtanix.android.dialogmanager.util.EmptyDialogQueue;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Activity级别的对话框管理类，提供LifecycleOwner绑定的队列，
 * 由于一个Activity同时仅能显示一种对话框，本类中的所有队列将被放入同一次序化的等待/激活列表
 */
public class ActivityDialogManager implements IDialogQueueAdapter, IActivityDialogManager {
    /**
     * Returned for destroyed owners and shared by every manager instance.
     */
    public static final EmptyDialogQueue emptyQueue = new EmptyDialogQueue();
    public final Activity activity;
    public final ContextThemeWrapper themedContext;
    public final LinkedList<BaseDialogQueue> waitingQueues;
    public final HashMap<LifecycleOwner, SparseArray<IDialogQueue>> queuesByOwner;
    public BaseDialogQueue activeQueue = null;

    /**
     * 构造此依赖Activity生命周期的队列管理类
     *
     * @param activity Activity实例
     */
    public ActivityDialogManager(Activity activity) {
        this.activity = activity;
        // Required because getOwner casts activity to LifecycleOwner.
        if (!(activity instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("Activity实例需要实现LifecycleOwner接口");
        }
        // 这个ContextThemeWrapper只用作创建对话框时的容器
        themedContext = new ContextThemeWrapper(activity, HXDialogHelper.getDialogThemeHolder().getThemeRes());
        waitingQueues = new LinkedList<>();
        queuesByOwner = new HashMap<>();
    }

    @Override
    public LifecycleOwner getOwner() {
        return (LifecycleOwner) activity;
    }


    @Override
    public void onEnqueued(BaseDialogQueue queue) {

        // ### 队列第一次添加
        if (waitingQueues.size() == 0 && activeQueue == null) {
            // The first queue becomes active directly, with nothing to cancel.
            activeQueue = queue;
            queue.setSuspended(true);
        }

        // ### 已经存在的，避免重复操作队列
        else if (waitingQueues.size() > 0 && waitingQueues.contains(queue)) {
            //do nothing
        }

        // ### 优先级高，激活
        else if (queue.getPriority().isHigherThan(activeQueue.getPriority())) {

            //如果有对话框， 干掉。
            activeQueue.cancelPending(false);

            activeQueue.setSuspended(false);

            //活动队列暂停后，需要重新排队
            addWaiting(activeQueue);

            activeQueue = queue;
            queue.setSuspended(true);
        }

        // ### 优先级低，排队
        else {

            //添加到列表中
            addWaiting(queue);
            // A queue not ranked higher than the active one only waits until activateNext promotes
            // it.
            queue.setSuspended(false);
        }
    }

    /**
     * 添加新队列
     * 插入新队列，排序按提高优先级顺序
     *
     * @param newQueue 需要添加的队列
     */
    public final void addWaiting(BaseDialogQueue newQueue) {
        // 已在等待列表中则不处理
        if (waitingQueues.contains(newQueue))
            return;

        // Inserts after the last queue the new one does not outrank, keeping higher priorities at
        // the head and arrival order among equals. With waiting [A, C], A above B above C, and new
        // B: B outranks C so index is 1, then not A, giving [A, B, C]; an empty list gives index
        // 0.
        int insertIndex = 0;
        for (int i = waitingQueues.size() - 1; i >= 0; i--) {
            BaseDialogQueue target = waitingQueues.get(i);

            if (!newQueue.getPriority().isHigherThan(target.getPriority())) {
                insertIndex = i + 1;
                break;
            } else {
                insertIndex = i;
            }
        }
        waitingQueues.add(insertIndex, newQueue);
    }

    @Override
    public IDialogQueue getDialogQueue(LifecycleOwner owner, QueuePriority priority) {
        if (owner == null || priority == null) {
            return null;
        }

        // Destroyed owners get the shared empty queue instead of a newly created and cached one.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return emptyQueue;
        }

        //首先在锁内查找已有队列
        SparseArray<IDialogQueue> queueSparseArray;
        // The lock is on the class, so it is shared by every manager; the lookup repeats in the
        // second block because another thread may create the queue in between.
        synchronized (ActivityDialogManager.class) {
            queueSparseArray = queuesByOwner.get(owner);
            if (queueSparseArray != null) {
                IDialogQueue found = queueSparseArray.get(priority.getLevel());
                if (found != null) {
                    return found;
                }
            }
        }
        //仍未找到时，在锁内创建
        synchronized (ActivityDialogManager.class) {
            // The owner may have been destroyed while this thread waited for the lock.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return emptyQueue;
            }
            queueSparseArray = queuesByOwner.get(owner);
            if (queueSparseArray != null) {
                IDialogQueue found = queueSparseArray.get(priority.getLevel());
                if (found != null) {
                    return found;
                }
            }
            // Queues are keyed by priority.getLevel(), so two priorities with the same level share
            // one queue.
            IDialogQueue queue = new LiveDialogQueue(owner, this, priority);
            if (queueSparseArray == null) {
                queueSparseArray = new SparseArray<>();
                queuesByOwner.put(owner, queueSparseArray);
            }
            queueSparseArray.put(priority.getLevel(), queue);
            return queue;
        }
    }

    /**
     * 删除指定队列
     * 如果队列正在激活，那么从中选一个替代，否则从列表中删除
     *
     * @param queue 要删除的队列
     */
    @Override
    public void onDequeued(BaseDialogQueue queue) {
        // Removing the active queue promotes the next busy waiting queue; removing a waiting one
        // just drops it from the list.
        if (activeQueue == queue) {
            activeQueue = null;
            activateNext();
        } else {
            waitingQueues.remove(queue);
        }

        //此时这个已经没有处理活动
        queue.setSuspended(false);
    }

    public final void activateNext() {
        if (activeQueue == null) {
            // Queues are taken from the head in turn; one that is not busy is reset to
            // setSuspended(false) and dropped from waiting, and the recursion stops at the first
            // busy queue or an empty list.
            activeQueue = waitingQueues.pollFirst();
            if (activeQueue != null) {
                //激活它
                activeQueue.setSuspended(true);

                //无法处理则换下一个队列
                if (!activeQueue.isBusy()) {
                    activeQueue.setSuspended(false);
                    activeQueue = null;
                    activateNext();
                }
            }
        } else if (activeQueue.isBusy()) {
            //最高优先级的队列不重置
        }

    }

    @Override
    public IDialog createDialog(IDialogBuilder builder) {
        // Dialogs are built on the themed wrapper so they use the dialog theme from HXDialogHelper
        // on top of the activity.
        return builder.build2(themedContext);
    }

    @Override
    public boolean canShow(BaseDialogQueue pending) {
        // True for the active queue and any waiting queue; a queue never enqueued or already
        // dequeued gets false.
        return activeQueue == pending || waitingQueues.contains(pending);
    }

    @Override
    public void bindLiveQueue(LifecycleOwner owner, LiveDialogQueue dialogQueue) {
        // Removes every queue of this owner, whatever dialogQueue is passed. The removal runs
        // under the same class lock as getDialogQueue.
        synchronized (ActivityDialogManager.class) {
            if (queuesByOwner.containsKey(owner)) {
                // Later getDialogQueue calls for this owner create fresh queues.
                queuesByOwner.remove(owner);
            }
        }
    }

}
