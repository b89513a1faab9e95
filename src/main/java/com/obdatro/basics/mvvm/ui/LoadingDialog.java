/*
 * Dialog with no title that shows the mvvm_widget_progress_dlg layout, with optional text in
 * tv_loading_text.
 */
package com.obdatro.basics.mvvm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.obdatro.basics.mvvm.R;

/**
 * 等待的dialog
 */
public class LoadingDialog extends Dialog {
    private TextView tvMsg ;
    public LoadingDialog(Activity activity) {
        this(activity, null);
    }
    public LoadingDialog(Activity activity, String msg) {
        super(activity, R.style.input_dialog);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.mvvm_widget_progress_dlg);
        // This lookup works only after setContentView, because the view does not exist until the
        // layout is set.
        tvMsg = (TextView) this.findViewById(R.id.tv_loading_text);
        // A null or empty message keeps whatever text the layout defines.
        if (msg != null && !msg.equals("")) {
            tvMsg.setText(msg);
        }
    }

    public LoadingDialog(Activity activity, String msg, String other) {
        super(activity, R.style.input_dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.mvvm_widget_progress_dlg);
        tvMsg = (TextView) this.findViewById(R.id.tv_loading_text);
        if (msg != null && !msg.equals("")) {
            tvMsg.setText(msg);
        }
    }

    public void setMessage(String msg) {
        if (msg != null && !msg.equals("")) {
            tvMsg.setText(msg);
        }
    }

    /**
     * Unlike setMessage, this sets the value as given, so an empty string clears the text.
     */
    public void updateMsg(String msg) {
        tvMsg.setText(msg);
    }
}
