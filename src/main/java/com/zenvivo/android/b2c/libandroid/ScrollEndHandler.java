/*
 * Detects the end of a scroll by debouncing. Each onScrollChanged stamps the time, and a runnable
 * polled every CHECK_INTERVAL_MS notifies the listener once IDLE_THRESHOLD_MS pass with no new
 * stamp and no drag in progress.
 */
package com.zenvivo.android.b2c.libandroid;

import android.os.Handler;

public class ScrollEndHandler extends Handler {

    public static final int IDLE_THRESHOLD_MS = 100; // 滚动结束的阈值
    public static final long CHECK_INTERVAL_MS = 10; // 检查滚动停止的间隔

    /**
     * A value of -1 means no check is pending; any other value is the time of the latest scroll
     * change.
     */
    public long lastScrollTime = -1;
    public boolean dragging= false;

    public final Runnable scrollEndChecker = new Runnable() {
        @Override
        public void run() {
            // Example: the last change is at 1000 ms and a poll runs at 1101 ms with no drag, so
            // the listener fires and the state resets. While dragging, polling continues.
            if (System.currentTimeMillis() - lastScrollTime > IDLE_THRESHOLD_MS && !dragging) {
                lastScrollTime = -1;
                notifyScrollEnd();
            } else {
                postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    /**
     * 滚动改变的时候调用
     */
    public void onScrollChanged() {
        // Only the first change of a burst posts the checker, so checkers never stack up.
        if (lastScrollTime == -1) {
            postDelayed(scrollEndChecker, CHECK_INTERVAL_MS);
        }
        lastScrollTime = System.currentTimeMillis();
    }

    // 回调接口，通知滚动结束
    public interface OnScrollListener {
        void onScrollEnd();
    }

    // 设置回调
    public OnScrollListener scrollEndListener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollEndListener = listener;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public final void notifyScrollEnd() {
        if (scrollEndListener != null) {
            scrollEndListener.onScrollEnd();
        }
    }

}
