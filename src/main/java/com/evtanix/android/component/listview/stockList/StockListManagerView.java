/*
 * Coordinates a horizontally scrollable stock list by holding its list component, header layout,
 * header bar, adapter and presenter, and by passing configuration and page events on to the
 * presenter. The expected call order is: bindPresenterAndAdapter, then optionally setHeadLayout,
 * then setInitBean or a deprecated setStockData. Those calls push the column configuration into
 * the presenter and run initView to attach the header, adapter and listeners. resetWithInitBean
 * and resetStockData later swap the configuration on an already built list, clear the adapter data
 * and restart requests. Most methods dereference presenter, so it must be bound before they run.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class StockListManagerView implements RankStockContract.StockView {
    public final Context context;

    public ListComponent listComponent;

    public StockAdsorbentLayout adsorbentLayout;

    public StockHeaderBar headerBar;

    public AbsStockAdapter adapter;

    public AbsRankStockPresenter presenter;

    public View headView;

    /**
     * The default of -1 matches neither type constant, so clicks are still forwarded to the
     * adapter but send no tracking event.
     */
    public int componentType = -1;//总类型，取值 TYPE_HQ_LIST 或 TYPE_HQ_SECOND

    /**
     * Read once at construction and handed to the list component only in bindRecyclerListeners, so
     * a change must come before initView.
     */
    public int expectedHeight = ScreenUtils.getScreenHeight();

    public static final int TYPE_HQ_LIST = 0;

    public static final int TYPE_HQ_SECOND = 1;

    public int contentLayoutId = 0;//内容布局id

    /**
     * Copied into the header bar and the adapter only during initView and applyAdapter, so later
     * edits reach neither until those run again.
     */
    public int maxColumns = 4;

    /**
     * Read only by initView; setInitBean stores it, while resetWithInitBean and the deprecated
     * setters leave it as it was.
     */
    public StockListInitBean initBean = null;//初始化数据
    /**
     * This constructor leaves componentType at -1.
     */
    public StockListManagerView(Context mContext, ListComponent listComponent, StockAdsorbentLayout stockListHeader) {
        context = mContext;
        this.listComponent = listComponent;
        this.adsorbentLayout = stockListHeader;
    }

    public StockListManagerView(Context mContext, ListComponent listComponent, StockAdsorbentLayout stockListHeader,
                                int componentType) {
        context = mContext;
        this.listComponent = listComponent;
        this.adsorbentLayout = stockListHeader;
        this.componentType = componentType;
    }

    /**
     * Each call registers one more scroll listener on the recycler view.
     */
    public final void bindRecyclerListeners() {
        listComponent.setTitleView(adsorbentLayout);
        listComponent.setExpectedHeight(expectedHeight);
        listComponent.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // presenter is read when the event fires, so it must be bound before the user
                // scrolls.
                presenter.onScrollStateChanged(newState);
            }
        });
        listComponent.getRecyclerView().setSlideInBaseViewPager();
        listComponent.setNestedScrollingEnabled(true);
        listComponent.getRecyclerView().setSlidingRecyclerViewClickListener((position, viewId, holder) -> {
            // A click is dropped while no adapter is bound; otherwise the event is chosen by
            // componentType before the click goes to the adapter.
            if (adapter != null) {
                if (componentType == TYPE_HQ_LIST) {
                    HqCollectUtils.INSTANCE.trackClick("hq_4_2_1_19");
                } else if (componentType == TYPE_HQ_SECOND) {
                    HqCollectUtils.INSTANCE.trackClick("hq_9_1_1_6");
                }
                adapter.onRecycleViewClick(position, viewId);
            }
        });
    }

    public void initView() {
        // The steps run in a fixed order: the header bar gets headView and the presenter first,
        // then the adapter is attached and the default header is set. After that the listeners are
        // bound, and the two visibility checks run last because they read the header's column
        // count and the presenter's config. applyStockConfig must already have run, and headView
        // is null unless setHeadLayout was called.
        headerBar = adsorbentLayout.findViewById(R.id.title_bar);
        headerBar.setCustomView(headView);
        headerBar.setPresenter(presenter);
        headerBar.maxColumns = maxColumns;
        // initBean is null on the deprecated setStockData path, so showSortWhenUnSort keeps the
        // header bar's own value.
        if (initBean != null) {
            headerBar.showSortWhenUnSort = initBean.isEnabled();
        }
        adsorbentLayout.setStockHeaderBar(headerBar);
        applyAdapter();
        setDefaultHeader();
        bindRecyclerListeners();
        updateParentScroll();
        updateArrowVisibility();
    }

    public void pausePage() {
        presenter.setPageState(false);
    }

    public void resumePage() {
        // The page is marked active before the request is sent.
        presenter.setPageState(true);
        presenter.sendRequest();
    }

    public void refreshTheme() {
        // The null checks let this run before initView has created the header bar or an adapter is
        // bound.
        if (headerBar != null) {
            headerBar.initTheme();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public ListComponent getListComponent() {
        return listComponent;
    }

    @Override
    public StockHeaderBar getListHeaderBar() {
        return headerBar;
    }

    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        return listComponent.getRecyclerView();
    }

    @Override
    public AbsStockAdapter getStockAdapter() {
        return adapter;
    }

    public final void updateArrowVisibility() {
        AbsRankStockPresenter.ConfigModel configModel = presenter.getConfigModel();
        // With no stock names configured, the arrow keeps its current visibility; otherwise column
        // and head types must be non-null too.
        if (configModel.getStockNames() != null) {
            int max = presenter.getMaxColumn();
            boolean showArrow = false;
            // The arrow shows only when all three arrays have at least max entries: with max 4 and
            // lengths 5, 5 and 4, every check against 3 passes; a head-types length of 3 hides it.
            if (configModel.getStockNames().length > (max - 1)
                    && configModel.getColumnTypes().length > (max - 1)
                    && configModel.getHeadTypes().length > (max - 1)) {
                showArrow = true;
            }
            adsorbentLayout.setArrowVisibility(showArrow);
        }
    }

    @Override
    public void setAdsorbentLayoutView(boolean isFullyVisible) {
        // The arrow is shown while the header is not fully visible.
        adsorbentLayout.setArrowVisibility(!isFullyVisible);

    }

    @Override
    public void stopHorizontalFling() {
        listComponent.getRecyclerView().stopHorizontalFling();
    }

    public final void applyAdapter() {
        // maxColumns reaches the adapter before it is attached; a null adapter detaches the
        // current one.
        if (adapter != null) {
            adapter.maxColumns = maxColumns;
        }
        listComponent.getRecyclerView().setAdapter(adapter);
    }

    /**
     * 判断横向滚动是否应该交给父容器解决
     */
    public final void updateParentScroll() {
        // Example: a header with 6 columns and a presenter maximum of 4 gives 6 > 4, so this is
        // enabled; with no header bar yet, the flag is not touched.
        if (headerBar != null) {
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(
                    headerBar.getColumnCounts() > presenter.getMaxColumn());
        }
    }

    public void bindPresenterAndAdapter(AbsRankStockPresenter presenter, AbsStockAdapter adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
        // adapter must be non-null here; contentLayoutId is copied now, so setHeadLayout has to
        // run before this call for its content layout to reach the adapter.
        adapter.stockPresenter = presenter;
        adapter.mCustomLayoutId = this.contentLayoutId;
    }

    public void setPageId(int pageId) {
        presenter.currentPageId = pageId;
    }

    public void setFrameId(int frameId) {
        presenter.currentFrameId = frameId;
    }

    public void setHeadLayout(int headLayoutId, int contentLayoutId, int firstColumnWidth) {
        // The view is inflated with no parent, so its layout params are set explicitly: width
        // firstColumnWidth and height matching the parent.
        headView = LayoutInflater.from(context).inflate(headLayoutId, null, false);
        this.contentLayoutId = contentLayoutId;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(firstColumnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        headView.setLayoutParams(params);
        // The same width becomes the recycler view's scroll start X.
        listComponent.getRecyclerView().setScrollStartX(firstColumnWidth);
    }

    public final void setDefaultHeader() {
        presenter.setDefaultHeader();
    }

    /**
     * 根据StockListInitBean重置列表
     * @param initBean 配置
     */
    public void resetWithInitBean(StockListInitBean initBean){
        // The sort order enum is passed on as its ordinal.
        applyStockConfig(
                initBean.getStockNamesValue(),
                initBean.getDefaultSortIdValue(),
                initBean.getDefaultSortOrderValue().ordinal(),

                initBean.getStockRequestTextValue(),
                initBean.getStockIdsValue(),
                initBean.getColumnTypes(),
                initBean.getHeadTypes(),
                initBean.isShowSortCancelValue()
        );
        setMaxRequestCount(initBean.getMaxRequestCountValue());
        setPageId(initBean.getPageIdValue());

        // Unlike setInitBean this skips initView, so the list must already be built; it resets the
        // header, drops old rows, rechecks the arrow, restarts requests and scrolls back to the
        // left edge.
        setDefaultHeader();
        if (adapter != null) {
            adapter.clearData();
        }
        updateArrowVisibility();
        presenter.reSetRequest();
        getSlidingRecyclerView().scrollToLeft();
    }

    /**
     * 根据StockListInitBean初始化列表
     * @param initBean 配置
     */
    public void setInitBean(StockListInitBean initBean){
        // Stored before initView runs because initView reads it.
        this.initBean = initBean;

        applyStockConfig(
                initBean.getStockNamesValue(),

                initBean.getDefaultSortIdValue(),
                initBean.getDefaultSortOrderValue().ordinal(),
                initBean.getStockRequestTextValue(),
                initBean.getStockIdsValue(),
                initBean.getColumnTypes(),
                initBean.getHeadTypes(),
                initBean.isShowSortCancelValue()
        );
        setMaxRequestCount(initBean.getMaxRequestCountValue());
        setPageId(initBean.getPageIdValue());

        // Every call runs the full initView again.
        initView();
        refreshTheme();
    }

    public void setMaxRequestCount(int count) {
        presenter.setMaxRequestCount(count);
    }

    public void applyStockConfig(String[] stockNames, int sortId, int defaultOrder,
                                 String request, int[] stockIds, int[] columnTypes, int[] headTypes,
                                 boolean showSortCancelWhenUnSort) {
        presenter.setDefaultStockConfig(stockNames, sortId, defaultOrder, request, stockIds, columnTypes,
                headTypes, showSortCancelWhenUnSort);
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void setInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void setStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                             int maxRequestCount, int pageId) {
        // Missing column types are filled with a zero array of the same length as stockNames, for
        // example new int[5] for five names.
        setStockData(stockNames, sortId, request, stockIds, maxRequestCount, pageId, new int[stockNames.length]);
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void setInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void setStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                             int maxRequestCount, int pageId, int[] columnTypes) {
        setStockData(stockNames, sortId, request, stockIds, maxRequestCount, pageId, columnTypes,
                new int[stockNames.length]);
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void setInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void setStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                             int maxRequestCount, int pageId, int[] columnTypes, int[] headTypes) {
        // The deprecated path always uses default order 0 and no sort cancel.
        applyStockConfig(stockNames, sortId, 0, request, stockIds, columnTypes, headTypes, false);
        setMaxRequestCount(maxRequestCount);
        setPageId(pageId);
        initView();
        refreshTheme();
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void resetWithInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void resetStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                               int maxRequestCount, int pageId) {
        // Missing column types are zero-filled to the length of stockNames, as in setStockData.
        resetStockData(stockNames, sortId, request, stockIds, maxRequestCount, pageId, new int[stockNames.length]);
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void resetWithInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void resetStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                               int maxRequestCount, int pageId, int[] columnTypes) {
        resetStockData(stockNames, sortId, request, stockIds, maxRequestCount, pageId, columnTypes,
                new int[stockNames.length]);
    }

    /**
     * 重置配置，全量替换时使用
     * 结果请调用public void resetWithInitBean(StockListInitBean initBean)
     */
    @Deprecated
    public void resetStockData(String[] stockNames, int sortId, String request, int[] stockIds,
                               int maxRequestCount, int pageId, int[] columnTypes, int[] headTypes) {
        // Runs the same reset sequence as resetWithInitBean, with default order 0 and sort cancel
        // off.
        applyStockConfig(stockNames, sortId, 0, request, stockIds, columnTypes, headTypes, false);
        setMaxRequestCount(maxRequestCount);
        setPageId(pageId);

        setDefaultHeader();
        if (adapter != null) {
            adapter.clearData();
        }
        updateArrowVisibility();
        presenter.reSetRequest();
        getSlidingRecyclerView().scrollToLeft();
    }

}
