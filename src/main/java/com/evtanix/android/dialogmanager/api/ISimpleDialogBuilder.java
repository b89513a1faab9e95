/*
 * Builder contract for the simple fixed-layout dialog: an optional title, a message or custom
 * content view, and up to three standard buttons plus optional buttons. Implementers supply the
 * abstract setters. Nearly every default method forwards to one of those setters and passes null
 * for any missing text style or listener, so the three-argument button methods carry all the real
 * work. Aliases such as setConfirmButton, setCancelButton, setContent and the set...Button family
 * serve call sites that use those names. The wrapping and priority defaults return a
 * SimpleDialogWrapperBuilder, so the chain keeps the ISimpleDialogBuilder type.
 */
package com.evtanix.android.dialogmanager.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.evtanix.android.dialogmanager.support.DialogWrapper;
import com.evtanix.android.dialogmanager.support.SimpleDialogWrapperBuilder;
import com.evtanix.android.dialogmanager.support.SimpleStrategy;
import com.evtanix.android.dialogmanager.support.actions.WitchButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link ISimpleDialogFactory} 构造的简单样式的弹框的Builder。
 * 固化的样式见下
 *            标题
 *  [      内容(自定义View)       ]
 *  [---按钮1---|---按钮2---|button3]
 *        不同的配置，上述视图有增减的差异。
 */
@SuppressWarnings("unused")
public interface ISimpleDialogBuilder extends IDialogBuilder {
	// 标题设置 ----》start
	/// String
	ISimpleDialogBuilder setMessage(CharSequence message, TextStyle messageTextStyle);

	/**
	 * Title and message each take an optional TextStyle; the one-argument defaults below pass null
	 * for it.
	 */
	ISimpleDialogBuilder setTitle(CharSequence title, TextStyle titleTextStyle);

	//+++++++++++++++++
	default ISimpleDialogBuilder setMessage(CharSequence message) {
		// Passes null for the text style; the implementation decides how null is styled.
		return setMessage(message, null);
	}

	default ISimpleDialogBuilder setTitle(CharSequence title) {
		return setTitle(title, null);
	}
	/// String

	/// Res
	ISimpleDialogBuilder setMessageRes(@StringRes int message, TextStyle messageTextStyle);

	ISimpleDialogBuilder setTitleRes(@StringRes int title, TextStyle titleTextStyle);
	//+++++++++++++++++
	default ISimpleDialogBuilder setMessageRes(@StringRes int message) {
		// Resource-id form of setMessage: the int is a string resource, not a literal number.
		return setMessageRes(message, null);
	}

	default ISimpleDialogBuilder setTitleRes(@StringRes int title) {
		return setTitleRes(title, null);
	}
	/// Res

	/// view
	ISimpleDialogBuilder setCustomView(View customView);
	/// view
	// 标题设置 ----》end

	// 轮子化 方便使用者 ----》start
	@SuppressLint("CheckResult")
	default ISimpleDialogBuilder addNegativeButton(CharSequence text, TextStyle textStyle) {
		// These shorthand button methods forward to the three-argument forms with a null listener;
		// the implementation decides what a null listener does on click.
		return addNegativeButton(text, textStyle, null);
	}

	@SuppressLint("CheckResult")
	default ISimpleDialogBuilder addNegativeButton(@StringRes int text, TextStyle textStyle) {
		return addNegativeButton(text, textStyle, null);
	}

	@SuppressLint("CheckResult")
	default ISimpleDialogBuilder addPositiveButton(@StringRes int text, TextStyle textStyle) {
		return addPositiveButton(text, textStyle, null);
	}

	@SuppressLint("CheckResult")
	default ISimpleDialogBuilder addNeutralButton(@StringRes int text, TextStyle textStyle) {
		return addNeutralButton(text, textStyle, null);
	}

	@SuppressLint("CheckResult")
	default ISimpleDialogBuilder addNeutralButton(CharSequence text, TextStyle textStyle) {
		return addNeutralButton(text, textStyle, null);
	}
	// 轮子化，方便使用者 ----》end

