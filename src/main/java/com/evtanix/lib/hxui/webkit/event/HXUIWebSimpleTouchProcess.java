/*
 * Keeps a web view's parent from stealing touches until a scroll turns mainly horizontal. Each
 * ACTION_DOWN in onTouchEvent blocks parent interception. onScroll then lets the parent intercept
 * once the horizontal distance outweighs the vertical one. Both paths act on the wrapped group's
 * parent through requestParentDisallowIntercept.
 */
package com.evtanix.lib.hxui.webkit.event;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 按下时禁止父容器拦截事件；横向滑动距离大于竖直滑动距离时，允许父容器拦截事件。
 */

public class HXUIWebSimpleTouchProcess implements IHXUIWebTouchProcess {
    public static final String TAG = "HXUIWebSimpleTouchProcess";

    public final ViewGroup viewGroup;

    public HXUIWebSimpleTouchProcess(ViewGroup viewGroup) {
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

    @Override
    public boolean onScroll(float distanceX, float distanceY) {
        // Example: distanceX -12 and distanceY 5 give 12 - 5 = 7 > 0, so the parent may intercept
        // and true is returned. Equal magnitudes return false and change nothing.
        if (Math.abs(distanceX) - Math.abs(distanceY) > 0) {
            requestParentDisallowIntercept(true);
            return true;
        }
        return false;
    }

    @Override
    public void requestParentDisallowIntercept(boolean allowParentIntercept) {
        if (viewGroup == null || viewGroup.getParent() == null) {
            return;
        }

        if (allowParentIntercept) {
            viewGroup.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            viewGroup.getParent().requestDisallowInterceptTouchEvent(!allowParentIntercept);
        }
    }
}
