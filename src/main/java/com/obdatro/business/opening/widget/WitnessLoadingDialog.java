/*
 * Shows a modal loading dialog with an optional message that neither an outside touch nor any key
 * can dismiss, so only code can close it.
 */
package com.obdatro.business.opening.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.obdatro.business.opening.R;

public class WitnessLoadingDialog extends Dialog {
    private TextView tvMsg;

    public WitnessLoadingDialog(Activity context) {
        this(context, null);
    }

    public WitnessLoadingDialog(Activity context, String msg) {
        super(context, R.style.opening_loading_dialog);
        setCanceledOnTouchOutside(false);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.opening_dialog_witness_loading);
        tvMsg = (TextView) findViewById(R.id.tv_loading_text);
        if(null != msg && !msg.equals("")) {
            tvMsg.setText(msg);
        }
        // Returning true consumes every key, including back, so key presses never dismiss the
        // dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * Null or empty text is ignored and the current message kept.
     */
    public void setMessage(String msg) {
        if (null != msg && !msg.equals("")) {
            tvMsg.setText(msg);
        }
    }

    /**
     * Unlike setMessage, any value is applied, including an empty string.
     */
    public void updateMsg(String msg) {
        tvMsg.setText(msg);
    }
}
