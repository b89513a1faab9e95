/*
 * Shows a modal loading dialog with an optional message, which neither outside touches nor any key
 * can close, so the caller must dismiss it.
 */
package com.obdatro.business.opening.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.obdatro.business.opening.R;

public class OpeningLoadingDialog extends Dialog {

    private TextView tvMsg;

    public OpeningLoadingDialog(Activity context) {
        this(context, null);
    }
    public OpeningLoadingDialog(Activity context, String msg) {
        super(context, R.style.opening_loading_dialog);
        this.setCanceledOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.opening_dialog_loading);
        tvMsg = findViewById(R.id.tv_loading_text);
        // A null or empty message keeps the layout's default text.
        if(msg != null && !msg.equals("")){
            tvMsg.setText(msg);
        }
        // 拦截所有按键，loading不可被按键关闭
        this.setOnKeyListener(new OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }
    public void setMessage(String msg) {
        if(msg != null && !msg.equals("")){
            tvMsg.setText(msg);
        }
    }
    /**
     * Unlike setMessage, sets the text as given, even when it is null or empty.
     */
    public void updateMsg(String msg){
        tvMsg.setText(msg);
    }

}
