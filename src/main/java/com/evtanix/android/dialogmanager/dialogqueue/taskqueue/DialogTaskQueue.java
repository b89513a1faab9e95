/*
 * Shows one dialog at a time: current holds the task on screen and pending holds waiting tasks,
 * which insertSorted places by priority with higher ones nearer the head. New tasks pass through
 * insert, which attaches taskListener, applies replace and singleton rules, places the task and
 * calls showNext while accepting is true. processQueue takes tasks from the head, skipping any
 * whose validity check fails, and notifies eventListener when nothing is left. When a shown dialog
 * is dismissed, taskListener clears current and shows the next task.
 */
package com.evtanix.android.dialogmanager.dialogqueue.taskqueue;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.support.CustomSignerDialogWrapper;
import com.evtanix.android.dialogmanager.util.DialogManagerLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import unnamed.DialogTaskListener;

/**
 * 对话框队列类
 * 按优先级管理对话框的显示顺序
 */
public class DialogTaskQueue {
    public DialogTask current = null;
    public boolean stopped  = false;
    public ITaskQueueEventListener eventListener;

    /**
     * When false, tasks still enter pending, but insert does not call showNext and processQueue
     * does not take from pending.
     */
    public boolean accepting = true;
    public final LinkedList<DialogTask> pending = new LinkedList<>();
    /**
     * One listener shared by every inserted task; it holds the queue only weakly.
     */
    public final DialogTaskListener taskListener = new WeakQueueListener(this);

    public static boolean DEBUG;



    //region 公共方法
    /**
     * 设置对话框对象并顺序显示
     *
     * @param iDialog 要管理的对话框
     * @param strategy 管理策略
     */
    public void enqueueDialog(IDialog iDialog, Strategy strategy) {
        if (iDialog != null) {
            // Class name plus, for CustomSignerDialogWrapper, its mark form the key that singleton
            // checks compare; other dialogs get a null mark. strategy must be non-null because
            // DialogTask reads its fields.
            String className = iDialog.getClass().toString();
            String mark = (iDialog instanceof CustomSignerDialogWrapper)?
                    ((CustomSignerDialogWrapper) iDialog).getMark() : null;
            // 根据类型构建Task并插入
            DialogTask task = new DialogTask(iDialog, strategy, className, mark);
            addTask(task);
        }
    }


    /**
     * 清空整个队列
     */
    public void clear() {
        clearQueue(false);
    }

    /**
     * 获取队列中等待的对话框个数
     *
     * @return 个数
     */
    public int size() {
        return pending.size();
    }

    //endregion

    //region 核心处理

    /**
     * 新增一个对话框排队类
     *
     * @param task 要添加的对象
     */
    public DialogTaskQueue addTask(DialogTask task) {
        if (task != null) {

            insert(task);
        }
        return this;
    }

    public boolean hasCurrent() {
        return getCurrent() != null;
    }




    /**
     * 显示下一个对话框
     *
     * @return 是否显示成功，如队列中无其他对话框，将返回FALSE
     */
    public boolean showNext() {
        return processQueue(false);
    }

    /**
     * 将当前对话框放回队列，并清空当前对话框
     *
     * @param addToFront 是否放回队列最前面
     * @return 当前是否有对话框
     */
    public boolean requeueCurrent(boolean addToFront) {
        DialogTask current = getCurrent();

        if (current != null) {
            // The subscription removes the task from pending on the main thread once the
            // observable emits true.
            Observable<Boolean> resultObserver = current.getResultObservable();

            if (resultObserver != null) {

                // 结果为true时，将其从等待队列中移除
                resultObserver
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(finalResult -> {
                            if (finalResult) {
                                pending.remove(current);
                            }
                        });

                // Reached only for a non-null observable; otherwise the task is not put back,
                // though current is still cleared below.
                if (addToFront) {
                    pending.addFirst(current);
                } else {
                    // false places the task before pending tasks of equal priority, so it resumes
                    // ahead of them.
                    insertSorted(current, false);
                }
            }
            // The dialog itself is neither dismissed nor hidden here.
            setCurrent(null);
            return true;
        }
        return false;
    }

