/*
 * Forwards touches from the view it is attached to into a horizontal scroll header and, once a
 * move passes 80 pixels on one axis, keeps the gesture on that axis by overwriting the other
 * coordinate before forwarding. startx and starty are shared between the down, move and up cases,
 * and isLock lasts until up or cancel. An optional callback is told true on each down and false
 * when an axis is chosen. onTouch always returns false, so the attached view still handles each
 * event as well.
 */
package com.obdatro.imaster.quotation.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ListViewAndHeadTouchListener implements View.OnTouchListener {
    private float startx;
    private float starty;
    private float offset;
    private float upoffset;
    private boolean isLock = false;
    private boolean   isHor = false;
    private SingleDirectionSlideCallback callback;

    HorizontalScrollView mHead;

    public ListViewAndHeadTouchListener(HorizontalScrollView pmHead) {
        this.mHead = pmHead;
    }

    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        switch(arg1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The callback hears true on every down, before any axis has been chosen.
                if (callback != null) callback.onSingleSlideLock(true);
                startx = arg1.getX();
                starty = arg1.getY();
                if (mHead != null) {
                    mHead.onTouchEvent(arg1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = arg1.getX();
                float y = arg1.getY();
                offset = x - startx;
                upoffset = y - starty;
                //如果已经锁定
                if (isLock){
                    //如果是水平滑动
                    if(isHor){
                        // setLocation changes this event object itself, so the y stays on the row
                        // first touched and the header sees only horizontal travel.
                        arg1.setLocation(x, starty);
                        if (mHead != null) {
                            mHead.onTouchEvent(arg1);
                        }
                    }else{//竖直滑动
                        // The x is pinned to the down position, so the horizontal header receives
                        // no sideways travel while the gesture is vertical.
                        arg1.setLocation(startx, y);
                        if (mHead != null) {
                            mHead.onTouchEvent(arg1);
                        }
                    }
                }else{
                    // Horizontal is tested first, so a move past 80 on both axes locks horizontal:
                    // offset 90 with upoffset 120 gives isHor true. Moves before the lock are not
                    // forwarded to the header.
                    if(Math.abs(offset) > 80.0){
                        if (callback != null) callback.onSingleSlideLock(false);
                        isLock = true;
                        isHor = true;
                        startx = x;
                    }else{
                        if(Math.abs(upoffset) > 80.0){
                            if (callback != null) callback.onSingleSlideLock(false);
                            isLock = true;
                            isHor = false;
                            // startx is not reset here, so later vertical moves keep the x of the
                            // original down.
                            starty = y;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startx = arg1.getX();
                starty = arg1.getY();
                if (mHead != null) {
                    mHead.onTouchEvent(arg1);
                }
                // Clearing isLock makes the next gesture pick its axis again; isHor is only read
                // while locked.
                isLock = false;
                break;
            default:
                break;
        }
        //如果要滑动，那么return true
        //如果要点击等事件，那么return false
        return false;
    }

    /**
     * With no callback set, the lock changes are simply not reported.
     */
    public void setSingleDirectionSlideCallback(SingleDirectionSlideCallback callback) {
        this.callback = callback;
    }

    public interface SingleDirectionSlideCallback{
        void onSingleSlideLock(boolean lock);
    }
}
