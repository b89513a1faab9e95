/*
 * Shows a modal message with a title, body and confirm button, built through SimpleBuilder. build
 * creates the dialog in the full_screen_dialog theme. The constructor inflates the layout and
 * binds the views, and setBuilder then copies the builder's texts in. Window size, gravity and
 * cancel flags are applied in onCreate, which runs when the dialog is first created for display,
 * not in the constructor.
 */
package com.obdatro.business.fund.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatro.business.fund.R;
import com.obdatro.imaster.utils.DisplayUtils;

public class SimpleRuleDialog extends Dialog {

    private TextView titleTv;
    private TextView contentTv;
    private TextView confirmTv;
    private View rootView;

    public SimpleRuleDialog(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    public SimpleRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.fund_dialog_risk_prompt_layout);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogConfig();
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        confirmTv = findViewById(R.id.fund_risk_confirm_tv);
        titleTv = findViewById(R.id.prompt_title_tv);
        contentTv = findViewById(R.id.prompt_content_tv);

        // Confirm only dismisses the dialog; no result is reported back.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Top and bottom margins are each three tenths of screen height, multiplied before the
        // integer division; a 2000 px screen gives 600 px each, leaving 800 px for the box.
        // rootView's layout params must be FrameLayout params, or the cast throws.
        int topMargin = DisplayUtils.getScreenHeight(getContext()) * 3 / 10;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootView.getLayoutParams();
        params.topMargin = topMargin;
        params.bottomMargin = topMargin;
        rootView.setLayoutParams(params);
    }

    private void initDialogConfig() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams preParam = window.getAttributes();
            preParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            preParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
            preParam.gravity = Gravity.CENTER;
            window.setAttributes(preParam);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    private void setBuilder(SimpleBuilder builder) {
        if (builder != null) {
            // A null or empty title or content is cleared to an empty string, while an empty
            // confirm label keeps the text the layout defines.
            if (!TextUtils.isEmpty(builder.getTitle())) {
                titleTv.setText(builder.getTitle());
            } else {
                titleTv.setText("");
            }

            if (!TextUtils.isEmpty(builder.getContent())) {
                contentTv.setText(builder.getContent());
            } else {
                contentTv.setText("");
            }

            if (!TextUtils.isEmpty(builder.getConfirm())) {
                confirmTv.setText(builder.getConfirm());
            }
        }
    }

    public static class SimpleBuilder {
        private String title;
        private String content;
        private String confirm;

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
         * The getters are package-private, so only classes in this package, such as the dialog,
         * can read the builder.
         */
        String getTitle() {
            return title;
        }

        String getContent() {
            return content;
        }

        String getConfirm() {
            return confirm;
        }

        /**
         * Each call makes a new dialog from the builder's current values, copied into the views at
         * build time.
         */
        public SimpleRuleDialog build(Context context) {
            SimpleRuleDialog dialog = new SimpleRuleDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
