/*
 * Adds a topMode flag, set by the caller through setTopMode, to the direction tracking of
 * WebTouchProcess. handleTopModeTouch acts only on move events and reads the direction that
 * processTouchEvent locks. With topMode off it intercepts once that direction is vertical; with
 * topMode on it releases any interception, so the inner view keeps the gesture.
 */
package com.evtanix.component.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * H5拦截事件处理，区分方向，根据TopMode 判断是否拦截
 */
@Deprecated
public class TopModeTouchProcess extends WebTouchProcess {

    // 当前是否到顶部或底部
    public boolean topMode;

    public TopModeTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public void handleTopModeTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!topMode) {
                // topMode 为 false 时拦截纵向滑动
                if (isVertical()) {
                    setIntercept(true);
                }
            } else {
                // topMode 为 true 时取消拦截事件
                if (intercepting) {
                    setIntercept(false);
                }
            }
        }
    }

    public void onInterceptChanged(boolean intercept) {

    }

    public void setTopMode(boolean topMode) {
        this.topMode = topMode;
    }
}
