/*
 * Lays out a table whose left title column stays fixed, while the header's right titles inside
 * rightHsv scroll sideways in step with other horizontally scrolling views. The RecyclerView sits
 * inside a SimpleSwipeRefreshLayout. Horizontal sync runs through one ScrollerHelper per layout:
 * SimpleHorizontalScrollView instances register with it, and each setScrollX pushes the offset to
 * this layout, to extra listeners and to every other registered view. When rightHsv itself
 * scrolls, onScrollXChange feeds the offset into the same helper. The isScroll flag gathers
 * vertical list scrolling and horizontal scroll state so callers can tell whether the table is
 * moving.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 封装左右滚动，上下滚动布局
 */
public class ScrollerTableLayout extends FrameLayout implements SimpleHorizontalScrollView.ScrollChangeListener,
        AutoHorizontalScrollView.OnScrollChangeListener, SimpleHorizontalScrollView.ScrollChangeStateListener {

    private RelativeLayout llHeader;
    private RecyclerView recyclerView;
    private AutoHorizontalScrollView rightHsv;
    private LinearLayout lLLeftTitle;
    private LinearLayout lLRightTitle;
    private View emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Written both by the RecyclerView listener and by horizontal scroll-state callbacks, so it
     * holds whichever reported last; volatile so reads see the latest write.
     */
    private volatile boolean isScroll;
    private View centerView;
    /**
     * Created once in initView, with this layout as both its offset listener and its state
     * listener.
     */
    private ScrollerHelper scrollerHelper;
    /**
     * Optional hook that receives every synced horizontal offset after the header has moved.
     */
    private SimpleHorizontalScrollView.ScrollChangeListener horizonScrollChangeListener;
    private SimpleSwipeRefreshLayout refreshLayout;
    private View dividerView;

    public ScrollerTableLayout(Context context) {
        this(context, null);
    }

    public ScrollerTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_scroller_table_layout, this, true);
        initView();
    }

    /**
     * 设置表格标题背景
     */
    public void setHeaderBg(int drawableRes) {
        llHeader.setBackgroundResource(drawableRes);
    }

    /**
     * 设置表格标题margin
     */
    public void setHeaderMargin(int l, int t, int r, int b) {
        // The cast requires llHeader to sit directly in a RelativeLayout; the margins are in
        // pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHeader.getLayoutParams();
        layoutParams.leftMargin = l;
        layoutParams.topMargin = t;
        layoutParams.rightMargin = r;
        layoutParams.bottomMargin = b;
        llHeader.setLayoutParams(layoutParams);
    }

    /**
     * 设置空布局是否显示
     */
    public void setEmptyView(int visibility){
        if(emptyView!=null){
            emptyView.setVisibility(visibility);
        }
    }

    private void initView() {
        llHeader = findViewById(R.id.llHeader);
        dividerView = findViewById(R.id.divider_view);
        emptyView = findViewById(R.id.empty_ll);
        recyclerView = findViewById(R.id.recycler_view);
        rightHsv = findViewById(R.id.hsv_right);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        lLLeftTitle = findViewById(R.id.ll_left_title);
        lLRightTitle = findViewById(R.id.ll_right_title);
        centerView = findViewById(R.id.center_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        rightHsv.setListener(this);
        // An empty listener still makes the empty view clickable, so taps on it are consumed
        // instead of reaching views behind it.
        emptyView.setOnClickListener(v -> {
        });
        initScrollHelper();
    }

    /**
     * Runs from the constructor, so the helper exists before any public method is used; the null
     * checks keep a second call from replacing it and losing its registered views.
     */
    private void initScrollHelper() {
        if (scrollerHelper == null) {
            synchronized (ScrollerHelper.class) {
                if (scrollerHelper == null) {
                    scrollerHelper = new ScrollerHelper(this, this);
                }
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces any previous left title, so only one view is kept there.
     */
    public void setLeftTitle(View leftTitle) {
        lLLeftTitle.removeAllViews();
        lLLeftTitle.addView(leftTitle);
    }

    /**
     * Appends without clearing, so calling it again adds more header cells after the existing
     * ones; a null array is ignored.
     */
    public void setRightTitle(View... rightTitle) {
        if (rightTitle != null) {
            for (View view : rightTitle) {
                lLRightTitle.addView(view);
            }
        }
    }

    /**
     * 设置分割线颜色，高度为1dp
     */
    public void setDividerView(int drawableResId) {
        // Converts 1 dp to pixels with truncation, so a density of 2.75 gives 2 px and a density
        // of 3.0 gives 3 px.
        setDividerView(drawableResId, (int) (getResources().getDisplayMetrics().density * 1));
    }

    public void setDividerView(int drawableResId, int height) {
        if (dividerView != null) {
            // The id is resolved as a color resource and applied as a solid background.
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), drawableResId));
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            layoutParams.height = height;
            dividerView.setLayoutParams(layoutParams);
        }
    }

    public void setDividerViewVisibility(int visibility) {
        if (dividerView!=null) {
            dividerView.setVisibility(visibility);
        }
    }

    /**
     * 重新设置左侧宽度
     */
    public void setLeftTitleWidth(int leftWidth) {
        // Sets rightHsv's left margin in pixels, so the scrolling header area starts after a left
        // column of that width.
        setLeftMargin(leftWidth);
    }

    public boolean isScroll() {
        // Also reports true while the refresh layout is pulled away from its rest position, even
        // when no list or horizontal scroll is active.
        return isScroll || refreshLayout.getScrollY() != 0;
    }

    private void setLeftMargin(int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightHsv.getLayoutParams();
        layoutParams.leftMargin = width;
        rightHsv.setLayoutParams(layoutParams);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshListener(SimpleSwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public void setLastRefreshTime(long time) {
        if (refreshLayout != null) {
            refreshLayout.setLastRefreshTime(time);
        }
    }

    @Override
    public void onScrollChange(int x) {
        rightHsv.scrollTo(x, 0);
        setCenterView(x);
        if (horizonScrollChangeListener != null) {
            horizonScrollChangeListener.onScrollChange(x);
        }
    }

    private void setCenterView(int x) {
        if (centerView == null) {
            return;
        }
        // The center view appears only once the content has scrolled away from the left edge; x =
        // 0 hides it and x = 15 shows it.
        centerView.setVisibility(x > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onScrollXChange(int scrollX) {
        setCenterView(scrollX);
        scrollerHelper.setScrollX(null, scrollX);
    }

    /**
     * 清除滚动缓存
     */
    public void onClearCachePool() {
        if (scrollerHelper != null) {
            scrollerHelper.clearRegistered();
        }
    }

    /**
     * 获取第一个可见item的position
     */
    public int getFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 列表长度
     */
    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    /**
     * 获取最后一个可见item的position
     */
    public int getLastVisibleItemPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * 获取空布局
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 获取列表
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ScrollerHelper getScrollerHelper() {
        return scrollerHelper;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any non-idle state, whether dragging or settling, counts as scrolling.
            isScroll = newState != RecyclerView.SCROLL_STATE_IDLE;
        }
    };

    @Override
    public void onScrollStateChange(int newState) {
        // Receives horizontal scroll states forwarded by ScrollerHelper.setScrolling and compares
        // them against RecyclerView's idle constant.
        isScroll = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    public void setHorizonScrollChangeListener(SimpleHorizontalScrollView.ScrollChangeListener horizonScrollChangeListener) {
        this.horizonScrollChangeListener = horizonScrollChangeListener;
    }

    /**
     * 同步横向滚动的sc
     */
    public static class ScrollerHelper {

        /**
         * Last offset passed to setScrollX, starting at 0; getScrollX exposes it so other code can
         * read the current position.
         */
        private int scrollX = 0;
        private final SimpleHorizontalScrollView.ScrollChangeStateListener scrollChangeStateListener;
        private final SimpleHorizontalScrollView.ScrollChangeListener scrollChangeListener;
        /**
         * Public and mutable; addExtListener and removeExtListener edit it, and each listener gets
         * every offset after the owning layout does.
         */
        public List<SimpleHorizontalScrollView.ScrollChangeListener> extListeners = new ArrayList<>();
        /**
         * A set, so registering the same view twice keeps one entry; its iteration order is not
         * defined.
         */
        private final HashSet<SimpleHorizontalScrollView> cachePool = new HashSet<>();

        private ScrollerHelper(SimpleHorizontalScrollView.ScrollChangeListener scrollChangeListener,
                               SimpleHorizontalScrollView.ScrollChangeStateListener scrollChangeStateListener) {
            this.scrollChangeListener = scrollChangeListener;
            this.scrollChangeStateListener = scrollChangeStateListener;
        }

        /**
         * 添加sc
         */
        public void registered(SimpleHorizontalScrollView scrollView) {
            cachePool.add(scrollView);
        }

        /**
         * 取消同步
         */
        public void unRegistered(SimpleHorizontalScrollView scrollView) {
            cachePool.remove(scrollView);
        }


        /**
         * 取消同步
         */
        public void clearRegistered() {
            cachePool.clear();
        }

        /**
         * 全部同步X轴，目前仅为横向滚动
         */
        public void setScrollX(SimpleHorizontalScrollView scrollView, int x) {
            // Order matters: the owning layout moves the header first, then the extra listeners
            // run, then each registered view other than the one that started the scroll, which is
            // already at x. For example, a view dragged to 200 passes itself in, and every other
            // view gets scrollTo(200, 0).
            scrollX = x;
            scrollChangeListener.onScrollChange(x);
            if (extListeners != null) {
                for (SimpleHorizontalScrollView.ScrollChangeListener scrollChangeListener : extListeners) {
                    scrollChangeListener.onScrollChange(x);
                }
            }
            //这里排除正在滚动的sc
            for (SimpleHorizontalScrollView sc : cachePool) {
                if (sc != scrollView) {
                    sc.scrollTo(x, 0);
                }
            }
        }

        /**
         * @param scrollView 发起点
         */
        public void stopScroll(SimpleHorizontalScrollView scrollView) {
            // Halts scrolling on every registered view except the one that started it.
            for (SimpleHorizontalScrollView sc : cachePool) {
                if (sc != scrollView) {
                    sc.stopScroll();
                }
            }
        }

        /**
         * @param scrolling 滚动状态
         */
        public void setScrolling(int scrolling) {
            // Forwards the state to the owning layout, which sets its isScroll flag from it.
            if (scrollChangeStateListener != null) {
                scrollChangeStateListener.onScrollStateChange(scrolling);
            }
        }

        public void addExtListener(SimpleHorizontalScrollView.ScrollChangeListener extListener) {
            extListeners.add(extListener);
        }

        public void removeExtListener(SimpleHorizontalScrollView.ScrollChangeListener extListener) {
            extListeners.remove(extListener);
        }

        /**
         * 最近一次同步的横向滚动距离
         */
        public int getScrollX() {
            return scrollX;
        }
    }
}
