/*
 * Forwards a click to onMultiClick only when 500 ms have passed since the last forwarded click.
 */
package com.obdatro.imaster;

import android.view.View;

/**
 * 处理快速点击的监听器
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance: a click on one view can swallow another view's
     * click.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
