/*
 * Null-object dialog queue: offered dialogs, builders and observables are dropped, nothing is ever
 * current, and the queue always reports itself empty.
 */
package com.evtanix.android.dialogmanager.util;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.api.Strategy;

import io.reactivex.Observable;

public class EmptyDialogQueue implements IDialogQueue {
    @Override
    public void offer(IDialog dialog, Strategy strategy) {
        //什么都不做
    }

    @Override
    public void offerBuilder(IDialogBuilder dialogBuilder, Strategy strategy) {
        //什么都不做
    }

    /**
     * The observable is never subscribed to here, so nothing it would emit is built or shown.
     */
    @Override
    public <T extends IDialog> void offerObservable(Observable<T> dialogBuilder, Strategy strategy) {

    }

    @Override
    public IDialog getCurrent() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        //什么都不做
    }

}
