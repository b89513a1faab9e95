/*
 * Connects a stock-list view to the data request queue and to page navigation. The view first sets
 * the frame id, page id, column ids and request text. Each request method does nothing until the
 * frame id, page id and column ids are all set; after that it registers this object with the
 * queue, keeps the returned id in requestId and issues the request. receive parses each table
 * reply into a data model with the same column ids and hands it to the view in a posted task.
 * Header, tab, item and more taps become either view callbacks or navigation actions.
 */
package com.evtanix.hq.ui.controller.us.base;

import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQHangqingGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

public class GangMeiGuPresenter implements GangMeiGuContract.GangMeiGuPresenter, NetWorkClinet {

    public static final int INVALID_ID = -1;
    /**
     * INVALID_ID marks an unset frame or page id, and every request method checks for it.
     */
    public int pageId = INVALID_ID;
    public int frameId = INVALID_ID;
    /**
     * Holds the id from the most recent registration; refreshData cancels and unregisters only
     * this one.
     */
    public int requestId;
    public int[] columnIds = null;
    public String requestText = "";
    public GangMeiGuContract.GangMeiGuView view;
    public int moreFrameId;
    public Object moreFrameParam;

    public GangMeiGuPresenter(GangMeiGuContract.GangMeiGuView view) {
        this.view = view;
    }

    /**
     * 点击更多时，跳转到对应的二级页面
     */
    @Override
    public void onMoreClick() {
        EQAction gotoAction = new EQGotoFrameAction(1, moreFrameId);
        EQHangqingGotoParam param = new EQHangqingGotoParam(48, moreFrameParam);
        // The view must be an AbsGangMeiGuPage here, or the cast throws; the list's current sort
        // id and order are carried into the next page.
        param.setSortId(((AbsGangMeiGuPage) view).getCurrentSortId());
        param.setSortType(((AbsGangMeiGuPage) view).getCurrentSortOrder());
        gotoAction.setParam(param);
        HqCoreUtils.gotoAction(gotoAction);
    }

    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        if (view != null){
            return ((AbsGangMeiGuPage) view).getSlidingRecyclerView();
        }
        return null;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
            // Parsing runs on the thread that called receive; only the view update is posted.
            final HQDataModel dataModel = HQDataModel.parseStuffTableStruct(struct, columnIds);

            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.updateListData(dataModel);
                }
            });
        }
    }

    @Override
    public void onHeaderClick() {
        if (view != null) {
            view.clickHeader();
        }
    }

    @Override
    public void onTabChange(int from, int to) {
        if (view != null) {
            view.changeTabBar(from, to);
        }
    }

    /**
     * Works like request but then calls sendPendingRequest, so queued requests go out at once.
     */
    public void requestAndFlush() {
        if (frameId == INVALID_ID || pageId == INVALID_ID || columnIds == null) {
            return;
        }
        int id = QueueManagement.getInstance().register(this);
        requestId = id;
        RequestUtils.request(frameId, pageId, id, requestText);
        RequestUtils.sendPendingRequest();
    }

    @Override
    public void request() {
        if (frameId == INVALID_ID || pageId == INVALID_ID || columnIds == null) {
            return;
        }
        int id = QueueManagement.getInstance().register(this);
        requestId  = id;
        RequestUtils.request(frameId, pageId, id, requestText);
    }

    @Override
    public void setRequestWhenScroll(boolean needFlush) {
        if (frameId == INVALID_ID || pageId == INVALID_ID || columnIds == null) {
            return;
        }
        int id = QueueManagement.getInstance().register(this);
        requestId  = id;
        RequestUtils.request(frameId, pageId, id, requestText);
        if (needFlush) {
            RequestUtils.sendPendingRequest();
        }
    }

    @Override
    public void refreshData() {
        // Cancels the current request and removes its registration without sending a new one.
        RequestUtils.cancelRequest(frameId, pageId, requestId);
        QueueManagement.getInstance().remove(requestId);
    }

    @Override
    public void onStockItemClick(EQBasicStockInfo info, int index) {
        EQAction gotoAction = EQGotoUnknownFrameAction.createForMarket(2205, info.mMarket);
        EQGotoParam eqGotoParam = new EQGotoParam(1, info);
        eqGotoParam.dispatchToAll();
        gotoAction.setParam(eqGotoParam);
        HqCoreUtils.gotoAction(gotoAction);
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setColumnIds(int[] columnIds) {
        this.columnIds = columnIds;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    /**
     * Stores the target frame and parameter that onMoreClick uses.
     */
    public void setMoreFrame(int frameId, Object param) {
        this.moreFrameId = frameId;
        this.moreFrameParam = param;
    }
}
