/*
 * Watches every touch passing through the layout for a rightward swipe and reports it to a
 * registered listener. dispatchTouchEvent records the raw start point on down. On up it checks
 * horizontal travel against a 20dp threshold and vertical drift against 40dp. A swipe that passes,
 * with a listener set and the static isSwip flag on, is consumed and never reaches the children.
 */
package com.jalvirex.android.quotation.views.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.android.thinkive.framework.util.ScreenUtil;

/**
 * 内容层布局,监听手势事件,左滑右滑
 */
public class SwipeBackLinearLayout extends LinearLayout {
    private OnSwipeListener mOnSwipeListener;

    private int downX;
    private int downY;
    private int swipeXCriticalValue;
    private int swipeYCriticalValue ;

    /**
     * Static, so all instances share it; every constructor resets it to true.
     */
    public static boolean isSwip;

    public SwipeBackLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isSwip = true;
        swipeXCriticalValue = (int) ScreenUtil.dpToPx(context, 20);
        swipeYCriticalValue = (int) ScreenUtil.dpToPx(context, 40);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) ev.getRawX();
                int upY = (int) ev.getRawY();
                // Uses raw screen coordinates and only rightward travel; e.g. with thresholds of
                // 40px and 80px, a move of +60px across and 30px down counts, but a leftward move
                // never does.
                if (upX - downX > swipeXCriticalValue && Math.abs(upY - downY) < swipeYCriticalValue) {
                    //执行回退操作
                    if (null != mOnSwipeListener && isSwip) {
                        mOnSwipeListener.onSwip();
                        return true;
                    }
                }
                break;
        }
        // All other events, including swipes that fall short, go to the children, yet true is
        // returned whether or not a child handled them.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.mOnSwipeListener = onSwipeListener;
    }

    public interface OnSwipeListener {
        /**
         * 左滑
         * onSwip
         */
        void onSwip();
    }
}
