/*
 * Lets a web view sit inside a nested-scrolling parent by turning its vertical touch stream into
 * nested-scroll calls. On each move the parent may consume part of the drag first, the page
 * scrolls with the rest, and any leftover is reported back to the parent. Every
 * NestedScrollingChild method forwards to one helper that is created lazily. lastY and
 * nestedOffsetY carry state between the events of one gesture and are reset on ACTION_DOWN.
 */
package com.obdatro.imaster.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * The app's web view for pages placed inside a scrolling parent: vertical drags are offered to
 * the parent first (nested scrolling), so page and parent scroll as one.
 */
public class NestScrollImasterWebView extends ImasterWebView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;
    /**
     * Out arrays reused across moves. consumed[1] holds the parent's share of dy, and offset[1]
     * holds how far this view moved in the window.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    /**
     * Total window shift the parent caused during this gesture. It is added to each copied event
     * so the page sees coordinates as if the view had not moved.
     */
    private int nestedOffsetY;

    public NestScrollImasterWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestScrollImasterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestScrollImasterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so the coordinate shifts do not alter the caller's event. The copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        event.offsetLocation(0, nestedOffsetY);
        // The drag deltas use the raw y from the original event, not the shifted copy.
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up; e.g. lastY 500 and y 470 give dy 30.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    // Example: if the parent takes 20 of 30 px, 10 are left for the page. The copy
                    // is also moved back by the parent's window shift.
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    nestedOffsetY += offset[1];
                }
                // Subtracting the shift keeps the next delta relative to the view's new position.
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                // How far the page actually scrolled. The rest of dy goes to the parent as
                // unconsumed; e.g. dy 10 with 4 scrolled passes 6.
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    nestedOffsetY += offset[1];
                }
                break;
            default:
                handled = super.onTouchEvent(event);
                // Up, cancel and every other action end the nested scroll after the page has
                // handled the event.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return handled;
    }

    /** Made on first use: the view's own constructor may ask for it before fields are set. */
    private NestedScrollingChildHelper helper() {
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(this);
        }
        return childHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper().dispatchNestedPreFling(velocityX, velocityY);
    }
}
