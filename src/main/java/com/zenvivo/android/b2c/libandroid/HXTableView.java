/*
 * Builds a table widget as a vertical LinearLayout with a title row above a one-pixel line, a
 * RecyclerView of rows, and an empty-state container. The title row has a fixed first column and a
 * horizontally scrolling strip holding the other columns. An HXTableAdapter supplies the column
 * count, widths, title views, header count and an optional "more" view, so setAdapter must run
 * before methods that read it, such as refreshTitleColumns, showMoreView or isLastColumnVisible.
 * Horizontal movement is owned by the title scroll view: horizontal touches reported by the
 * content list are handed to it, and its scroll callbacks shift every row by the same offset. When
 * a max height is set, onMeasure caps the table's height.
 */
package com.zenvivo.android.b2c.libandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.listener.OnTableItemClickListener;
import com.zenvivo.android.b2c.libandroid.listener.OnTableItemLongClickListener;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListener;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollWithRangeListener;
import com.zenvivo.android.b2c.libandroid.util.TableUtil;
import com.zenvivo.android.b2c.libandroid.view.content.HXTableContentRecyclerView;
import com.zenvivo.android.b2c.libandroid.view.content.HXTableItemDecoration;
import com.zenvivo.android.b2c.libandroid.view.title.HXTableTitleScrollView;
import com.zenvivo.android.b2c.libandroid.view.title.TitleItemWithSortView;

import java.util.List;

/**
 * 目前支持的特殊功能：
 * 1，自动滚动以显示完整item（setAutoScrollToShowCompleteItem）
 * 2，滚动时使某些列完整显示（setShowCompleteTitleWhenScroll）
 */
public class HXTableView extends LinearLayout {
    /**
     * Fallback animation length in milliseconds, used by the scroll helpers whenever they are
     * given a duration of zero or less.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 500;

    protected final Context mContext;
    private final HXTableContentRecyclerView mRecyclerView;
    protected HXTableAdapter mTableAdapter;
    /**
     * Height cap in pixels; the default 0 (or any value not above 0) turns off the capping done in
     * onMeasure.
     */
    private int maxHeight;

    private RelativeLayout mTitleRootLayout;
    private LinearLayout mTitleLayout;
    private HXTableTitleScrollView mTitleScrollView;
    private RelativeLayout mTitleFirstLayout;
    /**
     * Container inside mTitleScrollView holding title columns 1..n-1; its child k is the title for
     * column k+1.
     */
    private LinearLayout mTitleOtherLayout;
    private View mTitleLineView;
    private LinearLayout mEmptyView;
    /**
     * Optional view from the adapter, attached to mTitleRootLayout; replaced on every
     * updateMoreView call.
     */
    private View mMoreView;

    /**
     * The one decoration added through addItemDecoration, kept so the next call can remove it
     * first.
     */
    private HXTableItemDecoration mHXTableItemDecoration;

    /**
     * When true, a click on the first column of a partly hidden row smooth-scrolls the list to
     * bring that row into view.
     */
    private boolean isAutoScrollToShowCompleteItem = false;

    private OnTableItemClickListener onItemClickListener;
    private OnTableItemLongClickListener onItemLongClickListener;
    private OnTableScrollWithRangeListener onHorizontalScrollListener;

    /** 为 true 时，在触摸事件中请求父控件不拦截触摸事件*/
    private boolean requestDisallowInterceptTouchEvent;

    public HXTableView(Context context) {
        this(context, null);
    }

