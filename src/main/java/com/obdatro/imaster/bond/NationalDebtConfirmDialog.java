/*
 * Full-screen confirmation dialog for a reverse-repo lend: it shows the security name, code,
 * annual rate and amount, then reports the user's choice through CustomAlertDialogCallback. Every
 * constructor inflates the layout immediately, so setMessageContent and setDialogCallback can be
 * chained before show(), as buildBy does. Either button disables itself, cancels the dialog, and
 * only then invokes the matching callback.
 */
package com.obdatro.imaster.bond;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.NoDoubleClickListener;

/**
 * 国债逆回购出借确认
 */
public class NationalDebtConfirmDialog extends Dialog {
    private Button leftBtn, rightBtn;
    private TextView stockName, stockCode, interestTv, amountTv;
    private String stkName, stkCode;
    private boolean isCancel;
    private CustomAlertDialogCallback callback;

    /**
     * Builds a dialog with no content or callback; the caller must call setMessageContent and
     * setDialogCallback itself.
     */
    public static NationalDebtConfirmDialog build(Context context) {
        return new NationalDebtConfirmDialog(context);
    }

    /**
     * 创建出借确认对话框并设置内容与回调
     *
     * @param context  Context上下文
     * @param callback CustomAlertDialogCallback 回调函数
     * @return NationalDebtConfirmDialog
     */
    public static NationalDebtConfirmDialog buildBy(Context context, String stockName, String stockCode,
                                                    String lendAmount, String annualInterestRate,
                                                    String dialogMsg, CustomAlertDialogCallback callback) {
        // The dialogMsg argument is passed on to setMessageContent.
        NationalDebtConfirmDialog dialog = new NationalDebtConfirmDialog(context);
        dialog.setMessageContent(stockName, stockCode, lendAmount, annualInterestRate, dialogMsg).setDialogCallback(callback);
        return dialog;
    }

    /**
     * Writes directly into the text views, so it relies on inflateViews having run, which every
     * constructor does. Returns this for chaining.
     */
    public NationalDebtConfirmDialog setMessageContent(String stockName, String stockCode,
                                                       String lendAmount, String annualInterestRate, String dialogMsg) {
        this.stkName = stockName;
        this.stkCode = stockCode;
        this.stockName.setText(stockName);
        this.stockCode.setText(stockCode);
        this.interestTv.setText(annualInterestRate);
        this.amountTv.setText(lendAmount);
        return NationalDebtConfirmDialog.this;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public NationalDebtConfirmDialog(Context context) {
        // Inflating in the constructor instead of onCreate makes the views available before the
        // dialog is shown.
        super(context, R.style.trade_full_screen_dialog);
        inflateViews();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param isCancel 是否可取消
     */
    public NationalDebtConfirmDialog(Context context, boolean isCancel) {
        super(context, R.style.trade_full_screen_dialog);
        this.isCancel = isCancel;
        inflateViews();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param style   dialog主题
     */
    public NationalDebtConfirmDialog(Context context, int style) {
        super(context, style);
        inflateViews();
    }

    /**
     * 初始化View
     */
    private void inflateViews() {
        // The listener field is already set here, because instance initializers run before the
        // constructor body that calls this method.
        setContentView(R.layout.national_debt_confirm_dialog_view);
        stockName = (TextView) findViewById(R.id.stock_name_tv);
        stockCode = (TextView) findViewById(R.id.stock_code_tv);
        interestTv = (TextView) findViewById(R.id.annual_interest_rate_tv);
        amountTv = (TextView) findViewById(R.id.lend_amount_tv);
        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null callback is allowed; the click handler then only closes the dialog.
     */
    public NationalDebtConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return NationalDebtConfirmDialog.this;
    }

    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_left_btn:// 左边按钮
                    // The button is disabled and its listener removed before cancel and the
                    // callback, so a second tap cannot fire onLeftClick again.
                    leftBtn.setEnabled(false);
                    leftBtn.setOnClickListener(null);
                    NationalDebtConfirmDialog.this.cancel();
                    if (callback != null) {
                        callback.onLeftClick();
                    }
                    break;
                case R.id.dialog_right_btn:// 右边按钮
                    // Same guard as the left button, so onRightClick runs at most once per dialog.
                    rightBtn.setEnabled(false);
                    rightBtn.setOnClickListener(null);
                    NationalDebtConfirmDialog.this.cancel();
                    if (callback != null) {
                        callback.onRightClick();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 左右按钮点击事件监听接口
    public interface CustomAlertDialogCallback {
        /**
         * Called after the dialog has already been cancelled, so implementations need not dismiss
         * it.
         */
        void onLeftClick();

        void onRightClick();
    }
}
