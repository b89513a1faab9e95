/*
 * Shows a single-button confirm dialog whose setters return the dialog, so calls can be chained.
 * Views are inflated and bound in the constructor, so setters work before show(). A confirm click
 * disables the button, runs the optional callback and then cancels the dialog. onStart enables the
 * button again each time the dialog is shown.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 *  单按钮确认 Dialog
 *
 */

public class CustomConfirmDialog extends Dialog implements View.OnClickListener{
    private TextView titleTv;
    private TextView alertMessageTv;
    private Button confirmBtn;
    private View divider;
    private View operationDivider;
    private LinearLayout fitLayout;
    private Context context;

    /**
     * Uses the full_screen_dialog style when no theme is given.
     */
    public CustomConfirmDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public CustomConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        // Inflating here rather than in onCreate means every view field is bound as soon as the
        // constructor returns.
        setContentView(R.layout.comm_dialog_confirm_view);

        titleTv = (TextView) findViewById(R.id.dialog_title);
        this.alertMessageTv = findViewById(R.id.dialog_msg);
        this.divider = findViewById(R.id.dialog_title_divider);
        this.operationDivider = findViewById(R.id.dialog_divider);
        this.fitLayout = findViewById(R.id.ll_fit_layout);
        this.confirmBtn = findViewById(R.id.dialog_confirm_btn);
        confirmBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enabling here undoes the disable done on click, so a dialog shown again can be
        // confirmed again.
        confirmBtn.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_confirm_btn:
                // Disabling first means a fast second tap cannot run the callback twice before the
                // dialog closes.
                v.setEnabled(false);
                if (callback != null){
                    // The callback runs before cancel, while the dialog is still showing.
                    callback.onButtonClick();
                }
                // cancel fires any cancel listener and then dismisses the dialog.
                cancel();
                break;
        }
    }

    /**
     * Stays null until setDialogCallback is called. A click without a callback only closes the
     * dialog.
     */
    private CustomAlertDialogCallback callback;

    /**
     * 设置消息内容
     * @param content
     * @return
     */
    public CustomConfirmDialog setMessageContent(int content){
        // Resolves the string resource through the dialog's context, then uses the String
        // overload.
        setMessageContent(getContext().getString(content));
        return this;
    }

    public CustomConfirmDialog setMessageContent(String content){
        alertMessageTv.setText(content);
        return this;
    }

    public CustomConfirmDialog setMessageContent(CharSequence content){
        alertMessageTv.setText(content);
        return this;
    }

    /**
     * 设置居中加粗的标题
     * @param content
     * @return
     */
    public CustomConfirmDialog setTitleContentCenter(CharSequence content){
        // The title view is made visible only through this method, which also fixes its color,
        // fake bold and centering.
        titleTv.setText(content);
        titleTv.setTextColor(Color.parseColor("#3d444d"));
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 消息内容左对齐
     * @return
     */
    public CustomConfirmDialog setMessageContentGravityLeft(){
        // Overrides the message alignment set by the layout.
        alertMessageTv.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     *  使消息中的链接可点击
     * @return
     */
    public CustomConfirmDialog setMovementMethod(){
        alertMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
        alertMessageTv.setHighlightColor(Color.parseColor("#00ffffff"));// 透明的点击高亮色
        return this;
    }
    public CustomConfirmDialog setMessageButtonColorBlue(){
        // Only the text color of the confirm button changes.
        confirmBtn.setTextColor(Color.parseColor("#007dff"));
        return this;
    }

    /**
     * 设置是否可取消
     * @param isTrue
     * @return
     */
    public CustomConfirmDialog setCancelBlank(boolean isTrue){
        // With false, the back key cannot cancel the dialog.
        setCancelable(isTrue);
        return this;
    }

    // 设置消息字号，单位 sp，非正数时忽略
    public CustomConfirmDialog setMessageContentTextSize(int spSize){
        if (spSize > 0){
            alertMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,spSize);
        }
        return this;
    }

    /**
     * 设置按钮点击回调
     * @param callback
     */
    public void setDialogCallback(CustomAlertDialogCallback callback){
        // Replaces any earlier callback. Passing null turns the button into a plain close.
        this.callback = callback;
    }
    public interface CustomAlertDialogCallback{
        public void onButtonClick();
    }



}
