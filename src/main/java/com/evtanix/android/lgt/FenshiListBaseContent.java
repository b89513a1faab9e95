/*
 * Renders adapter rows straight into a vertical LinearLayout, without a recycling list widget. It
 * shows a loading view in the header or footer according to refreshMode, and a no-data text when
 * there are no rows. While attached, a shared scroll-stop event triggers paging, and a parent
 * over-scroll does the same: loadMoreIfNeeded enters pull-up mode and posts the subclass's
 * loadMoreData one second later. The mode stays set until resetView or setRefreshMode changes it,
 * so repeated triggers are ignored meanwhile. Rows are rebuilt as a range by
 * notifySelectionDataChanged or singly by refreshItemView, and both reuse existing children as
 * convertView.
 */
package com.evtanix.android.lgt;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.fenshitab.interfaces.IListMoreDataInterface;
import com.evtanix.android.component.fenshitab.interfaces.ITopViewModeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteScrollEvent;

public abstract class FenshiListBaseContent extends RelativeLayout implements ITopViewModeListener, IListMoreDataInterface {

    public static final String TAG = "FenshiListBaseContent";
    /**
     * Read by isRefreshing to block overlapping loads; written only by setRefreshMode and
     * resetView.
     */
    public int refreshMode = MODE_INIT;// 刷新模式 初始/顶部/底部
    public static final int MODE_INIT = 0x000;// 初始不刷新
    public static final int MODE_PULL_DOWN_FRESHING = 0x001;// 顶部刷新
    public static final int MODE_PULL_UP_RRESHING = 0x002;// 底部刷新

    public OnFenshiListItemViewOnClickListener onItemClickListener;
    /**
     * 限制一次最多显示的数据条数
     */
    public static final int MAX_ITEM_NUM = 1000;
    public FenshiListViewAdapter adapter;// 列表数据适配器
    public TextView noDataInfoView;
    public View headerLoadingView;// 刷新的headerView页面
    public View footerLoadingView;// 刷新的footerView页面
    public LinearLayout headerLayout;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public boolean hasMoreData = true;// 是否有更多数据
    public String nodataInfoText = null;// 无数据时显示的文本
    public Observer<Object> scrollObserver;// 滚动事件监听
    /**
     * Kept as one field so the same instance posted by loadMoreIfNeeded can be cancelled in
     * releaze.
     */
    public Runnable loadMoreRunnable = new Runnable() {// 延迟加载更多数据
        @Override
        public void run() {
            loadMoreData();
        }
    };

    public FenshiListBaseContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FenshiListBaseContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiListBaseContent(Context context) {
        super(context);
    }

    public OnFenshiListItemViewOnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnFenshiListItemViewOnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAdapter(FenshiListViewAdapter adapter) {
        this.adapter = adapter;
    }

    public String getNodataInfoText() {
        return nodataInfoText;
    }

    public void setNodataInfoText(String info) {
        this.nodataInfoText = info;
    }

    /**
     * Cancels a pending load, clears the rows and drops the loading views and header/footer
     * layouts; afterwards the add/remove loading helpers return early on their null checks.
     */
    public void releaze() {
        if (loadMoreRunnable != null) {
            removeCallbacks(loadMoreRunnable);
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        footerLoadingView = null;
        headerLoadingView = null;
        headerLayout = null;
        footerLayout = null;
    }

    @Override
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public void notifyParentOverScroll(boolean ifOverScrolled) {
        if (ifOverScrolled) {
            loadMoreIfNeeded();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lambda is stored so onDetachedFromWindow can remove this exact instance;
        // observeForever has no lifecycle owner, so the observer would otherwise stay registered.
        scrollObserver = data -> loadMoreIfNeeded();
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class).scrollStopEvent().observeForever(scrollObserver);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class).scrollStopEvent().removeObserver(scrollObserver);
    }

    public abstract void loadMoreData();

    public boolean isRefreshing() {
        return refreshMode == MODE_PULL_DOWN_FRESHING || refreshMode == MODE_PULL_UP_RRESHING;
    }

