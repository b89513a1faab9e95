/*
 * Adds a top-mode flag to WebTouchProcess and, through handleMove, adjusts parent interception on
 * MOVE events; the caller must keep setTopViewMode current.
 */
package com.evtanix.android.component.fenshitab.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

public class TopModeTouchProcess extends WebTouchProcess {

    public boolean topViewMode; //是否顶部滑动模式

    public TopModeTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Outside top mode, a locked vertical gesture lets the parent intercept; in top mode,
     * interception is revoked if it was allowed.
     */
    public void handleMove(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!topViewMode) {
                if (isVerticalScroll()) {
                    setDisallowIntercept(true);
                }
            } else if (intercepting) {
                setDisallowIntercept(false);
            }
        }
    }

    public void setTopViewMode(boolean isTopViewMode) {
        this.topViewMode = isTopViewMode;
    }

    public void onParentOverScroll(boolean overScroll) {

    }
}
