/*
 * Defines the view and presenter interfaces of the ranked stock list. AbsRankStockPresenter
 * implements StockPresenter and calls back into StockView to get the header bar, the sliding list
 * and the list component, and to stop horizontal fling. AbsStockAdapter reaches the presenter
 * through StockPresenter to hit-test taps.
 */
package com.evtanix.android.component.listview.stockList;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.SlidingRecyclerView;

/**
 * mvp不设定具体的基类
 * 只约束继承关系，方法自己实现
 */

public interface RankStockContract {
    interface StockView {

        /**
         * 顶部头标题
         *
         * @return StockHeaderBar
         */
        StockHeaderBar getListHeaderBar();

        /**
         * 左侧滑动的recycleView
         *
         * @return SlidingRecycleView
         */
        SlidingRecyclerView getSlidingRecyclerView();
        /**
         * 获取股票列表adapter
         *
         * @return AbsStockAdapter
         */
        AbsStockAdapter getStockAdapter();



        /**
         * The presenter reads this component's RecyclerView layout manager to find the visible
         * rows.
         */
        ListComponent getListComponent();

        /**
         * 停止中间滚动数据的水平滑动
         *
         */
        void stopHorizontalFling();

        /**
         * Takes a visibility flag; no code in the presenter or adapter calls it.
         */
        void setAdsorbentLayoutView(boolean adsorbentVisibility);

    }

    interface StockPresenter {
        void setPageState(boolean foregroundFragment);

        /**
         * 设置数据范围
         *
         * @param maxListRefreshCount
         */
        void setMaxRequestCount(int maxListRefreshCount);

        SlidingRecyclerView getSlidingRecyclerView();

        void onHeaderClick();

        void onScrollStateChanged(int newState);

        /**
         * 设置默认头数据
         */
        void setDefaultHeader();

        /**
         * AbsRankStockPresenter does not implement this, so each concrete presenter must.
         */
        void sendRequest();

        /**
         * 设置默认的表格配置数据
         */
        void setDefaultStockConfig(String[] stockNames, int defaultSortId, int defaultSortOrder, String stockRequestText,
                                   int[] stockIds, int[] columnType, int[] headType, boolean showSortCancel);

        /**
         * 获取配置文件数据
         *
         * @return 当前配置数据
         */
        AbsRankStockPresenter.ConfigModel getConfigModel();

        /**
         * 获取最大列数
         *
         * @return 返回最大列数
         */
        int getMaxColumn();


    }
}