    /**
     * Returns early when there is no more data or a refresh is already showing.
     */
    public final void loadMoreIfNeeded() {
        //已经无更多数据,则不需要请求
        if (!hasMoreData) {
            return;
        }
        if (isRefreshing()) {
            return;
        }
        // The mode is set before posting, so another trigger within the 1000 ms delay sees
        // isRefreshing and does not post a second load.
        startPullUpRefresh();
        postDelayed(loadMoreRunnable, 1000);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Runs after inflation so the child ids exist; the loading views are inflated without a parent
     * and attached only when a refresh mode needs them.
     */
    private void initViews() {
        createLoadingViews();
        headerLayout = findViewById(R.id.lgt_headerview);
        contentLayout = findViewById(R.id.lgt_content_list);
        footerLayout = findViewById(R.id.lgt_footview);
        noDataInfoView = findViewById(R.id.list_nodata_info);
        applyThemeColors();
    }

    private void createLoadingViews() {
        footerLoadingView = View.inflate(getContext(), R.layout.view_pull_progressbar, null);
        headerLoadingView = View.inflate(getContext(), R.layout.view_pull_progressbar, null);
    }

    private void applyThemeColors() {
        int hintColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        if (headerLoadingView != null) {
            applyLoadingColor(headerLoadingView, hintColor);
        }
        if (footerLoadingView != null) {
            applyLoadingColor(footerLoadingView, hintColor);
        }
        if (noDataInfoView != null) {
            noDataInfoView.setTextColor(hintColor);
        }
    }

    /**
     * A negative index means a full refresh; the full refresh is also the fallback when the single
     * row cannot be updated, for example when no child exists yet at that index.
     */
    public void updateItemAt(int index) {
        if (index < 0) {
            refreshAllItems();
        } else if (!refreshItemView(index)) {// 无法更新只更新某一项时，进行全局更新
            refreshAllItems();
        }
    }

    /**
     * 将内部数据全部刷新
     */
    public void refreshAllItems() {
        // 只重新设置数据
        notifySelectionDataChanged(-1, -1);
    }

    public void startPullDownRefresh() {
        setRefreshMode(null, MODE_PULL_DOWN_FRESHING);
    }

    public void startPullUpRefresh() {
        setRefreshMode(null, MODE_PULL_UP_RRESHING);
    }

    /**
     * Clears both loading views and the mode, then shows the no-data text only when there is no
     * adapter or it has zero items.
     */
    public void resetView() {
        removeHeaderLoading();
        removeFooterLoading();
        refreshMode = MODE_INIT;
        if (adapter != null && adapter.getCount() > 0) {
            hideNoDataInfo();
        } else {
            showNoDataInfo();
        }
    }

    /**
     * 添加refreshView至headView中
     */
    private void addHeaderLoading() {
        if (headerLoadingView == null) {
            return;
        }
        // The header holds nothing but the loading view, so adding only when it is empty keeps the
        // same view from being added twice; a view that already has a parent makes addView throw.
        if (headerLayout != null && headerLayout.getChildCount() <= 0) {
            headerLayout.addView(headerLoadingView);
        }
    }

    /**
     * 移除已经添加至headView中的refreshView
     */
    private void removeHeaderLoading() {
        if (headerLoadingView == null) {
            return;
        }
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeView(headerLoadingView);
        }
    }

    /**
     * 添加refreshView至footerView中
     */
    public final void addFooterLoading() {
        if (footerLoadingView == null) {
            return;
        }
        if (footerLayout != null && footerLayout.getChildCount() <= 0) {
            footerLayout.addView(footerLoadingView);
        }
    }

