/*
 * Shows a full-screen dialog with an image, up to three message lines and a nickname field. The
 * left button only dismisses it, while the right button passes the nickname EditText to a
 * registered callback and then cancels. init binds every view from one layout. Preset methods such
 * as takeName reconfigure those views and return the same dialog, so a caller can chain a preset,
 * the callback and show().
 */
package com.obdatro.imaster.im.chat.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 * 弹出的Dialog
 */
public class IMDialogWithImage extends Dialog implements View.OnClickListener {

    private ImageView imageView;
    private TextView message1, message2, message3;
    private EditText nickname;
    private Button buttonLeft, buttonRight;

    /**
     * Optional; when it is null the right button still disables itself and cancels, but no input
     * is reported.
     */
    private IMDialogCallback callback;

    public void setDialogCallback(IMDialogCallback callback) {
        this.callback = callback;
    }

    public IMDialogWithImage(Context context) {
        // Falls back to the full_screen_dialog style when no theme is given.
        super(context, R.style.full_screen_dialog);
        init();
    }

    public IMDialogWithImage(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_im_chat);
        imageView = (ImageView) findViewById(R.id.dialog_im_chat_img);
        message1 = (TextView) findViewById(R.id.dialog_im_chat_message1);
        message2 = (TextView) findViewById(R.id.dialog_im_chat_message2);
        message3 = (TextView) findViewById(R.id.dialog_im_chat_message3);
        nickname = (EditText) findViewById(R.id.dialog_im_chat_edit_text);
        buttonLeft = (Button) findViewById(R.id.dialog_left_btn);
        buttonRight = (Button) findViewById(R.id.dialog_right_btn);
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_left_btn:
                dismiss();
                break;
            case R.id.dialog_right_btn:
                // Disabled before the callback so that a second tap before the dialog closes
                // cannot report the input twice.
                v.setEnabled(false);
                if (callback != null) {
                    callback.onButtonClick(nickname);
                }
                // cancel() rather than dismiss() also fires any OnCancelListener, which the left
                // button's path does not.
                cancel();
                break;
        }
    }

    /**
     * 输入用户名
     */
    public IMDialogWithImage takeName() {
        imageView.setImageResource(R.drawable.im_popup_take_name);
        message1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message1.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_9));
        message1.setText(R.string.im_take_name);
        // Hides the second and third lines and shows the input field, so only the naming prompt
        // and the field remain.
        message2.setVisibility(View.GONE);
        message3.setVisibility(View.GONE);
        buttonRight.setText("确定");
        nickname.setVisibility(View.VISIBLE);
        return this;
    }

    public IMDialogWithImage selectBroker() {

        return this;
    }

    public interface IMDialogCallback {
        void onButtonClick(EditText editText);
    }
}
