/*
 * Pairs a list screen with its presenter. The view side supplies the frame id, request text, page
 * ids, tab and header names, per-tab id tables and sort settings, and receives list data. The
 * adapter calls the presenter for the sliding list, for "more" and for stock clicks.
 */
package com.evtanix.hq.ui.controller.us.base;

import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

public interface GangMeiGuContract {
    public interface GangMeiGuView {
        int provideFrameId();
        String[] provideRequestText();
        int[] providePageIds();
        void updateListData(HQDataModel model);
        void changeTabBar(int requestId,int tabId);
        void initTopContentView();
        void clickHeader();
        String[] provideTabNames();
        String[][] provideHeaderNames();
        int[][] provideIDS();
        int[] defaultSortIDS();
        int[][] unSortAbleIDS();
    }

    /**
     * GangMeiGuAdapter tolerates a null from getSlidingRecyclerView: binding then uses offset 0
     * and touches are ignored.
     */
    public interface GangMeiGuPresenter {
        void refreshData();
        void onTabChange(int requestId, int position);
        void onHeaderClick();
        void setRequestWhenScroll(boolean needRequest);
        void onMoreClick();
        SlidingRecyclerView getSlidingRecyclerView();
        void onStockItemClick(EQBasicStockInfo stockInfo, int position);
    }

}
