/*
 * Base activity that builds a screen without a title bar from a layout the subclass supplies, with
 * the swipe-back gesture off by default. Subclasses provide getLayoutId and initView and may
 * override initTitle and onReload. They also get helpers to restart the screen and to show or hide
 * a single loading dialog.
 */
package com.obdatro.imaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.obdatro.imaster.utils.ProgressDlg;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public abstract class BaseSwipeBackActivity extends SwipeBackActivity {
    protected Context mContext;
    protected ProgressDlg progressDlg;
    protected boolean isNight;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

	public void initTitle(Bundle savedInstanceState){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
        mContext = this;

        // Swipe-back starts disabled, and subclasses can turn it on with setSwipeBackEnable(true);
        // initTitle runs before initView.
        setSwipeBackEnable(false);
        initTitle(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onReload runs on every resume, including the first one after onCreate.
        onReload();
    }
    protected void onReload(){
    }

    /**
     * Restarts this screen by finishing it and starting the same intent, suppressing the
     * transition on both ends so the swap is not animated.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Deprecated
    protected <T extends View> T $(int resid) {
        // Unchecked cast: the caller's expected type decides T, so a mismatched view type fails
        // with ClassCastException where the result is used.
        return (T) super.findViewById(resid);
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");


    }

    protected void showLoadingDialog(String msg) {
        // The dialog is created once and reused, and its message is set only on creation, so a
        // later call with a different msg keeps the first text.
        if (progressDlg == null) {
            progressDlg = new ProgressDlg(BaseSwipeBackActivity.this);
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
