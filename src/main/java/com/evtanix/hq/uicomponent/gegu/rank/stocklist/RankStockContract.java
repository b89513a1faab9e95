/*
 * Contract pairing the view and presenter of a ranked stock list. The view side hands out its list
 * component, header bar, sliding recycler and adapter, and applies header, analysis and adsorbent
 * visibility updates. The presenter side issues requests, tracks foreground state, and reacts to
 * header, rank and analysis clicks and to scroll-state changes. It also holds the column
 * configuration and two string-keyed maps.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.Map;

public interface RankStockContract {

    interface StockView {

        void refreshListHeader(int lock, String[] adtitle, int[] adtitleColor);

        void refreshArrowRightAndHeaderBar(boolean view);

        void setAnalysisView(boolean isShow);

        void setAdsorbentLayoutView(boolean isShown);

        void setExpectedHeight();

        ListComponent getListComponent();

        StockHeaderBar getListHeaderBar();

        SlidingRecyclerView getSlidingRecyclerView();

        void stopHorizontalFling();

        StockAdapter getStockAdapter();

    }

    interface StockPresenter {

        void setMaxRequestCount(int count);

        void sendRequest();

        void setPageState(boolean onForeground);

        void onHeaderClick();

        void onRankClick();

        void onAnalysisClick();

        void onScrollStateChanged(int newState);

        void gotoItemFenshiPage(EQBasicStockInfo clickInfo);

        SlidingRecyclerView getSlidingRecyclerView();

        void setDefaultHeader();

        void refreshHeaderBar(String headerTitle);

        int getMaxColumn();

        RankStockPresenter.ConfigModel getConfigModel();

        /**
         * Takes the request titles, the sorted column both by index and by id, and colours for the
         * scrolling titles.
         */
        void setDefaultStockConfig(String[] requestTitles, int sortColumn, String sortColumnID, int[] scrollTitleColor);

        void requestAnalysis();

        Map<String, ZTAnalysisModel> getModelMap();

        Map<String, String> getConceptMap();
    }
}
