/*
 * A LinearLayout that watches every touch passing down to its children and reports a short, mostly
 * horizontal, left-to-right swipe to a listener. The press position is stored on ACTION_DOWN and
 * compared on ACTION_UP. When the gesture passes both thresholds, the layout is enabled and a
 * listener is set, the listener runs and the up event is kept from the children. All other events
 * are passed on as usual.
 */
package com.jalvirex.android.quotation.info.views.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.android.thinkive.framework.util.ScreenUtil;

/**
 * Layout that reports a left-to-right swipe for sliding back.
 */
public class SwipeBackLinearLayout extends LinearLayout {

    /** Whether swiping back is enabled */
    public static boolean isSwip;

    /** The down x */
    private int           downX;

    /** The down y */
    private int           downY;

    /**
     * The horizontal distance must exceed 20dp and the vertical drift must stay under 40dp; both
     * are converted to pixels once, in the constructor.
     */
    private int           swipeXCriticalValue;
    private int           swipeYCriticalValue;

    public SwipeBackLinearLayout(Context context){
        this(context, null);
    }

    public SwipeBackLinearLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SwipeBackLinearLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        isSwip = true;
        swipeXCriticalValue = (int) ScreenUtil.dpToPx(context, 20);
        swipeYCriticalValue = (int) ScreenUtil.dpToPx(context, 40);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent){
        switch (paramMotionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the distance does not change if the layout
                // moves during the gesture.
                downX = (int) paramMotionEvent.getRawX();
                downY = (int) paramMotionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) paramMotionEvent.getRawX();
                int upY = (int) paramMotionEvent.getRawY();
                // At density 3, the thresholds are 60px and 120px. Going from (100, 500) down to
                // (200, 550) up gives dx = 100 > 60 and |dy| = 50 < 120, which counts as a swipe.
                // A leftward move makes dx negative, so it never fires.
                if ((upX - downX > swipeXCriticalValue) && (Math.abs(upY - downY) < swipeYCriticalValue)
                        && (mOnSwipeListener != null) && (isSwip)){
                    mOnSwipeListener.onSwip();
                    // Returning before super means the children never get this ACTION_UP, so a
                    // click that began under the finger is not completed.
                    return true;
                }
                break;
        }
        super.dispatchTouchEvent(paramMotionEvent);
        return true;
    }

    public interface OnSwipeListener{

        void onSwip();
    }

    private OnSwipeListener mOnSwipeListener;

    public void setOnSwipeListener(OnSwipeListener paramOnSwipListener){
        mOnSwipeListener = paramOnSwipListener;
    }
}
