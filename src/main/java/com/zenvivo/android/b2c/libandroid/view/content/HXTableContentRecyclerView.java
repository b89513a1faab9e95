/*
 * A RecyclerView for the table body that splits touch handling. Drags that start right of the
 * first column and move mostly sideways are intercepted and forwarded to horizontalTouchListener.
 * All other drags scroll vertically as usual. Vertical scrolling feeds a lazily created
 * ScrollHandler, whose start and end callbacks are relayed to scrollListener. At the end, the
 * listener also learns whether the first visible position moved by more than cacheCount, and
 * receives the visible data indices with header rows removed. The layout manager must be a
 * LinearLayoutManager, and header and data counts come only from an HXTableAdapter.
 */
package com.zenvivo.android.b2c.libandroid.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zenvivo.android.b2c.libandroid.HXTableAdapter;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListenerImpl;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollWithRangeListener;
import com.zenvivo.android.b2c.libandroid.util.ScrollHandler;

import java.util.ArrayList;
import java.util.List;

public final class HXTableContentRecyclerView extends RecyclerView {

    /**
     * Receives raw events for sideways drags: the DOWN event, MOVE events once the drag is
     * classified horizontal, and the closing UP or CANCEL.
     */
    public interface OnHorizontalTouchEvent {
        void onHorizontalTouch(MotionEvent event);
    }

    /**
     * 手势没有方向
     */
    private static final int TOUCH_DIRECTION_UNKNOWN = -1;
    /**
     * 手势水平方向
     */
    private static final int TOUCH_DIRECTION_HORIZONTAL = 1;
    /**
     * 手势垂直方向 上下滑动
     */
    private static final int TOUCH_DIRECTION_VERTICAL = 2;
    /**
     * RecycleView 界面的缓存数量
     */
    public static final int MAX_RECYCLED_VIEWS = 30;

    /**
     * 最后一次上下滑动、左右滑动时可见item区域（可见item的position范围）。
     * first: 第一个可见item； second:最后一个可见item
     */
    public int[] lastVisibleRange;
    /**
     * 缓存数量
     */
    public int cacheCount = 0;

    /**
     * 手指最终方向（默认为-1未知，{@link #TOUCH_DIRECTION_HORIZONTAL}水平方向，{@link #TOUCH_DIRECTION_VERTICAL}垂直方向）
     */
    public int gestureDirection = TOUCH_DIRECTION_UNKNOWN;
    /**
     * 是否处理横向触摸事件
     */
    public boolean horizontalScrollEnabled = true;

    /**
     * These hold the coordinates of the last ACTION_DOWN. Both the intercept check and the gesture
     * check measure displacement from this point, not from the previous move.
     */
    public float lastTouchX ,lastTouchY;

    /**
     * 第一列容器的宽度
     */
    public int firstColumnWidth;

    /**
     * 判断滑动的最小距离
     */
    public final int touchSlop;

    // 横向触摸监听
    public OnHorizontalTouchEvent horizontalTouchListener;

    public OnTableScrollWithRangeListener scrollListener;

    public ScrollHandler scrollHandler;

    public HXTableContentRecyclerView(Context context) {
        this(context,null);
    }

