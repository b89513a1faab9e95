/*
 * Horizontal scroll view that refuses gestures starting outside a sub-rectangle given as fractions
 * of its own size. The default bounds of 0 to 1 cover the whole view, and setBounds narrows them.
 */
package com.evtanix.hq.uicomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalFunctionScrollView extends HorizontalScrollView {

    private float left = 0f;
    private float top = 0f;
    private float right = 1f;
    private float bottom = 1f;


    public HorizontalFunctionScrollView(Context context) {
        super(context);
    }

    public HorizontalFunctionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalFunctionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is tested. Declining it means this view receives none of that
        // gesture's later events.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !enableTouchEvent(event)) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public boolean enableTouchEvent(MotionEvent event) {
        // The edges are inclusive. With width 400, x 100 maps to 0.25, which is rejected when left
        // is 0.5.
        float x = event.getX() / getWidth();
        float y = event.getY() / getHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
