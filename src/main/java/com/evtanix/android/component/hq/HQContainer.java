/*
 * Lets a vertical drag scroll the whole container by up to titleBarHeight pixels before its
 * children see the motion. dispatchTouchEvent records the down point, and handleMove locks each
 * gesture to one axis on its first move; for vertical gestures it scrolls within 0..titleBarHeight
 * and sums the applied steps in totalOffset. Every event is then shifted by -totalOffset before
 * the children get it. onMeasure adds titleBarHeight to the height so the content still fills the
 * view once it is scrolled.
 */
package com.evtanix.android.component.hq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.android.view.FrameLayoutWithMeasure;
import com.evtanix.plat.android.R;

/**
 * 容器，纵向滑动时头部吸顶
 */

public class HQContainer extends FrameLayoutWithMeasure {
    /**
     * Last touch position, set on ACTION_DOWN and after each move; dx and dy are measured from it,
     * even for horizontal gestures.
     */
    public float lastX;
    public float lastY;
    public int titleBarHeight;
    //手势方向 0=无方向  1=x轴移动   2=y轴移动
    public int direction = 0;
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_VERTICAL = 2;
    //内容偏移量
    public int totalOffset = 0;

    public HQContainer(Context context) {
        super(context);
    }

    public HQContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HQContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.hx_hangqing_container_titlebar_height);
    }

    public final void handleMove(MotionEvent ev) {
        final float dx = ev.getX() - lastX;
        final float dy = ev.getY() - lastY;
        //第一次移动，确定方向
        if (direction == DIRECTION_NONE) {
            // A tie counts as vertical, and that includes a first move of zero.
            if (Math.abs(dx) > Math.abs(dy)) {
                direction = DIRECTION_HORIZONTAL;
            } else {
                direction = DIRECTION_VERTICAL;
            }
        }
        if (direction == DIRECTION_VERTICAL) {
            int scrollY = getScrollY();
            float newOffset = scrollY - dy;
            int offsetY;
            // Clamps the scroll to 0..titleBarHeight. With titleBarHeight 120, scrollY 100 and dy
            // -40, newOffset is 140, so offsetY is 20 and scrollY ends at 120.
            if (newOffset > titleBarHeight) {//移动位置超过头部高度
                offsetY = titleBarHeight - scrollY;
            } else if (newOffset < 0) {
                offsetY = 0 - scrollY;
            } else {
                // The cast truncates toward zero, so a move of less than one pixel scrolls
                // nothing, yet lastY still advances.
                offsetY = (int) -dy;
            }
            if (offsetY != 0) {
                scrollBy(0, offsetY);
                totalOffset += offsetY;
            }

        }
        lastY = ev.getY();
        lastX = ev.getX();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                direction = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                direction = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_UP:
                direction = DIRECTION_NONE;
                break;
        }

        // Cleared before the shift below, so UP and CANCEL events reach the children unshifted.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            totalOffset = 0; //手势结束时重置偏移量
        }
        ev.offsetLocation(0f, -totalOffset); //添加该事件的偏移量
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + titleBarHeight, MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