    /**
     * 移除已经添加至footerView中的refreshView
     */
    public final void removeFooterLoading() {
        if (footerLoadingView == null) {
            return;
        }
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            footerLayout.removeView(footerLoadingView);
        }
    }

    /**
     * 更换主题时的颜色更换
     */
    private void applyLoadingColor(View loadingView, int color) {
        // The inflated progress layout must contain all four ids. The ClipDrawable clips a solid
        // colour horizontally from the left, so the filled width follows the progress level.
        TextView tips = loadingView.findViewById(R.id.pull_to_refresh_text);
        tips.setTextColor(color);
        tips = loadingView.findViewById(R.id.pull_to_refresh_updated_at);
        tips.setTextColor(color);
        ProgressBar pb = loadingView.findViewById(R.id.pull_to_refresh_progress);
        pb.setProgressDrawable(new ClipDrawable(new ColorDrawable(color), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        View divider = loadingView.findViewById(R.id.pull_to_refresh_bottom_divider);
        divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.lgt_list_divider));
        divider.setVisibility(VISIBLE);
    }

    /**
     * @param mode 初始/刷新顶部/刷新底部
     */
    public final void setRefreshMode(final String info, final int mode) {
        hideNoDataInfo();
        if (mode == MODE_PULL_DOWN_FRESHING) {
            addHeaderLoading();
            removeFooterLoading();
        } else if (mode == MODE_PULL_UP_RRESHING) {
            addFooterLoading();
            removeHeaderLoading();
        } else {
            removeHeaderLoading();
            removeFooterLoading();
        }
        refreshMode = mode;
    }

    /**
     * Here itemCount is an end index, not a length. Rows in [selection, itemCount) are bound after
     * clamping. Example: adapter count 1500 with 1200 existing children, called with (-1, -1):
     * dataCount is capped to 1000, selection becomes 0 and itemCount becomes 1000. Rows 0 to 999
     * are rebound, then 200 children from index 1000 are removed.
     */
    public void notifySelectionDataChanged(int selection, int itemCount) {
        if (contentLayout == null) {
            return;
        }
        if (adapter != null) {
            FenshiListViewAdapter listAdapter = adapter;
            int dataCount = listAdapter.getCount();
            if (dataCount > MAX_ITEM_NUM) {
                dataCount = MAX_ITEM_NUM;
            }
            if (selection < 0) {
                selection = 0;
            }
            if (itemCount > dataCount || itemCount <= 0) {
                itemCount = dataCount;
            }
            Logger.withTag(FenshiListBaseContent.TAG).log("notifySelectionDataChanged has dataCount is :" + dataCount);
            int orignalItemViewCount = contentLayout.getChildCount();
            if (dataCount > 0) {
                hideNoDataInfo();
                int i;
                View itemView;
                for (i = selection; i < itemCount; i++) {
                    // Copied into a final per-iteration variable so each click listener reports
                    // its own position.
                    final int itemPosition = i;
                    // An existing child at this position is handed to the adapter for reuse;
                    // positions beyond the current children get null.
                    View convertView = (orignalItemViewCount > i) ? contentLayout.getChildAt(i) : null;
                    itemView = listAdapter.getView(i, convertView);
                    if (itemView == null) {
                        continue;
                    }
                    if (onItemClickListener != null) {
                        itemView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, itemPosition);
                                }
                            }
                        });
                    }
                    if (orignalItemViewCount > i) {
                        // A child is swapped only when the returned view has a different class.
                        // Otherwise the existing child stays in place, so only changes the adapter
                        // made to convertView appear.
                        if (convertView != null && !convertView.getClass().getName().equals(itemView.getClass().getName())) {
                            contentLayout.removeViewAt(i);
                            contentLayout.addView(itemView, i);
                        } else {
                            Logger.withTag(TAG).log("view is already exist! only update ui");
                        }
                    } else {
                        // Appends rather than inserts, because every position below i already has
                        // a child.
                        contentLayout.addView(itemView);
                    }
                }
                // Trims leftover children when the data shrank below the previous row count.
                if (orignalItemViewCount > 0 && orignalItemViewCount > dataCount) {
                    contentLayout.removeViews(dataCount, orignalItemViewCount - dataCount);
                }
            } else {
                contentLayout.removeAllViews();
                showNoDataInfo();
            }
        } else {
            contentLayout.removeAllViews();
            showNoDataInfo();
        }
    }

    /**
     * Returns true when a child exists at index and the adapter covers it. getChildAt returns null
     * when index equals the child count, so that case returns false and updateItemAt falls back to
     * a full refresh.
     */
    public boolean refreshItemView(int index) {
        if (index < 0) {
            return false;
        }
        if (contentLayout != null && adapter != null && index <= contentLayout.getChildCount() && index < adapter.getCount()) {
            View convertView = contentLayout.getChildAt(index);
            if (convertView == null) {
                return false;
            }
            View itemView = adapter.getView(index, convertView);
            if (itemView != null && itemView != convertView && !itemView.getClass().getName().equals(convertView.getClass().getName())) {
                contentLayout.removeViewAt(index);
                contentLayout.addView(itemView, index);
            }
            return true;
        }
        return false;
    }

    public final void hideNoDataInfo() {
        if (noDataInfoView != null) {
            noDataInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * A null nodataInfoText keeps whatever text the view already shows.
     */
    public final void showNoDataInfo() {
        if (noDataInfoView != null) {
            if (nodataInfoText != null) {
                noDataInfoView.setText(nodataInfoText);
            }
            noDataInfoView.setVisibility(View.VISIBLE);
        }
    }

    public FenshiListViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The top-mode notification is ignored here; subclasses may override it.
     */
    @Override
    public void notifyTopViewMode(boolean isTop) {
    }

    /**
     * getView receives the current child at that position, or null, and a returned view of a
     * different class replaces that child.
     */
    public interface FenshiListViewAdapter {
        /**
         * 获取指定位置的数据
         *
         * @return Object
         */
        Object getItem(int index);

        /**
         * 数据数量
         */
        int getCount();

        /**
         * 显示的view
         */
        View getView(int index, View convertView);
    }

    public interface OnFenshiListItemViewOnClickListener {

        /**
         * The index is the adapter position the row was built from.
         */
        void onItemClick(View view, int index);
    }


}
