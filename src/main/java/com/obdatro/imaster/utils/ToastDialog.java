/*
 * Shows a message dialog built from a shared confirm layout, with one confirm button and an
 * optional extra button row, and routes taps and dismissal to two optional callback interfaces.
 * Every constructor inflates the same layout, looks up the message view and buttons, and makes the
 * dialog its own click and dismiss listener; two of them also store a callback. A button tap
 * reports to ToastConfirmCallback2, if set, and then dismisses. The dismissal, whatever caused it,
 * reports to ToastConfirmCallback. Callers set text, padding, divider height and button style
 * after construction and before show.
 */
package com.obdatro.imaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;

public class ToastDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private TextView tvMsg;
    private Button btnOk;
    private Button extraBtn;
    /**
     * Kept so setMessagePadding can pass it to DisplayUtils.dip2px.
     */
    private Context context;
    /**
     * Fired from onDismiss, so it runs after a button tap, a back press or any other dismissal,
     * not only after a confirm tap.
     */
    private ToastConfirmCallback callback;
    /**
     * Receives button taps from onClick; when null, a tap only dismisses the dialog.
     */
    private ToastConfirmCallback2 callback2;
    private LinearLayout extraBtnll;

    public ToastDialog(Context context) {
        super(context, R.style.no_bg_dialog);

        setContentView(R.layout.comm_dialog_confirm_view);
        this.context = context;
        tvMsg = findViewById(R.id.dialog_msg);
        btnOk = findViewById(R.id.dialog_confirm_btn);

        extraBtn = findViewById(R.id.dialog_btn);
        extraBtnll = findViewById(R.id.extra_btn_ll);
        btnOk.setOnClickListener(this);
        extraBtn.setOnClickListener(this);

        // The dialog listens to its own dismissal, so a later setOnDismissListener call from
        // outside would replace this and stop ToastConfirmCallback from firing.
        this.setOnDismissListener(this);
    }


    public ToastDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.comm_dialog_confirm_view);
        this.context = context;
        tvMsg = findViewById(R.id.dialog_msg);
        btnOk = findViewById(R.id.dialog_confirm_btn);

        extraBtn = findViewById(R.id.dialog_btn);
        extraBtnll = findViewById(R.id.extra_btn_ll);
        btnOk.setOnClickListener(this);
        extraBtn.setOnClickListener(this);

        this.setOnDismissListener(this);
    }

    public ToastDialog(Context context, int theme, ToastConfirmCallback dlgCallback) {
        super(context, theme);

        setContentView(R.layout.comm_dialog_confirm_view);
        this.context = context;
        tvMsg = findViewById(R.id.dialog_msg);
        btnOk = findViewById(R.id.dialog_confirm_btn);

        extraBtn = findViewById(R.id.dialog_btn);
        extraBtnll = findViewById(R.id.extra_btn_ll);
        btnOk.setOnClickListener(this);
        extraBtn.setOnClickListener(this);

        this.setDialogCallback(dlgCallback);
        this.setOnDismissListener(this);
    }

    public ToastDialog(Context context, int theme, ToastConfirmCallback2 dlgCallback) {
        super(context, theme);

        setContentView(R.layout.comm_dialog_confirm_view);
        this.context = context;
        tvMsg = findViewById(R.id.dialog_msg);
        btnOk = findViewById(R.id.dialog_confirm_btn);

        extraBtn = findViewById(R.id.dialog_btn);
        extraBtnll = findViewById(R.id.extra_btn_ll);
        btnOk.setOnClickListener(this);
        extraBtn.setOnClickListener(this);

        this.setDialogCallback2(dlgCallback);
        this.setOnDismissListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The button is told apart by view id: dialog_confirm_btn calls onConfirmClick2 and
        // dialog_btn calls onConfirmClick.
        if (callback2 != null) {
            if (R.id.dialog_confirm_btn == id) {
                callback2.onConfirmClick2();
            } else if (R.id.dialog_btn == id)
                callback2.onConfirmClick();
        }
        // Dismissal follows every tap, with or without callback2, and in turn runs onDismiss and
        // callback.
        this.dismiss();
    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    public void setMessagePadding(int left, int top, int right, int bottom) {
        // All four sides go through DisplayUtils.dip2px with the stored context before reaching
        // setPadding.
        int leftD = DisplayUtils.dip2px(context, left);
        int topD = DisplayUtils.dip2px(context, top);
        int rightD = DisplayUtils.dip2px(context, right);
        int bottomD = DisplayUtils.dip2px(context, bottom);
        tvMsg.setPadding(leftD, topD, rightD, bottomD);
    }

    public void setDividerHeight(int dividerDp) {
        View dividerView = findViewById(R.id.divider_view);
        View fixView = findViewById(R.id.extra_divider_view);
        // The value is written straight into LayoutParams.height, which is in pixels, with no dp
        // conversion. The 2 passed by UIUtil is therefore 2 px, and both the main and the extra
        // divider get it.
        dividerView.getLayoutParams().height = dividerDp;
        fixView.getLayoutParams().height = dividerDp;
    }

    public void setSingleBtnStyle(String confirmText) {
        btnOk.setText(confirmText);
    }

    /**
     * extraText1 labels the extra button, whose tap calls onConfirmClick, and extraText2 labels
     * the confirm button, whose tap calls onConfirmClick2. Only this method makes the extra row
     * visible.
     */
    public void setDoubleBtnStyle(String extraText1, String extraText2) {
        extraBtn.setText(extraText1);
        btnOk.setText(extraText2);
        extraBtnll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onConfirmClick();
        }
    }

    public ToastDialog setDialogCallback(ToastConfirmCallback dlgCallback) {
        this.callback = dlgCallback;
        return this;
    }

    public ToastDialog setDialogCallback2(ToastConfirmCallback2 dlgCallback) {
        this.callback2 = dlgCallback;
        return this;
    }

    public interface ToastConfirmCallback {
        void onConfirmClick();
    }

    public interface ToastConfirmCallback2 {
        void onConfirmClick();

        void onConfirmClick2();
    }
}
