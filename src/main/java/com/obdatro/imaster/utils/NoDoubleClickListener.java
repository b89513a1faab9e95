/*
 * Drops clicks that come too soon after the last accepted one, tracked separately for each
 * listener instance.
 */
package com.obdatro.imaster.utils;

import android.view.View;

//防止multi click 用于click事件
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;//1000 1s
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The check is strictly greater: after a click accepted at 5000 ms, a click at 6000 is
        // dropped and one at 6001 is accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
