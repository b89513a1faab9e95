package com.obdatro.imaster.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.obdatro.imaster.utils.ProgressDlg;

/**
 * Plain base of the host app's older screens: sets the layout from getLayoutId(), hands over to
 * initView, and offers a shared loading dialog.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected ProgressDlg progressDlg;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        initView(savedInstanceState);
    }

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /** The message is used when the dialog is first created; later calls reuse that dialog. */
    protected void showLoadingDialog(String msg) {
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(this);
            progressDlg.setMessage(msg);
        }
        if (!progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }
}
