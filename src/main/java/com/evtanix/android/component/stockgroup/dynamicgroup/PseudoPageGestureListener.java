/*
 * Turns a fling into a scroll of the sliding menu content: a fling with positive vertical
 * velocity, which on screen means downward, calls simpleScrollToTop, and every other fling,
 * including one with zero vertical velocity, calls simpleScrollToBottom. Each fling is logged and
 * returns true, so it counts as consumed.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtanix.android.component.stockgroup.SlidingMenuContent;
import com.evtanix.lib.log.Logger;

public class PseudoPageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public static final String TAG = "PseudoPageGestureListener";
    public SlidingMenuContent slidingMenu;

    public PseudoPageGestureListener(SlidingMenuContent slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        Logger.tag(TAG).info("onFling");
        if (velocityY > 0) {
            slidingMenu.simpleScrollToTop();
        } else {
            slidingMenu.simpleScrollToBottom();
        }
        return true;
    }

}
