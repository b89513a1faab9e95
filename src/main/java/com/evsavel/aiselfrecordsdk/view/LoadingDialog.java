/*
 * Holds one process-wide loading dialog, reached through getInstance, which lazily creates the
 * singleton with double-checked locking. showDialog keeps one Dialog while the same Context is
 * passed and builds a new one when the Context changes. Each call inflates a fresh tip layout into
 * the dialog. destroy dismisses the dialog and drops the instance, so the next getInstance builds
 * a new one.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;

/**
 * 全局Loading使用
 */
public class LoadingDialog {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static LoadingDialog mInstance = null;

    private Dialog mDialog;
    private TextView mTipTextView;
    private Context mDialogContext;

    public static LoadingDialog getInstance() {
        if (mInstance == null) {
            synchronized (LoadingDialog.class) {
                if (mInstance == null) {
                    mInstance = new LoadingDialog();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示提示框（默认可通过返回键取消弹窗）
     *
     * @param context
     * @param msg
     */
    public void showDialog(Context context, String msg) {
        showDialog(context, msg, true);
    }

    /**
     * 显示提示框
     *
     * @param context
     * @param msg
     * @param isCanceledOnTouchOutside -- true 可通过返回键取消弹窗
     */
    public void showDialog(Context context, String msg, boolean isCanceledOnTouchOutside) {
        // The Dialog is built again whenever the context changes, and each call applies its own
        // cancelable flag.
        if (mDialog == null || mDialogContext != context) {
            mDialog = new Dialog(context, R.style.aiselfrecord_roundDialogStyle);
            mDialogContext = context;
            mDialog.setCanceledOnTouchOutside(false);
        }
        // Controls back-key cancelling per call. Cancelling on an outside touch stays off, as set
        // when the dialog was built.
        mDialog.setCancelable(isCanceledOnTouchOutside);

        // A showing dialog is cancelled first, so a repeat call replaces the content instead of
        // stacking.
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.aiselfrecord_view_round_dialog, null);
        mTipTextView = view.findViewById(R.id.tip_view);
        // A null or empty message hides the tip view and leaves only the spinner layout.
        if (!StringUtil.isNullOrEmpty(msg)) {
            mTipTextView.setText(msg);
        } else {
            mTipTextView.setVisibility(View.GONE);
        }
        mDialog.setContentView(view);
        mDialog.show();
    }

    /**
     * 结束释放
     */
    public void destroy() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialogContext = null;
        // Later getInstance calls return a new object; any reference kept earlier still points at
        // the old one.
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Returns the tip view from the latest showDialog call, or null before the first one.
     */
    public TextView getLoadingTipTextView() {
        return mTipTextView;
    }
}
