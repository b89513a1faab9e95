/*
 * Contract between the goods list view, which redraws from a SectorDataModel, and its presenter,
 * which handles lifecycle, header clicks, scroll-end handling, requests and the initial sort
 * order, frame id, tab and size settings.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;

public interface IGoodsListContract {

    interface IGoodsListView {
        void refreshList(SectorDataModel model);
    }

    interface IGoodsListPresenter {

        void onForeground();

        void onBackground();

        void onHeaderClick(int id);

        void doAfterScrollOver(LinearLayoutManager layoutManager);

        void initSortOrder(int sortOrder);

        void initFrameId(int frameId);

        void sendRequest();

        int getTabPosition();

        int getSortOrder();

        void initShowSize(boolean showSize);

        void initTab(int tabPosition);

    }

}
