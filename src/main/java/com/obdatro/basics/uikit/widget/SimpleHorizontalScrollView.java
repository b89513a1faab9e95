/*
 * Each row's scroller forwards its own scroll offset to the shared helper, and from its touches
 * reports when scrolling starts and stops. The syncing flag keeps a scroll change that happens
 * inside the helper call from being forwarded again. A gesture that never passes the touch slop is
 * treated as a tap on the row view.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of one table row. Its scrolls are passed to the table's ScrollerHelper,
 * which moves every other row to the same x; a tap that did not scroll clicks the row view.
 */
public class SimpleHorizontalScrollView extends HorizontalScrollView {

    /** Told the new horizontal offset. */
    public interface ScrollChangeListener {
        void onScrollChange(int x);
    }

    /** Told when scrolling starts (1) or stops (0). */
    public interface ScrollChangeStateListener {
        void onScrollStateChange(int state);
    }

    /**
     * These are the values passed to setScrolling.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    private ScrollerTableLayout.ScrollerHelper scrollerHelper;
    private View rowView;
    private float downX;
    /**
     * moved is set once the finger passes touchSlop during a gesture and is cleared on the next
     * down.
     */
    private boolean moved;
    private final int touchSlop;
    /**
     * Set while the helper handles this view's scroll, so that any scroll of this view during that
     * call is not forwarded back.
     */
    private boolean syncing;

    public SimpleHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SimpleHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The distance a finger must travel before it counts as a drag, scaled for screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollerHelper(ScrollerTableLayout.ScrollerHelper helper) {
        this.scrollerHelper = helper;
    }

    /** The row view that a tap on this scroller clicks. */
    public void setView(View view) {
        this.rowView = view;
    }

    /** Stops a running fling at the current offset. */
    public void stopScroll() {
        smoothScrollBy(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollerHelper != null && !syncing) {
            syncing = true;
            try {
                scrollerHelper.setScrollX(this, l);
            } finally {
                syncing = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                moved = false;
                if (scrollerHelper != null) {
                    // At touch down the helper is asked to stop, before the gesture is judged as a
                    // tap or a drag.
                    scrollerHelper.stopScroll(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With a 16px slop, moving from x 100 to 110 is still a tap, but reaching 120
                // starts a scroll; SCROLLING is reported once per gesture because moved stays
                // true.
                if (!moved && Math.abs(ev.getX() - downX) > touchSlop) {
                    moved = true;
                    if (scrollerHelper != null) {
                        scrollerHelper.setScrolling(SCROLL_STATE_SCROLLING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // IDLE is reported only after SCROLLING was, so each start has one stop, sent at
                // finger up even if a fling goes on.
                if (scrollerHelper != null && moved) {
                    scrollerHelper.setScrolling(SCROLL_STATE_IDLE);
                }
                // A cancel never clicks; only a lift that stayed within the slop clicks the row
                // view.
                if (!moved && ev.getActionMasked() == MotionEvent.ACTION_UP && rowView != null) {
                    rowView.performClick();
                }
                break;
            default:
                break;
        }
        // Every event still reaches HorizontalScrollView, so dragging and flinging work as usual.
        return super.onTouchEvent(ev);
    }
}