	/// String
	ISimpleDialogBuilder addPositiveButton(@StringRes int text, TextStyle textStyle, OnDialogViewClickListener listener);

	/**
	 * Implementations must accept a null style and a null listener, because the defaults around
	 * them pass null for both.
	 */
	ISimpleDialogBuilder addPositiveButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener);

	ISimpleDialogBuilder addNegativeButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener);

	ISimpleDialogBuilder addNegativeButton(@StringRes int text, TextStyle textStyle, OnDialogViewClickListener listener);

	ISimpleDialogBuilder addNeutralButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener);

	// Res
	ISimpleDialogBuilder addNeutralButton(@StringRes int text, TextStyle textStyle, OnDialogViewClickListener listener);

	// 自定义按钮
	ISimpleDialogBuilder addOptionalButton(CharSequence text, @Nullable TextStyle textStyle, @NonNull OnDialogViewClickListener listener);

	//+++++++++++++++++
	default ISimpleDialogBuilder addNeutralButton(@StringRes int text, OnDialogViewClickListener listener) {
		// Style-less forms pass null for the text style and keep the listener.
		return addNeutralButton(text, null, listener);
	}

	default ISimpleDialogBuilder addNeutralButton(CharSequence text, OnDialogViewClickListener listener) {
		return addNeutralButton(text, null, listener);
	}

	default ISimpleDialogBuilder addNegativeButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addNegativeButton(text, null, listener);
	}

	default ISimpleDialogBuilder addNegativeButton(CharSequence text, OnDialogViewClickListener listener) {
		return addNegativeButton(text, null, listener);
	}

	default ISimpleDialogBuilder addPositiveButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	default ISimpleDialogBuilder addPositiveButton(CharSequence text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	/**
	 * Positive text with neither style nor listener; both become null.
	 */
	default ISimpleDialogBuilder addPositiveButton(CharSequence text) {
		return addPositiveButton(text, null, null);
	}

	// Names some callers use: content = message, confirm = positive button, cancel = negative button.
	default ISimpleDialogBuilder setContent(CharSequence content) {
		return setMessage(content);
	}

	/**
	 * Every setConfirm... method adds a positive button. Calling one twice calls addPositiveButton
	 * twice, so whether that replaces the first button or adds a second depends on the
	 * implementation.
	 */
	default ISimpleDialogBuilder setConfirmButton(CharSequence text) {
		return addPositiveButton(text, null, null);
	}

	default ISimpleDialogBuilder setConfirmButton(CharSequence text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	default ISimpleDialogBuilder setConfirmButton(CharSequence text, TextStyle textStyle) {
		return addPositiveButton(text, textStyle, null);
	}

	default ISimpleDialogBuilder setConfirmButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	/**
	 * setConfirmText behaves like setConfirmButton with no listener.
	 */
	default ISimpleDialogBuilder setConfirmText(CharSequence text) {
		return addPositiveButton(text, null, null);
	}

	default ISimpleDialogBuilder setConfirmText(@StringRes int text) {
		return addPositiveButton(text, null, null);
	}

	/**
	 * setCancelButton adds a negative button with a null style.
	 */
	default ISimpleDialogBuilder setCancelButton(CharSequence text) {
		return addNegativeButton(text, null, null);
	}

	default ISimpleDialogBuilder setCancelButton(CharSequence text, OnDialogViewClickListener listener) {
		return addNegativeButton(text, null, listener);
	}

	/** The content view: the custom view of the main content area. */
	default ISimpleDialogBuilder setContentView(View contentView) {
		return setCustomView(contentView);
	}

	/** The right button is the confirm (positive) button. */
	default ISimpleDialogBuilder setRightButtonText(@StringRes int text) {
		// Only a resource-id form exists here, and no style or listener is set.
		return addPositiveButton(text, null, null);
	}

	/**
	 * Builds the dialog shown at the bottom at full screen width (bottom dialogs do not cap the
	 * width, see SimpleDialogBuilder).
	 */
	default IDialog bottomFullWidthDialog(Context context) {
		// Sets Gravity.BOTTOM and builds from whatever builder setGravity returns; no width is set
		// here.
		return setGravity(Gravity.BOTTOM).build(context);
	}

	/** Builds the dialog (name some callers use for build). */
	default IDialog create(Context context) {
		return build(context);
	}

	// The set...Button names some callers use for the add...Button methods.
	default ISimpleDialogBuilder setPositiveButton(CharSequence text) {
		// Each set...Button alias below does exactly what the matching add...Button call does,
		// always with a null style; despite its name, it does not clear earlier buttons here.
		return addPositiveButton(text, null, null);
	}

	default ISimpleDialogBuilder setPositiveButton(CharSequence text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	default ISimpleDialogBuilder setPositiveButton(@StringRes int text) {
		return addPositiveButton(text, null, null);
	}

	default ISimpleDialogBuilder setPositiveButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addPositiveButton(text, null, listener);
	}

	default ISimpleDialogBuilder setNegativeButton(CharSequence text) {
		return addNegativeButton(text, null, null);
	}

	default ISimpleDialogBuilder setNegativeButton(CharSequence text, OnDialogViewClickListener listener) {
		return addNegativeButton(text, null, listener);
	}

	default ISimpleDialogBuilder setNegativeButton(@StringRes int text) {
		return addNegativeButton(text, null, null);
	}

	default ISimpleDialogBuilder setNegativeButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addNegativeButton(text, null, listener);
	}

	default ISimpleDialogBuilder setNeutralButton(CharSequence text) {
		return addNeutralButton(text, null, null);
	}

	default ISimpleDialogBuilder setNeutralButton(CharSequence text, OnDialogViewClickListener listener) {
		return addNeutralButton(text, null, listener);
	}

	default ISimpleDialogBuilder setNeutralButton(@StringRes int text) {
		return addNeutralButton(text, null, null);
	}

	default ISimpleDialogBuilder setNeutralButton(@StringRes int text, OnDialogViewClickListener listener) {
		return addNeutralButton(text, null, listener);
	}

	/**
	 * Resource-id shorthands with neither style nor listener.
	 */
	default ISimpleDialogBuilder addPositiveButton(@StringRes int text) {
		return addPositiveButton(text, null, null);
	}

	default ISimpleDialogBuilder addNegativeButton(@StringRes int text) {
		return addNegativeButton(text, null, null);
	}

	default ISimpleDialogBuilder addNeutralButton(@StringRes int text) {
		return addNeutralButton(text, null, null);
	}

	default ISimpleDialogBuilder addNegativeButton(CharSequence text) {
		return addNegativeButton(text, null, null);
	}

	default ISimpleDialogBuilder addNeutralButton(CharSequence text) {
		return addNeutralButton(text, null, null);
	}
	/// Res

	/// 自定义按钮
	default ISimpleDialogBuilder addOptionalButton(CharSequence text, TextStyle textStyle) {
		// The optional-button shorthands forward with null for whatever is omitted.
		return addOptionalButton(text, textStyle, null);
	}

	default ISimpleDialogBuilder addOptionalButton(CharSequence text) {
		return addOptionalButton(text, null, null);
	}

	default ISimpleDialogBuilder addOptionalButton(CharSequence text, OnDialogViewClickListener listener) {
		return addOptionalButton(text, null, listener);
	}

	/**
	 * Keeps a button place for the optional buttons added after it. addOptionalButton already takes
	 * the first free place (positive, negative, neutral), so the place is reserved by adding them
	 * before the fixed buttons; nothing more is recorded here.
	 */
	default ISimpleDialogBuilder addOptionalButtonPlaceholder(boolean placeholder) {
		// Returns this builder unchanged, so it can sit in a call chain without effect.
		return this;
	}

	@SuppressWarnings("JavadocReference")
	@Override
	default ISimpleDialogBuilder wrapWith(Class<? extends DialogWrapper> aClass) {
		// Overrides the IDialogBuilder default so that the wrapped builder is still an
		// ISimpleDialogBuilder and the simple setters stay available after wrapping.
		return new SimpleDialogWrapperBuilder(aClass, this);
	}

	@Override
	default ISimpleDialogBuilder wrapWithStrategy(Class<? extends DialogWrapper> aClass, Strategy strategy) {
		// Same as wrapWith, and also passes the given strategy through.
		return new SimpleDialogWrapperBuilder(aClass, this, strategy);
	}

	// 用作队列排列的 包装   设置这里的包装后，队列排列的优先级取值使用包装后的value
	@Override
	default ISimpleDialogBuilder withPriority(@NonNull Priority priority) {
		// A builder that is already a SimpleDialogWrapperBuilder only has its strategy replaced;
		// any other builder is wrapped with the plain DialogWrapper class.
		if (this instanceof SimpleDialogWrapperBuilder) {
			return ((SimpleDialogWrapperBuilder) this).setStrategy(SimpleStrategy.create(priority));
		}
		return new SimpleDialogWrapperBuilder(DialogWrapper.class, this, SimpleStrategy.create(priority));
	}
	//+++++++++++++++++

	// 高度
	ISimpleDialogBuilder setHeightRatio(float percent);

	// 宽度
	ISimpleDialogBuilder setWidthRatio(float percent);

	// 主内容区-容器
	ISimpleDialogBuilder setContentHolder(ISimpleDialogContentHolderBuilder holderBuilder);

	/**
	 * Inflation callback for the simple dialog; it also holds the button orientation constants and
	 * the button index values taken from WitchButton.
	 */
	interface OnInflateListener {
		@IntDef(value = {ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT})
		@Retention(RetentionPolicy.SOURCE)
		@interface OrientationMode {
		}

		// 按钮排布“水平”
		int ORIENTATION_PORTRAIT = 0;
		// 按钮排布“垂直”
		int ORIENTATION_LANDSCAPE = 1;
		// 按钮索引对应的“标志位”
		// 三个按钮索引 不可重复的
		int NEUTRAL_INDEX = WitchButton.NEUTRAL.getIndex();
		/**
		 * These indices are read from WitchButton when the interface is initialised, so they
		 * follow whatever WitchButton reports.
		 */
		int POSITIVE_INDEX = WitchButton.POSITIVE.getIndex();
		int NEGATIVE_INDEX = WitchButton.NEGATIVE.getIndex();

		/**
		 * Chooses the orientation by array length alone: null or fewer than 3 entries gives
		 * ORIENTATION_PORTRAIT (0), and 3 or more gives ORIENTATION_LANDSCAPE (1). For example, 2
		 * entries give 0 and 3 give 1; the values in the array are never read.
		 */
		@OrientationMode
		default int getOrientationMode(int[] positiveButtonIntegers) {
			if (positiveButtonIntegers == null || positiveButtonIntegers.length < 3) {
				return OnInflateListener.ORIENTATION_PORTRAIT;
			}

			return OnInflateListener.ORIENTATION_LANDSCAPE;
		}

		/**
		 * 调用该方法之后，所有的控件都已经初始化完毕，并设置了相关内容。
		 */
		void onContentInflated(View content, IDialog dialog, int varArgs);
	}

	/**
	 * This is the nested simple-dialog OnInflateListener, not
	 * ICustomDialogBuilder.OnInflateListener; the two have different callbacks.
	 */
	ISimpleDialogBuilder setOnInflateListener(OnInflateListener inflateListener);

	// 可取消
	ISimpleDialogBuilder setCancelable(boolean b);

	/** Whether a button click closes the dialog: the built buttons dismiss a cancelable dialog. */
	default ISimpleDialogBuilder setAutoDismiss(boolean autoDismiss) {
		// Passes the value to setCancelable unchanged, so turning auto-dismiss off also makes the
		// dialog not cancelable.
		return setCancelable(autoDismiss);
	}

	ISimpleDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

	/**
	 * bottomFullWidthDialog also calls this, with Gravity.BOTTOM.
	 */
	ISimpleDialogBuilder setGravity(int gravity);
}
