/*
 * Stacks its children vertically and turns one drag or fling into a single scroll. The scroll
 * passes between the layout's own offset and the content of its scrollable children. Measure and
 * layout place the children top to bottom and set mScrollRange. dispatchScroll then moves a scroll
 * delta through stops, each where a scrollable child's top meets the padded top edge, and hands
 * the remainder to that child's inner view while it can move. Touch handling and computeScroll
 * both feed deltas into dispatchScroll, while smoothScrollToChild animates only the layout's own
 * offset; offset and state changes go out through one optional listener.
 */
package com.evtanix.lib.hxui.widget.consective;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout that scrolls its children one after another as one page: it scrolls itself until
 * a child's top reaches its top edge, then lets that child's own content scroll (a list, a table
 * implementing {@link IConsecutiveScroller}, a scroll view) until it is at its end, then goes on.
 * A scrollable child is never taller than the layout itself.
 */
public class HXUIConsecutiveScrollerLayout extends ViewGroup {

    /**
     * Scroll states passed to the listener; mScrollState holds one of them and changes only
     * through setScrollState.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Told whenever the layout's own vertical offset changes, and when scrolling comes to rest. */
    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    /**
     * Runs both flings and smooth scrolls; mSmoothToTarget tells computeScroll which of the two it
     * is animating.
     */
    private final OverScroller mScroller;
    /**
     * Distance in pixels from the down point that a move must exceed before it counts as a drag,
     * both when intercepting and in onTouchEvent.
     */
    private final int mTouchSlop;
    /**
     * A release slower than the minimum goes straight to idle, and the measured velocity is capped
     * at the maximum.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Created by the first event that reaches onTouchEvent, then recycled and cleared by endDrag
     * on up or cancel.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Largest value the layout's own offset may take: the stacked height plus padding, minus the
     * view's height, never below zero. It is recomputed on each layout and clamps every scroll of
     * the layout itself.
     */
    private int mScrollRange;
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * Set by requestDisallowInterceptor; it blocks only the move-based takeover in
     * onInterceptTouchEvent, not the takeover of a running fling on down.
     */
    private boolean mDisallowIntercept;
    private boolean mDragging;
    /**
     * True while the scroller animates toward a fixed offset from smoothScrollToChild, false
     * during a fling.
     */
    private boolean mSmoothToTarget;
    /**
     * Down position and last handled position: the distance from the down point against mTouchSlop
     * starts a drag, and successive moves give the delta.
     */
    private float mDownY;
    private float mLastY;
    /**
     * Scroller position at the previous frame; a fling starts at zero, so each frame's delta is
     * the current position minus this.
     */
    private int mLastFlingY;
    private OnVerticalScrollChangeListener mScrollChangeListener;

    public HXUIConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public HXUIConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(false);
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    /** True keeps this layout from taking over touch moves, so a child handles them alone. */
    public void requestDisallowInterceptor(boolean disallow) {
        mDisallowIntercept = disallow;
    }