    public HXTableContentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXTableContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The device's touch slop in pixels. Sideways movement must exceed it before a drag counts
        // as horizontal.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 关闭 item 变化动画
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) getItemAnimator();
        // The default item animator is a DefaultItemAnimator, which is a SimpleItemAnimator, so
        // the cast holds at construction. Disabling change animations stops cross-fades when rows
        // update in place.
        simpleItemAnimator.setSupportsChangeAnimations(false);

        // 设置 item 缓存池大小
        RecycledViewPool recycledViewPool = getRecycledViewPool();
        // This raises the pool only for view type 0. Other view types keep RecyclerView's default
        // pool size.
        recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS);
    }

    /**
     * This returns 0 when the adapter is missing or is not an HXTableAdapter, and getHeaderCount
     * below does the same, so range calculations then treat the table as empty.
     */
    private int getDataCount() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HXTableAdapter)) {
            return ((HXTableAdapter) adapter).getDataCount();
        }
        return 0;
    }

    private int getHeaderCount() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HXTableAdapter)) {
            return ((HXTableAdapter) adapter).getHeaderCount();
        }
        return 0;
    }

    /**
     * 获取 View 里的第一个View位置
     *
     * @return {@link  LinearLayoutManager#findFirstVisibleItemPosition()} 之后的结果
     */
    public int getVisibleFirstPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("layoutManager 必须为 LinearLayoutManager");
        }
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    /**
     * 获取 View 里的最后一个View位置
     *
     * @return {@link  LinearLayoutManager#findLastVisibleItemPosition()} 之后的结果
     */
    public int getVisibleLastPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("layoutManager 必须为LinearLayoutManager");
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    /**
     * 获取可见范围
     *
     * @return 可见项的索引范围（以item为基准）
     */
    public List<Integer> getVisibleRange() {
        int[] recyclerViewRange = getRecyclerViewVisibleRange();
        List<Integer> rangeList = new ArrayList<>();
        // 可见第一项、最后一项位置
        int first = recyclerViewRange[0];
        int last = recyclerViewRange[1];
        // The list is empty when the visible span lies wholly in the header rows, wholly past the
        // data, or when nothing is visible (both positions are -1).
        if (!adaptive(first, last)) {
            return rangeList;
        }
        int startIndex = 0;
        int endIndex;
        int headerSize = getHeaderCount();
        int dataSize = getDataCount();
        // Example with 1 header and 20 data rows. Positions 0 to 8 give startIndex 0, because the
        // header clamps to the first data row, and endIndex 7. Positions 18 to 21 give startIndex
        // 17 and endIndex clamped to 19.
        if (first < headerSize + dataSize) {
            startIndex = first >= headerSize ? first - headerSize : 0;
        }
        if (last >= headerSize + dataSize) {
            endIndex = dataSize - 1;
        } else {
            // Both branches equal last - headerSize, since a header count of 0 subtracts nothing.
            endIndex = headerSize > 0 ? last - headerSize : last;
        }
        for (int i = startIndex; i < endIndex + 1; i++) {
            rangeList.add(i);
        }

        return rangeList;

    }

    /**
     * 是否适应
     *
     * @param first 第一项
     * @param last 最后一项
     * @return 是否适应
     */
    private boolean adaptive(int first, int last) {
        int headerCount = getHeaderCount();
        int dataCount = getDataCount();
        // This is true only when the visible span overlaps at least one data row.
        return last >= headerCount && first < headerCount + dataCount;
    }

    /**
     * 获取 RecyclerView 可见 item 的位置范围
     *
     * @return 数组 [ 第一个可见位置、最后一个可见位置 ]
     */
    private @NonNull
    int[] getRecyclerViewVisibleRange() {
        // These are adapter positions that include headers, or -1 when nothing is visible.
        int[] recyclerViewRange = new int[2];
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("layoutManager必须为 LinearLayoutManager");
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerViewRange[0] = linearLayoutManager.findFirstVisibleItemPosition();
        recyclerViewRange[1] = linearLayoutManager.findLastVisibleItemPosition();
        return recyclerViewRange;
    }

    /**
     * 获取滚动监听
     *
     * @return 滚动监听
     */
    private ScrollHandler getScrollHandler() {
        // The handler is built on first use from onScrolled or scrollBy. Its no-argument Handler
        // constructor binds it to the calling thread's looper.
        if (scrollHandler == null) {
            scrollHandler = new ScrollHandler();
            scrollHandler.setScrollListener(new OnTableScrollListenerImpl() {
                @Override
                public void onScrollEnd() {
                    // The range is recomputed at scroll end, so the flag reflects movement since
                    // the last recorded change.
                    int[] range = getRecyclerViewVisibleRange();
                    boolean scrollRange = updateLastVisibleRange(range);
                    dispatchScrollEnd(scrollRange);
                }

                @Override
                public void onScrollStart() {
                    dispatchScrollStart();
                }
            });
        }
        return scrollHandler;
    }

    public final void dispatchScrollStart() {
        if (null != scrollListener) {
            scrollListener.onScrollStart();
        }
    }

    public final boolean updateLastVisibleRange(@NonNull int[] newRange) {
        // Only the first visible position is compared. With cacheCount 10 and a recorded first
        // position of 5, a new first of 17 gives 12 > 10, so the new range is stored and true is
        // returned. A new first of 12 gives 7, returns false and keeps the old baseline. Before
        // anything is recorded, the baseline is 0.
        int oldRange = Math.abs(newRange[0] - (lastVisibleRange == null ? 0 : lastVisibleRange[0]));
        // 首个可见位置的偏移超过缓存数量时认为范围变化
        if (oldRange - cacheCount > 0) {
            // 范围变化
            lastVisibleRange = newRange;
            return true;
        }
        return false;
    }

    public final void dispatchScrollEnd(boolean range) {
        if (null != scrollListener) {
            // getVisibleRange is evaluated when the end is detected, so it reflects the layout at
            // that moment.
            scrollListener.onScrollEnd(range, getVisibleRange());
        }
    }

    /**
     * The number of positions the first visible item must move past before a scroll end reports a
     * range change. With 0, any movement counts.
     */
    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    /**
     * The first column's width in px. Touches that go down at or left of this x are not handled as
     * horizontal drags.
     */
    public void setFirstColumnWidth(int firstColumnWidth) {
        this.firstColumnWidth = firstColumnWidth;
    }

    public void setOnHorizontalTouchEvent(OnHorizontalTouchEvent horizontalTouchEvent) {
        this.horizontalTouchListener = horizontalTouchEvent;
    }

    public void setOnVerticalScrollListener(OnTableScrollWithRangeListener verticalScrollListener) {
        this.scrollListener = verticalScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw getAction values are matched, so secondary-pointer actions go to the default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                /**
                 * 当手指触碰的区域在第一列右侧时，开启横向触摸处理
                 */
                if (horizontalTouchListener != null && lastTouchX > firstColumnWidth) {
                     // The flag is recomputed on every DOWN and gates the horizontal handling in
                     // onTouchEvent for the whole gesture. The DOWN itself is forwarded at once.
                     horizontalScrollEnabled = true;
                    horizontalTouchListener.onHorizontalTouch(event);
                } else {
                    horizontalScrollEnabled = false;
                }
                break;
            /**
             * 横向移动距离超过阈值且大于纵向移动距离时拦截事件
             */
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float currentY = event.getY();
                float absX = Math.abs(event.getX() - lastTouchX);
                float absY = Math.abs(currentY - lastTouchY);
                // This intercepts even when horizontalScrollEnabled is false, and onTouchEvent
                // then gives the gesture plain RecyclerView handling. With a slop of 16, a move of
                // 30 px sideways and 10 down is intercepted, while 30 sideways and 40 down is not.
                if (absX > touchSlop && absX > absY) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that began over the first column, or that have no horizontal listener, get plain
        // RecyclerView behaviour.
        if (!horizontalScrollEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // The DOWN falls through to super, so RecyclerView still tracks the gesture for
            // vertical scrolling.
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Once a move is classified horizontal it is consumed and super never sees it, so
                // the list does not scroll vertically during a sideways drag.
                if (handleHorizontalGesture(event)) {
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The UP or CANCEL of a horizontal drag is forwarded and consumed. Direction
                // resets in both branches, so the next gesture is classified afresh.
                if (horizontalTouchListener != null && gestureDirection == TOUCH_DIRECTION_HORIZONTAL) {
                    horizontalTouchListener.onHorizontalTouch(event);
                    gestureDirection = TOUCH_DIRECTION_UNKNOWN;
                    return true;
                }
                gestureDirection = TOUCH_DIRECTION_UNKNOWN;
                return super.onTouchEvent(event);
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判别手势方向，水平方向时将事件交给 {@link #horizontalTouchListener}
     *
     * @param event 触摸事件
     * @return touch event消耗结果
     */
    public final boolean handleHorizontalGesture(MotionEvent event) {
        // Displacement is measured from the DOWN point. The direction locks on the first MOVE that
        // reaches here: if that move has not yet passed the slop sideways, the gesture stays
        // vertical until it ends, even if it later turns sideways.
        float x = lastTouchX - event.getX();
        float y = lastTouchY - event.getY();
        if (Math.abs(x) > touchSlop && Math.abs(x) > Math.abs(y)) {
            if (gestureDirection == TOUCH_DIRECTION_UNKNOWN) {
                gestureDirection = TOUCH_DIRECTION_HORIZONTAL;
            }
        } else {
            if (gestureDirection == TOUCH_DIRECTION_UNKNOWN) {
                gestureDirection = TOUCH_DIRECTION_VERTICAL;
            }
        }
        if (horizontalTouchListener != null && gestureDirection == TOUCH_DIRECTION_HORIZONTAL) {
            horizontalTouchListener.onHorizontalTouch(event);
            return true;
        }
        return false;
    }


    /**
     * 处理滚动
     *
     * @param x 水平偏移
     * @param y 垂直偏移
     */
    @Override
    public void onScrolled(int x, int y) {
        // Only vertical movement counts. Each y change refreshes the ScrollHandler timer and is
        // passed on with the vertical delta as the first argument and 0 as the second.
        super.onScrolled(x, y);
        // 垂直方向有滚动时记录滚动并通知监听
        if (y != 0) {
            getScrollHandler().onScrollActivity();
            if (null != scrollListener) {
                scrollListener.onScrolled(y, 0);
            }
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        // This marks scroll activity on every call, even when nothing moves, so a programmatic
        // scroll can start the start-and-end cycle on its own.
        getScrollHandler().onScrollActivity();
    }

}
