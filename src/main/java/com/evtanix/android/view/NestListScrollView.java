/*
 * ScrollView that lets a listener decide, once per gesture, whether this view may take over
 * touches from its children. ACTION_DOWN saves the raw touch point and allows interception again.
 * The first ACTION_MOVE that passes the touch slop classifies the drag: a mainly horizontal drag
 * turns interception off for the rest of the gesture, and otherwise the listener is asked with the
 * current scrollY and whether the drag goes mainly downward, a true answer turning it off as well.
 * While it is off, move events return false so children keep them; without a listener the view
 * acts as a plain ScrollView.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NestListScrollView extends ScrollView {

    public int touchSlop;
    public float downRawX;
    public float downRawY;
    public boolean interceptAllowed = true;
    public OnInterceptScrollListener onInterceptScrollListener;

    public interface OnInterceptScrollListener{

        boolean onInterceptScrollListener(int yOffset, boolean isScrollDown);
    }

    public NestListScrollView(Context context) {
        this(context, null);
    }

    public NestListScrollView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public NestListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOnInterceptScrollListener(OnInterceptScrollListener onInterceptScrollListener) {
        this.onInterceptScrollListener = onInterceptScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(onInterceptScrollListener == null){
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //保存按下时的原始坐标
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                //重置滚动监听事件拦截标识
                interceptAllowed = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Zeroed coordinates mark the gesture as already classified, so the decision is
                // made only once.
                if (downRawX != 0f && downRawY != 0f) {
                    float absDiffX = Math.abs(ev.getRawX() - downRawX);
                    float absDiffY = Math.abs(ev.getRawY() - downRawY);
                    //判断手指滑动并处理滚动事件拦截
                    if (absDiffX > touchSlop || absDiffY > touchSlop) {
                        //手指滑动的角度
                        boolean isScrollDown = absDiffY > absDiffX * 2 && ev.getRawY() - downRawY > 0f;
                        boolean isScrollX = absDiffX > absDiffY * 2;
                        downRawX = 0f;
                        downRawY = 0f;
                        if (isScrollX) {
                            //只要是水平方向，立刻关闭滚动监听事件
                            interceptAllowed = false;
                        } else if (onInterceptScrollListener.onInterceptScrollListener(getScrollY(), isScrollDown)) {
                            //只处理垂直向下滑动，并判断一次scrollY
                            interceptAllowed = false;
                        }
                    }
                }
                // Only move events are refused; down and other actions still reach the
                // ScrollView's own logic.
                if (!interceptAllowed) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
