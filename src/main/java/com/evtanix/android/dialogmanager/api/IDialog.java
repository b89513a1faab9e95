/*
 * Common interface that different dialog kinds implement, covering showing, listeners, sizing and
 * dismissal. Its default methods wrap a dialog: wrapWith and wrapWithStrategy build a
 * DialogWrapper subclass by reflection, withPriority attaches a priority strategy, and withSigner
 * adds a signer wrapper. enqueue hands the dialog to an IDialogQueue, which decides when it is
 * shown.
 */
package com.evtanix.android.dialogmanager.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.dialogmanager.support.CustomSignerDialogWrapper;
import com.evtanix.android.dialogmanager.support.DialogWrapper;
import com.evtanix.android.dialogmanager.support.SimpleStrategy;

import io.reactivex.Observable;

/**
 * 弹框的抽象接口，用作兼容不同的弹框类型。
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public interface IDialog {
	// 展示 隐藏 其他相关 ---》start
	void show();
	boolean isShowing();
	IDialog setFocusable(boolean focusable);
	// 展示 隐藏 其他相关 ---》end

	// Lifecycle 相关 ----》start
	void bindShowListener(LifecycleOwner lifecycleOwner, OnShowListener onShowListener);
	void bindHideListener(LifecycleOwner lifecycleOwner, OnHideListener onHideListener);
	void bindDismissListener(LifecycleOwner lifecycleOwner, OnDismissListener onDismissListener);
	void bindCancelListener(LifecycleOwner lifecycleOwner, OnCancelListener onCancelListener);

	void addShowListener(OnShowListener onShowListener);
	void addHideListener(OnHideListener onHideListener);
	void addDismissListener(OnDismissListener onDismiss);
	void addCancelListener(OnCancelListener onCancelListener);

	void removeShowListener(OnShowListener onShowListener);
	void removeHideListener(OnHideListener onHideListener);
	void removeDismissListener(OnDismissListener onDismissListener);
	void removeCancelListener(OnCancelListener onCancelListener);

	interface OnShowListener {
		void onShow(IDialog dialog, View view);
	}

	interface OnHideListener {
		void onHide(IDialog dialog);
	}

	interface OnDismissListener {
		void onDismiss(IDialog dialog);
	}

	interface OnCancelListener {
		void onCancel(IDialog dialog);
	}
	// Lifecycle 相关 ----》end

	// Rxjava 相关 ----》start
	Observable<Boolean>  observeShowing();
	// Rxjava 相关 ----》end

	// getter和setter相关 ----》start
	Object getTag();

	IDialog setTag(Object tag);

	View getView();

	Context getContext();

	boolean isCancelable();

	void setCancelable(boolean cancelable);

	/***
	 * 设置弹窗最大宽度和高度
	 *
	 * @param width  需要设置的宽度
	 * @param height 需要设置的高度
	 */
	void setSize(int width, int height);

	// setGravity, setFocusable, setTag and setCanceledOnTouchOutside return IDialog so calls can
	// be chained; the void setters cannot be chained.
	IDialog setGravity(int gravity);

	IDialog setCanceledOnTouchOutside(boolean cancel);

	void setAnimated(boolean animated);

	void dismiss();

	void cancel();

	// getter和setter相关 ----》end

	// 构造者相关 ----》start
	/**
	 * 用指定的包装类包装当前弹框，包装类需提供参数为 IDialog 的构造方法
	 */
	default IDialog wrapWith(Class<? extends DialogWrapper> aClass){
		try {
			// The wrapper class needs a public constructor taking IDialog. A missing constructor
			// or any failure inside it is rethrown as an unchecked RuntimeException.
			return aClass.getConstructor(IDialog.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	default IDialog wrapWithStrategy(Class<? extends DialogWrapper> aClass, Strategy strategy) {
		try {
			// Same as wrapWith, but the constructor must take (IDialog, Strategy) in that order.
			return aClass.getConstructor(IDialog.class, Strategy.class).newInstance(this, strategy);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// 原生的类对象，调用此方法表示确定类为原生类型
	IDialog unwrap();

	// 自定义类型的 包装
	/***
	 * 使用指定签名包装当前弹框
	 */
	@SuppressWarnings("JavadocReference")
	default IDialog withSigner(String signer) {
		// Each call creates a new CustomSignerDialogWrapper around this dialog.
		return new CustomSignerDialogWrapper(this).withSigner(signer);
	}
	// 构造相关  ----》end

	// 队列包装者
	default IDialog withPriority(@NonNull Priority priority){
		// An existing wrapper has its strategy replaced instead of being wrapped a second time; a
		// plain dialog gets a new DialogWrapper.
		if (this instanceof DialogWrapper) {
			return ((DialogWrapper) this).setStrategy(SimpleStrategy.create(priority));
		}
		return new DialogWrapper(this, SimpleStrategy.create(priority));
	}

	default void enqueue(IDialogQueue queue) {
		// Without an explicit strategy, the dialog is offered with Strategy.DEFAULT.
		queue.offer(this, Strategy.DEFAULT);
	}

	default void enqueueWithStrategy(IDialogQueue queue, Strategy strategy) {
		queue.offer(this, strategy);
	}
}
