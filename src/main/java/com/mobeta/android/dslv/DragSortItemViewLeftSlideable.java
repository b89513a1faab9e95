/*
 * Wraps a list row so it can be dragged left to reveal an action area on its right. Touch events
 * reach it through onRequireTouchEvent rather than its own touch handling. A horizontal drag
 * scrolls the child recorded by addView, clamped between 0 and maxScrollWidth. On release a
 * Scroller animates the child fully open or closed, and computeScroll applies each animation step.
 * When the child implements ILeftSlideable it supplies the action view id and width, and clicks
 * and slide states go to OnSlideListener with the position from the latest down event.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

/**
 * @description: 可向左滑动露出右侧操作区域的DragSortItemView
 */
public class DragSortItemViewLeftSlideable extends DragSortItemView implements ILeftSlideable {

    public static final String TAG = "DragSortItemViewLeftSlideable";
    public static final int INVALID_POSITION = -1;
    public static final int SLIDE_STATE_OPENED = 2;
    public static final int SLIDE_STATE_IDLE = 0;
    public static final int SLIDE_STATE_SLIDING = 1;
    /**
     * Default reveal width in pixels; replaced on each down event by the child's handle width when
     * that is positive.
     */
    public int maxScrollWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_120);
    public OnSlideListener onSlideListener;
    public Scroller scroller;
    public View rootChildView;
    /**
     * Holds OnSlideListener.STATE_CLOSED until a move in the current gesture is judged horizontal,
     * then STATE_DOWN until up or cancel.
     */
    public int slideState;
    /**
     * Coordinates of the previous event, used as the base for each move's delta.
     */
    public int lastTouchX = 0;
    public int lastTouchY = 0;
    public boolean canBeOpened = true;
    public int itemPosition = INVALID_POSITION;
    public boolean handleClickBound = false;
    public DragSortItemViewLeftSlideable(Context context) {
        super(context);
        slideState = OnSlideListener.STATE_CLOSED;
        scroller = new Scroller(getContext());
    }

    @Override
    public void addView(View child) {
        // Only this single-argument addView records the child, and the last child added this way
        // is the one that gets scrolled.
        super.addView(child);
        rootChildView = child;
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while a slideTo animation is active, moving the child to the current
        // position and requesting another frame until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            rootChildView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public int getHandleViewResId() {
        // Delegates to the first child, but findViewById searches this view's whole hierarchy, so
        // the handle may sit inside that child; returns 0 when the child isn't ILeftSlideable or
        // reports no positive id.
        View childAt = getChildAt(0);
        if (childAt instanceof ILeftSlideable) {
            int handleViewResId = ((ILeftSlideable) childAt).getHandleViewResId();
            if (handleViewResId > 0) {
                View handleView = findViewById(handleViewResId);
                // 操作按钮的点击监听只绑定一次
                if (handleView != null && !handleClickBound) {
                    handleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports itemPosition as it stands at click time, that is, the
                            // position from the latest down event or setItemPosition.
                            if (onSlideListener != null) {
                                onSlideListener.onSlideButtonClick(itemPosition);
                            }
                        }
                    });
                    handleClickBound = true;
                }
                return handleViewResId;
            }
        }
        return 0;
    }

    @Override
    public int getHandleViewWidth() {
        View childAt = getChildAt(0);
        return childAt instanceof ILeftSlideable ? ((ILeftSlideable) childAt).getHandleViewWidth() : 0;
    }

    public void goToDefault(boolean needSlide) {
        // Does nothing when already closed; otherwise it either animates back or snaps to 0
        // without animation.
        if (rootChildView.getScrollX() != 0) {
            if (needSlide) {
                slideTo(0, 0);
            } else {
                rootChildView.scrollTo(0, 0);
                this.invalidate();
            }
        }
    }

    public boolean isOpened() {
        // Counts the row as open only once it is scrolled more than 20 pixels, so a small drift
        // does not count.
        return rootChildView.getScrollX() > 20;
    }

    public void onRequireTouchEvent(MotionEvent ev, final int pos) {
        if(!isCanOpened()) {
            return;
        }
        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int scrollX = rootChildView.getScrollX();
        Logger.tag(TAG).log("x="+x+"  y="+y, new Object[0]);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                slideState = OnSlideListener.STATE_CLOSED;
                itemPosition = pos;
                // Called for its side effect of binding the handle's click listener once; the
                // returned id is ignored here.
                getHandleViewResId();
                // Stops a running open or close animation so the finger takes over from the
                // current scroll position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                final int handleViewWidth = getHandleViewWidth();
                if (handleViewWidth > 0) {
                    maxScrollWidth = handleViewWidth;
                }
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, pos, OnSlideListener.STATE_DOWN);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                // The gesture locks into sliding only when horizontal motion exceeds twice the
                // vertical: dx=10, dy=4 slides, while dx=10, dy=6 does not.
                if (slideState == OnSlideListener.STATE_CLOSED) {
                    if (Math.abs(dx) > Math.abs(dy) * 2) {
                        slideState = OnSlideListener.STATE_DOWN;
                    }
                }
                if (slideState == OnSlideListener.STATE_DOWN) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Keeps the list from taking over the gesture as a vertical scroll while
                        // the row slides.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Dragging left (negative dx) increases scrollX, and the result is kept within
                    // [0, maxScrollWidth].
                    int newScrollX = scrollX - dx;
                    if (dx != 0) {
                        if (newScrollX < 0) {
                            newScrollX = 0;
                        } else if (newScrollX > maxScrollWidth) {
                            newScrollX = maxScrollWidth;
                        }
                        rootChildView.scrollTo(newScrollX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                slideState = OnSlideListener.STATE_CLOSED;
                // Opens only when the row was dragged past three quarters of the reveal width.
                // With maxScrollWidth 200, scrollX 160 snaps open to 200, while 150 or less snaps
                // closed to 0.
                int targetX = scrollX - maxScrollWidth * 0.75 > 0 ? maxScrollWidth : 0;
                slideTo(targetX, 0);
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, pos, targetX != 0 ? OnSlideListener.STATE_OPENED : OnSlideListener.STATE_CLOSED);
                }
                break;
            default:
                break;
        }
        // Updated after every action, including down, so the first move measures from the down
        // point.
        lastTouchX = x;
        lastTouchY = y;
    }

    public final void slideTo(int toX, int toY) {
        int scrollX = rootChildView.getScrollX();
        int dx = toX - scrollX;
        // Duration is 3 ms per pixel travelled, so 120 pixels animate over 360 ms; computeScroll
        // applies the steps.
        scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx) * 3);
        invalidate();
    }

    public View getRootChildView() {
        return rootChildView;
    }

    public boolean isCanOpened() {
        return canBeOpened;
    }

    public void setCanBeOpened(boolean canBeOpened) {
        this.canBeOpened = canBeOpened;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        onSlideListener = slideListener;
    }

    public boolean shouldRequestDisallowInterceptTouchEvent() {
        // True while a horizontal slide is in progress, which tells callers the parent must not
        // intercept.
        return slideState == OnSlideListener.STATE_DOWN;
    }

    public interface OnSlideListener {
        int STATE_CLOSED = 0;
        int STATE_DOWN = 1;
        int STATE_OPENED = 2;

        void onSlide(View view, int pos, int state);
        void onSlideButtonClick(int pos);
    }

}
