/*
 * Builds a modal, titleless waiting dialog in code: a dark rounded panel with a spinner and,
 * unless the loading style is chosen, a white message below it. The message may be set before or
 * after the panel exists. setMessage stores it, and applyMessage copies it onto the text view once
 * onCreate has made one. Cancelling runs an optional callback and then any cancel listener,
 * through a wrapper installed in the constructor.
 */
package com.evtanix.lib.hxui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal waiting dialog: a spinner, with a message below it in the default style, or the spinner
 * alone in the loading style.
 */
public class HXUIProgressDialog extends Dialog {

    /** Spinner and message. */
    public static final int STYLE_DEFAULT = 0;
    /** Spinner only. */
    public static final int STYLE_LOADING = 1;
    /**
     * Aliases with the same values as STYLE_DEFAULT and STYLE_LOADING.
     */
    public static final int DEFAULT_STYLE = STYLE_DEFAULT;
    public static final int LOADING_STYLE = STYLE_LOADING;

    private final int mStyle;
    private CharSequence mMessage;
    private TextView mMessageView;
    private Runnable mCancelCallback;

    public HXUIProgressDialog(Context context) {
        this(context, STYLE_DEFAULT);
    }

    public HXUIProgressDialog(Context context, int style) {
        super(context);
        mStyle = style;
        // Requested before onCreate calls setContentView, which a window feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Installs the wrapping listener at once, so the cancel callback runs even if no listener
        // is ever set.
        setOnCancelListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by screen density; at density 2 the 20 dp padding becomes 40 px.
        int pad = Math.round(20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth(Math.round(100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        content.addView(spinner, new LinearLayout.LayoutParams(Math.round(36 * density), Math.round(36 * density)));

        // In the loading style no text view exists, so mMessageView stays null and later messages
        // are only stored.
        if (mStyle != STYLE_LOADING) {
            mMessageView = new TextView(context);
            mMessageView.setTextColor(Color.WHITE);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMessageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = Math.round(12 * density);
            content.addView(mMessageView, lp);
            applyMessage();
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        applyMessage();
    }

    private void applyMessage() {
        if (mMessageView != null) {
            mMessageView.setText(mMessage);
            // A null or empty message hides the text view, leaving the spinner alone.
            mMessageView.setVisibility(TextUtils.isEmpty(mMessage) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /** Run when the user cancels the dialog (back key). */
    public void setCancelCallback(Runnable cancelCallback) {
        mCancelCallback = cancelCallback;
    }

    @Override
    public void setOnCancelListener(final OnCancelListener listener) {
        // Every listener set, including later ones, is wrapped so that the callback runs first;
        // setting a new listener replaces the previous one.
        super.setOnCancelListener(dialog -> {
            if (mCancelCallback != null) {
                mCancelCallback.run();
            }
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });
    }

    /** Closes the dialog and drops what it holds on to. */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
        // After release, setMessage only stores text, and cancelling runs no callback.
        mCancelCallback = null;
        mMessage = null;
        mMessageView = null;
    }
}