    /**
     * 处理队列，
     * 顺序显示第一个合适的对话框
     *
     * @param force 当前有对话框时，是否取消它
     * @return 是否显示成功，如队列中无其他对话框，将返回FALSE
     */
    public boolean processQueue(boolean force) {


        if (getCurrent() != null) {

            if (!force) {

                // A current task whose dialog is not showing gets another tryShow; if its check
                // fails it is dropped and the queue is processed again, which then moves on to
                // pending.
                if (!getCurrent().getDialog().isShowing()) {
                    if (!getCurrent().tryShow()) {
                        // 如果无法显示，则删除数据后重新处理队列。
                        setCurrent(null);
                        return processQueue(force);
                    }
                }

                // Without force, a current task blocks pending entirely; the result is true while
                // a current task exists.
                return true;
            }

            // force cancels the current dialog but leaves current set, so this call returns true
            // without showing the pending head.
            cancelCurrent();
        } else if (pending.peek() == null) {
            // 通知监听者队列已空
            notifyQueueEmpty();
            return false;
        } else if (isAccepting()) {

            // 将队列头部的对话框显示出来
            DialogTask task = pending.pollFirst();

            // 如果不可显示，则继续处理下一个
            if (!task.tryShow()) {
                // The rejected task was already polled, so each recursion shortens pending and
                // ends when it is empty or a task shows.
                return processQueue(force);
            } else {
                setCurrent(task);
            }
        }

        // Also reached when accepting is false and pending is not empty, in which case nothing was
        // shown.
        return true;
    }

    /**
     * 插入对象，并根据情况处理队列
     *
     * @param task 要插入的排队对象
     */
    public final void insert(DialogTask task) {
        if (stopped || task == null || task.getDialog() == null) {
            return;
        }

        // 监听它的关闭事件，视情况出队
        task.setListener(taskListener);


        // 处理单例
        if (tryInsertSingle(task)) {
            return;
        }


        // 插入对话到列表中
        insertSorted(task, true);

        // 如果当前可以显示，就一下推进到它
        if (isAccepting()) {
            // showNext never interrupts a current task, so a higher priority task waits in pending
            // unless dismissIfSameType already requeued the current one.
            showNext();
        }
    }

