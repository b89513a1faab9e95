/*
 * Contract between the prosperity list view, which redraws from a SectorDataModel and reports its
 * recycler and its current sort id and order, and its presenter, which handles lifecycle, frame
 * id, start row, requests, horizontal and end-of-scroll handling, and tab clicks.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.zenvivo.android.b2c.libandroid.view.content.HXTableContentRecyclerView;

public interface IProsperityListContract {

    interface IProsperityListView {
        void refreshList(SectorDataModel model);

        HXTableContentRecyclerView getRecycler();

        int getSortId();

        int getSortOrder();
    }


    interface IProsperityListPresenter {

        void onForeground();

        void onBackground();

        void initFrameId(int frameId);

        void initStartRow();

        void sendRequest();

        int getTabPosition();

        void initHorizontalScroll(boolean isFirstScroll);

        void doAfterScrollEnd();

        void onTabClick(int index);
    }
}
