/*
 * Drives one sector list: it builds an HQNetWorkClient that requests six rows of the fields in
 * SECTOR_IDS, parses the table replies on the main thread and hands them to the view. initClient
 * has to run first, because the other callbacks skip the client while it is null. Background and
 * foreground transitions remove or re-send the request. A header click resends it with the new
 * sort id and order, and the top click carries the current sort to another page.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

public class SectorTypePresenter implements ISectorTypeContract.ISectorTypePresenter {

    private static final int FRAME_ID = 2313;

    /**
     * Field ids requested per row; HQDataModel.parseStuffTableStruct reads the table against this
     * array, and the adapter reads cells by these ids.
     */
    public static final int[] SECTOR_IDS = new int[]{
            34313,//涨幅
            55,//标题
            4,//板块代码
            35284,//领涨股的名字
            36251,//涨速
            34338,//市场Id
            34311,//量比
            35286//领涨股的涨幅
    };

    /**
     * The initial request has no sort fields, so the first load follows the server's default order
     * until onHeaderClick supplies getRequestText output.
     */
    private static final String REQUEST_TEXT = "rowcount=6\r\nstartrow=0\r\nadddata=1";

    private ISectorTypeContract.ISectorTypeView mView;

    private HQNetWorkClient mRequestClient;

    /**
     * 34818 is kept as-is here but is mapped to 34313 when written to SectorTypeItemSortUtil.
     */
    private int sortId = 34818;

    private int sortOrder = 0;


    public SectorTypePresenter(ISectorTypeContract.ISectorTypeView view) {
        mView = view;
    }

    /**
     * Appends the sort to the fixed text; for example id 36251 with order 0 adds
     * "\r\nsortorder=0\r\nsortid=36251".
     */
    private String getRequestText(int id, int sortOrder) {
        String staticText = "rowcount=6\r\nstartrow=0\r\nadddata=1";
        String dynamicText = "\r\nsortorder=" + sortOrder + "\r\nsortid=" + id;
        return staticText + dynamicText;
    }

    @Override
    public void initClient() {
        mRequestClient = new HQNetWorkClient(mView.getPageId(), FRAME_ID, REQUEST_TEXT);
    }

    @Override
    public void onTopClick() {
        int frameId = mView.getFrameId();
        EQAction action = new EQGotoPageNaviAction(
                1,
                2334,
                frameId);
        // The navigation data gets the raw sortId, while the static util may store the mapped
        // value, so the two can differ for 34818.
        SectorGoToFrameActionData data = new SectorGoToFrameActionData(mView.getCtrlId(),
                sortId, sortOrder);
        SectorTypeItemSortUtil.setSortId(sortId);
        SectorTypeItemSortUtil.setSortOrder(sortOrder);
        EQGotoParam param = new EQGotoParam(40, data);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public void onBackground() {
        if (mRequestClient != null) {
            mRequestClient.removeRequest();
        }
    }

    @Override
    public void onForeground() {
        if (mRequestClient != null) {
            mRequestClient.request();
        }
    }

    @Override
    public void onHeaderClick(int sortId, int sortOrder) {
        this.sortId = sortId;
        this.sortOrder = sortOrder;
        String text = getRequestText(sortId, sortOrder);
        if (mRequestClient != null) {
            // The old subscription is removed before the text and valueId change, so the next
            // request registers a fresh instance id with the new sort.
            mRequestClient.removeRequest();
            mRequestClient.requestText = text;
            mRequestClient.valueId = sortId;
            mRequestClient.request();
        }
    }

    public class HQNetWorkClient implements ITCPClient {
        private int pageId;
        private int frameId;

        private String requestText;

        /**
         * Starts at -1, which the adapter's setHqDataModel maps to the change field until a header
         * click sets a real id.
         */
        private int valueId = -1;

        private int currentInstanceId;

        protected int[] ids;

        public HQNetWorkClient(int pageId, int frameId, String requestText) {
            this.pageId = pageId;
            this.frameId = frameId;
            this.requestText = requestText;
            this.ids = SECTOR_IDS;
        }

        @Override
        public void receive(StuffBaseStruct struct) {
            if (struct instanceof StuffTableStruct) {
                // Replies that are not table structs are ignored.
                HQDataModel dataModel = HQDataModel.parseStuffTableStruct((StuffTableStruct) struct, ids);
                handleReceiveData(dataModel);
            }
        }

        private void handleReceiveData(final HQDataModel model) {
            // Posted through GlobalHandler so the view is refreshed from that handler. A reply
            // with totalSize 0 is dropped, so the view keeps its previous data.
            GlobalHandler.post(() -> {
                if (model.totalSize == 0) {
                    return;
                }
                mView.refreshList(model, valueId);
            });
        }

        public void request() {
            // Each call registers the client again and replaces currentInstanceId, so
            // removeRequest only cancels the most recent registration.
            currentInstanceId = QueueManagement.getInstance().registerClient(this);
            HqCoreUtils.sendRequest(frameId, pageId, currentInstanceId, requestText);
            // The same request is sent twice, the second time with the extra true argument.
            HqCoreUtils.sendRequest(frameId, pageId, currentInstanceId, requestText, true);
        }

        public void removeRequest() {
            // Sends a request without text for the current instance id before unregistering the
            // client from the queue.
            HqCoreUtils.sendRequest(frameId, pageId, currentInstanceId);
            QueueManagement.getInstance().removeClient(this);
        }
    }
}
