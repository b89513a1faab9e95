/*
 * Contract for touch handlers deciding whether a web view's parent may intercept its touches.
 */
package com.evtanix.lib.hxui.webkit.event;

import android.view.MotionEvent;

public interface IHXUIWebTouchProcess {
    void onTouchEvent(MotionEvent ev);

    boolean onScroll(float distanceX, float distanceY);

    void requestParentDisallowIntercept(boolean allowParentIntercept);
}
