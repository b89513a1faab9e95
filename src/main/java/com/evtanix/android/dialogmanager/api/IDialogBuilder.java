/*
 * Builder contract for dialogs that are either built at once or handed to a queue, which builds
 * them later through offerBuilder. The default methods wrap a builder in a DialogWrapperBuilder to
 * attach a wrapper class or a priority strategy.
 */
package com.evtanix.android.dialogmanager.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtanix.android.dialogmanager.support.DialogWrapper;
import com.evtanix.android.dialogmanager.support.DialogWrapperBuilder;
import com.evtanix.android.dialogmanager.support.SimpleStrategy;

/**
 * 构造者接口，仅定义功能，无具体方法实现。
 */
@SuppressWarnings("UnusedReturnValue")
public interface IDialogBuilder {
	// 在enqueue的时候才创建IDialog的方式 ===================》start
	/** Builds the dialog. Builders implement either this or build(Context); each calls the other. */
	default IDialog build2(Context context) {
		// An implementation must override build or build2. If it overrides neither, the two
		// defaults keep calling each other until the stack overflows.
		return build(context);
	}

	/** Same as {@link #build2(Context)}. */
	default IDialog build(Context context) {
		return build2(context);
	}

	interface OnDialogBuildListener {
		void onBuilt(IDialog dialog);
	}

	IDialogBuilder setBuildListener(OnDialogBuildListener dialogBuilder);

	IDialogBuilder addBuildListener(OnDialogBuildListener dialogBuilder);
	// 该方式构建的IDialog由队列创建，不会返回给调用者
	@SuppressWarnings("UnusedReturnValue")
	default void enqueue(IDialogQueue iDialogQueue){
		// A null strategy is passed when none is given, and the queue decides what that means.
		iDialogQueue.offerBuilder(this, null);
	}

	default void enqueueWithStrategy(IDialogQueue iDialogQueue, Strategy strategy){
		iDialogQueue.offerBuilder(this, strategy);
	}

	// 在enqueue的时候才创建IDialog的方式 ===================》end

	// 辅助 包装 的方法 ， 故放在本地
	@SuppressWarnings("rawtype")
	default IDialogBuilder failUnsupported(String msg) {
		// Always throws UnsupportedOperationException; the return type only lets a call stand
		// where a builder is expected.
		throw new UnsupportedOperationException("未支持的用法。定义第二类型前 请先定义第一类型（即Class<? extends DialogWrapper>）。");
	}

	// 队列包装者
	default IDialogBuilder withPriority(@NonNull Priority priority){
		// An existing DialogWrapperBuilder has its strategy replaced instead of being wrapped
		// again; otherwise the plain DialogWrapper class is used.
		if (this instanceof DialogWrapperBuilder) {
			return ((DialogWrapperBuilder) this).setStrategy(SimpleStrategy.create(priority));
		}
		return new DialogWrapperBuilder<>(DialogWrapper.class, this, SimpleStrategy.create(priority));
	}

	default IDialogBuilder wrapWith(Class<? extends DialogWrapper> aClass){
		return new DialogWrapperBuilder<>(aClass, this);
	}

	default IDialogBuilder wrapWithStrategy(Class<? extends DialogWrapper> aClass, Strategy strategy) {
		return new DialogWrapperBuilder<>(aClass, this, strategy);
	}
}
