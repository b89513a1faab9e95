/*
 * Throttles clicks: subclasses implement onThrottledClick, which runs at most once per interval,
 * while onPreClick runs on every click and onTooFrequentClick runs on rejected ones.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.common;

import android.view.View;

public abstract class ZippedOnClickListener implements View.OnClickListener {
    public static final long DEFAULT_INTERVAL = 500;
    public long interval = 0;
    public long lastClickTime = 0;

    public ZippedOnClickListener() {
        //使用标准间隔
        setInterval(DEFAULT_INTERVAL);
    }

    public ZippedOnClickListener(int intervalInMilliseconds) {
        setInterval(intervalInMilliseconds);
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Zero or negative intervals are stored as 0, which turns throttling off.
     */
    public void setInterval(long interval) {
        if (interval > 0) {
            this.interval = interval;
        } else {
            this.interval = 0;
        }
    }

    @Override
    public void onClick(View v) {
        onPreClick(v);
        if (interval <= 0) {
            onThrottledClick(v);
            return;
        }
        long now = System.currentTimeMillis();
        // lastClickTime moves only on accepted clicks. With 500 ms, clicks at 1000, 1300 and 1600
        // ms run, are rejected, then run again, since 1600 - 1000 = 600.
        if (now - lastClickTime < interval) {
            onTooFrequentClick(v);
        } else {
            lastClickTime = now;
            onThrottledClick(v);
        }
    }

    //点击事件，最多在某个时间间隔之后才会发生一次
    public abstract void onThrottledClick(View v);

    //点击事件会立刻发生，onThrottledClick会根据时间间隔决定是否发生
    public void onPreClick(View v) {
    }

    //因为点击的太快，所以onThrottledClick不会执行
    public void onTooFrequentClick(View v) {
    }
}
