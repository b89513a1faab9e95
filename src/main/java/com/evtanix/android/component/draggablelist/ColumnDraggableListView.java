/*
 * Scrolls the horizontally scrollable part of every row in this ListView to one shared X offset,
 * so the rows move together as columns. The offset is read from the first child that implements
 * ScrollableListItem, and that child also supplies the column metrics. Touch input goes through
 * handleActionDown, handleActionMove and handleActionUp. A horizontal drag moves the columns
 * through dragBy and itemScrollBy. Releasing the finger either starts a Scroller fling or snaps to
 * a column boundary, and computeScroll then drives that animation each frame, moving the row
 * children, the header and any separately registered items together. Long presses run through a
 * posted LongPressRunnable that calls the item long-click listener.
 */
package com.evtanix.android.component.draggablelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnDraggableListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * initAttributes must run before initView, because initView reads enableFastScroll. With no
     * attributes, the fields keep their Java defaults (false and 0), not the XML defaults.
     */
    public ColumnDraggableListView(Context context) {
        super(context);
        initAttributes(context, null);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        // No children exist yet, so getChildAt(-1) returns null and the divider call has no effect
        // here.
        hideLastItemDivider();

        initView();
    }

    public ColumnDraggableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        hideLastItemDivider();

        initView();
    }

    public ColumnDraggableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        hideLastItemDivider();

        initView();
    }

    /**
     * Values for scrollDirection. The last drag direction picks how snapToColumn and
     * snapToNearestColumn align a column: its right edge to the viewport's right edge for LEFT,
     * its left edge to the viewport's left edge for RIGHT.
     */
    public static final int INVALID_DIRECTION = -1;
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    /**
     * Compared with the X velocity that handleActionUp computes with units of 1000, so it is in
     * pixels per second.
     */
    public static final int MIN_FLING_VELOCITY = 500;
    public static final int POP_UNSET = 0;
    public static final int POP_ENABLE = 1;
    public static final int POP_DISABLE = 2;
    /**
     * Column chosen by snapToColumn. computeScroll copies it into currentColumn after the
     * animation ends and then resets it to -1, which means no column is pending.
     */
    public int pendingColumn = -1;
    public Paint paint;
    public int currentColumn;// 当前列数
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public int longPressPosition = -1;
    public boolean startLongPressed = false;
    public boolean longPressTriggered;
    public boolean hasMoved = false;
    public float lastTouchX;
    public float downX;
    public float downY;
    public int touchSlop;
    public boolean isDragging;
    public List<DraggableListViewTouchListener> touchListeners;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    /**
     * Rewritten by itemScrollBy and computeItemsScroll. computeItemsScroll uses the old value to
     * work out the delta it passes to notifyHScroll.
     */
    public int itemScrollX = 0;// 在可滚区域中, 总的滚动的X坐标位移(相对于起始位置)
    public boolean isCanScrollY = true;
    public boolean canSwipeLeft = false;
    public boolean canSwipeRight = true;
    public boolean isDragToLeft = false;
    public boolean isDragToRight = false;
    public boolean touchDisabled;
    public int itemScrollXBeforeRestore = 0;
    /**
     * Changes only through setHScrollState, and only when shouldNotifyScrollState returns true, so
     * with the base implementation it stays SCROLL_STATE_IDLE.
     */
    public int hScrollState = SCROLL_STATE_IDLE;//listView本身并没有对水平滑动状态的通知，这里需要额外增加对水平滑动情况的通知。
    // listView水平滑动状态通知接口
    public OnHScrollListener onHScrollListener;
    public int scrollDirection;

    /**
     * When false, snapToColumn, snapToWindowDestination and snapToNearestColumn return without
     * animating. forbiddenSnap clears it.
     */
    public boolean snapEnabled = true;
    // listView水平滑动监听接口
    public OnScrollListener onHXScrollListener;
    public  float  beforeScrollY;
    public  int  beforeScrollFirstPosition;

    public boolean enableFastScroll;

    public List<ScrollableListItem> scrollableListItems;
    public ScrollableListItem listHeader;
    public boolean isArrowHidden = false;
    public int popState;
    public int popTipInterval;
    public int popTipItemCount;

    /**
     * When false, onMeasure measures the list with an unbounded AT_MOST height, so the list takes
     * its full content height instead of scrolling by itself. The scroll bar and fading edge are
     * switched off whatever the argument is.
     */
    public void setIsCanScrollY(boolean b) {
        this.isCanScrollY = b;
        setVerticalScrollBarEnabled(false);
        setVerticalFadingEdgeEnabled(false);

    }

    public boolean isCanSwipeLeft() {
        return canSwipeLeft;
    }

    public boolean isCanSwipeRight() {
        return canSwipeRight;
    }

    public int getItemScrollX() {
        return itemScrollX;
    }

    /**
     * Returns the same field as getItemScrollX.
     */
    public int getLastScrollX() {
        return itemScrollX;
    }

    public ScrollableListItem getListHeader() {
        return listHeader;
    }

    /**
     * Gate for setHScrollState. While it returns false, no state change is stored or reported to
     * onHScrollListener.
     */
    public boolean shouldNotifyScrollState() {// 用于子类重写判断是否可以通知listView水平滑动事件
        return false;
    }

    /**
     * Listeners are kept in a lazily created list, and one already present (by equals) is not
     * added twice. Each one receives every touch event before this view handles it.
     */
    public void setDraggableListViewTouchListener(DraggableListViewTouchListener listener) {
        if (touchListeners == null) {
            touchListeners = new ArrayList<DraggableListViewTouchListener>();
        }
        if (!touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    public void removeDraggableListViewTouchListener(DraggableListViewTouchListener listener) {
        if (touchListeners != null) {
            touchListeners.remove(listener);
        }

    }

    public void setOnDraggableListItemLongClickListener(
            AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Defaults apply only to attributes that are absent from a non-null attribute set: fast scroll
     * off, an interval of 1500 and an item count of 1.
     */
    public void initAttributes(Context context, AttributeSet attrs) {

        if (context == null || attrs == null) {
            return;
        }
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.ColumnDraggableListView);
        enableFastScroll = arr.getBoolean(
                R.styleable.ColumnDraggableListView_enableFastScroll, false);
        popTipInterval = arr.getInteger(
                R.styleable.ColumnDraggableListView_popTipInterval, 1500);

        popTipItemCount = arr.getInteger(
                R.styleable.ColumnDraggableListView_popTipItemCount, 1);


        arr.recycle();
    }

    /**
     * The delay is the system long-press timeout minus the argument, so handleActionDown's 0 waits
     * the full timeout. One runnable instance is reused, and setStartLongPressed(false) removes it
     * from the queue.
     */
    public void schedulePostLongPress(int position) {

        if (isLongClickable()) {
            longPressTriggered = false;
            if (longPressRunnable == null) {
                longPressRunnable = new LongPressRunnable();
            }
            postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() - position);
        }

    }

    /**
     * A positive diffX (finger moving left) increases the offset, capped by the first scrollable
     * child's availableToScroll(). A negative diffX cannot push the offset below 0. For example,
     * with offset 30 and diffX -50, the columns move by -30. onHXScrollListener receives a null
     * view and zero counts, used only as a change signal.
     */
    public void dragBy(int diffX) {
        if (isCanScrollAble()) {
            if (diffX < 0) {
                if (getMoveItemScrollX() > 0) {
                    itemScrollBy(Math.max(-getMoveItemScrollX(), diffX), 0);
                    if (onHXScrollListener != null) {
                        onHXScrollListener.onScroll(null, 0, 0, 0);
                    }
                }
            }
            else if (diffX > 0) {
                int canScrollValue = getAvailableToScroll();
                if (canScrollValue > 0) {
                    itemScrollBy(Math.min(canScrollValue, diffX), 0);
                    if (onHXScrollListener != null) {
                        onHXScrollListener.onScroll(null, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Returns the first child in child order that implements ScrollableListItem, or null. Each
     * metric getter below falls back to 0, null or true when this returns null or the item's
     * scrollable view is null.
     */
    public ScrollableListItem findScrollableItem() {
        ScrollableListItem result = null;
        int nCount = getChildCount();
        for (int i = 0; i < nCount; i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollableListItem) {
                result = (ScrollableListItem) view;
                break;
            }
        }
        return result;
    }

    public void forbiddenSnap() {
        snapEnabled = false;
    }

    public int getScrollColumnCount() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getScrollColumnCount();    
        }
        return result;
    }

    public int getScrollItemWidth() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getScrollItemWidth();
        }
        return result;
    }

    /**
     * Width from the left edge of the scrollable view to the right edge of the list. For example,
     * a list 1080 wide with the scrollable view starting at 300 gives 780.
     */
    public int getScrollableViewPort() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = getWidth() - columnSelectable.getScrollableView().getLeft();
        }
        return result;
    }

    public int getColumnWidth() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getColumnWidth();
        }
        return result;
    }

    public int[] getColumnWidths() {
        int[] result = null;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getColumnWidths();
        }
        return result;
    }

    public int getTotalToScroll() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.totalToScroll();
        }
        return result;
    }

    /**
     * Width of the first scrollable child's scrollable view, used as the visible window for column
     * alignment.
     */
    public int getVisiableForScroll() {
        int result = 0;
        int count = getChildCount();
        ScrollableListItem columnSelectable = null;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollableListItem) {
                columnSelectable = (ScrollableListItem) view;
                break;
            }
        }
        if (columnSelectable != null) {
            result = columnSelectable.getScrollableView().getWidth();
        }
        return result;
    }

    public int getFixCount() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getFixCount();
        }
        return result;
    }

    /**
     * Adds up the widths after the fixed leading columns. For example, widths {100, 80, 80, 120}
     * with a fix count of 1 give 280. Without a widths array, it assumes uniform columns.
     */
    public int getScrollColumnsWidth() {
        int result = 0;
        int[] widths = getColumnWidths();
        if (widths != null) {
            int offset = getFixCount();
            for (int i = offset; i < widths.length; i++) {
                result += widths[i];
            }
        } else {
            result = getScrollColumnCount() * getColumnWidth();
        }
        return result;
    }

    /**
     * The live offset comes from the first scrollable child's view, not from itemScrollX, so every
     * scroll calculation starts from what is currently drawn.
     */
    public int getMoveItemScrollX() {
        int result = 0;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.getScrollableView().getScrollX();
        }
        return result;
    }

    public boolean isCanScrollAble() {
        boolean result = true;
        ScrollableListItem columnSelectable = findScrollableItem();
        if (columnSelectable != null && columnSelectable.getScrollableView() != null) {
            result = columnSelectable.isCanScrollAble();
        }
        return result;
    }

    /**
     * The new offset is the current child offset plus x. If the header is set and the result
     * passes the header's totalToScroll, the offset is pulled back by one column width. For
     * example, a total of 600, a column width of 100 and a target of 650 give 500. notifyHScroll
     * still receives the requested x, not the clamped change.
     */
    public void itemScrollBy(int x, int y) {
        setHScrollState(SCROLL_STATE_TOUCH_SCROLL);
        itemScrollX = getMoveItemScrollX() + x;

        if (listHeader != null) {
            View scrollableView = listHeader.getScrollableView();
            if (itemScrollX > listHeader.totalToScroll()) {
                int columnWidth = 0;
                if (listHeader instanceof DraggableListViewItem) {
                    columnWidth = ((DraggableListViewItem) listHeader).getColumnWidth();
                }
                itemScrollX = listHeader.totalToScroll() - columnWidth;
            }
            // The header keeps its own vertical scroll, and only its X position is synchronised.
            scrollableView.scrollTo(itemScrollX, scrollableView.getScrollY());
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollableListItem) {
                View scrollableView = ((ScrollableListItem) view).getScrollableView();
                if (scrollableView != null) {
                    scrollableView.scrollTo(itemScrollX, scrollableView.getScrollY());
                }
            }
        }
        // Also moves registered items that may not be children of this list.
        syncScrollX(itemScrollX);
        postInvalidate();
        notifyHScroll(x);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        hideLastItemDivider();

        initView();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Only when the view gets wider: the viewport may now reach past the end of the content, so
     * the offset is pulled back.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > oldw) {
            snapToWindowDestination();
        }
    }

    /**
     * Scrolls the columns back to offset 0 and returns whether there was any offset to undo. The
     * state passes through TOUCH_SCROLL in itemScrollBy and then returns to IDLE.
     */
    public boolean scrollXRestore() {
        boolean result = false;
        int scrollX = getMoveItemScrollX();
        if (scrollX > 0) {
            itemScrollBy(-scrollX, 0);
            setHScrollState(SCROLL_STATE_IDLE);
            result = true;
        }
        return result;
    }

    /**
     * Every child must be a ViewGroup, because the cast throws otherwise. Caching is switched on
     * before each Scroller animation and off again in computeScroll once the pending column is
     * reached.
     */
    public void enableChildrenCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup child = (ViewGroup) getChildAt(i);
            child.setAlwaysDrawnWithCacheEnabled(true);
        }
    }

    public void disableChildrenCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup child = (ViewGroup) getChildAt(i);
            child.setAlwaysDrawnWithCacheEnabled(false);
        }
    }

    /**
     * final because all constructors call it and a subclass override would run before the subclass
     * is initialised.
     */
    public final void hideLastItemDivider() {
        View lastView = getChildAt(getChildCount() - 1);
        if (lastView instanceof DraggableListViewItem) {
            ((DraggableListViewItem) lastView).setCustomDivider(R.color.hx_hangqing_transparent, false);
        }
    }

    public LongPressRunnable longPressRunnable;

    /**
     * Clearing the flag also removes any posted long-press check, so a later timeout cannot fire.
     */
    public void setStartLongPressed(boolean isLongPressed) {
        startLongPressed = isLongPressed;
        if (!startLongPressed) {
            removeCallbacks(longPressRunnable);
        }
    }

    public boolean isStartLongPressed() {
        return startLongPressed;
    }

    public void finishScroll() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    /**
     * Overrides the list's fling(int) and turns it into a horizontal column fling. The range is 0
     * to getTotalToScroll, and computeScroll applies the result frame by frame.
     */
    @Override
    public void fling(int velocityX) {
        enableChildrenCache();
        scroller.fling(getMoveItemScrollX(), 0, velocityX, 0, 0, getTotalToScroll(), 0, 0);
        invalidate();
    }

    /**
     * A fresh Scroller replaces any earlier one, so a running animation is discarded.
     * onFinishInflate calls this again after inflation.
     */
    public void initView() {
        scroller = new Scroller(getContext());
        currentColumn = 0;
        paint = new Paint();
        paint.setDither(false);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setFastScrollEnabled(enableFastScroll);

        beforeScrollFirstPosition = -1;

        beforeScrollY = -1;
    }

    public void snapToTheFirstColumn() {
        snapToColumn(0);
    }

    /**
     * Rounds the total scroll distance to a whole number of columns. For example, a total of 450
     * with a width of 100 gives (450+50)/100 = 5. The snap happens only if that index is below the
     * scroll column count.
     */
    public void snapToTheLastColumn() {
        int moveScrollerStep = 0;
        int moveItemCount = getScrollColumnCount();
        int columnWidth = getColumnWidth();
        if (columnWidth > 0) {
            moveScrollerStep = (getTotalToScroll() + columnWidth / 2) / columnWidth;
            if (moveScrollerStep < moveItemCount) {
                snapToColumn(moveScrollerStep);
            }
        }
    }

    /**
     * Keeps the offset unless the viewport runs past the end of the content. For example, content
     * 1000 wide, a viewport of 400 and an offset of 700 give 700+400 > 1000, so the target is 600
     * and the delta is -100 over 200 ms. If the viewport is wider than the content, the offset
     * goes back to 0.
     */
    public void snapToWindowDestination() {
        if (!snapEnabled) {
            return;
        }
        int moveScrollerXDistance = getMoveItemScrollX();
        int moveScrollerStep = moveScrollerXDistance;
        int moveItemWindowWidth = getScrollableViewPort();
        int moveItemWidth = getScrollItemWidth();
        if (moveScrollerXDistance > 0) {
            if (moveItemWindowWidth > moveItemWidth) {
                moveScrollerStep = 0;
            } else {
                if (moveScrollerXDistance + moveItemWindowWidth > moveItemWidth
                        && moveItemWidth > moveItemWindowWidth) {
                    moveScrollerStep = moveItemWidth - moveItemWindowWidth;
                } else {
                    moveScrollerStep = moveScrollerXDistance;
                }

            }
        }
        enableChildrenCache();
        int delta = moveScrollerStep - getMoveItemScrollX();
        // The duration is 2 ms per pixel of travel. A zero delta still starts an instantly
        // finished scroll.
        scroller.startScroll(getMoveItemScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    /**
     * Clamps the column to [0, scroll column count - 1]. With no scroll columns, that still gives
     * 0. The widths array must hold at least fix count plus scroll column count entries, because
     * indices start after the fixed columns.
     */
    public void snapToColumn(int whichColumn) {
        if (!snapEnabled) {
            return;
        }
        enableChildrenCache();
        int offset = Math.max(0, Math.min(whichColumn, getScrollColumnCount() - 1));
        pendingColumn = offset;
        int moveScrollerStep = 0;
        int[] widths = getColumnWidths();
        if (widths != null) {
            int count = offset;
            // For LEFT, the sum includes the target column itself, so the step ends at that
            // column's right edge.
            if (scrollDirection == DIRECTION_LEFT) {
                count = offset + 1;
            }
            for (int i = 0; i < count; i++) {
                int index = getFixCount() + i;
                moveScrollerStep += widths[index];
            }
        } else {
            int columnWidth = getColumnWidth();
            moveScrollerStep = columnWidth * offset;
            if (scrollDirection == DIRECTION_LEFT) {
                moveScrollerStep = columnWidth * (offset + 1);
            }
        }
        int delta = moveScrollerStep - getMoveItemScrollX();
        switch (scrollDirection) {
            case DIRECTION_LEFT:
                // Moving the target back by the visible width puts the column's right edge at the
                // viewport's right edge. For example, uniform widths of 100, column 5 and a window
                // of 400 give 600 - 400 = 200, so columns 2 to 5 are shown.
                delta = moveScrollerStep - getMoveItemScrollX()
                        - Math.min(getScrollColumnsWidth(), getVisiableForScroll());
                break;
            case DIRECTION_RIGHT:
                delta = moveScrollerStep - getMoveItemScrollX();
                break;
            default:
                break;
        }
        // Reset so the next computeScroll pass, which calls snapToNearestColumn after the
        // animation ends, takes the default branch and does not snap again.
        scrollDirection = DIRECTION_NONE;
        scroller.startScroll(getMoveItemScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    /**
     * Does nothing, and leaves the state unchanged, when scrollDirection is DIRECTION_NONE. This
     * is also what ends the snap loop started from computeScroll.
     */
    public void snapToNearestColumn() {
        /*
         * 滚动到离最近的某一列
         */
        /*
         * 若设置了禁止滑动到最近一列
         */
        if (!snapEnabled) {
            setHScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int moveItemNearestStep = 0;
        int moveItemWidth = getColumnWidth();
        int[] widths = null;
        if (moveItemWidth <= 0) {
            setHScrollState(SCROLL_STATE_IDLE);
            return;
        }
        if (!isCanScrollAble()) {
            setHScrollState(SCROLL_STATE_IDLE);
            return;
        }
        widths = getColumnWidths();
        if (widths == null) {
            switch (scrollDirection) {
                case DIRECTION_LEFT:
                    // Picks the column whose right edge is nearest the viewport's right edge. For
                    // example, an offset of 230, a window of 400 and a width of 100 give
                    // (230+400+50)/100 - 1 = 5.
                    moveItemNearestStep = (getMoveItemScrollX() + getVisiableForScroll() + moveItemWidth / 2)
                            / moveItemWidth - 1;
                    snapToColumn(moveItemNearestStep);
                    break;
                case DIRECTION_RIGHT:
                    // Picks the column whose left edge is nearest the offset. For example, an
                    // offset of 230 and a width of 100 give (230+50)/100 = 2.
                    moveItemNearestStep = (getMoveItemScrollX() + moveItemWidth / 2) / moveItemWidth;
                    snapToColumn(moveItemNearestStep);
                    break;
                default:

                    break;
            }
            return;
        } else {
            switch (scrollDirection) {
                case DIRECTION_LEFT: {
                    int columnCount = getScrollColumnCount();
                    int offSet = getFixCount();
                    int itemWidth = 0;
                    // Walks the scrolling columns, subtracting each width from the position of the
                    // viewport's right edge, until it lands inside a column. That column is kept
                    // if less than half of it is cut off, otherwise the one before it. For
                    // example, widths {100, 150, 100} and 120 + 200 = 320 end at -30 in column 2,
                    // and 30 < 50, so column 2. If the loop never breaks, fixedIndex stays 0.
                    int moveDistance = getMoveItemScrollX() + getVisiableForScroll();
                    int fixedIndex = 0;
                    for (int i = 0; i < columnCount; i++) {
                        int index = i + offSet;
                        itemWidth = widths[index];
                        moveDistance -= itemWidth;
                        if (moveDistance > 0) {
                            continue;
                        }
                        fixedIndex = -moveDistance < (itemWidth / 2) ? i : i - 1;
                        break;
                    }
                    moveItemNearestStep = fixedIndex;
                    snapToColumn(moveItemNearestStep);
                    break;
                }
                case DIRECTION_RIGHT: {
                    int columnCount = getScrollColumnCount();
                    int offSet = getFixCount();
                    int itemWidth = 0;
                    // Walks the offset through the columns in the same way. If less than half of
                    // the column under the left edge is still hidden, it advances to the next
                    // column. For example, widths {100, 150} and an offset of 120 leave 130 of
                    // column 1, and 130 >= 75, so column 1. A result of i-1 = -1 is clamped to 0
                    // by snapToColumn.
                    int moveDistance = getMoveItemScrollX();
                    int fixedIndex = 0;
                    for (int i = 0; i < columnCount; i++) {
                        int index = i + offSet;
                        itemWidth = widths[index];
                        moveDistance -= itemWidth;
                        if (moveDistance > 0) {
                            continue;
                        }
                        fixedIndex = -moveDistance < (itemWidth / 2) ? i + 1 : i;
                        break;
                    }
                    moveItemNearestStep = fixedIndex;
                    snapToColumn(moveItemNearestStep);
                    break;
                }
                default:

                    break;
            }
            return;
        }

    }

    @Override
    public void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        if (isCanScrollY) {
            super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
        } else {
            // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, so AT_MOST allows the list
            // to measure its full content height.
            super.onMeasure(pWidthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Must follow a true computeScrollOffset, because it only reads the Scroller's current
     * position.
     */
    public void computeItemsScroll() {
        if (scroller == null) {
            return;
        }
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        computeItemsScroll(x, y);
    }

    /**
     * Called by the framework while drawing. Each active Scroller frame is applied through
     * computeItemsScroll. When the Scroller stops and no drag is in progress, snapToNearestColumn
     * may start a new snap animation.
     */
    @Override
    public void computeScroll() {
        if (scroller == null) {
            return;
        }
        if (scroller.computeScrollOffset() && isCanScrollAble()) {
            setHScrollState(SCROLL_STATE_FLING);
            computeItemsScroll();
        } else {
            if (!isDragging) {
                snapToNearestColumn();
            }
            if (pendingColumn != -1) {
                int count = getChildCount();
                // Clamped against the number of child views. The pending value is cleared only
                // when it differs from currentColumn, and in that case the drawing cache is
                // switched off as well.
                int column = Math.max(0, Math.min(pendingColumn, count - 1));
                if (currentColumn != column) {
                    currentColumn = column;
                    pendingColumn = -1;
                    disableChildrenCache();
                }
            }
        }
        // Runs on every pass, so a change made by setArrowHidden shows up on the next redraw.
        updateArrowVisibility();
    }

    /**
     * The right arrow shows only when the columns are at offset 0 or less, at least one column
     * width can be scrolled, and arrows are not hidden. This applies to the header and to
     * registered items of type DraggableListViewItemExt.
     */
    public void updateArrowVisibility() {
        if (listHeader instanceof DraggableListViewItemExt) {
            DraggableListViewItemExt draggableListViewItem = (DraggableListViewItemExt) listHeader;
            if (getMoveItemScrollX() <= 0 && getTotalToScroll() >= draggableListViewItem.getColumnWidth()) {
                if (!isArrowHidden) {
                    draggableListViewItem.setRightArrowVisiable(true);
                } else {
                    draggableListViewItem.setRightArrowVisiable(false);
                }
            } else {
                draggableListViewItem.setRightArrowVisiable(false);
            }
        }
        if (scrollableListItems != null) {
            for (ScrollableListItem item : scrollableListItems) {
                if (item instanceof DraggableListViewItemExt) {
                    DraggableListViewItemExt draggableListViewItem = (DraggableListViewItemExt) item;
                    if (getMoveItemScrollX() <= 0
                            && getTotalToScroll() >= draggableListViewItem.getColumnWidth()) {
                        if (!isArrowHidden) {
                            draggableListViewItem.setRightArrowVisiable(true);
                        } else {
                            draggableListViewItem.setRightArrowVisiable(false);
                        }
                    } else {
                        draggableListViewItem.setRightArrowVisiable(false);
                    }
                }

            }
        }
    }

    public void computeItemsScroll(int x, int y) {
        if (listHeader != null) {
            View scrollableView = listHeader.getScrollableView();
            // The header keeps its own Y, while row children receive the Scroller's y, which is 0
            // for every animation started here.
            scrollableView.scrollTo(x, scrollableView.getScrollY());
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollableListItem) {
                View scrollableView = ((ScrollableListItem) view).getScrollableView();
                scrollableView.scrollTo(x, y);
            }
        }
        syncScrollX(x);
        // The delta is measured against the previous itemScrollX, so itemScrollX must be updated
        // only after this call.
        notifyHScroll(x - itemScrollX);
        itemScrollX = x;
        postInvalidate();
    }

    /**
     * Applies an X offset to registered items that may not be children of the list, keeping each
     * one's own vertical scroll.
     */
    public void syncScrollX(int x) {
        if (scrollableListItems != null) {
            for (ScrollableListItem item : scrollableListItems) {
                View scrollableView = item.getScrollableView();
                if (scrollableView != null) {
                    scrollableView.scrollTo(x, scrollableView.getScrollY());
                }
            }
        }
    }

    /**
     * Resets only the field and the header. Row children and registered items keep their current
     * offset.
     */
    public void resetScrollX() {
        itemScrollX = 0;
        if (listHeader != null && listHeader.getScrollableView() != null) {
            View scrollableView = listHeader.getScrollableView();
            scrollableView.scrollTo(itemScrollX, scrollableView.getScrollY());
        }
    }

    public void resetDragState() {
        isDragToRight = false;
        isDragToLeft = false;
        isDragging = false;
        setStartLongPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While touch is disabled, every event is consumed without reaching listeners, the list or
        // long-press handling.
        if (touchDisabled) {
            return true;
        }
        if (touchListeners != null) {
            for (DraggableListViewTouchListener touchListener : touchListeners) {
                touchListener.onTouch(ev);
            }
        }

        // The tracker is obtained lazily and released only at the end of a horizontal drag in
        // handleActionUp.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        float curX = ev.getX();
        float curY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(curX, curY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not from the previous move, so the
                // drag decision compares total travel.
                int diffX = (int) Math.abs(curX - downX);
                int diffY = (int) Math.abs(curY - downY);
                handleActionMove(curX, diffX, diffY);
                break;
            case MotionEvent.ACTION_UP:
                if (handleActionUp(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetDragState();
                break;
        }
        // The list's own handling (vertical scrolling, clicks) is skipped during a horizontal drag
        // and after a long press has been handled.
        if (!isDragging && !longPressTriggered) {
            super.onTouchEvent(ev);
        }
        return true;
    }

    public void notifyHScroll(int distance) {
        if (onHScrollListener != null) {
            onHScrollListener.onHScrolled(distance);
        }
    }

    /**
     * Receives every touch event before this view processes it, unless touch is disabled.
     */
    public static interface DraggableListViewTouchListener {
        public void onTouch(MotionEvent ev);
    }

    public static interface OnHScrollListener {// 滚动状态事件回调
        /**
         * Receives the AbsListView.OnScrollListener SCROLL_STATE values passed to setHScrollState.
         */
        public void onScrollStateChanged(int scrollState);

        public void onHScrolled(int distance);// 水平滚动回调
    }

    /**
     * Implemented by row views whose scrollable view is moved horizontally. The first such child
     * provides the column layout for the whole list.
     */
    public static interface ScrollableListItem {
        int availableToScroll();

        int getColumnCount();

        int getColumnWidth();

        int[] getColumnWidths();

        int getFixCount();

        int getScrollColumnCount();

        int getScrollItemWidth();

        View getScrollableView();

        boolean isCanScrollAble();

        int totalToScroll();
    }

    public int getAvailableToScroll() {// 从第一个可滚动的Item获取其可水平滚动的偏移量
        int result = 0;
        int count = getChildCount();
        ScrollableListItem columnSelectable = null;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollableListItem) {
                columnSelectable = (ScrollableListItem) view;
                break;
            }
        }
        if (columnSelectable != null) {
            result = columnSelectable.availableToScroll();
        }
        return result;
    }

    /**
     * At the end of a drag, a speed under MIN_FLING_VELOCITY snaps toward the last drag direction.
     * Otherwise the columns fling with the negated velocity, because a leftward finger movement
     * has a negative velocity but must increase the offset.
     */
    public boolean handleActionUp(MotionEvent ev) {
        setStartLongPressed(false);
        if (isDragging) {
            VelocityTracker tracker = velocityTracker;
            tracker.computeCurrentVelocity(1000);
            int vel = (int) tracker.getXVelocity();
            if (isCanScrollAble()) {
                if (Math.abs(vel) < MIN_FLING_VELOCITY) {//水平速度小于MIN_FLING_VELOCITY的时候
                    snapToNearestColumn();
                } else {
                    fling(-vel);
                }
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            isDragging = false;
            // The list receives CANCEL instead of UP, so it drops its pressed state and performs
            // no click. Returning true stops onTouchEvent from passing the event on again.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
            return true;
        }
        return false;
    }

    public void handleActionMove(float curX, int diffX, int diffY) {
        // A horizontal drag starts when the X travel exceeds the touch slop and is more than twice
        // the Y travel. For example, with a slop of 24, 30/10 starts a drag but 30/20 does not,
        // because 30 <= 40. A handled long press blocks dragging.
        if (diffX > touchSlop
                && diffX > diffY * 2
                && !longPressTriggered) {
            isDragging = true;
        }
        // The first movement past the slop on either axis cancels the pending long press.
        if (!hasMoved && (diffX > touchSlop || diffY > touchSlop)) {
            hasMoved = true;
            setStartLongPressed(false);
        }
        if (isDragging) {
            int distance;
            if (curX > lastTouchX) {
                isDragToRight = true;
                isDragToLeft = false;
                scrollDirection = DIRECTION_RIGHT;
            } else {
                isDragToRight = false;
                isDragToLeft = true;
                scrollDirection = DIRECTION_LEFT;
            }
            // Positive when the finger moves left, which dragBy turns into a larger offset.
            distance = (int) (lastTouchX - curX);
            lastTouchX = curX;
            dragBy(distance);
        }
    }

    /**
     * Stops any running fling or snap so the columns stay under the finger, starts the long-press
     * timer and records the start point for the slop tests.
     */
    public void handleActionDown(float curX, float curY) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        setStartLongPressed(true);
        schedulePostLongPress(0);
        hasMoved = false;
        longPressTriggered = false;
        longPressPosition = pointToPosition((int) curX, (int) curY);
        isDragging = false;
        lastTouchX = curX;
        downX = curX;
        downY = curY;
    }

    public class LongPressRunnable implements Runnable {
        public LongPressRunnable() {
        }

        @Override
        public void run() {

            // Fires only while the press is still armed. longPressTriggered is set only when the
            // listener handled the event.
            if (isStartLongPressed()) {
                if (dispatchDraggableLongClick()) {
                    longPressTriggered = true;
                }
            }
        }
    }

    public boolean dispatchDraggableLongClick() {
        boolean handled = false;
        if (onItemLongClickListener != null && longPressPosition != ListView.INVALID_POSITION) {
            // Converts the adapter position into a child index by subtracting the first visible
            // position. The child view's id is passed as the id argument.
            int childIndex = longPressPosition - getFirstVisiblePosition();
            View mob = getChildAt(childIndex);
            if (mob != null) {
                handled = onItemLongClickListener.onItemLongClick(this, mob, longPressPosition, mob.getId());
                if (handled) {
                    setStartLongPressed(false);
                    mob.setPressed(false);
                }
            }
        }
        return handled;
    }

    public void setItemScrollXBeforeRestore(int itemScrollXBeforeRestore) {
        this.itemScrollXBeforeRestore = itemScrollXBeforeRestore;
    }

    public void setHScrollState(int state) {
        //如果水平滑动状态发生变化并且允许通知的情况下，通知监听者
        if (hScrollState != state && shouldNotifyScrollState()) {
            hScrollState = state;
            if (onHScrollListener != null) {
                onHScrollListener.onScrollStateChanged(state);
            }
        }
    }

    public void setOnHScrollListener(OnHScrollListener onHFlingListener) {
        this.onHScrollListener = onHFlingListener;
    }

    public void setOnHXScrollListener(OnScrollListener scrollListener) {
        this.onHXScrollListener = scrollListener;
    }

    public void setListHeader(ScrollableListItem listHeader) {
        this.listHeader = listHeader;
    }

    /**
     * Registered items are kept in sync through syncScrollX. Null values and items already present
     * (by equals) are ignored.
     */
    public void addScrollableListItems(ScrollableListItem item) {
        if (item == null) {
            return;
        }
        if (scrollableListItems == null) {
            scrollableListItems = new ArrayList<ScrollableListItem>();
        }
        if (!scrollableListItems.contains(item)) {
            scrollableListItems.add(item);
        }
    }

    public void removeScrollableListItems(ScrollableListItem item) {
        if (scrollableListItems != null) {
            scrollableListItems.remove(item);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setArrowHidden(boolean isArrowHidden) {
        this.isArrowHidden = isArrowHidden;
    }

}
