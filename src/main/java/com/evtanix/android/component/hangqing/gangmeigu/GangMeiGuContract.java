/*
 * Declares the two roles of a tabbed, sortable quote list. The presenter handles refresh, header
 * and tab clicks, stock taps and data loading, and exposes the sliding list. The view supplies the
 * request setup (frame id, page ids, parse ids, request texts, sort ids, header names, tab names),
 * receives list data, and updates the tab bar.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

/**
 * 港美股
 */
public interface GangMeiGuContract {


    interface GangMeiGuPresenter {

        void refresh();

        void onHeaderClick();

        SlidingRecyclerView getSlidingRecyclerView();

        void setExpanded(boolean expanded);

        void onTabChange(int index, int pageId);

        void onStockClick(EQBasicStockInfo stockInfo, int index);

        void loadData();
    }

    interface GangMeiGuView {
        void clickHeader();

        void initTopContentView();

        void updateListData(HQDataModel model);

        void changeTabBar(int size, int position);

        int[][] provideIDS();

        String[] provideRequestText();

        int[][] unSortAbleIDS();

        int[] defaultSortIDS();

        String[][] provideHeaderNames();

        int provideFrameId();

        int[] providePageIds();

        String[] provideTabNames();
    }

}
