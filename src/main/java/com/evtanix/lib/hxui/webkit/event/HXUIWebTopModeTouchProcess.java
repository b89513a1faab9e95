/*
 * Decides on each scroll whether a web view's parent may intercept touches, depending on top-view
 * mode. ACTION_DOWN blocks the parent and records that in allowParentIntercept. onScroll first
 * allows interception when not in top-view mode, or when a horizontal-dominant move passes the
 * threshold. Then, in top-view mode, it blocks interception again if the recorded flag is still
 * false. inTopViewMode starts false, so until setTopViewMode(true) is called every scroll allows
 * interception.
 */
package com.evtanix.lib.hxui.webkit.event;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.HXUILog;

public class HXUIWebTopModeTouchProcess implements IHXUIWebTouchProcess {
    public final static String TAG = "HXUIWebTopModeTouchProcess";

    public static final int scrollThreshold = 300;
    public final ViewGroup viewGroup;

    public boolean overScrollEnabled;
    /**
     * 当前是否在TopView模式
     */
    public boolean inTopViewMode;
    public boolean allowParentIntercept;

    public HXUIWebTopModeTouchProcess(ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("viewGroup is null");
        }
        this.viewGroup = viewGroup;
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            requestParentDisallowIntercept(false);
        }
    }

    public void setTopViewMode(boolean isInTopViewMode) {
        inTopViewMode = isInTopViewMode;
        HXUILog.a(TAG, "_setParentOverScroll():isInTopViewMode=" + isInTopViewMode);
    }

    @Override
    public boolean onScroll(float distanceX, float distanceY) {
        // && binds before ||. With inTopViewMode true, distanceX 350 and distanceY 40 allow
        // interception, while distanceX 200 does not.
        if (Math.abs(distanceX) > scrollThreshold && Math.abs(distanceX) - Math.abs(distanceY) > 0
                || !inTopViewMode) {
            requestParentDisallowIntercept(true);
        }

        if (inTopViewMode && !allowParentIntercept) {
            requestParentDisallowIntercept(false);
        }

        return false;
    }

    @Override
    public void requestParentDisallowIntercept(boolean allowParentIntercept) {
        if (viewGroup == null || viewGroup.getParent() == null) {
            return;
        }
        // The flag is updated only when a parent exists, so onScroll's second check reads the last
        // value actually sent.
        this.allowParentIntercept = allowParentIntercept;
        viewGroup.getParent().requestDisallowInterceptTouchEvent(!allowParentIntercept);
    }

    public void setOverScrollEnabled(boolean enabled) {
        this.overScrollEnabled = enabled;
    }
}
