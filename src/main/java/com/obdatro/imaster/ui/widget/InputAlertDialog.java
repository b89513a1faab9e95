/*
 * Provides a full-screen-styled dialog with a prompt, an edit field or a plain text line, an error
 * hint, and left and right buttons. The nested Builder creates the dialog at once and each of its
 * setters changes it on the spot, so build only hands back that same instance. Listeners are also
 * kept in fields because setTheme inflates the layout again. It must then reattach them, along
 * with the text, visibility, input type and hint it copies from the replaced views.
 */
package com.obdatro.imaster.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.utils.StringUtils;

public class InputAlertDialog extends Dialog {

    private TextView tvPromptInfo;
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;
    private EditText etContent;
    private TextView errHint;
    /**
     * Held so setTheme can put them on the new buttons; a listener attached to a button some other
     * way is lost on a theme change.
     */
    private View.OnClickListener mRightListener, mLeftListener;

    public InputAlertDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        bindViews(context);
    }

    /**
     * Each call replaces every view field with a fresh view from the layout, so whatever the old
     * views showed is gone unless the caller copies it over, as setTheme does.
     */
    private void bindViews(Context context) {
        setContentView(R.layout.dialog_input_view);
        tvPromptInfo = (TextView) findViewById(R.id.tv_prompt_info);

        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnRight = (TextView) findViewById(R.id.btn_right_btn);
        btnLeft = (TextView) findViewById(R.id.btn_left_btn);
        errHint = (TextView) findViewById(R.id.tv_err_hint);

        // Focus goes to the edit field even if setContentText later hides it.
        etContent.requestFocus();
    }

    /**
     * Sets the theme on the dialog's Context and inflates the layout again with it, keeping the
     * texts, visibilities, input type, hint and button listeners set so far.
     */
    public void setTheme(int theme) {
        // The theme must be on the Context before bindViews inflates, so that the new views pick
        // it up.
        getContext().setTheme(theme);
        // Both arrays list the views in the same order, so index i pairs an old view with its
        // replacement; etContent fits because EditText is a TextView.
        TextView[] old = {tvPromptInfo, tvContent, btnLeft, btnRight, etContent, errHint};
        // Input type and hint are read before the views are replaced, since the loop below copies
        // only text and visibility.
        int inputType = etContent.getInputType();
        CharSequence hint = etContent.getHint();
        bindViews(getContext());
        TextView[] now = {tvPromptInfo, tvContent, btnLeft, btnRight, etContent, errHint};
        etContent.setInputType(inputType);
        etContent.setHint(hint);
        for (int i = 0; i < now.length; i++) {
            now[i].setText(old[i].getText());
            now[i].setVisibility(old[i].getVisibility());
        }
        btnRight.setOnClickListener(mRightListener);
        btnLeft.setOnClickListener(mLeftListener);
    }

    public void setRightText(CharSequence charSequence) {
        btnRight.setText(charSequence);
    }

    public void setRightListener(View.OnClickListener onClickListener) {
        mRightListener = onClickListener;
        btnRight.setOnClickListener(onClickListener);
    }

    public void setLeftText(CharSequence charSequence) {
        btnLeft.setText(charSequence);
    }

    public void setLeftListener(View.OnClickListener onClickListener) {
        mLeftListener = onClickListener;
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setPromptInfo(CharSequence charSequence) {
        tvPromptInfo.setText(charSequence);
    }

    public void setInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    public void setHintText(String hintString) {
        etContent.setHint(hintString);
    }

    public void setErrHint(String errHint1) {
        // A null or empty message leaves the hint as it was, so an earlier error stays shown.
        if(!StringUtils.isEmpty(errHint1)){
        errHint.setVisibility(View.VISIBLE);
        errHint.setText(errHint1);
        }
    }

    /**
     * Reachable only through Builder; afterwards getInputString still reads the hidden edit field.
     */
    private void setContentText(String contentText) {
        etContent.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(contentText);
    }

    public String getInputString() {
        return etContent.getText().toString();
    }

    public static class Builder {
        private InputAlertDialog mDialog;

        public Builder(Context context) {
            mDialog = new InputAlertDialog(context);
        }

        /**
         * 设置主题样式
         */
        public Builder setTheme(int theme) {
            mDialog.setTheme(theme);
            return this;
        }

        /**
         * 设置右侧按钮文字
         */
        public Builder setRightText(CharSequence charSequence) {
            mDialog.setRightText(charSequence);
            return this;
        }

        /**
         * 设置右侧按钮点击事件
         */
        public Builder setRightListener(View.OnClickListener onClickListener) {
            mDialog.setRightListener(onClickListener);
            return this;
        }

        /**
         * 设置左侧按钮文字
         */
        public Builder setLeftText(CharSequence charSequence) {
            mDialog.setLeftText(charSequence);
            return this;
        }

        /**
         * 设置左侧按钮点击事件
         */
        public Builder setLeftListener(View.OnClickListener onClickListener) {
            mDialog.setLeftListener(onClickListener);
            return this;
        }

        /**
         * 设置提示文字
         */
        public Builder setPromptInfo(CharSequence charSequence) {
            mDialog.setPromptInfo(charSequence);
            return this;
        }

        /**
         * 设置指定的输入类型
         */
        public Builder setInputType(int inputType) {
            mDialog.setInputType(inputType);
            return this;
        }

        /**
         * 设置输入框提示文字
         */
        public Builder setHintText(String hintString) {
            mDialog.setHintText(hintString);
            return this;
        }

        /**
         * 设置纯文本显示
         */
        public Builder setContentText(String contentText) {
            mDialog.setContentText(contentText);
            return this;
        }

        /**
         * 设置错误提示信息
         */
        public Builder setErrHint(String errHint) {
            mDialog.setErrHint(errHint);
            return this;
        }


        /**
         * 隐藏dialog
         */
        public void dismissDialog() {
            mDialog.cancel();
        }

        /**
         * 获取输入的内容
         */
        public String getInputContent() {
            return mDialog.getInputString();
        }

        public InputAlertDialog build() {
            return mDialog;
        }
    }
}
