/*
 * Adapts the wrapping builder to the simple dialog API. Every content and button setter is
 * forwarded unchanged to the inner ISimpleDialogBuilder, while build2 creates the dialog with that
 * builder, wraps it through buildWrapper and notifies the build listeners. Constructors either
 * take an inner builder or obtain a new one from the app dialog service's simple dialog factory.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;
import android.view.View;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder;
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder;
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener;
import com.evtanix.android.dialogmanager.api.Strategy;
import com.evtanix.android.dialogmanager.api.TextStyle;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;

public class SimpleDialogWrapperBuilder extends DialogWrapperBuilder<ISimpleDialogBuilder> implements ISimpleDialogBuilder {

    /**
     * Each call fetches a new inner builder through HXDialogHelper, so the Router-provided app
     * dialog service has to be available at construction time; strategy stays null.
     */
    public SimpleDialogWrapperBuilder(Class<? extends DialogWrapper> ctor) {
        super(ctor, HXDialogHelper.getAppDialogManagerService().getSimpleDialogFactory().createSimpleDialogBuilder());
    }

    /**
     * Same lookup as above, with a strategy that makes buildWrapper use the wrapper's (IDialog,
     * Strategy) constructor.
     */
    public SimpleDialogWrapperBuilder(Class<? extends DialogWrapper> ctor, Strategy strategy) {
        super(ctor, HXDialogHelper.getAppDialogManagerService().getSimpleDialogFactory().createSimpleDialogBuilder(), strategy);
    }

    /**
     * Takes the inner builder directly, with no factory lookup.
     */
    public SimpleDialogWrapperBuilder(Class<? extends DialogWrapper> ctor, ISimpleDialogBuilder builder) {
        super(ctor, builder);
    }

    public SimpleDialogWrapperBuilder(Class<? extends DialogWrapper> ctor, ISimpleDialogBuilder builder, Strategy strategy) {
        super(ctor, builder, strategy);
    }

    /**
     * Narrows the return type so a chain keeps this class's methods after the strategy is set.
     */
    @Override
    public SimpleDialogWrapperBuilder setStrategy(Strategy strategy){
        super.setStrategy(strategy);
        return this;
    }
    /**
     * Each forwarding setter returns the inner builder's own result, not this wrapper, so further
     * chained calls go to that object; wrapping and listener notification happen only when build2
     * is called on this wrapper.
     */
    @Override
    public ISimpleDialogBuilder setOnInflateListener(OnInflateListener listener) {
        return builder.setOnInflateListener(listener);
    }

    @Override
    public ISimpleDialogBuilder addOptionalButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addOptionalButton(text, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addPositiveButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addPositiveButton(text, textStyle, listener);
    }

    /**
     * Resource-id overloads pass the int id through unchanged.
     */
    @Override
    public ISimpleDialogBuilder addPositiveButton(int textRes, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addPositiveButton(textRes, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNeutralButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addNeutralButton(text, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNeutralButton(int textRes, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addNeutralButton(textRes, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNegativeButton(CharSequence text, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addNegativeButton(text, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder addNegativeButton(int textRes, TextStyle textStyle, OnDialogViewClickListener listener) {
        return builder.addNegativeButton(textRes, textStyle, listener);
    }

    @Override
    public ISimpleDialogBuilder setTitle(CharSequence title, TextStyle textStyle) {
        return builder.setTitle(title, textStyle);
    }

    @Override
    public ISimpleDialogBuilder setTitleRes(int titleRes, TextStyle textStyle) {
        return builder.setTitleRes(titleRes, textStyle);
    }

    @Override
    public ISimpleDialogBuilder setMessage(CharSequence message, TextStyle textStyle) {
        return builder.setMessage(message, textStyle);
    }

    @Override
    public ISimpleDialogBuilder setMessageRes(int messageRes, TextStyle textStyle) {
        return builder.setMessageRes(messageRes, textStyle);
    }

    /**
     * Overloads without a TextStyle forward to the inner builder's matching overloads, leaving any
     * default styling to it.
     */
    @Override
    public ISimpleDialogBuilder setTitle(CharSequence title) {
        return builder.setTitle(title);
    }

    @Override
    public ISimpleDialogBuilder setTitleRes(int titleRes) {
        return builder.setTitleRes(titleRes);
    }

    @Override
    public ISimpleDialogBuilder setMessage(CharSequence message) {
        return builder.setMessage(message);
    }

    @Override
    public ISimpleDialogBuilder setMessageRes(int messageRes) {
        return builder.setMessageRes(messageRes);
    }

    /**
     * This wrapper keeps no state for any forwarded setting; the inner builder receives each value
     * as given.
     */
    @Override
    public ISimpleDialogBuilder setCustomView(View v) {
        return builder.setCustomView(v);
    }

    @Override
    public ISimpleDialogBuilder setGravity(int gravity) {
        return builder.setGravity(gravity);
    }

    /**
     * Ratios go to the inner builder unchecked; no range is enforced here.
     */
    @Override
    public ISimpleDialogBuilder setWidthRatio(float widthRatio) {
        return builder.setWidthRatio(widthRatio);
    }

    @Override
    public ISimpleDialogBuilder setHeightRatio(float heightRatio) {
        return builder.setHeightRatio(heightRatio);
    }

    @Override
    public ISimpleDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public ISimpleDialogBuilder setCancelable(boolean cancelable) {
        return builder.setCancelable(cancelable);
    }

    @Override
    public ISimpleDialogBuilder setContentHolder(ISimpleDialogContentHolderBuilder contentHolder) {
        return builder.setContentHolder(contentHolder);
    }

    /**
     * Same order as the parent's build2: build, then wrap, then notify, so when a wrapper class is
     * set, listeners always receive the wrapped dialog.
     */
    @Override
    public IDialog build2(Context context) {
        IDialog dialog = builder.build2(context);
        dialog = buildWrapper(dialog);
        notifyListeners(dialog);
        return dialog;
    }
}
