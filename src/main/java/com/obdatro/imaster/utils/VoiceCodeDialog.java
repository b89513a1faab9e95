/*
 * Shows a voice-verification dialog. Tapping its confirm button asks the callback to start a call
 * and then runs a 60-second countdown on a Handler. Each MSG_TIMER message lowers timerCount,
 * relabels the disabled button and schedules the next message one second later. When the count
 * reaches zero, the button is re-enabled as a retry button. The close button, or any tap when no
 * callback is set, dismisses the dialog.
 */
package com.obdatro.imaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.common.R;

public class VoiceCodeDialog extends Dialog implements View.OnClickListener {
    public static final int MSG_TIMER = 0x01;

    private Button btnOk;
    private ImageView btnClose;

    private Context context;
    private VoiceCodeDlgCallback callback;

    /**
     * Seconds left in the countdown; each confirm tap resets it to 60.
     */
    private int timerCount = 60;

    /**
     * A Handler built without a Looper argument binds to the thread that creates the dialog, so
     * the ticks run there and can update the views.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER) {
                // Starting from 60, the first tick shows 59 and the sixtieth shows 0. The
                // sixty-first finds zero, re-enables the button about 61 s after the tap and
                // schedules nothing further.
                if (timerCount == 0) {
                    btnOk.setEnabled(true);
                    btnOk.setText("重新获取");
                    btnOk.setBackgroundResource(R.drawable.btn_voice_code_bg_shape);
                    btnOk.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    timerCount--;
                    hander.sendEmptyMessageDelayed(MSG_TIMER, 1000);
                    btnOk.setEnabled(false);
                    btnOk.setText("等待接通（" + timerCount + "S）");
                    btnOk.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                    btnOk.setBackgroundResource(R.drawable.btn_voice_code_bg_wait_shape);
                }
            }
        }
    };

    public VoiceCodeDialog(Context context) {
        super(context, R.style.no_bg_dialog);
        this.context = context;
        setContentView(R.layout.dlg_voice_code);

        btnOk = (Button) findViewById(R.id.dialog_confirm_btn);
        btnOk.setOnClickListener(this);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
    }

    public VoiceCodeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dlg_voice_code);
        this.context = context;
        btnOk = (Button) findViewById(R.id.dialog_confirm_btn);
        btnOk.setOnClickListener(this);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
    }

    public VoiceCodeDialog(Context context, int theme, VoiceCodeDlgCallback dlgCallback) {
        super(context, theme);
        setContentView(R.layout.dlg_voice_code);
        this.context = context;
        btnOk = (Button) findViewById(R.id.dialog_confirm_btn);
        btnOk.setOnClickListener(this);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
        this.setDialogCallback(dlgCallback);
    }

    public interface VoiceCodeDlgCallback {
        public void onConfirmClick();

        public void onCloseClick();
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            if (view == btnOk) {
                // Disabling the button right away, a second before the first tick does, keeps a
                // second tap from starting a parallel countdown.
                btnOk.setEnabled(false);
                callback.onConfirmClick();
                timerCount = 60;
                hander.sendEmptyMessageDelayed(MSG_TIMER, 1000);
            } else
            {
                // Any other view reaching this point is the close button, since only btnOk and
                // btnClose have this listener.
                this.dismiss();
            }

        } else {
            this.dismiss();
        }
    }

    public void setMessage(String msg) {
        // The message view is looked up on each call instead of being stored in a field.
        TextView tvMsg = (TextView) findViewById(R.id.dialog_msg);
        tvMsg.setText(msg);
    }

    public VoiceCodeDialog setDialogCallback(VoiceCodeDlgCallback dlgCallback) {
        this.callback = dlgCallback;
        return this;
    }

}