    /**
     * 通知队列已经为空
     */
    public final void notifyQueueEmpty() {
        ITaskQueueEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onQueueEmpty();
        }
    }

    /**
     * 新任务可替换且优先级高于当前对话框时，将当前对话框放回队列
     *
     * @param task 要比较的新任务
     */
    public final void dismissIfSameType(DialogTask task) {
        // Only a replaceable newcomer that isHigherThan ranks above the current task displaces it;
        // the current task returns to pending, so the showNext in insert can pick from the head.
        if (getCurrent() != null && task.isReplaceable() && task.conflictsWith(getCurrent())) {
            requeueCurrent(false);
        }
    }

    /**
     * 处理可替换与单例的情况
     *
     * @param task 要添加的任务
     * @return 是否已处理，无需再插入队列
     */
    public final boolean tryInsertSingle(DialogTask task) {
        // Runs before the singleton check, so a requeued current task is already in pending and
        // can itself be removed as a duplicate.
        dismissIfSameType(task);

        return handleSingleTask(task);
    }

    /**
     * 根据当前优先级先后顺序比较，将新的排队类插入对话框等待队列的某个位置
     *
     * @param task  要插入的排队类
     * @param reverse 从数组末尾开始向前处理
     */
    public final void insertSorted(DialogTask task, boolean reverse) {
        int index = 0;
        // From the head, the task goes before the first entry that does not outrank it, ahead of
        // equals. With [H, M, L] where H ranks above M above L and task M: H outranks M so index
        // becomes 1, M does not, giving [H, new M, M, L].
        if (!reverse) {
            for (int i = 0; i < pending.size(); i++) {
                if (!pending.get(i).conflictsWith(task)) {
                    index = i;
                    break;
                } else {
                    index = i + 1;
                }
            }
        } else {
            // From the tail, the task goes after the last entry it does not outrank, behind
            // equals. With [H, M, L] and task M: M outranks L so index is 2, then not M, giving
            // [H, M, new M, L]; an empty list gives index 0.
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (!task.conflictsWith(pending.get(i))) {
                    index = i + 1;
                    break;
                } else {
                    index = i;
                }
            }
        }
        pending.add(index, task);
    }

    /**
     * 处理弹窗为单实例的情况
     *
     * @param task 要处理的排队类
     */
    public final boolean handleSingleTask(DialogTask task) {
        if (!task.isSingleton()) {
            return false;
        }

        // Only the first pending entry whose own singleton flag and key match is removed; the
        // newcomer later takes its own position by priority.
        for (int i = 0; i < pending.size(); i++) {
            if (pending.get(i).isDuplicateOf(task)) {
                // 移除队列中重复的弹窗
                pending.remove(i);
                break;
            }
        }

        // 如果是当前弹窗重复了，即在显示的弹窗就是它了
        if (getCurrent() != null && getCurrent().isDuplicateOf(task)) {

            // 可强制显示
            if (task.isPreemptive()) {
                // 放到队列最前
                pending.add(0, task);
                // 取消当前弹窗，强制处理
                processQueue(true);
                // processQueue(true) only cancels the current dialog; the head task shows on a
                // later showNext, such as the one taskListener runs when a dialog is dismissed.
                return true;
            }
            // 当前有个一样的正在显示，那就算了。
            String typeName = DialogTaskQueue.this.getCurrent().getClassName();
            String tag1 = (DialogTaskQueue.this.getCurrent().getTag()==null)?"null":DialogTaskQueue.this.getCurrent().getTag().toString();
            String tag2 = (task.getTag()==null)?"null":task.getTag().toString();

            // Logs the class name and both tags, writing null for a missing tag, then the new task
            // is dropped.
            DialogManagerLog.error("DialogQueue.handleSingleTask",
                    "\u5f39\u6846\u4e3a\u5355\u4f8b\uff0c\u5e76\u6709\u540c\u7c7b\u5f39\u6846\u5df2\u5728\u663e\u793a\u4e2d\uff0c\u6240\u4ee5\u4e22\u5f03\u6b64\u5f39\u6846\u3002type="+typeName+",current_tag="+tag1+",new_tag="+tag2);
            return true;
        }

        return false;
    }


    /**
     * 清空队列
     *
     * @param clearForever 是否永久停止接收新对话框
     */
    public void clearQueue(boolean clearForever) {
        if (clearForever) {
            stopped = true;
        }

        // Cancels rather than dismisses the current dialog, and notifyQueueEmpty is not called.
        if (getCurrent() != null) {
            getCurrent().cancel();
            setCurrent(null);
        }
        pending.clear();
    }


    public DialogTaskQueue cancelCurrent() {
        if (getCurrent() != null) {
            getCurrent().cancel();
        }
        return this;
    }

    /**
     * 判断该队列现有(或正在加入)对话框中，是否有对应的类。
     * @param <T> 要判断是否存在的对话框类型
     * @param clzz 要判断是否存在的对话框
     * @return 是否存在
     */
    public <T extends IDialog> boolean hasDialogOfType(Class<T> clzz) {
        if (getCurrent() != null && clzz.isInstance(getCurrent().getDialog())) {
            return true;
        } else {
            for (DialogTask item : pending) {
                IDialog dialog = item.getDialog();
                if (clzz.isInstance(dialog)) {
                    return true;
                }
            }
            return false;
        }
    }

    //endregion

    //region Properties
    public void setEventListener(ITaskQueueEventListener eventListener) {
        this.eventListener = eventListener;
    }


    public DialogTask getCurrent() {
        return current;
    }



    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    public void setCurrent(DialogTask current) {
        this.current = current;
    }

    public boolean isAccepting() {
        return accepting;
    }

    public static class WeakQueueListener implements DialogTaskListener {
        /**
         * A weak reference keeps tasks and their dialogs from holding the queue in memory;
         * onTaskRemoved does nothing once the queue is collected.
         */
        public WeakReference<DialogTaskQueue> queueRef;

        public WeakQueueListener(DialogTaskQueue queue) {
            queueRef = new WeakReference<>(queue);
        }

        @Override
        public void onTaskRemoved(DialogTask sender) {
            if (queueRef.get() == null) return;
            if (queueRef.get().getCurrent() == sender) {
                queueRef.get().setCurrent(null);
            }
            // showNext runs even when the removed task was not current, in which case it only
            // retries or keeps the current one.
            queueRef.get().showNext();
        }

        @Override
        public void onTaskCancelled(DialogTask sender) {

        }

        @Override
        public void onTaskHidden(DialogTask sender) {

        }

        @Override
        public void onTaskShown(DialogTask sender) {

        }

    }
}
