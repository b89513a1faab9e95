/*
 * Builder contract for dialogs whose body comes from a layout resource, with theme and animation
 * resources and an inflate listener for the custom view.
 */
package com.evtanix.android.dialogmanager.api;

import android.content.Context;
import android.view.View;

/**
 * 使用构造者模式。用于构建 有自定义View的弹框。
 */
@SuppressWarnings("UnusedReturnValue")
public interface ICustomDialogBuilder extends IDialogBuilder {
    ICustomDialogBuilder setLayoutResId(Integer layout);

	ICustomDialogBuilder setThemeResId(Integer theme);

	ICustomDialogBuilder setAnimationResId(Integer stype);

	ICustomDialogBuilder setOnInflateListener(OnInflateListener inflateListener);
    /**
     * Builder构造Dialog的具体实现。
     */
    IDialog build(Context context, OnInflateListener listener);


	/**
	 * All four callbacks default to doing nothing, so an implementer overrides only the stages it
	 * needs.
	 */
	interface OnInflateListener {
		default void onInflated(View customView, IDialog dialog) {
		}

		default void onShow(View customView, IDialog dialog) {
		}

		default void onHide(View customView, IDialog dialog) {
		}

		default void onDismiss(View customView, IDialog dialog) {
		}
	}
}
