/*
 * Debounces clicks. onHxClick runs only when more than DEFAULT_INTERVAL ms have passed since the
 * last accepted click, and the first click always passes because lastClickTime starts at 0.
 * Rejected clicks leave the timestamp unchanged, so a rapid burst fires once.
 */
package com.zenvivo.android.b2c.libandroid.Other.Listener;

import android.view.View;

public abstract class HXClickListener implements View.OnClickListener {
    // 连续两次点击默认间隔时长为500ms
    public static final long DEFAULT_INTERVAL = 500;

    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > DEFAULT_INTERVAL) {
            onHxClick();
            lastClickTime = currentClickTime;
        }
    }

    public abstract void onHxClick();
}
