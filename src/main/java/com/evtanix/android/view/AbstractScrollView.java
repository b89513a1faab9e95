/*
 * Scroll container that decides, from where a gesture began, whether a vertical drag scrolls this
 * view or stays with a child, and that tracks which top section the scroll offset has reached. A
 * touch-down records whether it landed on the curve view or on a top view. Later move events are
 * left to the child while the curve is long-pressed, while scrolling is disabled, or when the
 * touch began in a top view. Each scroll change maps the offset to a section index through
 * getTopViewIndex. Subclasses supply the section offsets by filling viewTops and react through
 * showTopView and dismissTopView.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.fenshitab.interfaces.DisableScrollViewScrollListener;
import com.evtanix.lib.log.Logger;

public abstract class AbstractScrollView extends NestedScrollView implements DisableScrollViewScrollListener {

    public CurveSurfaceView curveView; // 曲线区域
    public ViewGroup contentContainer;
    public ViewGroup topContainer;
    /**
     * Scroll offsets where each top section begins, read by getTopViewIndex in ascending order; an
     * index of -1 means no section has been reached.
     */
    public int[] viewTops;
    /**
     * Last index seen by updateTopViewState; a show or dismiss callback fires only when the new
     * index differs from it.
     */
    public int currentTopIndex;
    public boolean touchOnCurve;
    public boolean topViewMode;
    public boolean touchInTopView;
    public boolean hasShowTopView;
    public boolean scrollDisabled = false;
    public OnTouchListener touchListener;
    public AbstractScrollView(Context context) {
        super(context);
    }
    public AbstractScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AbstractScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public final boolean isCurveLongPressed() {
        if (curveView != null && curveView.isInLongPressState()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, so they can be compared with the getLocationOnScreen results in
        // isPointInView.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOnCurve = isPointInView(curveView, x, y, false);
                touchInTopView = isTouchOnTopView(x, y);
                // The listener passed to setOnTouchListener is stored here rather than registered
                // with the view, so it receives only touch-down events from this method.
                if (touchListener != null) {
                    touchListener.onTouch(this, ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchInTopView = false;
                touchOnCurve = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false on a move keeps the gesture with the child; otherwise the case
                // falls through to the default intercept logic.
                if (touchOnCurve && isCurveLongPressed()) {
                    return false;
                }
                if (scrollDisabled) {
                    return false;
                }
                if (touchInTopView) {
                    return false;
                }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
    public boolean isPointInView(View v, int x, int y, boolean isYiDangMx) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTopViewState(t);
    }
    public final boolean isScrolledToBottom() {
        boolean toBottom = false;
        View view = getChildAt(0);
        if (view != null && view.getHeight() > 0) {
            int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // Bottom is detected by exact equality: for example, a 2000 px child in an 800 px view
            // without padding is at the bottom only at scrollY 1200.
            if (getScrollY() + visibleHeight == view.getHeight()) {
                toBottom = true;
            }
            Logger.log("AM_FENSHI_NEW", "detectTopModle(): to bottom -> " + toBottom);
        } else {
            Logger.log("AM_FENSHI_NEW", "detectTopModle(): child view is null or child height less than 0.");
        }
        return toBottom;
    }
    public void updateTopViewState(int y) {
        int index = getTopViewIndex(y);
        // Top mode holds whenever a section is reached, or when the subclass allows it and the
        // view is scrolled to the bottom.
        topViewMode = index >= 0 || (allowsTopViewScroll() && isScrolledToBottom());
        notifyCurrentViewMode(topViewMode);
        if (index != currentTopIndex) {
            // Dismissal happens only when leaving all sections after one was shown, and the
            // callback receives index -1.
            if (index == -1 && hasShowTopView) {
                hasShowTopView = false;
                dismissTopView(index);
            } else if (index >= 0) {
                hasShowTopView = true;
                showTopView(index);
            }
            currentTopIndex = index;
        }
    }
    public int getTopViewIndex(int scrollY) {
        // The returned array is not used; only the viewTops field is read afterwards.
        initViewTops();
        if (viewTops == null || viewTops.length == 0) {
            return -1;
        }
        int index = -1;
        // Finds the last top not above scrollY: with tops {100, 300, 600}, scrollY 50 gives -1,
        // 300 gives 1, 450 gives 1 and 700 gives 2.
        for (int i = 0; i < viewTops.length; i++) {
            int top = viewTops[i];
            if (scrollY < top && i == 0) {
                break;
            }
            if (scrollY > top) {
                index = i;
            } else if (scrollY == top) {
                index = i;
                break;
            } else if (scrollY < top) {
                break;
            }
        }
        return index;
    }

    public abstract void dismissTopView(int index);

    public abstract void showTopView(int index);

    public abstract int[] initViewTops();

    public boolean isTopViewMode() {
        return topViewMode;
    }

    public void notifyCurrentViewMode(boolean viewMode) {
    }

    public boolean allowsTopViewScroll() {
        return false;
    }


    public boolean isTouchOnTopView(int x, int y) {
        return false;
    }

    @Override
    public void onDisableScrollViewScrollListener(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public void removeOnTouchListener() {
        this.touchListener = null;
    }
    public void setHasShowTopView(boolean hasShowTopView) {
        this.hasShowTopView = hasShowTopView;
    }
}
