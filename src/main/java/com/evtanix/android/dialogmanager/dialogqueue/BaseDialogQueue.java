/*
 * Base for a dialog queue that feeds a DialogTaskQueue and reports to an IDialogQueueAdapter,
 * which decides which queue may show. Dialogs arrive through offer, offerObservable or
 * offerBuilder. The adapter creates them on the main thread, each gets a Strategy, and each is
 * enqueued in the task queue. When the task queue calls onQueueEmpty, the queue deactivates: the
 * pending dialog is put back and the adapter hears onDequeued. Activation runs the other way
 * through requestActivation and canShowNext.
 */
package com.evtanix.android.dialogmanager.dialogqueue;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.evtanix.android.dialogmanager.api.AsyncDialogCaughtException;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialogQueueAdapter;
import com.evtanix.android.dialogmanager.api.QueuePriority;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.dialogqueue.taskqueue.DialogTaskQueue;
import com.evtanix.android.dialogmanager.dialogqueue.taskqueue.ITaskQueueEventListener;
import com.evtanix.android.dialogmanager.support.DialogHolder;
import com.evtanix.android.dialogmanager.support.DialogWrapper;
import com.evtanix.android.dialogmanager.util.DialogManagerLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 队列基类<p>
 * 注意：dialog的show、hide、enqueue、dequeue，都是在主线程发生。<p>
 */

public abstract class BaseDialogQueue
        implements IBaseDialogQueue, ITaskQueueEventListener {

    /**
     * The item runOnMainThread emits only so the Observable has something to deliver; its value is
     * never read.
     */
    public static final Object MAIN_LOOPER_TOKEN = new Object();

    /**
     * task queue
     */
    public DialogTaskQueue taskQueue;

    /**
     * Dequeue 回调，通知外部该队列已经不活跃
     */
    public IDialogQueueAdapter adapter;

    /**
     * 队列的优先级
     */
    public QueuePriority priority;

    /**
     * @param adapter 队列出队列时的回调方法
     */
    public BaseDialogQueue(IDialogQueueAdapter adapter, QueuePriority priority) {
        this.adapter = adapter;
        this.priority = priority;
        // The task queue starts not accepting. This queue registers as its listener before any
        // dialog is offered, so onQueueEmpty is wired from the start.
        taskQueue = new DialogTaskQueue();
        taskQueue.setAccepting(false);
        taskQueue.setEventListener(this);
    }

    /**
     * 创建弹框
     *
     * @param builder 弹框builder
     */
    public IDialog createDialog(IDialogBuilder builder) {
        return adapter.createDialog(builder);
    }

    /**
     * @return 当前队列是否在显示弹框。
     */
    @Override
    public boolean isBusy() {
        // The result comes from taskQueue.showNext(). LiveDialogQueue calls this on resume only to
        // run that call, and ignores the result.
        return taskQueue.showNext();
    }

    /**
     * @return 队列是否为空
     */
    @Override
    public boolean isEmpty() {
        return taskQueue.size() == 0;
    }

    @Override
    public void clear() {
        taskQueue.clear();
    }

    @Override
    public void onQueueEmpty() {
        deactivate();
    }

    /**
     * @return 该队列是否已经处于当前活跃态（已经通知QueueListener处理了）
     */
    public final boolean canShowNext() {
        return adapter.canShow(this);
    }

    /**
     * 请求激活队列
     */
    public final void requestActivation() {
        adapter.onEnqueued(this);
    }

    /**
     * 取消激活队列
     */
    public final void deactivate() {
        // cancelPending(false) keeps the pending dialog in the queue, per its dequeue flag. This
        // happens before the adapter is told of the dequeue.
        cancelPending(false);
        adapter.onDequeued(this);
    }

    @Override
    public boolean hasNext() {
        // True while a dialog is current even if nothing waits behind it, so this can be true
        // while isEmpty() is also true.
        return taskQueue.getCurrent() != null || taskQueue.size() != 0;
    }

    /**
     * 插入弹框构造器
     *
     * @param builder  构造器
     * @param strategy 策略
     */
    @Override
    public void offerBuilder(IDialogBuilder builder, Strategy strategy) {
        // Off the main thread this is posted, so the dialog is created and enqueued only after
        // offerBuilder has returned.
        runOnMainThread(() -> {
            // An explicit strategy wins. With null, a DialogWrapper supplies its own and any other
            // dialog gets Strategy.DEFAULT. A null dialog from the adapter is dropped without
            // enqueuing.
            Strategy dialogStrategy = strategy;
            IDialog dialog = createDialog(builder);
            if (dialog != null) {
                if (dialogStrategy == null) {
                    if (dialog instanceof DialogWrapper) {
                        dialogStrategy = ((DialogWrapper) dialog).getStrategy();
                    } else {
                        dialogStrategy = Strategy.DEFAULT;
                    }
                }
                taskQueue.enqueueDialog(dialog, dialogStrategy);
            }
        });
    }

    /**
     * 取消正在等待show的弹框
     *
     * @param dequeue 是否要从队列中清除
     * @return 当前dialog是否可以被取消(capable of)
     */
    @Override
    public boolean cancelPending(boolean dequeue) {
        return taskQueue.requeueCurrent(dequeue);
    }

    /**
     * 插入弹框
     *
     * @param dialog   弹框
     * @param strategy 弹框策略
     */
    @Override
    public void offer(IDialog dialog, Strategy strategy) {
        // Wraps a ready dialog in a DialogHolder so it takes the same builder path.
        offerBuilder(new DialogHolder(dialog), strategy);
    }

    @Override
    public <T extends IDialog> void offerObservable(
            Observable<T> obs, Strategy strategy) {
        obs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog -> {
                    if (dialog != null) {
                        offer(dialog, strategy);
                    }
                }, e -> {
                    // AsyncDialogCaughtException is only logged; any other error is rethrown
                    // wrapped in a RuntimeException.
                    if (e instanceof AsyncDialogCaughtException) {
                        DialogManagerLog.warnThrowable("IDialogQueue.show(Observable, Strategy)", e);
                    } else {
                        throw new RuntimeException("创建异步弹框时出错", e);
                    }
                });
    }

    /**
     * @return 当前的弹框实例
     */
    @Nullable
    @Override
    public IDialog getCurrent() {
        return taskQueue.getCurrent() == null ? null : taskQueue.getCurrent().getDialog();
    }

    /**
     * 挂起当前队列，如果当前队列正在show，不会被立即hide，只会等到show的弹框被hide了，不会前往下个弹框
     *
     * @param suspended 是否挂起
     */
    @Override
    public void setSuspended(boolean suspended) {
        taskQueue.setAccepting(suspended);

    }

    @SuppressLint("CheckDialogQueue")
    public static void runOnMainThread(Runnable runnable) {
        // On the main looper the runnable runs at once, in the caller's stack. From any other
        // thread it runs later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Observable.just(MAIN_LOOPER_TOKEN)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> runnable.run());
        }
    }

    @Override
    public QueuePriority getPriority() {
        return priority;
    }
}
