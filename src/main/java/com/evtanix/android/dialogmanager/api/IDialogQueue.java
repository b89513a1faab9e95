/*
 * Contract for a dialog queue that accepts ready dialogs, observables that will emit a dialog, or
 * builders to be built later, each with a strategy.
 */
package com.evtanix.android.dialogmanager.api;

import io.reactivex.Observable;

/**
 * 约束弹框队列
 */
public interface IDialogQueue {
    /**
     * 弹框入队。
     * <p>
     * 入队不等同于显示，因为队列有优先级之分，所以出队的弹框不一定是最后入队的弹框。
     *
     * @param dialog   要入对的弹框
     * @param strategy 入对的策略
     */
    void offer(IDialog dialog, Strategy strategy);

    <T extends IDialog> void offerObservable(Observable<T> observer, Strategy strategy);

    void offerBuilder(IDialogBuilder builder, Strategy strategy);

    IDialog getCurrent();

    boolean isEmpty();

    void clear();
}
