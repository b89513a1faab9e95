/*
 * Two-choice dialog whose left button and right text pass taps to an optional
 * OpenAlertDialogCallback and then cancel the dialog. The views are inflated and wired in the
 * constructor, so they exist before show is called. Tapping the right choice disables it, and
 * onStart re-enables it each time the dialog starts.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 * 左右两个按钮的选择弹出框
 */
@SuppressWarnings("unused")
public class OpenAlertDialog extends Dialog implements View.OnClickListener {

    private Button leftBtn;
    private TextView rightText;

    private OpenAlertDialogCallback callback;

    /**
     * Factory without a callback; taps only cancel the dialog until setDialogCallback is called.
     */
    public static OpenAlertDialog build(Context context) {
        return new OpenAlertDialog(context);
    }

    public static OpenAlertDialog buildBy(Context context, OpenAlertDialogCallback callback) {
        OpenAlertDialog alertDialog = new OpenAlertDialog(context);
        alertDialog.setDialogCallback(callback);
        return alertDialog;
    }

    public OpenAlertDialog(Context context) {
        // Uses the full-screen dialog theme from resources.
        super(context, R.style.full_screen_dialog);
        inflateViews();
    }

    public OpenAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflateViews();
    }

    private void inflateViews() {
        setContentView(R.layout.choose_dialog_view);

        leftBtn = (Button) findViewById(R.id.btn_customer_choose_later);
        rightText = (TextView) findViewById(R.id.tv_customer_continue);


        leftBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the right choice tappable again when the same dialog instance is shown a second
        // time.
        rightText.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_customer_choose_later) {
            if (callback != null) {
                // The callback runs before cancel is called.
                callback.onLeftClick();
            }
            this.cancel();
        } else if (id == R.id.tv_customer_continue) {
            // Disabling the right choice before the callback runs ignores repeat taps while the
            // dialog closes.
            v.setEnabled(false);
            if (callback != null) {
                callback.onRightClick();
            }
            this.cancel();
        }
    }


    /**
     * Replaces any earlier callback; with null, clicks only cancel. Returns this for chaining.
     */
    public OpenAlertDialog setDialogCallback(OpenAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OpenAlertDialogCallback {
        /**
         * 右侧按钮点击
         */
        void onRightClick();

        /**
         * 左侧按钮点击
         */
        void onLeftClick();
    }
}
