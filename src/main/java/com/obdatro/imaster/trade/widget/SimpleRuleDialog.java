/*
 * A rule-prompt dialog configured through the nested SimpleBuilder. The builder collects a title,
 * body text and confirm label, and build() creates the dialog with the full_screen_dialog theme
 * and copies those values into its views. The layout is set and views bound in the constructor, so
 * text can be applied before the dialog is shown. Window sizing waits for onCreate. The confirm
 * button dismisses the dialog.
 */
package com.obdatro.imaster.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.imaster.R;

/**
 * 规则提示弹窗
 */
public class SimpleRuleDialog extends Dialog {

    private TextView confirmTv;
    private TextView titleTv;
    private TextView contentTv;

    public SimpleRuleDialog(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    public SimpleRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view must be set before initView, whose lookups would otherwise find
        // nothing. setBuilder, called from build() right after construction, depends on those
        // views.
        setContentView(R.layout.fund_dialog_risk_prompt_layout);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate when the dialog is first created, typically on its first show(),
        // so the width, height and gravity below take effect then.
        initDialogConfig();
    }

    private void initView(){
        confirmTv = (TextView) findViewById(R.id.fund_risk_confirm_tv);
        titleTv = (TextView) findViewById(R.id.prompt_title_tv);
        contentTv = (TextView) findViewById(R.id.prompt_content_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDialogConfig() {
        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        // Order matters: in the framework Dialog, setCanceledOnTouchOutside(true) also turns
        // cancelable back on. The result is that both the back key and an outside tap can close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A null builder changes nothing. An empty title or content is shown as blank text. An empty
     * confirm label keeps the layout's own button text.
     */
    private void setBuilder(SimpleBuilder builder){
        if (builder != null){
            if (!TextUtils.isEmpty(builder.title)){
                titleTv.setText(builder.title);
            }else {
                titleTv.setText("");
            }
            if (!TextUtils.isEmpty(builder.content)){
                contentTv.setText(builder.content);
            }else {
                contentTv.setText("");
            }
            if (!TextUtils.isEmpty(builder.confirm)){
                confirmTv.setText(builder.confirm);
            }
        }
    }

    public static class SimpleBuilder {
        private String title;
        private String content;
        private String confirm;

        String getTitle() {
            return title;
        }

        String getContent() {
            return content;
        }

        String getConfirm() {
            return confirm;
        }

        public SimpleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public SimpleBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public SimpleBuilder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public SimpleRuleDialog build(Context context){
            SimpleRuleDialog dialog = new SimpleRuleDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }

}
