/*
 * Detects the start and end of a burst of scroll events by timestamping each event and polling on
 * this Handler. The first onScrollActivity after idle fires onScrollStart and schedules
 * scrollEndCheck, and every call refreshes lastScrollTime. The check reposts itself every
 * POLL_INTERVAL ms until more than IDLE_THRESHOLD ms pass with no scroll while not dragging. It
 * then resets lastScrollTime and fires onScrollEnd.
 */
package com.zenvivo.android.b2c.libandroid.util;

import android.os.Handler;

import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListener;

/**
 * 处理横竖滚动
 *
 */
public class ScrollHandler extends Handler {

    /**
     * 如果 2 次滚动事件时间超过该阈值，且非拖拽情况，则表示滚动结束了
     */
    public static final int IDLE_THRESHOLD = 100;

    /**
     * 轮询间隔
     */
    public static final long POLL_INTERVAL = 10L;

    public OnTableScrollListener scrollListener;

    /**
     * 最后一次滚动时间
     */
    public long lastScrollTime = -1;

    /**
     * 拖拽状态
     */
    public boolean dragging = false;

    public final Runnable scrollEndCheck = new Runnable() {

        @Override
        public void run() {
            if (System.currentTimeMillis() - lastScrollTime > IDLE_THRESHOLD && !dragging) {
                // Resetting to -1 before dispatching makes the next onScrollActivity count as a
                // fresh scroll start.
                lastScrollTime = -1;
                dispatchScrollEnd();
            } else {
                // 10ms 后继续轮询，直到2次滚动时间超过指定阈值时认为结束
                postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    public final void dispatchScrollStart() {
        if (null != scrollListener) {
            scrollListener.onScrollStart();
        }
    }

    public void onScrollActivity() {
        /**
         * 判断第一次滚动，开启延时轮询监听滚动是否结束
         */
        if (-1 == lastScrollTime) {
            dispatchScrollStart();
            // Polling is scheduled only on the first event of a burst, so the check never runs
            // twice in parallel.
            postDelayed(scrollEndCheck, POLL_INTERVAL);
        }
        lastScrollTime = System.currentTimeMillis();
    }

    public final void dispatchScrollEnd() {
        if (null != scrollListener) {
            scrollListener.onScrollEnd();
        }
    }

    /** get、set method */
    public void setScrollListener(OnTableScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

}
