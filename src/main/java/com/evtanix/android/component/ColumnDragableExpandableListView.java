/*
 * Scrolls the horizontally scrollable columns of every visible row, plus a separately registered
 * header, together inside an expandable list. A touch move that is mostly horizontal becomes a
 * drag that shifts all rows to the same offset. On release the code either flings within the
 * scrollable range or snaps to a column edge chosen by the last drag direction. One Scroller
 * drives both animations, and computeScroll copies its current X to every row each frame; once the
 * animation ends it snaps and commits pendingColumn into currentColumn. Column width, counts and
 * scroll limits are all read from the first visible child that is a ScrollableListItem.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Scroller;

import com.evtanix.android.component.draggablelist.ColumnDraggableListView;
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;

public class ColumnDragableExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Marker meaning no column is waiting to be committed by computeScroll.
     */
    public static final int NO_PENDING_COLUMN = -1;
    /**
     * Direction values are written by onTouchEvent during a drag and read once by scrollToColumn
     * or snapToNearestColumn to choose which column edge to align.
     */
    public static final int DIRECTION_NONE = 0; //拖动停止，不需要快速滑动
    public static final int DIRECTION_FORWARD = 1;//拖动向左
    public static final int DIRECTION_BACKWARD = 2;//拖动向右
    /**
     * Release speeds below this snap to a column instead of flinging; the unit is pixels per
     * second, as computed with VELOCITY_UNITS.
     */
    public static final int FLING_VELOCITY_THRESHOLD = 500;
    /**
     * Passed to computeCurrentVelocity so that velocities come out in pixels per second.
     */
    public static final int VELOCITY_UNITS = 1000;
    public int scrollDirection = DIRECTION_NONE; //拖动的方向
    /**
     * Header row kept outside the list children; every scroll update is applied to it too, so it
     * stays aligned with the rows.
     */
    public ColumnDraggableListView.ScrollableListItem listHeader;
    public int currentColumn;//当前或者目标Column
    /**
     * Obtained on the first touch event that finds it null, and recycled when a drag ends with
     * ACTION_UP.
     */
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    /**
     * X of the previous touch event while dragging; the difference from the new X gives the
     * per-move scroll delta.
     */
    public float lastX;
    public boolean isDragging;
    /**
     * Column targeted by the last scrollToColumn call; computeScroll moves it into currentColumn
     * after the animation finishes.
     */
    public int pendingColumn = NO_PENDING_COLUMN;
    /**
     * Touch-down position, used to decide whether a later move counts as a horizontal drag.
     */
    public float downX;
    public float downY;
    /**
     * Minimum horizontal travel before a drag starts, read from ViewConfiguration in
     * onFinishInflate.
     */
    public int touchSlop;

    /**
     * Set by itemScrollBy and computeItemsScroll to the offset they last applied to the rows.
     */
    public int itemScrollX; //列表项当前的水平滚动位置

    /**
     * Remaining scroll distance reported by the first scrollable row, or 0 without one;
     * onTouchEvent caps forward drags with it.
     */
    private int getAvailableToScroll() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null) {
            return 0;
        }

        return item.availableToScroll();
    }

    private int getColumnWidth() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null || item.getScrollableView() == null) {
            return 0;
        }

        return item.getColumnWidth();
    }

    private int getScrollColumnCount() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null || item.getScrollableView() == null) {
            return 0;
        }

        return item.getScrollColumnCount();
    }

    /**
     * Width of the non-fixed columns, the column width times (column count minus fixed count); for
     * example 100 px columns, 8 columns and 2 fixed give 600.
     */
    private int getScrollItemWidth() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null || item.getScrollableView() == null) {
            return 0;
        }

        return item.getColumnWidth() * (item.getColumnCount() - item.getFixCount());
    }

    /**
     * Horizontal space for the scrollable part, from its left edge within the row to the right
     * edge of this list.
     */
    private int getScrollableViewPort() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null || item.getScrollableView() == null) {
            return 0;
        }

        return getWidth() - item.getScrollableView().getLeft();
    }

    private int getTotalToScroll() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null || item.getScrollableView() == null) {
            return 0;
        }

        return item.totalToScroll();
    }

    /**
     * Width of the scrollable view itself, used as the visible span when a column's right edge is
     * aligned.
     */
    private int getVisiableForScroll() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();

        if (item == null) {
            return 0;
        }

        return item.getScrollableView().getWidth();
    }

    /**
     * @param currentColumn 快速滚动到该列
     */
    public final void scrollToColumn(int currentColumn) {
        // Clamps the column into 0..count-1, records it as pendingColumn and animates all rows
        // from their current offset. Because max runs last, a count of 0 gives column 0. The
        // parameter shadows the currentColumn field, which only computeScroll updates. With no
        // direction the column's left edge is aligned: width 100, column 3 and offset 250 give
        // 300-250 = 50. FORWARD instead aligns the column's right edge with the right edge of the
        // visible span: visible 200 gives 400-250-200 = -50. The animation lasts twice the
        // distance in milliseconds.
        enableChildrenDrawingCache();
        currentColumn = Math.max(0, Math.min(currentColumn, getScrollColumnCount() - 1));
        this.pendingColumn = currentColumn;
        int columnWidth = getColumnWidth();

        int toBeScrolledTo = columnWidth * currentColumn;
        int transDistance = toBeScrolledTo - getMoveItemScrollX();

        switch (scrollDirection) {
            case DIRECTION_FORWARD: {
                transDistance = (currentColumn + 1) * columnWidth
                        - getMoveItemScrollX() - getVisiableForScroll();
                break;
            }
            case DIRECTION_BACKWARD: {
                transDistance = toBeScrolledTo - getMoveItemScrollX();
                break;
            }
            case DIRECTION_NONE: {
                break;
            }
            default: {
                break;
            }
        }

        // Clearing the direction here keeps computeScroll from snapping again when this animation
        // ends, since snapToNearestColumn does nothing for DIRECTION_NONE.
        scrollDirection = DIRECTION_NONE;
        scroller.startScroll(getMoveItemScrollX(), 0, transDistance, 0, Math.abs(transDistance) * 2);
        invalidate();
    }

    public final void disableChildrenDrawingCache() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only ViewGroup children take this setting; other children are skipped.
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setAlwaysDrawnWithCacheEnabled(false);
            }
        }
    }

    /**
     * Turns the drawing cache on for child ViewGroups before an animation; computeScroll turns it
     * off after it commits a column change.
     */
    public final void enableChildrenDrawingCache() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setAlwaysDrawnWithCacheEnabled(true);
            }
        }
    }

    /**
     * Returns the first visible child implementing ScrollableListItem, or null; every geometry
     * getter measures this one row.
     */
    public final ColumnDraggableListView.ScrollableListItem findScrollableListItem() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ColumnDraggableListView.ScrollableListItem) {
                return (ColumnDraggableListView.ScrollableListItem) child;
            }
        }

        return null;
    }

    /**
     * With no scrollable row, scrolling counts as allowed; otherwise the row decides.
     */
    public final boolean canScrollItems() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();
        if (item != null && item.getScrollableView() != null) {
            return item.isCanScrollAble();
        }
        return true;
    }

    /**
     * Picks a column from the current offset and the last drag direction and hands it to
     * scrollToColumn; it does nothing for DIRECTION_NONE or when there is no column width. Forward
     * rounds the right edge of the view to the nearest column boundary: offset 130, visible 250
     * and width 100 give (130+250+50)/100-1 = 3, which scrollToColumn turns into a move of +20.
     * Backward rounds the left edge: (130+50)/100 = 1, a move of -30.
     */
    public final void snapToNearestColumn() {
        int columnWidth = getColumnWidth();
        if (columnWidth <= 0 || !canScrollItems()) {
            return;
        }

        //根据拖动方向调整目标位置
        switch (scrollDirection) {
            case DIRECTION_FORWARD: {
                int num = (getMoveItemScrollX() + getVisiableForScroll() + columnWidth / 2);
                scrollToColumn(num / columnWidth - 1);
                break;
            }
            case DIRECTION_BACKWARD: {
                int num = getMoveItemScrollX();
                scrollToColumn((num + columnWidth / 2) / columnWidth);
                break;
            }
            case DIRECTION_NONE: {
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Overrides the list's fling: the velocity is applied horizontally to the row offset, bounded
     * to 0..getTotalToScroll(), with no vertical movement.
     */
    @Override
    public void fling(int velocityX) {
        enableChildrenDrawingCache();

        int originX = getMoveItemScrollX();
        int originY = 0;

        int minX = 0;
        int minY = 0;

        int maxX = getTotalToScroll();
        int maxY = 0;

        scroller.fling(originX, originY, velocityX, 0, minX, maxX, minY, maxY);
        this.postInvalidate();
    }

    /**
     * The offset is read from the first scrollable row rather than from itemScrollX, so it also
     * reflects scrolls applied to rows directly.
     */
    public int getMoveItemScrollX() {
        ColumnDraggableListView.ScrollableListItem item = findScrollableListItem();
        if (item == null || item.getScrollableView() == null) {
            return 0;
        } else {
            return item.getScrollableView().getScrollX();
        }
    }

    /**
     * Moves every row to one absolute offset, the first row's offset plus x, instead of adding x
     * to each row, so rows that differ are brought back into line. Each view keeps its vertical
     * scroll.
     */
    public void itemScrollBy(int x, int y) {
        itemScrollX = getMoveItemScrollX() + x;

        ColumnDraggableListView.ScrollableListItem header = listHeader;
        if (header != null) {
            View _view = header.getScrollableView();
            if (_view != null) {
                _view.scrollTo(itemScrollX, _view.getScrollY());
            }
        }

        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = getChildAt(i);
            if (itemView instanceof ColumnDraggableListView.ScrollableListItem) {
                View _view = ((ColumnDraggableListView.ScrollableListItem) itemView)
                        .getScrollableView();
                if (_view != null) {
                    _view.scrollTo(itemScrollX, _view.getScrollY());
                }
            }
        }

        postInvalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The scroller is created here, or in the Context constructor for a view built in code.
        scroller = new Scroller(getContext());

        currentColumn = 0;

        // onTouchEvent compares horizontal travel against this slop before it starts a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        setChoiceMode(CHOICE_MODE_NONE);
        setFastScrollEnabled(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        //宽度变大时重新校正水平滚动位置
        if (w > ow) {
            snapToWindowDestination();
        }
    }

    /**
     * Scrolls all rows back to offset 0 at once, without animation, and reports whether any
     * scrolling was needed.
     */
    public boolean scrollXRestore() {
        int _itemScrollX = getMoveItemScrollX();
        if (_itemScrollX > 0) {
            itemScrollBy(-_itemScrollX, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Animates the rows to a valid offset after the width changes. If all scrollable columns fit
     * the viewport, the offset becomes 0. If the viewport now reaches past the end of the columns,
     * the offset is pulled back so the last column ends at the viewport edge: width 600, viewport
     * 400 and offset 300 give 200. Otherwise the target equals the current offset and the scroll
     * covers zero distance.
     */
    public void snapToWindowDestination() {
        int currenItemScrollX = getMoveItemScrollX();
        int currentItemVisibleX = getScrollableViewPort();
        int itemWidth = getScrollItemWidth();
        int _itemScrollX = currenItemScrollX;
        if (currenItemScrollX > 0) {
            if (currentItemVisibleX > itemWidth) {
                _itemScrollX = 0;
            } else if (currenItemScrollX + currentItemVisibleX > itemWidth && itemWidth > currentItemVisibleX) {
                //尽量滚动完全
                _itemScrollX = (itemWidth - currentItemVisibleX);
            }
        }

        enableChildrenDrawingCache();
        int transDistance = _itemScrollX - getMoveItemScrollX();

        scroller.startScroll(getMoveItemScrollX(), 0, transDistance, 0, Math.abs(transDistance) * 2);
        invalidate();
    }

    /**
     * Always consumes the event. Events go to the list's own handling until a drag starts; after
     * that, moves only shift the rows. The release that ends a drag is passed on as ACTION_CANCEL
     * so the list drops its own pending press or scroll.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        int dx = 0;

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Example: with a slop of 8, moving 30 px across and 10 down starts a drag (30 > 8
                // and 30 > 20), but 30 across and 20 down does not.
                int dQuotyImage = (int) Math.abs(x - downX);
                int dewightImage = (int) Math.abs(y - downY);
                //水平位移超过触摸阈值且大于垂直位移的两倍时开始拖动
                if (dQuotyImage > touchSlop && dQuotyImage > dewightImage * 2) {
                    isDragging = true;
                }

                if (isDragging) {
                    //拖动方向
                    if (x > lastX) {
                        scrollDirection = DIRECTION_BACKWARD;
                    } else {
                        scrollDirection = DIRECTION_FORWARD;
                    }

                    // Positive when the finger moves left, which increases the row offset.
                    dx = (int) (lastX - x);

                    lastX = x;

                    if (canScrollItems()) {
                        // Backward moves are capped at the current offset so it never goes below
                        // 0; forward moves are capped at the remaining scrollable distance.
                        if (dx < 0) {
                            if (getMoveItemScrollX() > 0) {
                                itemScrollBy(Math.max(-getMoveItemScrollX(), dx), 0);
                            }
                        } else if (dx > 0) {
                            int allCanScroll = getAvailableToScroll();
                            if (allCanScroll > 0) {
                                itemScrollBy(Math.min(allCanScroll, dx), 0);
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running fling or snap, so the rows stay where the finger
                // caught them.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                isDragging = false;
                lastX = x;
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        // A leftward finger gives a negative X velocity, which is negated below so
                        // the fling moves toward larger offsets.
                        velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                        int velocityX = (int) velocityTracker.getXVelocity();

                        if (canScrollItems()) {
                            if (Math.abs(velocityX) < FLING_VELOCITY_THRESHOLD) {
                                snapToNearestColumn();
                            } else {
                                fling(-velocityX);
                            }
                        }
                    }

                    VelocityTracker velocityTracker2 = this.velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.recycle();
                        this.velocityTracker = null;
                    }

                    isDragging = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                break;
            }
            default: {
                break;
            }
        }

        if (!isDragging) {
            super.onTouchEvent(ev);
        }

        return true;
    }

    /**
     * Applies the Scroller's current position to the header and to each scrollable row;
     * computeScroll calls it on every animation frame.
     */
    public void computeItemsScroll() {
        if (scroller == null) {
            return;
        }
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();


        ColumnDraggableListView.ScrollableListItem header = listHeader;
        if (header != null) {
            View _view = header.getScrollableView();
            _view.scrollTo(newX, _view.getScrollY());
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View _itemView = getChildAt(i);
            if (_itemView instanceof ColumnDraggableListView.ScrollableListItem) {
                ((ColumnDraggableListView.ScrollableListItem) _itemView)
                        .getScrollableView().scrollTo(newX, newY);
            }
        }
        itemScrollX = newX;
        this.postInvalidate();
    }

    /**
     * Runs on each draw pass. While the Scroller is animating it moves the rows. Once the Scroller
     * has finished and no drag is active, it snaps to a column, which starts a new animation
     * unless the direction is already cleared. A pending column is then clamped and committed,
     * which clears the pending marker and the drawing cache.
     */
    @Override
    public void computeScroll() {
        if (scroller == null) {
            return;
        }

        if (scroller.computeScrollOffset()) {
            //计算每个子视图水平滚动
            computeItemsScroll();
        } else {
            if (!isDragging) {
                //拖动结束后，根据拖动方向调整目标位置
                snapToNearestColumn();
            }

            int currentColumn = pendingColumn;
            if (currentColumn != NO_PENDING_COLUMN) {
                currentColumn = Math.max(0, Math.min(currentColumn, getScrollColumnCount() - 1));
                if (this.currentColumn != currentColumn) {
                    this.currentColumn = currentColumn;
                    pendingColumn = NO_PENDING_COLUMN;
                    disableChildrenDrawingCache();
                }
            }
        }

        updateRightArrowVisibility();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public ColumnDragableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColumnDragableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnDragableExpandableListView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    /**
     * The header's right arrow shows only when the rows are at offset 0 and at least one column
     * width can be scrolled.
     */
    public final void updateRightArrowVisibility() {
        if (listHeader instanceof DraggableListViewItemExt) {
            DraggableListViewItemExt header = (DraggableListViewItemExt) listHeader;

            if (getMoveItemScrollX() <= 0
                    && getTotalToScroll() >= header.getColumnWidth()) {
                header.setRightArrowVisiable(true);
            } else {
                header.setRightArrowVisiable(false);
            }
        }
    }

    public int getItemScrollX() {
        return itemScrollX;
    }

    public ColumnDraggableListView.ScrollableListItem getListHeader() {
        return listHeader;
    }

    public void setListHeader(ColumnDraggableListView.ScrollableListItem listHeader) {
        this.listHeader = listHeader;
    }

}
