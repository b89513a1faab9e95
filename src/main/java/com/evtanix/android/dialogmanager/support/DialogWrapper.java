/*
 * Decorates another IDialog: every IDialog call is forwarded to the wrapped dialog, while this
 * class adds a replaceable Strategy used by enqueue. Wrappers can nest, since wrapped may itself
 * be a DialogWrapper, and unwrap walks down to the innermost dialog. Chaining methods differ in
 * what they return: setFocusable and setTag give back the wrapper, setCanceledOnTouchOutside and
 * setGravity give back whatever the inner dialog returns.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogQueue;
import com.evtanix.android.dialogmanager.api.Strategy;

import io.reactivex.Observable;

/**
 * 包装的对话框装饰者
 */
public class DialogWrapper implements IDialog {
    /**
     * Every forwarded call goes to this one dialog, fixed at construction.
     */
    public final IDialog wrapped;
    /**
     * Defaults to Strategy.DEFAULT through the one-argument constructor; setStrategy before
     * enqueue decides the strategy used.
     */
    public Strategy strategy;

    public DialogWrapper(IDialog dialog) {
        this(dialog, Strategy.DEFAULT);
    }

    public DialogWrapper(IDialog dialog, Strategy strategy) {
        wrapped = dialog;
        this.strategy = strategy;
    }

    @Override
    public Observable<Boolean> observeShowing() {
        return wrapped.observeShowing();
    }

    @Override
    public void setAnimated(boolean animation) {
        wrapped.setAnimated(animation);
    }

    @Override
    public void setSize(int width, int height) {
        wrapped.setSize(width, height);
    }

    @Override
    public View getView() {
        return wrapped.getView();
    }

    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public boolean isShowing() {
        return wrapped.isShowing();
    }

    @Override
    public void show() {
        wrapped.show();
    }

    @Override
    public void cancel() {
        wrapped.cancel();
    }

    @Override
    public void dismiss() {
        wrapped.dismiss();
    }

    @Override
    public IDialog setCanceledOnTouchOutside(boolean cancelable) {
        // Returns the inner dialog's own return value, not this wrapper, so calls chained after it
        // skip the wrapper.
        return wrapped.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public IDialog setFocusable(boolean focusable) {
        // The inner result is dropped and this wrapper returned, keeping chains on the wrapper.
        wrapped.setFocusable(focusable);
        return this;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        wrapped.setCancelable(cancelable);
    }

    @Override
    public boolean isCancelable() {
        return wrapped.isCancelable();
    }

    @Override
    public void addShowListener(OnShowListener showListener) {
        wrapped.addShowListener(showListener);
    }

    @Override
    public void removeShowListener(OnShowListener showListener) {
        wrapped.removeShowListener(showListener);
    }

    @Override
    public void bindShowListener(LifecycleOwner owner, OnShowListener showListener) {
        wrapped.bindShowListener(owner, showListener);
    }

    @Override
    public void addDismissListener(OnDismissListener dismissListener) {
        wrapped.addDismissListener(dismissListener);
    }

    @Override
    public void removeDismissListener(OnDismissListener dismissListener) {
        wrapped.removeDismissListener(dismissListener);
    }

    @Override
    public void bindDismissListener(LifecycleOwner owner, OnDismissListener dismissListener) {
        wrapped.bindDismissListener(owner, dismissListener);
    }

    @Override
    public void addCancelListener(OnCancelListener cancelListener) {
        wrapped.addCancelListener(cancelListener);
    }

    @Override
    public void removeCancelListener(OnCancelListener cancelListener) {
        wrapped.removeCancelListener(cancelListener);
    }

    @Override
    public IDialog setGravity(int gravity) {
        // Like setCanceledOnTouchOutside, this hands back the inner dialog's return value.
        return wrapped.setGravity(gravity);
    }

    @Override
    public DialogWrapper setTag(Object tag) {
        // The covariant return lets callers keep chaining wrapper-only methods such as
        // setStrategy.
        wrapped.setTag(tag);
        return this;
    }

    @Override
    public Object getTag() {
        return wrapped.getTag();
    }

    @Override
    public void bindCancelListener(LifecycleOwner owner, OnCancelListener cancelListener) {
        wrapped.bindCancelListener(owner, cancelListener);
    }


    @Override
    public void addHideListener(OnHideListener hideListener) {
        wrapped.addHideListener(hideListener);
    }

    @Override
    public void removeHideListener(OnHideListener hideListener) {
        wrapped.removeHideListener(hideListener);
    }

    @Override
    public void bindHideListener(LifecycleOwner owner, OnHideListener hideListener) {
        wrapped.bindHideListener(owner, hideListener);
    }


    @Override
    public void enqueue(IDialogQueue queue) {
        // Reads the strategy field at call time, so the latest setStrategy value is what
        // enqueueWithStrategy receives.
        enqueueWithStrategy(queue, strategy);
    }

    public DialogWrapper setStrategy(Strategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    /**
     * 此处抛出异常,需由CustomSignerDialogWrapper覆盖该方法
     */
    @Override
    public IDialog withSigner(String signer) {
        throw new UnsupportedOperationException("标记第二类型 需要继承CustomSignerDialogWrapper，而不是DialogWrapper.");
    }

    /**
     * With a CustomBaseDialog innermost, the chain ends there, which also sets FLAG_SECURE on its
     * window.
     */
    @Override
    public IDialog unwrap() {
        // Returns the inner dialog, unwrapped in turn.
        return wrapped.unwrap();
    }

}
