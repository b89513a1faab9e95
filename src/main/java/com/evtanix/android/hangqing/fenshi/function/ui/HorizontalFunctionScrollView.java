/*
 * Horizontal scroll view that rejects a touch gesture whose down point falls outside a rectangle
 * given as fractions of the view's width and height; the default 0 to 1 range covers the whole
 * view.
 */
package com.evtanix.android.hangqing.fenshi.function.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Description: 横向滚动控件，按下位置不在{@link #setBounds(float, float, float, float)}设定的区域内时不处理触摸事件
 */
public class HorizontalFunctionScrollView extends HorizontalScrollView {
    public float boundLeft = 0;
    public float boundTop = 0;
    public float boundRight = 1;
    public float boundBottom = 1;

    public HorizontalFunctionScrollView(Context context) {
        super(context);
    }

    public HorizontalFunctionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalFunctionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置可响应按下事件的区域。边界是相对该 view 自身宽高的比例，默认为整个 view
     *
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    public void setBounds(float left, float top, float right, float bottom) {
        boundLeft = left;
        boundTop = top;
        boundRight = right;
        boundBottom = bottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is tested. Returning false tells Android this view does not want the
        // gesture, so its later events do not reach it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!enableTouchEvent(ev)) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否使能当前触摸事件的处理
     *
     * @param ev event
     * @return true表示使能
     */
    public boolean enableTouchEvent(MotionEvent ev) {
        // Bounds are inclusive. With bounds (0, 0.5, 1, 1) and height 200, a down at y 80 gives
        // 0.4 and is rejected. At zero width or height the ratios become infinite or NaN and fail
        // the default bounds.
        float x = ev.getX() / getWidth();
        float y = ev.getY() / getHeight();
        if (x >= boundLeft && x <= boundRight && y >= boundTop && y <= boundBottom) {
            return true;
        }
        return false;
    }

}