    public HXTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initTitleViews runs first, so mTitleScrollView exists before initContentView
     * wires the content list's horizontal touches to it. The resulting child order is title root,
     * title line, content list, empty view.
     */
    public HXTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRecyclerView = new HXTableContentRecyclerView(context);
        mRecyclerView.setId(R.id.recyclerview_id);
        setOrientation(VERTICAL);
        initTitleViews();
        initContentView();
    }

    /**
     * 用于判断是否可以 垂直方向向上 滚动
     * @return true：可以垂直向上滚动，false：不能垂直向上滚动
     */
    public boolean couldScrollVerticalUp() {
        // The answer comes entirely from TableUtil's check on the content list.
        return TableUtil.isContentOverflowing(mRecyclerView);
    }

    /**
     * 用于判断是否可以 水平方向 滚动
     * @return true：可以水平方向滚动，false：不能水平方向滚动
     */
    public boolean couldScrollHorizontal() {
        // A scroll range of 0 means the other columns already fit, so there is nothing to scroll
        // sideways.
        return mTitleScrollView == null ? false : mTitleScrollView.getScrollRange() != 0;
    }

    /**
     * 获取内容控件
     */
    public HXTableContentRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 获取标题的根布局
     */
    public ViewGroup getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * 获取标题的第一列布局
     */
    public RelativeLayout getTitleFirstLayout() {
        return mTitleFirstLayout;
    }

    /**
     * 获取可横向滑动的标题控件
     */
    public HXTableTitleScrollView getTitleScrollView() {
        return mTitleScrollView;
    }

    public LinearLayout getEmptyView() {
        return mEmptyView;
    }

    public final void initContentView() {
        // Height 0 with weight 1 lets the list take the space left under the title. The empty view
        // uses the same settings, so whichever of the two is visible fills that space.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        mRecyclerView.setLayoutParams(layoutParams);
        addView(mRecyclerView);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
        // Horizontal gestures that start on the rows are fed to the title scroll view, which then
        // moves the rows through its scroll listener.
        mRecyclerView.setOnHorizontalTouchEvent(e -> mTitleScrollView.onTouchEvent(e));

        // 初始化空布局
        mEmptyView = new LinearLayout(getContext());
        final LayoutParams emptyLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        emptyLayoutParams.weight = 1;
        mEmptyView.setLayoutParams(emptyLayoutParams);
        addView(mEmptyView);
        // Hidden until one of the showEmptyView variants is called; showContentView hides it
        // again.
        mEmptyView.setVisibility(GONE);
    }

    /**
     * 增加滑动时需要完整显示的列
     *
     * @param titleIndex 要加入的某列
     */
    public void addShowCompleteTitleIndex(int titleIndex) {
        // Delegates to the title scroll view; this only matters once
        // setShowCompleteTitleWhenScroll has turned the feature on.
        mTitleScrollView.addShowCompleteTitleIndex(titleIndex);
    }

    /**
     * 增加新的列（titleIndex）、及其关联列（associatedIndex）
     */
    public void addShowCompleteTogetherTitleIndex(int associatedIndex, int titleIndex) {
        mTitleScrollView.addShowCompleteTogetherTitleIndex(associatedIndex, titleIndex);
    }

    public final void initTitleViews() {
        mTitleRootLayout = new RelativeLayout(mContext);
        ViewGroup.LayoutParams titleRootLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleRootLayout.setLayoutParams(titleRootLayoutParams);
        // The root is a RelativeLayout so that the optional more view from updateMoreView can be
        // placed over the title columns.
        mTitleRootLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleRootLayout);

        mTitleLayout = new LinearLayout(mContext);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams tableLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTitleLayout.setLayoutParams(tableLayoutParams);
        mTitleRootLayout.addView(mTitleLayout);

        // 初始化固定列的根布局
        mTitleFirstLayout = new RelativeLayout(mContext);
        mTitleFirstLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 添加固定列的根布局
        mTitleLayout.addView(mTitleFirstLayout);

        // 初始化动态列
        mTitleScrollView = new HXTableTitleScrollView(mContext);
        mTitleScrollView.setId(R.id.title_scrollview);
        // Fill-viewport lets the column container stretch to the visible width when the columns
        // are narrower than it.
        mTitleScrollView.setFillViewport(true);
        mTitleScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTitleScrollView.setHorizontalScrollBarEnabled(true);

        // 添加动态列的根布局
        mTitleLayout.addView(mTitleScrollView);

        // This listener is the single link from horizontal title scrolling to the rows and to any
        // outside listener. It stays registered for the view's lifetime, and only
        // onHorizontalScrollListener can be swapped.
        mTitleScrollView.setOnScrollChangeListener(new OnTableScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
                // Forwards the title view's reported dy as the row offset, so every visible row is
                // translated to line up with the titles.
                updateItemOffsetX(dy);
                if (onHorizontalScrollListener != null) {
                    onHorizontalScrollListener.onScrolled(dx, dy);
                }
            }

            @Override
            public void onScrollStart() {
                if (onHorizontalScrollListener != null) {
                    onHorizontalScrollListener.onScrollStart();
                }
            }

            @Override
            public void onScrollEnd() {
                if (onHorizontalScrollListener != null) {
                    // If no title range is visible, isPaused stays false. Otherwise the first
                    // visible index decides it through isTitleRangeChanged.
                    List<Integer> visibleRanges = mTitleScrollView.getVisibleTitleRange();
                    boolean isPaused = false;
                    if (visibleRanges.size() != 0) {
                        isPaused = mTitleScrollView.isTitleRangeChanged(visibleRanges.get(0));
                    }
                    onHorizontalScrollListener.onScrollEnd(isPaused, visibleRanges);
                }
            }
        });

        // 动态列的容器
        mTitleOtherLayout = new LinearLayout(mContext);
        LayoutParams linearLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTitleOtherLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleOtherLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTitleOtherLayout.setLayoutParams(linearLayoutParams);
        mTitleScrollView.addView(mTitleOtherLayout);

        // 标题下面的线
        mTitleLineView = new View(mContext);
        // Height of 1 pixel by default; setTitleLineViewHeight and the margin overload of
        // setTitleLineViewColor change it afterwards.
        LayoutParams titleLineViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        mTitleLineView.setLayoutParams(titleLineViewParams);
        addView(mTitleLineView);
    }

    /**
     * 刷新标题各列
     */
    public final void refreshTitleColumns() {
        // Needs mTableAdapter to be set. Old title views are dropped first, so calling this again
        // rebuilds the titles instead of adding duplicates.
        mTitleFirstLayout.removeAllViews();
        mTitleOtherLayout.removeAllViews();

        // 动态设置标题的高度
        ViewGroup.LayoutParams params = mTitleLayout.getLayoutParams();
        params.height = mTableAdapter.getTableTitleHeight();
        mTitleLayout.setLayoutParams(params);
        // Heights and the layout params of both title parts come from the adapter on every
        // refresh, so adapter changes show up here.
        mTitleFirstLayout.setLayoutParams(mTableAdapter.getFirstColumnLayoutParams());

        mTitleScrollView.setLayoutParams(mTableAdapter.getScrollLayoutParams());

        final int columnCount = mTableAdapter.getColumnCount();
        // With no columns, the cleared containers are left empty and the column widths given to
        // the scroll view are not updated.
        if (columnCount <= 0) {
            return;
        }

        // 固定列
        View titleFirstView = getTitleColumnView(0, mTitleFirstLayout);
        if (titleFirstView != null) {
            mTitleFirstLayout.addView(titleFirstView);
            // Posted because the first title's width is only known after layout. The content list
            // then gets that width so row cells can line up with the fixed column.
            mTitleFirstLayout.post(() -> mRecyclerView.setFirstColumnWidth(titleFirstView.getWidth()));
        }

        // 动态列
        if (columnCount > 1) {
            // Slot i-1 holds the width of column i. For 4 columns the array has 3 entries for
            // columns 1, 2 and 3. A column whose title view is null keeps a width of 0.
            int[] columnWidths = new int[columnCount - 1];
            for (int i = 1; i < columnCount; i++) {
                View titleColumnView = getTitleColumnView(i, mTitleOtherLayout);
                if (titleColumnView != null) {
                    ViewGroup.LayoutParams layoutParams = titleColumnView.getLayoutParams();
                    if (layoutParams == null) {
                        // Title views without layout params get wrap-content params so the
                        // adapter's width can still be applied.
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    int columnWidth = mTableAdapter.getColumnWidth(i);
                    columnWidths[i - 1] = columnWidth;
                    layoutParams.width = columnWidth;
                    titleColumnView.setLayoutParams(layoutParams);
                    mTitleOtherLayout.addView(titleColumnView);
                }
            }
            // The scroll view receives the widths of the scrolling columns only, for its
            // column-based scrolling.
            mTitleScrollView.setTitleColumnWidth(columnWidths);
        }
    }

    /**
     * 创建指定列的标题视图
     */
    public View getTitleColumnView(int index, ViewGroup parent) {
        // Overridable hook; by default the adapter builds the view, with the arguments in (parent,
        // index) order.
        return mTableAdapter.onCreateTitleColumnView(parent, index);
    }

    public final boolean isLastColumnVisible() {
        // True when the adapter reports the last column index as its real first visible column;
        // for example, with 5 columns that value must be 4.
        return mTableAdapter.getRealFirstVisibleColumnNum() == mTableAdapter.getColumnCount() - 1;
    }

    /**
     * 设置横向滑动监听
     */
    public void setOnHorizontalScrollListener(
            OnTableScrollWithRangeListener onScrollListener) {
        onHorizontalScrollListener = onScrollListener;
    }

    /**
     * 获取内容垂直滚动时可见的范围
     */
    public List<Integer> getVisibleRange() {
        // Delegates to the content list, which computes the range from its own vertical scroll
        // state.
        return mRecyclerView.getVisibleRange();
    }

    /**
     * 设置纵向滑动监听
     */
    public void setOnVerticalScrollListener(
            OnTableScrollWithRangeListener onScrollListener) {
        mRecyclerView.setOnVerticalScrollListener(onScrollListener);
    }

    public void setAutoScrollToShowCompleteItem(
            boolean isAutoScrollToShowCompleteItem) {
        // Only read at click time inside the listener installed by setAdapter, so it can be
        // toggled at any moment.
        this.isAutoScrollToShowCompleteItem = isAutoScrollToShowCompleteItem;
    }

    public void setShowCompleteTitleWhenScroll(
            boolean isShowCompleteTitleWhenScroll) {
        mTitleScrollView
                .setShowCompleteTitleWhenScroll(isShowCompleteTitleWhenScroll);
    }

    public void setScrollRestrainFromStart(boolean isScrollRestrainFromStart) {
        mTitleScrollView
                .setScrollRestrainFromStart(isScrollRestrainFromStart);
    }

    /**
     * 设置适配器，并绑定item的点击事件
     */
    public void setAdapter(HXTableAdapter adapter) {
        // A null adapter is ignored and the current adapter and titles stay as they are.
        if (adapter == null) {
            return;
        }
        mTableAdapter = adapter;
        // Resets horizontal scroll before rebuilding, so a new adapter always starts at the first
        // columns.
        mTitleScrollView.scrollTo(0, 0);
        // Runs before the titles and the list are rebuilt because it reads mTableAdapter, which
        // was only just assigned.
        updateMoreView();
        refreshTitleColumns();
        mRecyclerView.setAdapter(adapter);
        // The click listener receives a data position. Adding the header count turns it into an
        // adapter position: with 1 header, data row 3 is adapter position 4.
        adapter.setOnItemClickListener((position, column, view) -> {
            if (isAutoScrollToShowCompleteItem) {
                // 自动滚动功能，首先判断有没有完整显示item
                int visiblePosition = mRecyclerView
                        .getVisibleFirstPosition();
                int headerCount = adapter.getHeaderCount();
                // 判断点击的是第一列
                if (column == 0 && (position + headerCount != visiblePosition)) {
                    // 判断当前的item没有完全显示，此时做自动滚动的处理
                    view.post(() -> {
                        int hiddenHeight = TableUtil.getHiddenHeight(view);
                        if (hiddenHeight == 0) {
                            return;
                        }
                        mRecyclerView.smoothScrollToPosition(
                                position + headerCount);
                    });
                }
            }

            // The outside listener gets both callbacks in order, even when an automatic scroll was
            // just queued.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
                onItemClickListener.onItemViewClick(position, column, view);
            }
        });
        adapter.setOnItemLongClickListener(position -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position);
            }
        });
    }

    /**
     * 移除旧的更多菜单，并添加适配器提供的更多菜单
     */
    public final void updateMoreView() {
        // The old view is removed only while it is still attached; the adapter may return null, in
        // which case no more view is shown.
        if (mMoreView != null && mMoreView.getParent() != null) {
            mTitleRootLayout.removeView(mMoreView);
        }
        mMoreView = mTableAdapter.getMoreView(mContext);
        if (mMoreView != null) {
            mTitleRootLayout.addView(mMoreView);
        }
    }

    /**
     * 设置单个监听，用于最底层item的View的点击
     */
    public void setItemOnClickListener(
            OnTableItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置单个监听，用于最底层item的View的长按
     */
    public void setOnItemLongClickListener(
            OnTableItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * item更新数据
     */
    public void notifyItemChanged(int position) {
        if (mTableAdapter != null && position >= 0) {
            // Data positions are moved past the header rows; for example, with 2 headers, row 0
            // refreshes adapter position 2. Negative positions and a missing adapter are ignored.
            mTableAdapter.notifyItemChanged(position + mTableAdapter.getHeaderCount());
        }
    }

    /**
     * 数据改变
     */
    public void notifyDataChanged() {
        if (mTableAdapter == null) {
            return;
        }
        mTableAdapter.notifyDataSetChanged();
    }


    public void scrollToColumnPosition(int columnCount, int moveToFirstCloumnCount, OnTableScrollListener onScrollListener) {
        // The arguments are passed unchanged to the title scroll view, which does the scrolling
        // and reports progress to the given listener.
        mTitleScrollView.scrollToColumnPosition(columnCount, moveToFirstCloumnCount, onScrollListener);
    }

    /**
     * 标题和内容一起改变
     */
    public void notifyTitleAndDataChanged() {
        if (mTableAdapter == null || mTableAdapter.getColumnCount() <= 0) {
            return;
        }
        // Runs the full setAdapter path again: it resets horizontal scroll, rebuilds the more view
        // and titles, resets the list adapter, and registers the click listeners again.
        setAdapter(mTableAdapter);
    }

    /**
     * 标题改变（前提：内容不变）
     */
    public void notifyTitleChanged() {
        if (mTableAdapter == null || mTableAdapter.getColumnCount() <= 0) {
            return;
        }
        // Rebuilds only the titles. Horizontal scroll position and row bindings are left as they
        // are.
        refreshTitleColumns();
    }

    /**
     * 添加分隔线
     */
    public void addItemDecoration(HXTableItemDecoration decor) {
        // Only the decoration from the previous call is removed, so at most one decoration added
        // this way is attached at a time.
        if (mHXTableItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mHXTableItemDecoration);
        }
        mRecyclerView.addItemDecoration(decor);
        mHXTableItemDecoration = decor;
    }

    /**
     * 设置缓存数量
     */
    public void setCacheCount(int num) {
        mRecyclerView.setCacheCount(num);
    }

    /**
     * 显示空布局
     */
    public void showEmptyView(View view) {
        if (view == null) {
            return;
        }
        // Each empty-view variant clears the container and hides the list first, so only the
        // newest empty view is shown. The container's weight of 1 then gives it the space under
        // the title.
        mEmptyView.removeAllViews();
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mEmptyView.addView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Same as the single-argument version, but the child gets a fixed pixel height instead of
     * matching the container.
     */
    public void showEmptyView(View view, int height) {
        if (view == null) {
            return;
        }
        mEmptyView.removeAllViews();
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mEmptyView.addView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 添加空布局
     */
    public View showEmptyView(int layoutId) {
        mEmptyView.removeAllViews();
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        // Inflating with no parent means the root's XML layout params are not applied, so explicit
        // params are given when adding it.
        View emptyView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        mEmptyView.addView(emptyView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    /**
     * 添加空布局
     *
     * @param topMargin 空布局的高度。不大于 0 时，返回 null
     */
    public View showEmptyView(int layoutId, int topMargin) {
        // The second argument is used as the inflated view's height. A value of 0 or less returns
        // null and leaves the list and the empty container unchanged.
        if (topMargin <= 0) {
            return null;
        }
        mEmptyView.removeAllViews();
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        View emptyView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        mEmptyView.addView(emptyView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, topMargin));
        return emptyView;
    }

    /**
     * Undoes any showEmptyView call; the empty container keeps its children until the next
     * showEmptyView call.
     */
    public void showContentView() {
        mEmptyView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    /**
     * 设置标题的点击事件
     */
    public void setTitleClickListener(View.OnClickListener onClickListener) {
        // The listener is set on the two title containers, not on each column view, so column
        // views that handle clicks themselves may receive the touch first.
        mTitleFirstLayout.setOnClickListener(onClickListener);
        mTitleOtherLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置触摸时是否请求父控件不拦截触摸事件
     */
    public void setRequestDisallowInterceptTouchEvent(
            boolean requestDisallowInterceptTouchEvent) {
        this.requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent;
    }

    /**
     * 改变排序tab的颜色
     *
     * @param defaultRes 默认颜色
     * @param sortRes    选中颜色
     */
    public void setAllTitleSortColor(int defaultRes, int sortRes) {
        // Only the first child of the fixed-column layout is treated as the first-column title,
        // matching what refreshTitleColumns adds.
        int firstColumnCount = mTitleFirstLayout.getChildCount();
        if (firstColumnCount > 0) {
            View titleFirstView = mTitleFirstLayout.getChildAt(0);
            setTitleSortColor(titleFirstView, defaultRes, sortRes);
        }
        int otherColumnCount = mTitleOtherLayout.getChildCount();
        for (int i = 0; i < otherColumnCount; i++) {
            View titleOtherView = mTitleOtherLayout.getChildAt(i);
            setTitleSortColor(titleOtherView, defaultRes, sortRes);
        }
    }

    public final void setTitleSortColor(View titleView, int defaultRes,
                                   int sortRes) {
        // Views that are not TitleItemWithSortView are skipped without error, so custom titles are
        // left unchanged.
        if (titleView instanceof TitleItemWithSortView) {
            TitleItemWithSortView itemView = (TitleItemWithSortView) titleView;
            itemView.mSorView.setColor(defaultRes, sortRes);
        }
    }

    public void hideTitleLineView() {
        mTitleLineView.setVisibility(GONE);
    }

    public void showTitleLineView() {
        mTitleLineView.setVisibility(VISIBLE);
    }

    public void setTitleLineViewColor(int color) {
        mTitleLineView.setBackgroundColor(color);
    }

    public void setTitleLineViewColor(int color,int margin) {
        mTitleLineView.setBackgroundColor(color);
        // The cast holds because the line was added directly to this LinearLayout with
        // LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) mTitleLineView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        mTitleLineView.setLayoutParams(layoutParams);

    }

    public void setTitleLineViewHeight(int height) {
        // Edits the existing params in place; the new height shows when the view is next laid out.
        mTitleLineView.getLayoutParams().height = height;
    }

    /**
     * 使内容滚动到最后一列
     *
     * @param duration ms
     */
    public void scrollToEnd(int duration, OnTableScrollListener scrollListener) {
        if (duration <= 0) {
            duration = DEFAULT_ANIMATION_DURATION;
        }
        int currentX = mTitleScrollView.getScrollX();
        // The end position is the full scroll range, so the last column ends at the right edge.
        int dstX = mTitleScrollView.getScrollRange();

        // Animates from the current offset to the target with deceleration; scrollListener
        // receives the scroll view's callbacks for this animation.
        mTitleScrollView.scrollTo(duration, currentX,
                dstX, scrollListener, new DecelerateInterpolator());
    }

    /**
     * 内容滑动到最左侧
     *
     * @param duration ms
     */
    public void scrollToStart(int duration, OnTableScrollListener scrollListener) {
        if (duration <= 0) {
            duration = DEFAULT_ANIMATION_DURATION;
        }
        int currentX = mTitleScrollView.getScrollX();
        // Target offset 0 puts the first scrolling column right after the fixed column.
        int dstX = 0;

        mTitleScrollView.scrollTo(duration, currentX,
                dstX, scrollListener, new DecelerateInterpolator());
    }

    /**
     * 滑动到最右侧后再滑回最左侧，不大于 0 的时长按默认时长处理
     */
    public void scrollToEndAndToStart(int atEndDuration, int durationToEnd) {
        // Both durations are corrected on their own, so passing 0 and 300 gives 500 and 300.
        if (atEndDuration <= 0) {
            atEndDuration = DEFAULT_ANIMATION_DURATION;
        }
        if (durationToEnd <= 0) {
            durationToEnd = DEFAULT_ANIMATION_DURATION;
        }

        mTitleScrollView.scrollToEndAndToStart(atEndDuration, durationToEnd);
    }

    public int getCurrentHorizontalScrollX() {
        return mTitleScrollView.getScrollX();
    }

    /**
     * 更新头部的标题
     */
    public void updateTitle(int index, String str) {
        View child;
        if (index == 0) {
            // Index 0 means the fixed column; index k above 0 means child k-1 of the scrolling
            // container, so index 3 reads child 2. Negative or out-of-range indexes give null and
            // nothing changes.
            child = mTitleFirstLayout.getChildAt(index);
        } else if (index > 0 && index - 1 < mTitleOtherLayout.getChildCount()) {
            child = mTitleOtherLayout.getChildAt(index - 1);
        } else {
            child = null;
        }
        // Only TitleItemWithSortView titles have their text changed; other view types are ignored.
        if (child instanceof TitleItemWithSortView) {
            TitleItemWithSortView itemView = (TitleItemWithSortView) child;
            itemView.mTextView.setText(str);
        }

    }

    /**
     * 设置Table的最大高度
     * @param height 最大高度值，单位为px
     */
    public void setMaxTableHeight(int height) {
        maxHeight = height;
    }

    /**
     * 调整自身高度
     */
    public final void measureTableHeight() {
        // Title height is the line's measured height, counted only while the line is VISIBLE, plus
        // the measured height of the title column layout.
        int tableTitleHeight = mTitleLineView.getVisibility() == View.VISIBLE ? mTitleLineView.getMeasuredHeight() : 0;
        tableTitleHeight += getTitleLayout().getMeasuredHeight();
        // Example: with maxHeight 600, a 1px line and an 80px title row, remainHeight is 519.
        int remainHeight = maxHeight - tableTitleHeight;
        if (getRecyclerView().getVisibility() == VISIBLE) {
            int listHeight = getRecyclerView().getMeasuredHeight();

            // 如果recyclerView的高度小于剩余高度，则按内容高度设置；
            // 否则按填充剩余高度处理
            if (listHeight < remainHeight) {
                // With the numbers above and a 300px list, the table shrinks to 381px to wrap its
                // rows.
                int updatedHeight = tableTitleHeight + listHeight;
                setMeasuredDimension(getMeasuredWidth(), updatedHeight);
            } else {
                // With an 800px list, the table is clamped to 600px. The list is then measured
                // again at exactly 519px so its own height matches the space it is given.
                setMeasuredDimension(getMeasuredWidth(), tableTitleHeight + remainHeight);

                int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(remainHeight, MeasureSpec.EXACTLY);
                measureChild(getRecyclerView(), width, height);
            }
        } else {
            // With the list hidden, the empty view's height is used instead. The table shrinks
            // only when that view is shorter than the remaining space; otherwise the measurement
            // from super.onMeasure is kept.
            int emptyViewHeight = getEmptyView().getMeasuredHeight();
            if (emptyViewHeight < remainHeight) {
                int updatedHeight = tableTitleHeight + emptyViewHeight;
                setMeasuredDimension(getMeasuredWidth(), updatedHeight);
            }
        }
    }

    /**
     * Table的高度会根据内容动态修改，最大高度为maxHeight
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measurement runs first because measureTableHeight reads the children's
        // measured heights from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight > 0) {
            measureTableHeight();
        }
    }

    public void hideMoreView() {
        // INVISIBLE keeps the more view's space in the layout, so showing it again does not shift
        // the title.
        if (mMoreView != null) {
            mMoreView.setVisibility(View.INVISIBLE);
        }
    }

    public void showMoreView() {
        // 最后一列可见时不显示这个菜单
        if (isLastColumnVisible()) {
            return;
        }
        if (mMoreView != null) {
            mMoreView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateItemOffsetX(int offsetX) {
        if (mTableAdapter == null) {
            return;
        }
        // The offset is also stored in the adapter, not only applied to the holders the adapter
        // returns below.
        mTableAdapter.setCurrentOffsetX(offsetX);
        List<HXTableAdapter.ItemViewHolder> viewHolderList = mTableAdapter.getViewHolderList();
        if (viewHolderList == null || viewHolderList.size() == 0) {
            return;
        }
        for (int i = 0, size = viewHolderList.size(); i < size; i++) {
            HXTableAdapter.ItemViewHolder holder = viewHolderList.get(i);
            // Each holder's scroll container must have a child at index 0. That child is moved,
            // not scrolled: an offset of 120 gives a translation of -120.
            View itemView = holder.scrollContainer.getChildAt(0);
            // Views already at the target translation are skipped, so repeated calls with the same
            // offset do not set the value again.
            if (itemView.getTranslationX() != -offsetX) {
                itemView.setTranslationX(-offsetX);
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The argument is ignored: the title, line, list and empty view always stack vertically.
        super.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the flag is on, every incoming event, including DOWN, asks the parent not to
        // intercept, so parents do not take horizontal or vertical drags away from the table.
        if (requestDisallowInterceptTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (requestDisallowInterceptTouchEvent) {
            // Repeats the request for events that reach this view's own onTouchEvent, since a
            // parent may clear it between events.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(e);
    }
}
