package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView placed inside a ScrollView that keeps its own scrolling: while a finger is on the
 * list, the parents are asked not to take over the touch.
 */
public class ListCanScrollInScrollView extends ListView {

    public ListCanScrollInScrollView(Context context) {
        super(context);
    }

    public ListCanScrollInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListCanScrollInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
