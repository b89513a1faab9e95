/*
 * Filters clicks so onSingleClick runs only when more than clickInterval milliseconds have passed
 * since the last accepted click. Rejected taps leave lastClickTime unchanged, so they do not
 * extend the wait.
 */
package com.zenvivo.android.b2c.libandroid.listener;

import android.view.View;

/**
 * @description: 抽象的 onSingleClick 点击
 */
public abstract class AbstractOnSingleClickListener implements View.OnClickListener {

    // 两次点击最小间隔，默认是250ms
    public long clickInterval = 250;

    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 小于指定间隔，不触发点击
        if (currentTime - lastClickTime > clickInterval) {
            onSingleClick();
            //更新上次点击时间
            lastClickTime = currentTime;
        }
    }


    public abstract void onSingleClick();

}
