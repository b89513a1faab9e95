/*
 * Acts as the page's presenter. It registers itself with QueueManagement to get a request id and
 * sends a table request built from frameId, pageId and requestText. When a table response arrives,
 * it parses the response against requestIds and posts the result to the view. frameId, pageId and
 * requestIds must be set first, or every request method returns without doing anything. Tab
 * changes and header clicks are passed on to the view, while stock taps and refresh move to other
 * frames; refresh and getSlidingRecyclerView assume the view is an AbsGangMeiGuPage.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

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

    /**
     * Sentinel meaning frameId or pageId has not been set.
     */
    public static final int INVALID_ID = -1;

    public GangMeiGuContract.GangMeiGuView view;

    public int pageId = INVALID_ID;
    public int frameId = INVALID_ID;
    public int[] requestIds = null;

    public String requestText = "";
    public int requestId;

    public int moreFrameId;
    public Object moreFrameParam;

    public GangMeiGuPresenter(GangMeiGuContract.GangMeiGuView view) {
        this.view = view;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setRequestText(String text) {
        this.requestText = text;
    }

    public void setRequestIds(int[] requestIds) {
        this.requestIds = requestIds;
    }

    public void setMoreFrame(int moreFrameId, Object param) {
        this.moreFrameId = moreFrameId;
        this.moreFrameParam = param;
    }

    /**
     * Registers for a fresh request id, queues the request and sends pending requests at once.
     * Each call replaces requestId, so loadData can later cancel only the most recent request.
     */
    public void requestAndFlush() {
        if (frameId == INVALID_ID || pageId == INVALID_ID || requestIds == null) {
            return;
        }
        requestId = QueueManagement.getInstance().register(this);
        RequestUtils.request(frameId, pageId, requestId, requestText);
        RequestUtils.sendPendingRequest();
    }

    @Override
    public void request() {
        if (frameId == INVALID_ID || pageId == INVALID_ID || requestIds == null) {
            return;
        }
        requestId = QueueManagement.getInstance().register(this);
        // Queues the request without sending pending requests, leaving that to a later
        // sendPendingRequest call.
        RequestUtils.request(frameId, pageId, requestId, requestText);
    }

    @Override
    public void setExpanded(boolean needFlush) {
        if (frameId == INVALID_ID || pageId == INVALID_ID || requestIds == null) {
            return;
        }
        requestId = QueueManagement.getInstance().register(this);
        RequestUtils.request(frameId, pageId, requestId, requestText);
        // needFlush chooses between the behaviour of requestAndFlush (true) and request (false).
        if (needFlush) {
            RequestUtils.sendPendingRequest();
        }
    }

    @Override
    public void loadData() {
        // Cancels the request made under the most recent requestId and removes that id from
        // QueueManagement.
        RequestUtils.cancelRequest(frameId, pageId, requestId);
        QueueManagement.getInstance().remove(requestId);
    }

    @Override
    public void refresh() {
        // Opens moreFrameId with moreFrameParam and passes along the page's current sort id and
        // order; setMoreFrame must have been called first.
        EQAction gotoFrameAction = new EQGotoFrameAction(1, moreFrameId);
        EQHangqingGotoParam gotoParam = new EQHangqingGotoParam(48, moreFrameParam);
        gotoParam.setSortId(((AbsGangMeiGuPage) view).getCurrentSortId());
        gotoParam.setSortType(((AbsGangMeiGuPage) view).getCurrentSortOrder());
        gotoFrameAction.setParam(gotoParam);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }

    @Override
    public void onStockClick(EQBasicStockInfo stockInfo, int positionInList) {
        EQAction gotoAction = EQGotoUnknownFrameAction.createForMarket(2205,
                stockInfo.mMarket);
        EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
        gotoParam.dispatchToAll();
        gotoAction.setParam(gotoParam);
        HqCoreUtils.gotoAction(gotoAction);
    }

    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        return view != null ? ((AbsGangMeiGuPage) view).getSlidingRecyclerView() : null;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct tableStruct = (StuffTableStruct) stuffBaseStruct;
            // Only table responses are handled; other struct types are ignored. The view update is
            // posted through GlobalHandler instead of being made inside this callback.
            final HQDataModel dataModel = HQDataModel.parseStuffTableStruct(tableStruct, requestIds);
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.updateListData(dataModel);
                }
            });
        }
    }

    @Override
    public void onTabChange(int previousTab, int currentTab) {
        if (view != null) {
            view.changeTabBar(previousTab, currentTab);
        }
    }

    @Override
    public void onHeaderClick() {
        if (view != null) {
            view.clickHeader();
        }
    }
}
