/*
 * Bridges RankStockPresenter and the list widgets. It owns the presenter, created with this object
 * as its view. It wires the list component, sort tabs, sticky header bar and adapter, so scroll
 * state, taps, tab changes and analysis clicks reach the presenter. The presenter calls back
 * through the StockView methods to update arrows, headers and heights. Callers configure it with
 * setDefaultStockConfig and setMaxRequestCount, then call initView once; the last height from
 * setRecyclerHeight is kept and re-applied by setExpectedHeight.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.hq.uicomponent.hushen.ranking.RankingSortTabContainer;
import com.evtanix.plat.android.R;

public class StockListManagerView
        implements RankStockContract.StockView {
    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * for every later call.
     */
    private RankStockPresenter stockPresenter = new RankStockPresenter(this);

    private ListComponent listComponent;//列表组件listview
    private RankConditionHeader stockListHeader; //股票列表头
    private StockHeaderBar listHeaderBar; //自选分析表股票表头
    private StockAdsorbentLayout stockAdsorbentLayout;//自选分析表股票表头吸附条
    private StockAdapter stockAdapter;//RecyclerView 适配器
    private Context mContext;
    /**
     * Last height given to setRecyclerHeight; 0 until then.
     */
    private int layoutHeight;


    public StockListManagerView(Context context, ListComponent listComponent, RankConditionHeader headView) {
        this.mContext = context;
        this.listComponent = listComponent;
        this.stockListHeader = headView;
        // The condition header must contain a stock_adsorbent view; its header bar is looked up
        // later, in initView.
        stockAdsorbentLayout = headView.findViewById(R.id.stock_adsorbent);
    }


    private void initAnalysisClickListener() {
        stockAdsorbentLayout.setAnalysisClickListener(() -> {
            stockPresenter.onAnalysisClick();
        });
    }

    /**
     * 请求默认的表头列表
     */
    private void initDefaultHeader() {
        stockPresenter.setDefaultHeader();
    }

    /**
     * 初始化列表组件
     */
    private void initListComponent() {
        //设置列表的顶部tab容器
        listComponent.setTitleView(stockListHeader);
        //设置列表高度
        listComponent.setExpectedHeight(layoutHeight);
        // The expected height set just above uses layoutHeight, which is still 0 unless
        // setRecyclerHeight ran before initView. Every scroll state change is forwarded to the
        // presenter.
        listComponent.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                stockPresenter.onScrollStateChanged(newState);
            }
        });
        listComponent.getRecyclerView().setSlideInBaseViewPager();
        listComponent.setNestedScrollingEnabled(true);

        //recycle的click时间回调
        listComponent.getRecyclerView().setSlidingRecyclerViewClickListener((x, y, item) -> {
            // The guard covers taps arriving before the adapter is created; the raw tap
            // coordinates are passed through unchanged.
            if (null != stockAdapter) {
                stockAdapter.onRecycleViewClick(x, y);
            }
        });

        stockListHeader.getRankingSortTabContainer().setTabChangeListener(new RankingSortTabContainer.RankingTabChangeListener() {
            @Override
            public void onTabChanged(String sortStr) {
                // The header bar is refreshed for the new sort string before the rank click is
                // reported to the presenter.
                stockPresenter.refreshHeaderBar(sortStr);
                stockPresenter.onRankClick();
            }

            @Override
            public int getPageType() {
                return -1;
            }
        });
    }

    /**
     * 初始化 recycleview adapter
     */
    private void initRecyclerAdapter() {
        stockAdapter = new StockAdapter(mContext, stockPresenter);
        listComponent.getRecyclerView().setAdapter(stockAdapter);
    }

    private void setHeaderRightArrowVisibility() {
        // Shows the right arrow when there are more header names than maxColumn - 1. For example,
        // with a max column of 4, four names show it and three hide it. Nothing changes when no
        // names are configured.
        RankStockPresenter.ConfigModel configModel = stockPresenter.getConfigModel();
        if (configModel.getStockHeaderNames() != null) {
            stockAdsorbentLayout.setArrowVisibility(configModel.getStockHeaderNames().length > (stockPresenter.getMaxColumn() - 1));
        }
    }

    @Override
    public void refreshArrowRightAndHeaderBar(boolean showExpandAnalysis) {
        stockAdsorbentLayout.setArrowVisibility(!showExpandAnalysis);
        stockAdsorbentLayout.setAnalysisImageText(showExpandAnalysis);

        StockHeaderBar headerBar = getListHeaderBar();
        if (headerBar != null) {
            headerBar.refreshAnalysisState(showExpandAnalysis);
        }
    }

    @Override
    public void setAdsorbentLayoutView(boolean showExpandAnalysis) {
        stockAdsorbentLayout.setArrowVisibility(!showExpandAnalysis);
        stockAdsorbentLayout.setAnalysisImageText(showExpandAnalysis);
    }

    @Override
    public void setAnalysisView(boolean hasAnalysisData) {
        stockAdsorbentLayout.setExpandAnalysisTextViewVisibility(hasAnalysisData);
        // The adapter's analysis flag can only be cleared here, never set. It stays true only if
        // it was already true and analysis data exists: data false turns it off, and data true
        // leaves an off flag off.
        if (stockAdapter != null) {
            // 隐藏进来把 Adapter 是否显示题材，置为 false
            boolean showAnalysisItem = stockAdapter.isShowAnalysisItem();
            stockAdapter.setShowAnalysisItem(hasAnalysisData && showAnalysisItem);
        }
    }

    /**
     * 表头配置
     *
     * @param stockHeaderNames 表头列表名称
     * @param sortId           默认表头id
     * @param stockRequestText 特定的请求常量
     * @param stockIds         表头列对应的数据
     */
    public void setDefaultStockConfig(@NonNull String[] stockHeaderNames, int sortId, @NonNull String stockRequestText, @NonNull int[] stockIds) {
        stockPresenter.setDefaultStockConfig(stockHeaderNames, sortId, stockRequestText, stockIds);
    }

    @Override
    public void setExpectedHeight() {
        listComponent.setExpectedHeight(layoutHeight);
    }

    /**
     * 配置请求参数
     *
     * @param maxRequestCount 一次请求返回的最大行数
     */
    public void setMaxRequestCount(int maxRequestCount) {
        stockPresenter.setMaxRequestCount(maxRequestCount);
    }

    /**
     * 停止Fling 操作
     */
    @Override
    public void stopHorizontalFling() {
        listComponent.getRecyclerView().stopHorizontalFling();
    }

    /**
     * Lets the parent scroll horizontally only when the header bar has more columns than the
     * presenter's max column, e.g. 6 columns against a max of 4.
     */
    private void setParentNeedScroll() {
        if (listHeaderBar != null) {
            //横向的数据列（headerbar）超过最大可见列数时，父容器需要横向滚动
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(listHeaderBar.getColumnCounts() > stockPresenter.getMaxColumn());
        }

    }


    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        return listComponent.getRecyclerView();
    }

    @Override
    public StockAdapter getStockAdapter() {
        return stockAdapter;
    }

    /**
     * Re-themes the header bar and rebinds every row through notifyDataSetChanged, so the rows
     * pick up the new theme colours.
     */
    public void initTheme() {
        if (listHeaderBar != null) {
            listHeaderBar.initTheme();
        }
        if (stockAdapter != null) {
            stockAdapter.notifyDataSetChanged();
        }
    }

    public void onForeground() {
        // The page is marked active before the request is sent, so the presenter already sees the
        // active state when it builds the request.
        stockPresenter.setPageState(true);
        stockPresenter.sendRequest();
    }

    public void onBackground() {
        stockPresenter.setPageState(false);
    }

    /**
     * 初始化表头显示内容
     *
     * @param sortName   当前排序id
     * @param headNames  标题列名
     * @param headerIds  标题列对应的数据id
     */
    @Override
    public void refreshListHeader(int sortName, String[] headNames, int[] headerIds) {
        if (listHeaderBar != null) {
            // Keeps the header bar's current sort order while replacing the names, ids and sort
            // id.
            listHeaderBar.setHeaders(headNames, headerIds, sortName, listHeaderBar.getSortIdsOrder());
        }
    }

    public void setRecyclerHeight(ListNestedScrollView listNestedScrollView, int myHeight) {
        // All work is skipped when the height is unchanged, so repeated calls with the same value
        // do not re-measure the top view.
        if (layoutHeight != myHeight) {
            layoutHeight = myHeight;
            int topViewHeight = 0;
            View topView = listNestedScrollView.findViewById(R.id.gegu_container_topview);
            // The top view counts only when visible, including its vertical margins: height 120
            // with 8 top and 8 bottom gives 136; otherwise the value is 0. The cast expects its
            // layout params to carry margins.
            if(topView != null
                    && topView.getVisibility() == View.VISIBLE){
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
                topViewHeight = topView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            listNestedScrollView.setTopViewHeight(topViewHeight);
            listComponent.setExpectedHeight(myHeight);
        }
    }

    /**
     * Must run once, after setDefaultStockConfig, because the arrow check reads that config. The
     * header bar is looked up and given the presenter first, so the null-guarded methods act on
     * it. setParentNeedScroll and setHeaderRightArrowVisibility run after initDefaultHeader, so
     * they read the state it leaves.
     */
    public void initView() {
        listHeaderBar = stockAdsorbentLayout.findViewById(R.id.title_bar);
        listHeaderBar.setPresenter(stockPresenter);
        stockAdsorbentLayout.setStockHeaderBar(listHeaderBar);
        initRecyclerAdapter();
        initDefaultHeader();
        initListComponent();
        setParentNeedScroll();
        initAnalysisClickListener();


        setHeaderRightArrowVisibility();
    }

    @Override
    public ListComponent getListComponent() {
        return listComponent;
    }

    @Override
    public StockHeaderBar getListHeaderBar() {
        return listHeaderBar;
    }

}
