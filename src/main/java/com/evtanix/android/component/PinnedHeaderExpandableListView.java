/*
 * Extends an expandable list so the header of the group at the top stays pinned above the rows,
 * drawn over them in dispatchDraw once the first visible position is 1 or more and that group is
 * expanded. A listener set through setOnHeaderUpdateListener supplies the header view and refills
 * it for the current group. onMeasure sizes the header, and each onScroll calls
 * updateHeaderLayout, which shifts it upward as the next group's header row rises and sets
 * headerVisible. dispatchTouchEvent takes touches that land on the header: a press and release on
 * the same clickable subview clicks it, and otherwise the group under the touch can be toggled.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.evtanix.android.view.HexinAbsExpandableListView;

public class PinnedHeaderExpandableListView extends HexinAbsExpandableListView implements AbsListView.OnScrollListener {
    // 添加了自定义的头部就需要整体重新测量 包含自定义的布局
    public boolean needMeasure = false;
    public View pinnedHeader;
    /**
     * Measured header size from onMeasure; updateHeaderLayout uses the height as the push-up
     * distance, and both are zeroed when the listener is cleared.
     */
    public int pinnedHeaderHeight;
    public int pinnedHeaderWidth;
    public OnHeaderUpdateListener headerUpdateListener;
    /**
     * Set when ACTION_DOWN lands on the header and cleared when a move leaves it, so ACTION_UP
     * acts only on a press that stayed on the header.
     */
    public boolean headerPressed = false;
    public boolean groupClickable = false;
    /**
     * Subview found by findTouchTarget at ACTION_DOWN; ACTION_UP clicks it only if the same view
     * is found again.
     */
    public View pressedView;

    public boolean headerVisible = true;//头部可见性

    public AbsListView.OnScrollListener externalScrollListener;
    public static final String TAG = "PinnedHeaderExpandableListView";

    public interface OnHeaderUpdateListener {
        public View getPinnedHeader();

        public void updatePinnedHeader(View headerView, int groupPosition);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    /**
     * The list registers itself as its scroll listener, so other code passes its listener to
     * setExtermalScrollListener, which onScroll and onScrollStateChanged forward to.
     */
    public final void init() {
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    /**
     * A plain View is returned as is, with no hit test; for a ViewGroup the touched descendant is
     * searched, and if none is hit the header itself is returned.
     */
    public final View findTouchTarget(View v, int x, int y) {
        if (!(v instanceof ViewGroup)) {
            return v;
        }

        View target = findTouchedView(v, x, y);
        return target == null ? pinnedHeader : target;
    }

    /**
     * Only clickable views count, and the bounds test includes all four edges, compared against
     * the view's position in its parent.
     */
    public final boolean isViewHit(View view, int x, int y) {
        return view.isClickable() && y >= view.getTop() && y <= view.getBottom() && x >= view.getLeft()
                && x <= view.getRight();
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header is drawn after the rows so it covers them, and not while flat position 0 is
        // the first visible row.
        if (pinnedHeader != null && headerVisible && getFirstVisiblePosition() >= 1) {
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press on the header is consumed here and never reaches the list, so the row
                // beneath it does not react.
                if (isHeaderHit(y)) {
                    pressedView = findTouchTarget(pinnedHeader, x, y);
                    headerPressed = true;
                    return true;
                }
                headerPressed = false;
                break;

            case MotionEvent.ACTION_UP:
                if (isHeaderHit(y) && headerPressed) {
                    View target = findTouchTarget(pinnedHeader, x, y);
                    // Example: press and release on the same clickable button inside the header
                    // clicks it; releasing on another part of the header falls through to the
                    // group toggle when groupClickable is set.
                    if (target == pressedView && target.isClickable()) {
                        pressedView.performClick();
                    } else if (groupClickable) {
                        // The touch point is mapped to the list row under the header and then to
                        // its group; -1 means no group was found there.
                        final long flatPosition = getExpandableListPosition(pointToPosition(x, y));
                        final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
                        if (groupPosition != -1) {
                            if (isGroupExpanded(groupPosition))
                                collapseGroup(groupPosition);
                            else
                                expandGroup(groupPosition);
                        }
                    }
                    headerPressed = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isHeaderHit(y)) {
                    headerPressed = false;
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeader == null) {
            return;
        }
        // The header keeps the top that updateHeaderLayout last gave it, which is negative while
        // it is pushed up, and only takes the newly measured size.
        final int top = pinnedHeader.getTop();
        pinnedHeader.layout(0, top, pinnedHeaderWidth, top + pinnedHeaderHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader == null) {
            return;
        }
        measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
        pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        // An empty adapter skips the header update, but the external listener is still told.
        if (totalItemCount > 0) {
            updateHeaderLayout();
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public final boolean isHeaderHit(final int y) {
        // Uses the same conditions as dispatchDraw, so touches are taken only where the header is
        // drawn; the vertical range includes both edges.
        return (getFirstVisiblePosition() >= 1 && pinnedHeader != null && headerVisible && y >= pinnedHeader.getTop() && y <= pinnedHeader
                .getBottom());
    }

    public final View findTouchedView(View v, int x, int y) {
        if (!(v instanceof ViewGroup)) {
            return isViewHit(v, x, y) && v.getVisibility() != View.GONE ? v : null;
        }

        ViewGroup vg = (ViewGroup) v;
        if (isViewHit(vg, x, y)) {
            return vg.getVisibility() == View.GONE ? null : vg;
        }

        // A clickable ViewGroup under the point was already returned above; otherwise children are
        // tried last to first, the reverse of drawing order, so the one drawn on top wins.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View touchedView = findTouchedView(vg.getChildAt(i), x, y);
            if (touchedView != null) {
                return touchedView;
            }
        }
        return null;
    }

    public void setOnHeaderUpdateListener(final OnHeaderUpdateListener listener) {
        // Null removes the header and its size; headerUpdateListener keeps its value, but
        // updateHeaderLayout returns early without a header, so it is not called.
        if (listener == null) {
            pinnedHeader = null;
            pinnedHeaderWidth = 0;
            pinnedHeaderHeight = 0;
            return;
        }
        headerUpdateListener = listener;
        pinnedHeader = listener.getPinnedHeader();

        // The header is filled at once for the group of the first visible row, before any scroll
        // happens.
        final int groupPosition = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        listener.updatePinnedHeader(pinnedHeader, groupPosition);
    }

    /**
     * 动态设置HEad
     */
    public void updateHeaderLayout() {
        if (pinnedHeader == null) {
            return;
        }
        final int firstVisPos = getFirstVisiblePosition();
        final int firstVisibleGroupPos = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(firstVisPos));
        final int firstVisiblePosForNextNode = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(firstVisPos + 1));
        // True when the row after the first visible one belongs to the next group, which means
        // that group's header row is right below.
        if (firstVisiblePosForNextNode == (firstVisibleGroupPos + 1)) {
            View view = getChildAt(1);
            if (view == null)
                return;
            // Example: with a header height of 60 and that row at top 40, top is 20 and the header
            // spans -20 to 40, sliding up as the row rises; at top 61 or more it stays at 0.
            if (view.getTop() <= pinnedHeaderHeight) {
                final int top = pinnedHeaderHeight - view.getTop();
                pinnedHeader.layout(0, -top, pinnedHeaderWidth, pinnedHeaderHeight - top);
            } else {
                pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
            }
        } else {
            pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
        }
        // A collapsed group hides the header, which also stops header touches through isHeaderHit.
        if (isGroupExpanded(firstVisibleGroupPos)) {
            headerVisible = true;
        } else {
            headerVisible = false;
        }
        updateHeaderContent(firstVisibleGroupPos);
    }

    public final void updateHeaderContent(int firstVisibleGroupPos) {
        if (headerUpdateListener != null) {
            if (needMeasure) {
                // Both measures use EXACTLY specs of the stored size, so the header is held at
                // that size and not sized by its content.
                measureChild(pinnedHeader, View.MeasureSpec.makeMeasureSpec(pinnedHeaderWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(pinnedHeaderHeight, View.MeasureSpec.EXACTLY));
                pinnedHeader.measure(View.MeasureSpec.makeMeasureSpec(pinnedHeaderWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(pinnedHeaderHeight, View.MeasureSpec.EXACTLY));
            }
            headerUpdateListener.updatePinnedHeader(pinnedHeader, firstVisibleGroupPos);
        }
    }

    public void setExtermalScrollListener(AbsListView.OnScrollListener mScrollListener) {
        this.externalScrollListener = mScrollListener;
    }

    /**
     * When true, releasing on a non-clickable part of the header toggles the group beneath it.
     */
    public void setIsOnGroupClickListener(boolean isGroupClickable) {
        this.groupClickable = isGroupClickable;
    }

    public void setmIsNeedMeaSure(boolean mIsNeedMeaSure) {
        this.needMeasure = mIsNeedMeaSure;
    }
}
