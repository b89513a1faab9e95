/*
 * Decides, for each gesture, whether the ancestors of a sliding ViewGroup may intercept touches. A
 * DOWN blocks them; before a drag is recognised, each MOVE blocks or releases them depending on
 * whether movement is more horizontal than vertical, and once it is, they stay blocked for the
 * rest of the gesture.
 */
package com.evtanix.android.component.listview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 处理横向滑动和纵向滚动的冲突
 */

public class HorizontalSlideHelper {

    public ViewGroup parentView;
    
    public HorizontalSlideHelper(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public float startX = 0;
    public float startY = 0;

    public boolean isDragging = false;

    public void onTouchEvent(MotionEvent ev) {
        // Without an attached parent there is no one to send the request to, so the event is
        // ignored.
        if(parentView == null || parentView.getParent() == null){
            return;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isDragging = false;
                parentView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is seen, later vertical movement cannot hand the gesture
                // back; UP and CANCEL leave isDragging as it is until the next DOWN.
                if (isDragging) {
                    parentView.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    boolean moveX = isHorizontalDrag(ev.getX(), ev.getY());
                    if (!isDragging && moveX) {
                        isDragging = true;
                    }
                    parentView.getParent().requestDisallowInterceptTouchEvent(moveX);
                }
                break;
        }
    }

    public final boolean isHorizontalDrag(float currentX, float currentY) {
        float xDiff = Math.abs(currentX - startX);
        float yDiff = Math.abs(currentY - startY);
        // There is no slop threshold, and a tie such as 5 px each way counts as vertical.
        return xDiff > yDiff;
    }

}
