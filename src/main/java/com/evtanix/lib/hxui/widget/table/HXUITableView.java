/*
 * A vertical LinearLayout that draws a table: header rows, then a ListView of data rows. Each row
 * is split into a fixed-column container and a horizontally scrollable column container, and a
 * TableAdapter creates and binds the cell views. computeLayoutWidths works out per-column widths,
 * their totals and maxScrollX before rebuild adds the headers, the empty view and the list,
 * because cells read those widths when they are created. dispatchTouchEvent detects horizontal
 * drags; scrollByDelta, fling, computeScroll and snapToColumn then move one shared scrollX, which
 * is applied to every scrollable container kept in rowContainers. With paging on, the list sits
 * inside a SmartRefreshLayout whose load-more is gated by drag state and bottom detection, and
 * which is coordinated with an enclosing HXUIConsecutiveScrollerLayout.
 */
package com.evtanix.lib.hxui.widget.table;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.表格数据支持上拉加载
 * 2.表格支持锁列
 * 3.表格支持添加表头（固定，可滑动）
 * 4.表格所有的view需要用户create--bind绑定
 * 6.rowHolder中固定item和普通item是独立的，需要使用hxui里面的RowHolder来区分
 * 7.{@link HXUITableView#notifyTableChange()}方法将会调用{@link HXUITableView#setupListView()}重画列表之前，
 *    如果想要更新列表请使用{@link HXUITableView#notifyRowsChange()}
 * a)使用表格的时候除了传入{@link TableAdapter}，
 * 如果不需要的话可以不用调用{@link #setOnLoadMoreListener(OnLoadMoreListener)}方法
 * 如果不需要{@link OnHorizontalScrollListener}方法回调的话可以不用调用相应的方法
 */
public class HXUITableView extends LinearLayout implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, HXUISkinSupportable {
    /**
     * 默认 点击 事件之间的间隔
     */
    public static final int DEFAULT_DOUBLE_CLICK_TIME = 500;
    /**
     * listView getView时每个item的holder tag，防止setTag时的覆盖
     */
    public static final int TAG_ROW = 268435456;
    /**
     * Drawable used for the more indicator when the hxui_more_indicator_src attribute is absent.
     */
    public static final int DEFAULT_MORE_INDICATOR_SRC = R.drawable.hxui_table_view_default_more_indicator;
    /**
     * table组件适配器
     */
    public TableAdapter adapter;
    /**
     * Optional placeholder that addEmptyView adds as a full-size child and updateEmptyView shows
     * or hides. Only rebuild adds it, so it must be set before the table is rebuilt.
     */
    public View emptyView;
    /**
     * 是否可以左右拖动
     */
    public boolean canHorizontalScroll;
    /**
     * Inflated once, only when supportLoadMore is true, and then re-added on every rebuild. It
     * holds both the list and the refresh layout.
     */
    public View loadMoreContainer;
    /**
     * Stays null unless supportLoadMore is set, so finishLoadMore, setNoMoreData and
     * setEnableLoadMore do nothing without paging.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 滑动条动画实现方式
     */
    public final OverScroller scroller;
    /**
     * Supplies the touch slop and the minimum and maximum fling velocities read in
     * dispatchTouchEvent.
     */
    public final ViewConfiguration viewConfig;
    /**
     * 表格水平滑动监听
     */
    public OnHorizontalScrollListener horizontalScrollListener;
    /**
     * 表格行点击事件监听
     */
    public OnRowClickListener rowClickListener;
    /**
     * 表格上拉加载监听
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * listView 滚动监听
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * 表格每行长按事件监听
     */
    public OnRowLongClickListener rowLongClickListener;
    /**
     * 表格listView的行容器：每个holder的LL_COLUMN_LAYOUT引用会被存进行容器
     * 为了便于滑动时遍历所有行的水平滑动的处理操作
     */
    public final List<View> rowContainers = new ArrayList<>();
    /**
     * def value：500
     */
    public int doubleClickTime;
    /**
     * Set when a row click is delivered and cleared by clickResetTask doubleClickTime ms later;
     * further clicks inside that window are dropped.
     */
    public boolean clickLocked = false;
    /**
     * Posted after removeCallbacks, so only the latest accepted click's timer is pending.
     */
    public final Runnable clickResetTask = () -> clickLocked = false;
    /**
     * Obtained or cleared on each ACTION_DOWN, and recycled and nulled only after a horizontal
     * drag ends.
     */
    public VelocityTracker velocityTracker;
    /**
     * x方向上手指的第一次按下的点
     */
    public float firstTouchX = -1;
    /**
     * y方向上手指按下的点
     */
    public float firstTouchY = -1;
    /**
     * 再Move时的x起始点
     */
    public float touchStartX = -1;
    /**
     * 再Move时的y起始点
     */
    public float touchStartY = -1;
    /**
     * 上一次手指停留的位置
     */
    public float lastTouchX = -1;
    /**
     * 是否有水平滑动，滑动touch事件可以消耗scrollListener的滑动事件
     */
    public boolean horizontalScrolling;
    /**
     * 标志：在有horizontalScrolling事件时，本次事件中不处理touch事件
     */
    public boolean ignoreClick = false;
    /**
     * 标志：horizontalScrolling后的惯性滑动
     * 在接受到滑动之后就置为true，在computeScroll处手动置为false
     */
    public boolean flinging;
    /**
     * 表格列滑动的最大距离
     */
    public int maxScrollX;
    /**
     * The current horizontal scroll position.
     */
    public float scrollX;
    /**
     * 经过测量之后，只能作为{getColumnWidth}辅助参数
     */
    public int lastColumnWidth;
    /**
     * 每个Item中固定列宽度
     */
    public int fixColumnsWidth;
    /**
     * 每个Row中普通列的宽度
     */
    public int columnsWidth;
    /**
     * 上拉加载是否可用
     */
    public boolean loadMoreEnabled = true;
    /**
     * 是否需要重新请求layout
     */
    public boolean needRequestLayout = false;
    /**
     * table header 添加header和header下面的分隔线
     */
    public float headerDividerHeight;
    /**
     * 表头背景分割线颜色
     */
    public int headerDividerColor;
    /**
     * table view分割线高度
     */
    public float rowDividerHeight;
    /**
     * 表格分割线颜色
     */
    public int rowDividerColor;
    /**
     * 显示，右侧尖头
     */
    public boolean showMoreIndicator;
    /**
     * 更多提示标志: 右箭头
     */
    public ImageView moreIndicator;
    /**
     * 表格内容列表
     */
    public HXUIListView listView;
    public final int moreIndicatorSrc;
    /**
     * Width and height default to WRAP_CONTENT when the attributes are missing; addHeaderViews
     * writes them into the indicator's layout params.
     */
    public final int moreIndicatorWidth;
    public final int moreIndicatorHeight;
    /**
     * 是否自适应
     */
    public boolean selfAdapt;
    /**
     * Nominal width in pixels. Column math never reads it directly; it goes through
     * effectiveTableWidth.
     */
    public int tableWidth;
    /**
     * 最后一行是否需要强制填充因为某些原因剩下的宽度
     * 当列多，屏幕分辨率不同时候公式计算出现的误差，或者由于省略号加的width过大，导致无论怎样都填充不满全屏或者出现横向滑动
     *如果setup中output出现了横向滑动的情况，但是实际的column content宽度没有超过最大宽度，那么可以修改该值
     * 默认为true
     */
    public boolean forceClip;
    /**
     * Width given to every column in selfAdapt mode: table width divided by column count with
     * integer division, e.g. 1080 / 7 = 154.
     */
    public int uniformColumnWidth;
    /**
     * 是否支持分页加载
     */
    public boolean supportLoadMore;
    /**
     * Pixels subtracted from tableWidth to give effectiveTableWidth; 0 unless the attribute or
     * setTotalVerticalMargin sets it.
     */
    public int totalVerticalMargin;
    /**
     * Value returned by getTableWidth, e.g. a tableWidth of 1080 and a margin of 32 give 1048.
     */
    public int effectiveTableWidth;
    /**
     * Overflow in pixels (the hxui_dp_5 dimension) within which computeColumnWidths still shrinks
     * the last column so that the columns exactly fill the table.
     */
    public final int clipTolerance;

    public HXUITableView(Context context) {
        this(context, null);
    }

    /**
     * Reads the styled attributes once. The indicator fields and clipTolerance are final and fixed
     * here; the other values can change later through setters. Vertical orientation stacks
     * headers, dividers, empty view and list from top to bottom.
     */
    public HXUITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUITableView);
        canHorizontalScroll = ta.getBoolean(R.styleable.HXUITableView_hxui_isCanHorizontalScroll, true);
        headerDividerHeight = ta.getDimension(R.styleable.HXUITableView_hxui_headerDividerHeight, 0);
        // Kept as a resource id and later passed to setBackgroundResource; 0 means no header
        // divider is added.
        headerDividerColor = ta.getResourceId(R.styleable.HXUITableView_hxui_headerDividerColor, 0);
        rowDividerHeight = ta.getDimension(R.styleable.HXUITableView_hxui_rowDividerHeight, 0);
        // Resource id handed to the list divider; 0 leaves the list's own divider in place.
        rowDividerColor = ta.getResourceId(R.styleable.HXUITableView_hxui_rowDividerColor, 0);
        showMoreIndicator = ta.getBoolean(R.styleable.HXUITableView_hxui_show_more_indicator, true);
        moreIndicatorSrc = ta.getResourceId(R.styleable.HXUITableView_hxui_more_indicator_src, DEFAULT_MORE_INDICATOR_SRC);
        moreIndicatorWidth = ta.getDimensionPixelSize(R.styleable.HXUITableView_hxui_more_indicator_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreIndicatorHeight = ta.getDimensionPixelSize(R.styleable.HXUITableView_hxui_more_indicator_height, ViewGroup.LayoutParams.WRAP_CONTENT);
        selfAdapt = ta.getBoolean(R.styleable.HXUITableView_hxui_is_self_adapt, false);
        forceClip = ta.getBoolean(R.styleable.HXUITableView_hxui_is_force_clip, true);
        supportLoadMore = ta.getBoolean(R.styleable.HXUITableView_hxui_is_support_load_more, false);
        // When hxui_tableWidth is absent, the default comes from ScreenUtils.l().
        tableWidth = ta.getDimensionPixelSize(R.styleable.HXUITableView_hxui_tableWidth, ScreenUtils.l());
        //用于整个表格的外边距：0dp为默认值
        totalVerticalMargin = ta.getDimensionPixelSize(R.styleable.HXUITableView_hxui_table_totalVerticalMargin, 0);
        effectiveTableWidth = tableWidth - totalVerticalMargin;
        // The TypedArray must be recycled after the last attribute read.
        ta.recycle();

        scroller = new OverScroller(getContext());
        doubleClickTime = DEFAULT_DOUBLE_CLICK_TIME;
        viewConfig = ViewConfiguration.get(getContext());
        clipTolerance = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_5);
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isSelfAdapt() {
        return selfAdapt;
    }

    /**
     * Enabling also turns off horizontal scrolling and the more indicator; disabling does not turn
     * them back on. With an adapter set, the table is then rebuilt with the horizontal offset
     * reset to 0.
     */
    public void setSelfAdapt(boolean selfAdapt) {
        this.selfAdapt = selfAdapt;
        if (selfAdapt){
            setCanHorizontalScroll(false);
            setShowMoreIndicator(false);
        }
        notifyTableChange();
    }

    /**
     * Rebuilds the children from scratch in the order headers, empty view, list. rowContainers is
     * cleared first because headers and newly created rows register their scrollable containers
     * again. A nonzero scrollX kept by notifyTableChange(false) is reapplied and clamped to the
     * new maxScrollX.
     */
    private void rebuild() {
        removeAllViews();
        rowContainers.clear();
        addHeaderViews();
        addEmptyView();
        setupListView();
        if (this.scrollX != 0) {
            clampAndScrollRows();
        }
    }

    /**
     * A null adapter counts as empty, the same as zero rows.
     */
    private boolean isAdapterEmpty() {
        return this.adapter == null || this.adapter.getRowCount() == 0;
    }

    /**
     * Horizontal dragging needs the flag, an adapter, and selfAdapt off; dispatchTouchEvent and
     * updateMoreIndicator both check it.
     */
    public final boolean isHorizontalScrollEnabled() {
        return this.canHorizontalScroll && this.adapter != null && !selfAdapt;
    }

    /**
     * Walks up the parent chain recursively and returns the nearest HXUIConsecutiveScrollerLayout.
     * It returns null for a null view or once a parent is not a View, such as the view root.
     */
    public final HXUIConsecutiveScrollerLayout findConsecutiveScrollerLayout(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
            return null;
        }
        if (parent instanceof HXUIConsecutiveScrollerLayout) {
            return (HXUIConsecutiveScrollerLayout) parent;
        }
        return findConsecutiveScrollerLayout((View) parent);
    }

    /**
     * Runs during drawing while the scroller is animating. It passes scrollX minus the scroller's
     * x into scrollByDelta, which subtracts the delta, so scrollX lands on getCurrX: scrollX 120
     * and currX 150 give a delta of -30 and a new position of 150. When the animation ends and no
     * drag is active, it snaps to a column and clears flinging.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int tempX = scroller.getCurrX();
            scrollByDelta(scrollX - tempX);
            postInvalidate();
        } else {
            if (!horizontalScrolling) {
                snapToColumn();
            }
            flinging = false;
        }
    }

    /**
     * Tracks horizontal drags before normal dispatch and never returns early for them. The list
     * therefore still receives the full event stream for vertical scrolling, presses and clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isHorizontalScrollEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each down resets the drag origin and the last seen x. A down during a fling
                    // stops the scroller so the content stays where the finger caught it.
                    touchStartX = firstTouchX = event.getX();
                    touchStartY = firstTouchY = event.getY();
                    lastTouchX = touchStartX;
                    horizontalScrolling = false;
                    ignoreClick = false;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    if (flinging) {
                        abortFling();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only a drag that crossed the slop ends in a fling or a snap. Velocity is in
                    // pixels per second, capped at the system maximum; below the minimum fling
                    // speed the table snaps to the nearest column instead.
                    if (horizontalScrolling) {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000, viewConfig.getScaledMaximumFlingVelocity());
                        int xVelocity = (int) velocityTracker.getXVelocity();
                        if (Math.abs(xVelocity) < viewConfig.getScaledMinimumFlingVelocity()) {
                            snapToColumn();
                        } else {
                            fling(xVelocity);
                        }
                        releaseVelocityTracker();
                        horizontalScrolling = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // mX and mY are measured from the down point, so the slop test uses total
                    // displacement: moving 20 px across and 5 px down with a slop of 16 starts a
                    // horizontal drag.
                    float mX = event.getX() - touchStartX;
                    float mY = event.getY() - touchStartY;
                    if (!horizontalScrolling && Math.abs(mX) > (viewConfig.getScaledTouchSlop())
                            && Math.abs(mX) > Math.abs(mY)) {
                        //消耗一个cancel点击事件（手动干掉点击事件）
                        horizontalScrolling = true;
                        //消耗touch事件
                        ignoreClick = true;
                        // Clears the pressed state and pending click callbacks on visible rows.
                        // ignoreClick additionally makes the next onItemClick or onItemLongClick
                        // skip its listener.
                        cancelChildPresses();
                    }
                    if (horizontalScrolling) {
                        // Delta from the previous event. A finger moving right gives a positive
                        // delta, which scrollByDelta turns into a smaller scrollX, revealing
                        // earlier columns.
                        float moveDelta = event.getX() - lastTouchX;
                        velocityTracker.addMovement(event);
                        scrollByDelta(moveDelta);
                    }
                    // Updated before a drag starts as well, so the first scrolled move only
                    // applies the distance since the previous event, not the slop already
                    // travelled.
                    lastTouchX = event.getX();
                    break;
            }
        }
        // With an adapter but no rows, the event goes only to the first child and is reported as
        // consumed. That child is whatever rebuild added first: a header, else the empty view,
        // else the list.
        if (adapter != null && adapter.getRowCount() == 0) {
            View child = getChildAt(0);
            if (child != null) {
                child.dispatchTouchEvent(event);
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * EMPTY 判断的标准应该是rowCount == 0，而不是reset数据后adapter置为null
     */
    public final void updateEmptyView() {
        // Emptiness follows the row count; a null adapter also shows the empty view.
        if (adapter != null && adapter.getRowCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    /**
     * Both getters return 0 before the list has been created.
     */
    public int getFirstVisiblePosition() {
        return listView != null ? listView.getFirstVisiblePosition() : 0;
    }

    public int getLastVisiblePosition() {
        return listView != null ? listView.getLastVisiblePosition() : 0;
    }

    /**
     * Rebuilds with the horizontal offset reset to 0.
     */
    public void notifyTableChange() {
        notifyTableChange(true);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow sets needRequestLayout. The next attach posts a single
        // requestLayout on the list and clears the flag, so repeated attaches without a detach do
        // nothing.
        if (needRequestLayout) {
            needRequestLayout = false;
            HXUITableView.this.post(() -> {
                if (listView != null) {
                    listView.requestLayout();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needRequestLayout = true;
    }

    /**
     * reset() runs before the null check, so passing null clears the views and scroll state and
     * then throws IllegalArgumentException.
     */
    public void setAdapter(TableAdapter tableAdapter) {
        reset();
        if (tableAdapter == null) {
            throw new IllegalArgumentException("The tableAdapter cannot be null!");
        }
        this.adapter = tableAdapter;
        notifyTableChange();
    }

    /**
     * Stops the scroller at its current position; flinging stays true until computeScroll sees the
     * finished scroller.
     */
    public final void abortFling() {
        scroller.abortAnimation();
    }

    /**
     * 每一列的宽度
     * 每行每个固定列的默认宽度
     */
    public final void computeUniformColumnWidths() {
        // Both loops add into fixColumnsWidth and columnsWidth, which computeLayoutWidths zeroes
        // first. An adapter with no columns leaves uniformColumnWidth at 0.
        int columnCount = adapter.getColumnCount();
        if (columnCount > 0) {
            uniformColumnWidth = getTableWidth() / columnCount;
        }
        // A fixed column takes the remainder only when it is the last column overall, that is,
        // when every column is fixed.
        for (int i = 0; i < adapter.getFixColumnCount(); i++) {
            int width;
            if (i == adapter.getColumnCount() - 1) {
                width = getTableWidth() - fixColumnsWidth;
            } else {
                width = uniformColumnWidth;
            }
            fixColumnsWidth = fixColumnsWidth + width;
        }
        for (int i = adapter.getFixColumnCount(); i < adapter.getColumnCount(); i++) {
            int width;
            if (i == adapter.getColumnCount() - 1) {
                // The last scrolling column takes the integer-division remainder. Width 1000,
                // three columns, one fixed: 333 fixed, then 333 and 1000 - 333 - 333 = 334,
                // totalling exactly 1000.
                width = getTableWidth() - fixColumnsWidth - columnsWidth;
            } else {
                width = uniformColumnWidth;
            }
            columnsWidth = columnsWidth + width;
        }
    }

    /**
     * Content width minus visible width, floored at 0. Columns totalling 1500 in a 1000-wide table
     * allow 500 px of scroll; narrower content allows none.
     */
    public final void updateMaxScroll() {
        maxScrollX = columnsWidth - getTableWidth() + fixColumnsWidth;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
    }

    /**
     * Added at full size; updateEmptyView sets its visibility afterwards.
     */
    public final void addEmptyView() {
        if (emptyView != null) {
            addView(this.emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * In selfAdapt mode every column uses uniformColumnWidth. Otherwise the last column uses
     * lastColumnWidth when computeColumnWidths adjusted it (nonzero value), and the adapter's
     * width in all other cases.
     */
    private int getFixColumnWidth(int column) {
        if (selfAdapt) {
            return uniformColumnWidth;
        } else {
            return lastColumnWidth != 0 && column == adapter.getColumnCount() - 1 ? lastColumnWidth : adapter.getFixColumnWidth(column);
        }
    }

    /**
     * Same rule as getFixColumnWidth but with the adapter's scrolling-column width. snapToColumn
     * also uses it, so snapping follows the widths the cells were laid out with.
     */
    private int getColumnWidth(int column) {
        if (selfAdapt) {
            return uniformColumnWidth;
        } else {
            return lastColumnWidth != 0 && column == adapter.getColumnCount() - 1 ? lastColumnWidth : adapter.getColumnWidth(column);
        }
    }

    /**
     * 加入表格头部信息：固定表头和滑动表头
     */
    private void addHeaderViews() {
        // Each header comes from the adapter or the default header layout. Only headers that have
        // both column containers get cell views, a rowContainers entry and an optional divider;
        // any other header is added as it is.
        if (adapter == null) {
            return;
        }
        for (int headerIndex = 0; headerIndex < this.adapter.getHeaderCount(); headerIndex++) {
            View headerView = adapter.getHeadView(headerIndex, this);
            if (headerView == null) {
                // Inflated with attachToRoot false so it can be added below once its cells are
                // filled.
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.hxui_table_header_view, this, false);
            }
            RowHolder row = RowHolder.create(headerView);
            adapter.onHeadCreate(headerIndex, row, this);
            if (RowHolder.hasContainers(row)) {
                int fixColumnCount = adapter.getFixColumnCount();
                // Fixed cells are created, sized, bound and appended in column order. A null from
                // createHeaderFixColumnView leaves that column out of the header.
                for (int column = 0; column < fixColumnCount; column++) {
                    //创建Header 中的fix column views
                    View columnView = adapter.createHeaderFixColumnView(headerIndex, column,
                            RowHolder.getFixColumnContainer(row), row);
                    if (columnView != null) {
                        setColumnWidth(columnView, getFixColumnWidth(column));
                        //填充headerColumnView
                        adapter.onBindHeaderFixColumnView(headerIndex, column, columnView, row);
                        RowHolder.getFixColumnContainer(row).addView(columnView);
                    }
                }
                for (int column = fixColumnCount; column < adapter.getColumnCount(); column++) {
                    //创建Header 中的滚动column views
                    View columnView = adapter.createHeaderColumnView(headerIndex, column,
                            RowHolder.getColumnContainer(row), row);
                    if (columnView != null) {
                        setColumnWidth(columnView, getColumnWidth(column));
                        adapter.onBindHeaderColumnView(headerIndex, column, columnView, row);
                        RowHolder.getColumnContainer(row).addView(columnView);
                    }
                }
                //只有scroll_Layout对于之后的scrollTo操作
                rowContainers.add(RowHolder.getColumnContainer(row));
                // Only the scrolling container was registered, so horizontal offsets move these
                // cells while the fixed cells stay put.
                addView(RowHolder.getItemView(row));
                //添加分隔线
                if (headerDividerHeight > 0 && headerDividerColor != 0) {
                    // Added only when both height and color are set. It is inflated with a null
                    // parent, so explicit LinearLayout params are set on the next line.
                    View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.hxui_table_divider_view, null);
                    dividerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headerDividerHeight));
                    dividerView.setBackgroundResource(headerDividerColor);
                    addView(dividerView);
                }
                // Only the first header is searched for iv_more_indicator. Its image and size are
                // applied on each rebuild, and visibility is then decided by updateMoreIndicator.
                if (headerIndex == 0) {
                    moreIndicator = RowHolder.getItemView(row).findViewById(R.id.iv_more_indicator);
                    if (moreIndicator != null && showMoreIndicator) {
                        moreIndicator.setImageResource(moreIndicatorSrc);
                        moreIndicator.getLayoutParams().width = moreIndicatorWidth;
                        moreIndicator.getLayoutParams().height = moreIndicatorHeight;
                        updateMoreIndicator();
                    }
                }
            } else {
                addView(RowHolder.getItemView(row));
            }
        }
    }

    /**
     * Overwrites the width in existing layout params; otherwise it creates LinearLayout params
     * with WRAP_CONTENT height.
     */
    public final void setColumnWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
        } else {
            view.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 初始化velocityTracker
     */
    private void ensureVelocityTracker() {
        // Reuses a tracker left from an earlier gesture that never became a drag, clearing its old
        // samples.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Suppressed when the gesture was a horizontal drag. ignoreClick is cleared either way, so
     * only one callback is swallowed. Returning true consumes the long press, so no item click
     * follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (rowLongClickListener != null && !ignoreClick) {
            // The holder is the one RowAdapter.getView stored under TAG_ROW.
            rowLongClickListener.onRowLongClick(position, (RowHolder) view.getTag(TAG_ROW));
        }
        ignoreClick = false;
        return true;
    }

    /**
     * Reports scrollX, which lies between 0 and maxScrollX, then refreshes the indicator, which
     * shows only at offset 0.
     */
    public final void notifyHorizontalScroll() {
        if (horizontalScrollListener != null) {
            horizontalScrollListener.onHorizontalScroll(scrollX);
        }
        updateMoreIndicator();
    }

    /**
     * Clamps scrollX to [0, maxScrollX] and applies it to every registered container. After a
     * rebuild, a kept offset of 600 with a new maximum of 400 becomes 400.
     */
    public final void clampAndScrollRows() {
        if (scrollX <= 0) {
            for (View container : rowContainers) {
                container.scrollTo(0, 0);
            }
            scrollX = 0;
        } else if (scrollX >= maxScrollX) {
            //Adapter update之后 超过scroll最大值 修正
            for (View container : rowContainers) {
                container.scrollTo(maxScrollX, 0);
            }
            scrollX = maxScrollX;
        } else {
            for (View container : rowContainers) {
                container.scrollTo((int) scrollX, 0);
            }
        }
        notifyHorizontalScroll();
    }

    /**
     * Both do nothing when no empty view was set.
     */
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Inflated against this view for its layout params but not attached; it appears only after the
     * next rebuild.
     */
    public void setEmptyView(int layout) {
        emptyView = LayoutInflater.from(this.getContext()).inflate(layout, this, false);
    }

    /**
     * Changes how the last column is sized, so widths are recomputed and the table rebuilt.
     */
    public void setForceClip(boolean forceClip){
        this.forceClip = forceClip;
        notifyTableChange();
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * 创建内容列表，支持分页加载时列表包裹在刷新布局中
     */
    private void setupListView() {
        // Both branches create their list only once and re-add it on each rebuild, since rebuild
        // removed all children first.
        if (supportLoadMore) {
            if (loadMoreContainer == null) {
                loadMoreContainer = LayoutInflater.from(getContext()).inflate(R.layout.hxui_table_list_view_with_load_more, this, false);
                listView = loadMoreContainer.findViewById(R.id.hxui_table_listview);
                refreshLayout = loadMoreContainer.findViewById(R.id.hxui_table_refresh_view);
                // Load-more is reported only while the refresh layout is in the Loading state,
                // passing the current row count as the position to load from.
                refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    if (refreshLayout.getState() == RefreshState.Loading && loadMoreListener != null) {
                        loadMoreListener.onLoadMore(rowAdapter.getCount());
                    }
                });
                // Auto load-more is off, so loading starts only from a pull that canLoadMore
                // allows.
                refreshLayout.setEnableAutoLoadMore(false);
                refreshLayout.setEnableLoadMore(loadMoreEnabled);

                // Single-element arrays let the scroll listener and the boundary decider share
                // mutable flags.
                boolean[] scrolling = new boolean[]{false};
                boolean[] atBottom = new boolean[]{false};
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // True only while the finger drags the list; a fling or idle state clears
                        // it.
                        scrolling[0] = scrollState == SCROLL_STATE_TOUCH_SCROLL;
                        if (scrollListener != null) {
                            scrollListener.onScrollStateChanged(view, scrollState);
                        }
                        // Once the list stops, the outer scroller may intercept touches again.
                        if (scrollState == SCROLL_STATE_IDLE) {
                            //滚动停止时恢复外层布局的拦截
                            HXUIConsecutiveScrollerLayout consecutiveScrollerLayout = findConsecutiveScrollerLayout(HXUITableView.this);
                            if (consecutiveScrollerLayout != null) {
                                consecutiveScrollerLayout.requestDisallowInterceptor(false);
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        //是否滑动到 底部了 否可以拦截 嵌套的consecutiveScrollerLayout 事件
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            // The last adapter item is visible; the list counts as at bottom only
                            // if its last child's bottom edge equals the list height.
                            View lastItem = view.getChildAt(view.getChildCount() - 1);
                            atBottom[0] = lastItem != null && (lastItem.getBottom() == view.getHeight());
                            if (atBottom[0]) {
                                // 到达底部拦截
                                HXUIConsecutiveScrollerLayout consecutiveScrollerLayout = findConsecutiveScrollerLayout(HXUITableView.this);
                                if (consecutiveScrollerLayout != null) {
                                    View child = consecutiveScrollerLayout.getChildAt(consecutiveScrollerLayout.getChildCount() - 1);
                                    // The outer layout counts as scrolled to its end when its last
                                    // child's bottom minus its height equals its scrollY. Only
                                    // then is it told not to intercept, leaving the drag to the
                                    // list and the refresh layout.
                                    boolean isConsecutiveScrollerLayoutAtBottom = atBottom[0] && (child.getBottom() - consecutiveScrollerLayout.getHeight() == consecutiveScrollerLayout.getScrollY());
                                    consecutiveScrollerLayout.requestDisallowInterceptor(isConsecutiveScrollerLayoutAtBottom);
                                }
                            }
                        } else {
                            // 未到达底部不拦截
                            HXUIConsecutiveScrollerLayout consecutiveScrollerLayout = findConsecutiveScrollerLayout(HXUITableView.this);
                            if (consecutiveScrollerLayout != null) {
                                // Away from the bottom, the outer layout may intercept again and
                                // the bottom flag is dropped.
                                consecutiveScrollerLayout.requestDisallowInterceptor(false);
                                atBottom[0] = false;
                            } else if (atBottom[0]) {
                                // 到达底部并且不是本次滑动
                                atBottom[0] = false;
                            }
                        }
                        // The caller's listener receives every scroll after the internal
                        // bookkeeping.
                        if (scrollListener != null) {
                            scrollListener.onScroll(view, firstVisibleItem,
                                    visibleItemCount, totalItemCount);
                        }
                    }
                });
                // Pull-to-refresh is always refused. Load-more is allowed only while the list is
                // being dragged and sits exactly at its bottom.
                refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

                    @Override
                    public boolean canRefresh(View content) {
                        return false;
                    }

                    @Override
                    public boolean canLoadMore(View content) {
                        return scrolling[0] && atBottom[0];
                    }
                });
            }
            addView(loadMoreContainer);
        } else {
            if (listView == null) {
                // Without paging, the list is inflated directly and its scroll events are
                // forwarded to the caller's listener unchanged.
                listView = (HXUIListView) LayoutInflater.from(getContext()).inflate(R.layout.hxui_table_list_view, this, false);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(view, firstVisibleItem,
                                    visibleItemCount, totalItemCount);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollListener != null) {
                            scrollListener.onScrollStateChanged(view, scrollState);
                        }
                    }
                });
            }
            addView(listView);
        }
        // The divider is replaced only when height and color are both set, but the height is
        // applied in any case, so a zero height hides dividers.
        if (rowDividerHeight > 0 && rowDividerColor != 0) {
            listView.setDivider(rowDividerColor);
        }
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // Click listeners and rowAdapter are attached again on every rebuild.
        listView.setAdapter(rowAdapter);
        listView.setDividerHeight((int) rowDividerHeight);
    }

    /**
     * Velocity is negated because a rightward finger velocity must lower scrollX. The scroller is
     * bounded to [0, maxScrollX], and computeScroll applies its positions.
     */
    public final void fling(int velocityX) {
        flinging = true;
        scroller.fling((int) scrollX, 0, -velocityX, 0, 0, maxScrollX, 0, 0, 0, 0);
        postInvalidate();
    }

    /**
     * The listener runs only when the tap did not follow a drag and falls outside doubleClickTime
     * of the last accepted click. With 500 ms, a second tap 300 ms later is dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (rowClickListener != null && !ignoreClick && !clickLocked) {
            clickLocked = true;
            rowClickListener.onRowClick(position, (RowHolder) view.getTag(TAG_ROW));
            removeCallbacks(clickResetTask);
            postDelayed(clickResetTask, doubleClickTime);
        }
        ignoreClick = false;
    }

    /**
     * Visible only at offset 0, when the content is wider than the table and horizontal scrolling
     * is enabled. Scrolling away or narrow content hides it.
     */
    public final void updateMoreIndicator() {
        if (moreIndicator != null) {
            if (showMoreIndicator && scrollX == 0 && columnsWidth + fixColumnsWidth > getTableWidth()
                    && isHorizontalScrollEnabled()) {
                moreIndicator.setVisibility(VISIBLE);
            } else {
                moreIndicator.setVisibility(GONE);
            }
        }
    }

    /**
     * 重置表格
     */
    public void reset() {
        // Clears the views, the width caches and the offset, but keeps the adapter field, the
        // listeners and the created list objects, which setupListView reuses.
        lastColumnWidth = 0;
        uniformColumnWidth = 0;
        scrollX = 0;
        removeAllViews();
        rowContainers.clear();
    }

    /**
     * 完成一次上拉加载更多 回调。
     */
    public void finishLoadMore(boolean nomore) {
        // Does nothing unless paging created the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(nomore);
        }
    }

    public void setNoMoreData(boolean nomore) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(nomore);
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Stored so that a refresh layout created later starts with this setting.
        this.loadMoreEnabled = enableLoadMore;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    /*唯一一处notifyDataSetChanged*/
    public void notifyRowsChange() {
        // Only the row adapter is notified; column widths, maxScrollX and headers stay as last
        // computed, so width changes need notifyTableChange.
        if (adapter != null) {
            lastColumnWidth = 0;
            updateEmptyView();
            updateMoreIndicator();
            rowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据或列宽变动时调用，重新计算列宽并重建表格
     * @param resetScroll 是否将水平滚动位置重置到起点
     */
    public void notifyTableChange(boolean resetScroll) {
        // Order matters: widths and maxScrollX are computed before rebuild, because header and row
        // cells read them when created and rebuild clamps a kept scrollX against the new
        // maxScrollX.
        if (adapter != null) {
            this.lastColumnWidth = 0;
            if (resetScroll){
                this.scrollX = 0;
            }
            this.uniformColumnWidth = 0;
            computeLayoutWidths();
            rebuild();
            updateMoreIndicator();
            updateEmptyView();
        }
    }

    /**
     * 水平滚动停止后对齐到最近的列
     */
    public final void snapToColumn() {
        //滚动最大距离不应该包含固定列在这里
        if (scrollX > 0) {
            // An offset already at the right end is left there.
            if (scrollX == maxScrollX) {
                return;
            }
            int temp = 0, targetLeft = 0, width = 0;
            float offset = 0;
            // Walks the scrolling columns, accumulating left edges from 0, until it finds the
            // column containing scrollX; offset is how far into that column the view has scrolled.
            int i = adapter.getFixColumnCount();
            for (; i < adapter.getColumnCount(); i++) {
                targetLeft = temp;
                width = getColumnWidth(i);
                temp = temp + width;
                if (scrollX - temp >= 0) {
                    continue;
                }
                offset = scrollX - targetLeft;
                break;
            }
            if (offset > 0) {
                // Past half a column it moves forward to the next column's start; otherwise back
                // to this one's. With widths of 200, scrollX 260 gives offset 60 and a move back
                // to 200, while 330 gives offset 130 and a move forward of 70 to 400.
                if (offset > width / 2) {
                    scroller.startScroll((int) scrollX, 0, (int) (width - offset), 0);
                } else {
                    scroller.startScroll((int) scrollX, 0, (int) -offset, 0);
                }
                // Invalidating makes computeScroll drive the started scroll.
                invalidate();
            }
        }
    }

    /**
     * 每个需要展示的item都需要有的：固定column，普通column
     * holder被设置viewTag
     */
    public RowAdapter rowAdapter = new RowAdapter();

    /**
     * Zeroing both totals is required because both compute methods add into them.
     */
    public final void computeLayoutWidths() {
        fixColumnsWidth = 0;
        columnsWidth = 0;
        if (adapter != null) {
            if (selfAdapt) {
                computeUniformColumnWidths();
            } else {
                computeColumnWidths();
            }
            updateMaxScroll();
        }
    }

    /**
     * 当表格总长度小于页面总长度时，最后一列需要动态调整补充其余空间
     */
    public final void computeColumnWidths() {
        // Fixed columns are summed first; a fixed column is adjusted only when it is the last
        // column overall.
        for (int i = 0; i < adapter.getFixColumnCount(); i++) {
            int remainder, width;
            if (i == adapter.getColumnCount() - 1) {
                //remainder>=0：t大于c---全屏加宽最后一列
                //remainder==0 ：t等c---最后一列;
                //-clipTolerance<remainder<0，微量误差，setup中数据复杂导致,认为全屏
                //remainder<-clipTolerance则不可加宽
                remainder = getTableWidth() - fixColumnsWidth - adapter.getFixColumnWidth(i);
                if ((forceClip && remainder > 0) || ((remainder < 0) && (remainder >= -clipTolerance))) {
                    lastColumnWidth = getTableWidth() - columnsWidth - fixColumnsWidth;
                    width = lastColumnWidth;
                } else {
                    width = adapter.getFixColumnWidth(i);
                }
            } else {
                width = adapter.getFixColumnWidth(i);
            }
            fixColumnsWidth += width;
        }
        for (int i = adapter.getFixColumnCount(); i < adapter.getColumnCount(); i++) {
            int remainder, width;
            if (i == adapter.getColumnCount() - 1) {
                //remainder>=0：t大于c---全屏加宽最后一列
                //remainder==0 ：t等c---最后一列;
                //-clipTolerance<remainder<0，微量误差，setup中数据复杂导致,认为全屏
                //remainder<-clipTolerance则不可加宽
                remainder = getTableWidth() - columnsWidth - fixColumnsWidth - adapter.getColumnWidth(i);
                // remainder is the space left after giving the last column its adapter width. With
                // forceClip, positive space widens it; in any mode, an overflow up to
                // clipTolerance shrinks it. Table 1000, other columns 700: wanting 280 gives 300;
                // wanting 304 with a 14 px tolerance gives 300; wanting 400 stays 400 and scrolls.
                if ((forceClip && remainder > 0) || ((remainder < 0) && (remainder >= -clipTolerance))) {
                    // Remembered so getColumnWidth gives every cell of that column the same
                    // adjusted width.
                    lastColumnWidth = getTableWidth() - columnsWidth - fixColumnsWidth;
                    width = lastColumnWidth;
                } else {
                    width = adapter.getColumnWidth(i);
                }
            } else {
                width = adapter.getColumnWidth(i);
            }
            columnsWidth += width;
        }
    }

    /**
     * A positive deltaX (finger moving right) lowers scrollX. A move blocked at an edge returns
     * without notifying. Otherwise the new position is clamped to [0, maxScrollX] and every
     * container scrolls to the same integer x, e.g. scrollX 100 with delta -30 becomes 130.
     */
    public final void scrollByDelta(float deltaX) {
        if ((scrollX == 0 && deltaX >= 0)
                || (scrollX == maxScrollX && deltaX <= 0)) {
            return;
        }
        float newPos = scrollX + (-deltaX);
        if (newPos <= 0) {
            for (View container : rowContainers) {
                container.scrollTo(0, 0);
            }
            scrollX = 0;
        } else if (newPos >= maxScrollX) {
            for (View container : rowContainers) {
                container.scrollTo(maxScrollX, 0);
            }
            scrollX = maxScrollX;
        } else {
            scrollX = newPos;
            for (View container : rowContainers) {
                container.scrollTo((int) scrollX, 0);
            }
        }
        notifyHorizontalScroll();
    }

    /**
     * Only attached list children are affected; header rows are left as they are.
     */
    public final void cancelChildPresses() {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = listView.getChildAt(i);
            child.setPressed(false);
            child.cancelPendingInputEvents();
        }
    }

    @Override
    public void applySkin() {

    }

    /**
     * 自适应的话禁用水平滑动
     */
    public void setCanHorizontalScroll(boolean canHorizontalScroll) {
        // Read on the next touch; the indicator is refreshed only at the next scroll or notify.
        this.canHorizontalScroll = canHorizontalScroll;
    }

    public void setDoubleClickTime(int doubleClickTime) {
        // Used as the delay for the next posted clickResetTask.
        this.doubleClickTime = doubleClickTime;
    }

    /**
     * Like the layout overload, it appears only after the next rebuild.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setHeaderDividerColor(int headerDividerColor) {
        // Header divider values, like the row divider ones, are read only during rebuild, so
        // notifyTableChange must follow for them to show.
        this.headerDividerColor = headerDividerColor;
    }

    public void setHeaderDividerHeight(float headerDividerHeight) {
        this.headerDividerHeight = headerDividerHeight;
    }

    public void setOnHorizontalScrollListener(OnHorizontalScrollListener onHorizontalScrollListener) {
        this.horizontalScrollListener = onHorizontalScrollListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnRowClickListener(OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void setOnRowLongClickListener(OnRowLongClickListener rowLongClickListener) {
        this.rowLongClickListener = rowLongClickListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }


    public void setRowDividerColor(int rowDividerColor) {
        // Applied to the list only inside setupListView, that is, at the next rebuild.
        this.rowDividerColor = rowDividerColor;
    }

    public void setRowDividerHeight(float rowDividerHeight) {
        this.rowDividerHeight = rowDividerHeight;
    }

    public void setShowMoreIndicator(boolean showMoreIndicator) {
        // Sets visibility directly, skipping updateMoreIndicator's width and offset checks until
        // that method runs again.
        this.showMoreIndicator = showMoreIndicator;
        if (moreIndicator != null) {
            moreIndicator.setVisibility(showMoreIndicator ? VISIBLE : GONE);
        }
    }
    /**
     * Only relayout is requested here; column widths and maxScrollX use the new width at the next
     * notifyTableChange.
     */
    public void setTotalVerticalMargin(int totalVerticalMargin) {
        this.totalVerticalMargin = totalVerticalMargin;
        this.effectiveTableWidth = tableWidth - totalVerticalMargin;
        requestLayout();
        invalidate();
    }

    private int getTableWidth() {
        // Every width computation uses this value rather than the view's measured width.
        return effectiveTableWidth;
    }

    public interface OnRowClickListener {
        void onRowClick(int position, RowHolder view);
    }

    /**
     * 水平滑动监听
     */
    public interface OnHorizontalScrollListener {
        /**
         * Receives scrollX in pixels, from 0 to maxScrollX.
         */
        void onHorizontalScroll(float offset);
    }

    public interface OnRowLongClickListener {
        void onRowLongClick(int position, RowHolder view);
    }

    public interface OnLoadMoreListener {
        /**
         * Receives the row count at the moment loading starts.
         */
        void onLoadMore(int position);
    }

    /**
     * Wraps a header or row view and looks up its two containers by id once. If either id is
     * missing, the row gets no cells and is not registered for horizontal scrolling.
     */
    public static class RowHolder {
        public final View itemView;
        /**
         * 冻结列容器
         */
        public final LinearLayout fixColumnContainer;
        /**
         * 非冻结列容器
         */
        public final LinearLayout columnContainer;

        public RowHolder(View itemView) {
            this.itemView = itemView;
            fixColumnContainer = itemView.findViewById(R.id.ll_fix_column_container);
            columnContainer = itemView.findViewById(R.id.ll_column_container);
        }

        public final boolean hasContainers() {
            return fixColumnContainer != null && columnContainer != null;
        }

        public LinearLayout getColumnContainer() {
            return columnContainer;
        }

        public LinearLayout getFixColumnContainer() {
            return fixColumnContainer;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * The static helpers read the same fields as the instance accessors.
         */
        public static boolean hasContainers(RowHolder row) {
            return row.hasContainers();
        }

        public static LinearLayout getFixColumnContainer(RowHolder row) {
            return row.fixColumnContainer;
        }

        public static LinearLayout getColumnContainer(RowHolder row) {
            return row.columnContainer;
        }

        public static View getItemView(RowHolder row) {
            return row.itemView;
        }

        public static RowHolder create(View itemView) {
            return new RowHolder(itemView);
        }
    }

    /**
     * Adapts TableAdapter to ListView: one list item per table row. Cell views are created once
     * per new row view and rebound on every getView call.
     */
    public class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (adapter != null) {
                return adapter.getRowCount();
            }
            return 0;
        }


        @Override
        public int getViewTypeCount() {
            return adapter.getRowViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getRowViewType(position);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position is reused as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            // A new row view comes from adapter.getRowView or the default layout, is tagged with
            // its holder under TAG_ROW and gets its cells created. A recycled view keeps its cells
            // and is only passed through getRowView again.
            if (convertView == null) {
                //检查用户是否自定义了单元格item,如果没有那么自动创建
                convertView = adapter.getRowView(position, null, parent);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.hxui_table_row_view, parent, false);
                }
                holder = RowHolder.create(convertView);
                convertView.setTag(TAG_ROW, holder);
                adapter.onRowCreate(position, holder, parent);
                createRowViews(position, holder);
            } else {
                adapter.getRowView(position, convertView, parent);
                holder = (RowHolder) convertView.getTag(TAG_ROW);
            }
            // Binding runs for new and recycled rows alike.
            bindRowViews(position, holder);
            return convertView;
        }

        /**
         * Cells are sized with the same getFixColumnWidth and getColumnWidth used for the headers,
         * so header and row columns line up.
         */
        public final void createRowViews(int position, RowHolder holder) {
            if (RowHolder.hasContainers(holder)) {
                //允许用户自定义某些column不使用系统默认的
                int columnCount = adapter.getColumnCount();
                int fixColumnCount = adapter.getFixColumnCount();

                //创建fix column views
                if (RowHolder.getFixColumnContainer(holder) != null) {
                    for (int column = 0; column < fixColumnCount; column++) {
                        View columnView = adapter.createFixColumnView(position, column,
                                RowHolder.getFixColumnContainer(holder), holder);
                        if (columnView != null) {
                            setColumnWidth(columnView, HXUITableView.this.getFixColumnWidth(column));
                            RowHolder.getFixColumnContainer(holder).addView(columnView);
                        }
                    }
                }
                //创建column views
                for (int column = fixColumnCount; column < columnCount; column++) {
                    View columnView = adapter.createColumnView(position, column,
                            RowHolder.getColumnContainer(holder), holder);
                    if (columnView != null) {
                        setColumnWidth(columnView, HXUITableView.this.getColumnWidth(column));
                        RowHolder.getColumnContainer(holder).addView(columnView);
                    }
                }
                // Registered so later horizontal scrolls move this row; a container still at 0 is
                // then brought to the current offset.
                rowContainers.add(RowHolder.getColumnContainer(holder));
                if (RowHolder.getColumnContainer(holder).getScrollX() == 0) {
                    RowHolder.getColumnContainer(holder).scrollTo((int) scrollX, 0);
                }
            }
        }

        /**
         * Cells are found by child index: the scrolling cell for column c is child c -
         * fixColumnCount, so with 2 fixed columns, column 5 is child 3. Missing children are
         * skipped.
         */
        public final void bindRowViews(int position, RowHolder holder) {
            if (RowHolder.hasContainers(holder)) {
                int columnCount = adapter.getColumnCount();
                int fixColumnCount = adapter.getFixColumnCount();
                //绑定列view
                for (int column = 0; column < fixColumnCount; column++) {
                    View columnView = RowHolder.getFixColumnContainer(holder).getChildAt(column);
                    if (columnView != null) {
                        adapter.onBindFixColumnView(position, column, columnView, holder);
                    }
                }
                for (int column = fixColumnCount; column < columnCount; column++) {
                    View columnView = RowHolder.getColumnContainer(holder).getChildAt(column - fixColumnCount);
                    if (columnView != null) {
                        adapter.onBindColumnView(position, column, columnView, holder);
                    }
                }
            }
        }

    }

}
