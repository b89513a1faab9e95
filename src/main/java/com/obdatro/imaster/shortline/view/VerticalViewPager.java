/*
 * Turns the ViewPager's horizontal paging into vertical paging by remapping each touch event's
 * coordinates before the superclass sees it, and installs a DefaultTransformer for page changes.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager{

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Scales each axis into the other's range: in a 1080 by 1920 view, a touch at y 960
        // becomes x 540.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapEvent(event));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapEvent(event));
        // Swapping a second time restores the original coordinates, so children receive the
        // unchanged event when the pager doesn't intercept.
        swapEvent(event);
        return intercepted;
    }
}