    // ---- measure and layout: children stacked top to bottom ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        int childState = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // Room a child may fill: the spec's height less padding and the child's own vertical
            // margins, floored at zero. Example: height 800, padding 20 on each side and margins
            // of 10 each leave 740.
            int available = Math.max(0, height - getPaddingTop() - getPaddingBottom()
                    - lp.topMargin - lp.bottomMargin);
            int childHeightSpec;
            // A fixed height is exact, MATCH_PARENT fills the room exactly, and a scrollable child
            // may take up to the room. Anything else, and any non-fixed child under an unspecified
            // height, is measured at its full content height.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
            } else if (isScrollable(child) && heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            // Content height sums every visible child's height with its margins, so tall content
            // is what makes mScrollRange positive.
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSizeAndState(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec, childState),
                resolveSizeAndState(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each visible child is placed below the previous one's bottom margin, left-aligned inside
        // padding and margin, in the same order as measurement.
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        top += getPaddingBottom();
        // top now holds the full stacked height with both paddings; for example, 2000 of content
        // in an 800-tall view gives a range of 1200. If the content shrank, the offset is pulled
        // back into the new range.
        mScrollRange = Math.max(0, top - (b - t));
        if (getScrollY() > mScrollRange) {
            scrollSelfTo(mScrollRange);
        }
    }

    // ---- consecutive scrolling ----

    /** Scrolls by dy across this layout and its children's content, in the order they stand. */
    @Override
    public void scrollBy(int x, int y) {
        // The horizontal part is ignored; the vertical delta takes the same path as a drag.
        dispatchScroll(y);
    }

    /** Scrolls so that the child's top stands at this layout's top (as far as the content allows). */
    public void scrollToChild(View child) {
        // A running fling or smooth scroll is stopped first, or the next frame would move the
        // offset again.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollSelfTo(targetOffsetOf(child));
        // If the state was not already idle, the listener gets its idle call here.
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Like {@link #scrollToChild(View)}, animated. */
    public void smoothScrollToChild(View child) {
        int target = targetOffsetOf(child);
        // Nothing to animate when already there, so the scroll state stays as it was.
        if (target == getScrollY()) {
            return;
        }
        mScroller.abortAnimation();
        // Marks this animation as a move of the layout's own offset, so computeScroll applies
        // positions directly and no child content scrolls along the way.
        mSmoothToTarget = true;
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY());
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    private int targetOffsetOf(View child) {
        // the child may be nested deeper: walk up to the direct child
        View direct = child;
        // Walks up the parent chain to the child of this layout that holds the view; a view
        // outside this layout leaves the offset unchanged.
        while (direct != null && direct.getParent() != this) {
            direct = direct.getParent() instanceof View ? (View) direct.getParent() : null;
        }
        if (direct == null) {
            return getScrollY();
        }
        // The offset is the direct child's margin top plus the view's position inside it, clamped
        // to the range. Example: a direct child at top 300 with margin 10, and a nested view 40
        // below its top, give 330; with a range of 200 the result is 200.
        int top = direct.getTop() - ((LayoutParams) direct.getLayoutParams()).topMargin;
        if (direct != child) {
            top += offsetInside(child, direct);
        }
        return Math.max(0, Math.min(top, mScrollRange));
    }

    /**
     * Sums the tops of the view and of each parent below the ancestor, which gives the view's
     * position in the ancestor's coordinates.
     */
    private static int offsetInside(View child, View ancestor) {
        int offset = 0;
        View v = child;
        while (v != ancestor && v != null) {
            offset += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return offset;
    }

    private void dispatchScroll(int dy) {
        // Each pass either hands the rest of the delta to an inner view and returns, or moves the
        // layout to the next stop. The guard caps the passes at twice the child count plus four,
        // so the loop always ends.
        int guard = 2 * getChildCount() + 4;
        while (dy != 0 && guard-- > 0) {
            int direction = dy > 0 ? 1 : -1;
            // Only the child whose top sits at the layout's top edge may scroll its content; an
            // IConsecutiveScroller child passes on its current inner view, which may be null.
            View inner = scrollTargetOf(childAlignedAtTop());
            if (inner != null && inner.canScrollVertically(direction)) {
                // The inner view gets the whole remaining delta and the pass ends; no part of it
                // returns to the layout in this call.
                scrollInner(inner, dy);
                return;
            }
            int current = getScrollY();
            // Otherwise the layout moves itself, but not past the next scrollable child's aligned
            // offset, so that child gets the rest on the next pass. Example: at 0 with dy 500 and
            // a list aligned at 300, the layout moves to 300, dy becomes 200, and the list takes
            // the 200 if it can scroll down.
            int target = dy > 0 ? Math.min(current + dy, nextStopBelow(current))
                    : Math.max(current + dy, nextStopAbove(current));
            // No room left this way: the layout is at 0 or at mScrollRange.
            if (target == current) {
                return;
            }
            scrollSelfTo(target);
            dy -= target - current;
        }
    }

    /** The visible child whose top edge lies exactly at the layout's scroll offset, if any. */
    private View childAlignedAtTop() {
        int scrollY = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Returns the first visible child of nonzero height whose aligned offset equals the
            // current offset exactly; an offset between two stops yields no child.
            if (child.getVisibility() != GONE && child.getHeight() > 0 && alignedOffsetOf(child) == scrollY) {
                return child;
            }
        }
        // before the first child, padding may keep tops off the offset: the first child counts
        if (scrollY == 0) {
            // Unlike the scan above, this fallback also accepts a first child of zero height.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The scroll offset at which the child's top margin meets the layout's padded top edge. */
    private int alignedOffsetOf(View child) {
        // Example: with a top padding of 20, a child laid out at top 430 with a top margin of 10
        // aligns at offset 400.
        return child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin - getPaddingTop();
    }

    private int nextStopBelow(int current) {
        // Smallest aligned offset of a visible scrollable child strictly beyond current, capped by
        // mScrollRange, which is the stop when no child qualifies. The max keeps the result from
        // falling below current.
        int stop = mScrollRange;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollable(child)
                    && alignedOffsetOf(child) > current && alignedOffsetOf(child) < stop) {
                stop = alignedOffsetOf(child);
            }
        }
        return Math.max(current, stop);
    }

    private int nextStopAbove(int current) {
        // Mirror of nextStopBelow: the largest aligned offset strictly below current, floored at
        // zero and never above current.
        int stop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollable(child)
                    && alignedOffsetOf(child) < current && alignedOffsetOf(child) > stop) {
                stop = alignedOffsetOf(child);
            }
        }
        return Math.min(current, stop);
    }

    /**
     * A child that is its own scroller is returned as is; whether it can move is left to its
     * canScrollVertically.
     */
    private static View scrollTargetOf(View child) {
        if (child instanceof IConsecutiveScroller) {
            return ((IConsecutiveScroller) child).getCurrentScrollerView();
        }
        return child;
    }

    /**
     * Scrollable children are the only stops in dispatchScroll and the only children measured at
     * most the layout's room; any IConsecutiveScroller counts, whatever its inner view.
     */
    private static boolean isScrollable(View child) {
        if (child instanceof IConsecutiveScroller) {
            return true;
        }
        return child instanceof AbsListView || child instanceof RecyclerView
                || child instanceof android.widget.ScrollView
                || child instanceof androidx.core.widget.NestedScrollView
                || child instanceof android.webkit.WebView;
    }

    private static void scrollInner(View inner, int dy) {
        // AbsListView.scrollListBy moves the list's items, while a plain scrollBy on a list would
        // shift the view's own offset instead.
        if (inner instanceof AbsListView) {
            ((AbsListView) inner).scrollListBy(dy);
        } else {
            inner.scrollBy(0, dy);
        }
    }

    private void scrollSelfTo(int y) {
        // Clamps into [0, mScrollRange] and skips a no-op, so the listener hears only real
        // changes. super.scrollTo is needed because this class's scrollTo calls back here.
        int clamped = Math.max(0, Math.min(y, mScrollRange));
        if (clamped != getScrollY()) {
            super.scrollTo(0, clamped);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // External scrollTo calls move only the layout's own offset, clamped; x is ignored and
        // child content is not touched.
        scrollSelfTo(y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            // Reports the state current at the time of the change, such as dragging or settling.
            mScrollChangeListener.onScrollChange(this, t, oldt, mScrollState);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        // On reaching idle, the listener gets a call with equal new and old offsets, which marks
        // the end of scrolling.
        if (state == SCROLL_STATE_IDLE && mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), state);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // True when the layout's own offset can still move that way, or when any visible
        // scrollable child's inner view can, wherever that child stands.
        if (direction > 0 ? getScrollY() < mScrollRange : getScrollY() > 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollable(child)) {
                View inner = scrollTargetOf(child);
                if (inner != null && inner.canScrollVertically(direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Once the scroller is done, a fling or smooth scroll that was settling turns the state to
        // idle once.
        if (!mScroller.computeScrollOffset()) {
            if (mScrollState == SCROLL_STATE_SETTLING) {
                mSmoothToTarget = false;
                setScrollState(SCROLL_STATE_IDLE);
            }
            return;
        }
        int y = mScroller.getCurrY();
        // A smooth scroll sets the offset directly. A fling turns the change in scroller position
        // into a delta for dispatchScroll, so it also flows into child content.
        if (mSmoothToTarget) {
            scrollSelfTo(y);
        } else {
            int before = getScrollY();
            int dy = y - mLastFlingY;
            mLastFlingY = y;
            dispatchScroll(dy);
            // The fling has no bounds of its own, so it is stopped once a frame's delta moved
            // nothing and nothing can scroll further that way; the next frame then reports idle.
            if (dy != 0 && before == getScrollY() && !canScrollVertically(dy > 0 ? 1 : -1)) {
                mScroller.abortAnimation();
            }
        }
        // Requests another frame so that computeScroll keeps running while the scroller is active.
        postInvalidateOnAnimation();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged, unless a fling or smooth scroll is running, in
                // which case the layout intercepts on down.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    // a touch stops a fling and takes over at once
                    mScroller.abortAnimation();
                    mSmoothToTarget = false;
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the slop from the down point, unless disallowed, makes this layout
                // intercept. mLastY is reset so the first delta in onTouchEvent starts at the
                // takeover point, and ancestors are told not to take the gesture.
                if (!mDisallowIntercept && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Claiming the down keeps the gesture coming here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                // Without an intercept, the drag starts here after the slop; mLastY still equals
                // the down point, so the first delta includes the slop distance.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mDragging) {
                    // A finger moving up gives a positive delta that scrolls forward: mLastY 500
                    // and y 480 give dy 20.
                    dispatchScroll((int) (mLastY - y));
                    mLastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Velocity in pixels per second, capped at the maximum fling velocity; it is read
                // before endDrag recycles the tracker.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                endDrag();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Negated because a downward finger velocity means scrolling toward the top,
                    // that is, toward smaller offsets.
                    fling(-velocity);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        mSmoothToTarget = false;
        mLastFlingY = 0;
        // Starts at zero with unbounded limits: computeScroll uses only the change in position,
        // and the layout's range and children decide where movement stops.
        mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Makes the casts to LayoutParams in measure, layout and alignedOffsetOf always succeed.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params span the width and take their content height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins when the source already has them.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** Margins only; children are stacked in the order they are added. */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
