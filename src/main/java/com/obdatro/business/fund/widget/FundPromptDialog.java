/*
 * Shows a two-button prompt dialog with a title, optional content text, optional custom views, and
 * confirm and cancel actions, configured through FundPromptDialogBuilder. build constructs the
 * dialog, whose constructor already inflates the layout and binds the views. setBuilder then
 * copies the texts, views, listener and flags into it. Window size and cancelability are applied
 * later, in onCreate, so setBuilder must run before the dialog is first shown for the
 * outside-cancel flag to take effect.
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
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obdatro.business.fund.R;

public class FundPromptDialog extends Dialog {

    private TextView promptTitleTv;
    private TextView promptContentTv;
    private LinearLayoutCompat promptContentRootView;
    /**
     * This field defaults to false, so a dialog never filled through setBuilder stays open on
     * confirm; the builder's own default is true.
     */
    private boolean isClickConfirmDismiss;
    private boolean isCanOutsizeCancel;
    private FundPromptClickListener clickListener;

    public FundPromptDialog(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    /**
     * The content view is set and the views are bound in the constructor rather than in onCreate,
     * so setBuilder can reach the TextViews right after construction.
     */
    public FundPromptDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.fund_dialog_normal_prompt_layout);
        initView();
    }

    /**
     * onCreate runs when the dialog is first created, and it reads isCanOutsizeCancel at that
     * moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogConfig();
    }

    private void initView() {
        promptTitleTv = findViewById(R.id.prompt_title_tv);
        promptContentTv = findViewById(R.id.prompt_content_tv);
        promptContentRootView = findViewById(R.id.prompt_content_root_view);

        // Confirm dismisses only when isClickConfirmDismiss is set, then always notifies the
        // listener. Cancel always dismisses first and then notifies.
        findViewById(R.id.prompt_confirm_tv).setOnClickListener(v -> {
            if (isClickConfirmDismiss) {
                dismiss();
            }
            if (clickListener != null) {
                clickListener.onClickConfirm();
            }
        });
        findViewById(R.id.prompt_cancel_tv).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onClickCancel();
            }
        });
    }

    private void initDialogConfig() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // One flag governs both back-key cancel and outside-touch cancel. With false, the default,
        // the dialog closes only through its buttons or through code.
        setCancelable(isCanOutsizeCancel);
        setCanceledOnTouchOutside(isCanOutsizeCancel);
    }

    public void setBuilder(FundPromptDialogBuilder bean) {
        if (bean != null) {
            promptTitleTv.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
            promptContentTv.setText(TextUtils.isEmpty(bean.content) ? "" : bean.content);
            // Null or empty content hides the content text entirely, rather than leaving a blank
            // line.
            promptContentTv.setVisibility(TextUtils.isEmpty(bean.content) ? View.GONE : View.VISIBLE);
            // A null array hides the container. A non-null array shows it, even when empty, and
            // any null entries in it are skipped.
            if (bean.customView != null) {
                for (View customView : bean.customView) {
                    if (customView != null) {
                        promptContentRootView.addView(customView);
                    }
                }
                promptContentRootView.setVisibility(View.VISIBLE);
            } else {
                promptContentRootView.setVisibility(View.GONE);
            }
            this.clickListener = bean.listener;
            this.isClickConfirmDismiss = bean.isClickConfirmDismiss;
            this.isCanOutsizeCancel = bean.canOutsizeCancel;
        }
    }

    /**
     * Each fluent setter returns this. Strings left unset stay null and are shown as empty text.
     */
    public static class FundPromptDialogBuilder {
        private String title;
        private String content;
        private FundPromptClickListener listener;
        private View[] customView;
        private boolean isClickConfirmDismiss = true;
        private boolean canOutsizeCancel;

        public FundPromptDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FundPromptDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public FundPromptDialogBuilder setCustomViews(View... customView) {
            this.customView = customView;
            return this;
        }

        public FundPromptDialogBuilder setClickConfirmDismiss(boolean clickConfirmDismiss) {
            this.isClickConfirmDismiss = clickConfirmDismiss;
            return this;
        }

        public FundPromptDialogBuilder setCanOutsizeCancel(boolean canOutsizeCancel) {
            this.canOutsizeCancel = canOutsizeCancel;
            return this;
        }

        public FundPromptDialogBuilder setListener(FundPromptClickListener listener) {
            this.listener = listener;
            return this;
        }

        public FundPromptDialog build(Context context) {
            FundPromptDialog promptDialog = new FundPromptDialog(context);
            promptDialog.setBuilder(this);
            return promptDialog;
        }

    }


    public interface FundPromptClickListener {
        void onClickConfirm();

        void onClickCancel();
    }
}
