package com.evtanix.android.component.curve.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.curve.CurveTech;
import com.evtanix.android.component.curve.CurveXMLParser;
import com.evtanix.android.component.curve.CurveXmlConfig;
import com.evtanix.android.component.curve.MsgSettingFactory;
import com.evtanix.android.component.curve.controller.OnReceiveDataListener;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.zonestat.request.KlineSingleRequestClient;
import com.evtanix.android.component.curve.zonestat.request.SingleReqStruct;
import com.evtanix.android.view.CurveCoverTech;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.util.HqCoreUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Curve data requests of one page. This holds the request description (RequestInfo) the clients
 * and caches read, and the message (DispatchMessage) the clients post to the page's
 * DispatchHandler when data arrives.
 */
public class CurveDataManager {

    /** Listener the dispatched data goes to. */
    private CurveDataArrivalListener dataArrivalListener;

    public void setDataArrivalListener(CurveDataArrivalListener listener) {
        this.dataArrivalListener = listener;
    }

    /** Clears the listener only when it is the one set. */
    public void clearDataArrivalListener(CurveDataArrivalListener listener) {
        if (dataArrivalListener == listener) {
            dataArrivalListener = null;
        }
    }

    public CurveDataArrivalListener getDataArrivalListener() {
        return dataArrivalListener;
    }

    public static final String TAG = "CurveDataManager";

    /** Tech id of the after-hours (盘后) fixed-price trend, served by KCBPanhouQushiClient. */
    public static final int TECH_KCB_PANHOU = 7038;

    /** DispatchMessage.what the after-hours client posts its model with. */
    public static final int WHAT_KCB_PANHOU = 10;

    /** Request page of the single K-line (large order) request. */
    public static final int SINGLE_KLINE_PAGE_ID = 1271;

    /** Requests of the last query, by request (page) id. */
    private final HashMap<Integer, RequestInfo> requestInfos = new HashMap<Integer, RequestInfo>();

    /** Client of the main (up) unit's request. */
    private CurveRequestClient mainRequestClient;

    /** Clients of the other units' requests. */
    private final ArrayList<CurveRequestClient> subRequestClients = new ArrayList<CurveRequestClient>();

    /** Client the pushed JiTu data is registered with; null until a request registers it. */
    private CurveRequestClient jituClient;

    private KCBPanhouQushiClient kcbPanhouClient;

    private KlineSingleRequestClient singleKlineClient;

    /** Latest JiTu (picture) data by tech id. */
    private final HashMap<Integer, CurveItemHttpData> jituData = new HashMap<Integer, CurveItemHttpData>();

    private int requestType;

    private CurveCoverTech coverTech;

    /** The curves' configs (curve.xml, synced with the user's tech params) of the last query, by rid. */
    private HashMap<Integer, CurveXmlConfig> configs;

    /** Delivers what the clients post to the request's listener on the main thread. */
    private final DispatchHandler dispatchHandler = new DispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof DispatchMessage) {
                dispatch((DispatchMessage) msg.obj);
            }
        }
    };

    public DispatchHandler getDispatchHandler() {
        return dispatchHandler;
    }

    /**
     * Sends one request per struct: its tech menu goes to its listener first, a request the
     * market does not serve is answered with the refusal message, the after-hours trend goes
     * through KCBPanhouQushiClient, every other one is sent with its params to the struct's page.
     */
    public void requestCurveData(ArrayList<RequestStruct> requestStructs,
            HashMap<Integer, CurveXmlConfig> configs,
            HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techListMap,
            List<GroupUnitModel> groupModels, List<GroupUnitModel> subGroupModels, int requestType,
            CurveCoverTech coverTech) {
        if (requestStructs == null) {
            return;
        }
        this.requestType = requestType;
        this.coverTech = coverTech;
        this.configs = configs;
        for (RequestStruct struct : new ArrayList<RequestStruct>(requestStructs)) {
            if (struct == null) {
                continue;
            }
            RequestInfo info = buildRequestInfo(struct);
            requestInfos.put(struct.getRequestId(), info);
            OnReceiveDataListener listener = struct.getDataListener();
            if (listener != null && techListMap != null && techListMap.containsKey(struct.getRequestId())) {
                listener.onTechDataReceived(techListMap);
            }
            CurveDataBean.ResponseMessage refused = MsgSettingFactory.validateTechRequest(struct.getTechId(), info);
            if (refused != null) {
                deliver(info, new CurveDataBean(refused));
                continue;
            }
            if (struct.getTechId() == TECH_KCB_PANHOU) {
                cancelKcbPanhouRequest();
                kcbPanhouClient = new KCBPanhouQushiClient(dispatchHandler, info);
                kcbPanhouClient.bindRequestInfo(info);
                kcbPanhouClient.startWithStock(info.getStockInfo());
                continue;
            }
            CurveRequestClient client = new CurveRequestClient(info);
            if (struct.isUpUnit()) {
                if (mainRequestClient != null) {
                    QueueManagement.getInstance().removeRequest(mainRequestClient);
                }
                mainRequestClient = client;
                jituClient = client;
            } else {
                subRequestClients.add(client);
            }
            client.send();
        }
    }

    /** Stock, period and curve type of a struct, read from its params. */
    public static RequestInfo buildRequestInfo(RequestStruct struct) {
        HashMap<String, String> params = struct.getParams();
        EQBasicStockInfo stockInfo = null;
        int period = 0;
        int curveType = 1;
        if (params != null) {
            stockInfo = new EQBasicStockInfo(params.get("stockname"), params.get("stockcode"),
                    params.get("marketid"));
            String p = params.get("period");
            if (p != null) {
                try {
                    period = Integer.parseInt(p.trim());
                    curveType = 0;
                } catch (NumberFormatException e) {
                    period = 0;
                }
            }
        }
        RequestInfo info = new RequestInfo(struct, stockInfo, period, curveType);
        if (params != null && params.get("quan") != null) {
            try {
                info.quanStatus = Integer.parseInt(params.get("quan").trim());
            } catch (NumberFormatException e) {
                // keeps 前复权
            }
        }
        return info;
    }

    /** Params of a request as the "\r\nkey=value" lines the request text is made of. */
    public static String buildRequestText(RequestStruct struct) {
        StringBuilder text = new StringBuilder();
        HashMap<String, String> params = struct.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                text.append("\r\n").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return text.toString();
    }

    /** Hands a bean to the struct's listener and to the page's arrival listener. */
    public final void deliver(RequestInfo info, CurveDataBean bean) {
        if (info == null || bean == null) {
            return;
        }
        applyLineModels(info, bean);
        RequestStruct struct = info.getRequestStruct();
        if (struct != null && struct.getDataListener() != null) {
            struct.getDataListener().onDataReceived(bean);
        }
        if (dataArrivalListener != null && struct != null) {
            dataArrivalListener.onDataArrived(struct.getRequestId(), bean);
        }
    }

    /**
     * Gives a bean of data the models its tech's line descriptions build (CurveDataUnitModel): the graph model
     * the graph draws, the text and floater models, and its curve the lines' value range. The tech is the
     * request's in its curve's config, else the parsed tech of that id.
     */
    private void applyLineModels(RequestInfo info, CurveDataBean bean) {
        if (bean.getCurveObj() == null || bean.getGraphModel() != null) {
            return;
        }
        CurveTech tech = null;
        CurveXmlConfig config = configs == null ? null : configs.get(info.getRequestStruct().getRequestId());
        for (int i = 0; config != null && tech == null && i < config.getUnitNum(); i++) {
            tech = config.getUnit(i).get(info.getTechIdOf());
        }
        if (tech == null) {
            tech = CurveXMLParser.getInstance().getTechs().get(info.getTechIdOf());
        }
        if (tech == null) {
            return;
        }
        CurveDataUnitModel model = new CurveDataUnitModel(info.getTechIdOf(), tech, info.getPeriod(), true, info);
        bean.setGraphModel(model.getGraphModel());
        bean.setShowTextModel(model.getShowTextModel());
        bean.setHeadTextModel(model.getHeadTextModel());
        bean.setLeftFloatButtonModel(model.getLeftFloatModel());
        bean.setDownFloatButtonModel(model.getDownFloatModel());
        // The curve learns the lines it draws, whose values make its value range (the scales and lines read it).
        CurveObj curveObj = bean.getCurveObj();
        for (int i = 0; model.getGraphModel() != null && i < model.getGraphModel().getLineCount(); i++) {
            curveObj.addLineDesc(model.getGraphModel().getLineDesc(i), curveObj.getDataCount(), false);
        }
        curveObj.recalculate();
    }

    public final void dispatch(DispatchMessage message) {
        RequestInfo info = message.requestInfo;
        if (info == null) {
            return;
        }
        CurveObj curveObj = new CurveObj(info.getTechIdOf());
        curveObj.setPeriod(info.getPeriod());
        curveObj.setRid(info.getRequestStruct().getRequestId());
        if (message.what == WHAT_KCB_PANHOU) {
            curveObj.kcbDataModel = message.dataModel;
        } else if (message.netDataModel != null && message.netDataModel.cdum != null) {
            curveObj = message.netDataModel.cdum.getCurveObj() != null
                    ? message.netDataModel.cdum.getCurveObj() : curveObj;
        }
        CurveDataBean bean = new CurveDataBean();
        bean.setTechId(info.getTechIdOf());
        bean.setCurveObj(curveObj);
        bean.setRealData(true);
        deliver(info, bean);
    }

    /** Real-time (异动) data pushed to the page: beans go to their request's listeners. */
    public void notifyYidongArrival(Object data, boolean isRealData) {
        if (!(data instanceof CurveDataBean)) {
            return;
        }
        CurveDataBean bean = (CurveDataBean) data;
        bean.setRealData(isRealData);
        for (RequestInfo info : requestInfos.values()) {
            if (info.getTechIdOf() == bean.getTechId()) {
                deliver(info, bean);
            }
        }
    }

    /** Drops the queued requests of the last query so the next query starts afresh. */
    public void cancelKlineRequest() {
        cancelMainRequest();
        cancelSubRequests();
    }

    public ITCPClient getMainRequestClient() {
        return mainRequestClient;
    }

    public ITCPClient getJituClient() {
        return jituClient;
    }

    public void removeSubRequests() {
        for (CurveRequestClient client : subRequestClients) {
            QueueManagement.getInstance().removeRequest(client);
        }
        subRequestClients.clear();
    }

    public void cancelSubRequests() {
        removeSubRequests();
    }

    public void cancelMainRequest() {
        if (mainRequestClient != null) {
            QueueManagement.getInstance().removeRequest(mainRequestClient);
            if (jituClient == mainRequestClient) {
                jituClient = null;
            }
            mainRequestClient = null;
        }
    }

    /** Forgets the requests and data of the page. */
    public void release() {
        requestInfos.clear();
        jituData.clear();
        mainRequestClient = null;
        jituClient = null;
        dataArrivalListener = null;
    }

    /** Drops the messages the clients have posted but not yet delivered. */
    public void cancelCallbackRequest() {
        dispatchHandler.removeCallbacksAndMessages(null);
    }

    public void removeCustomRequest() {
        if (singleKlineClient != null) {
            singleKlineClient.cancelRequest();
            singleKlineClient = null;
        }
    }

    public void cancelKcbPanhouRequest() {
        if (kcbPanhouClient != null) {
            kcbPanhouClient.release();
            kcbPanhouClient = null;
        }
    }

    /** Asks the main K-line request again for num bars of history. */
    public void requestKlineHistory(int num) {
        if (mainRequestClient == null) {
            return;
        }
        RequestStruct struct = mainRequestClient.info.getRequestStruct();
        if (struct != null && struct.getParams() != null) {
            struct.getParams().put("klinecount", String.valueOf(num));
            mainRequestClient.send();
        }
    }

    /** Picture (JiTu) data pushed as JSON: kept by tech id for the page's requests. */
    public void onReceiveJituData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(bytes, "GBK"));
            JSONObject jitu = json.optJSONObject("JiTu");
            if (jitu == null) {
                return;
            }
            for (RequestInfo info : requestInfos.values()) {
                CurveItemHttpData item = CurveUtilTool.parseCurveItemHttpData(jitu, info.getTechIdOf());
                if (item != null) {
                    jituData.put(info.getTechIdOf(), item);
                }
            }
        } catch (Exception e) {
            Logger.tag(TAG).e("onReceiveJituData:" + e.getMessage(), new Object[0]);
        }
    }

    public CurveItemHttpData getJituData(int techId) {
        return jituData.get(techId);
    }

    /** The single K-line request of the zone statistics (large order) line. */
    public void requestSingleKline(SingleReqStruct struct) {
        if (struct == null) {
            return;
        }
        if (singleKlineClient == null) {
            singleKlineClient = new KlineSingleRequestClient(HqCoreUtils.getCurPageId(), SINGLE_KLINE_PAGE_ID);
        }
        singleKlineClient.request(struct);
    }

    /** Sends one struct's request to its page and delivers the curve reply. */
    public final class CurveRequestClient implements ITCPClient {
        public final RequestInfo info;

        public CurveRequestClient(RequestInfo info) {
            this.info = info;
        }

        public void send() {
            RequestStruct struct = info.getRequestStruct();
            int instanceId = QueueManagement.getInstance().getInstanceId(this);
            HqCoreUtils.sendRequest(HqCoreUtils.getCurPageId(), struct.getRequestId(), instanceId,
                    buildRequestText(struct));
        }

        @Override
        public void receive(StuffBaseStruct responseStruct) {
            if (!(responseStruct instanceof StuffCurveStruct)) {
                return;
            }
            CurveObj curveObj = new CurveObj(info.getTechIdOf());
            curveObj.setPeriod(info.getPeriod());
            curveObj.setRid(info.getRequestStruct().getRequestId());
            curveObj.setCurveStruct((StuffCurveStruct) responseStruct);
            final CurveDataBean bean = new CurveDataBean();
            bean.setTechId(info.getTechIdOf());
            bean.setCurveObj(curveObj);
            bean.setRealData(requestType != 0);
            dispatchHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(info, bean);
                }
            });
        }
    }

    /** What one curve request asks for: stock, period, tech, curve type and 复权 state. */
    public static class RequestInfo {
        public RequestStruct requestStruct;
        public EQBasicStockInfo stockInfo;
        public String stockCode;
        public String marketId;
        /** K-line period (day 5, week 6 ...). */
        public int period;
        /** 0 K-line, 1 time-sharing. */
        public int curveType;
        /** 10 adjusted (前复权), 0 not adjusted. */
        public int quanStatus = 10;

        public RequestInfo() {
        }

        public RequestInfo(RequestStruct requestStruct, EQBasicStockInfo stockInfo, int period, int curveType) {
            this.requestStruct = requestStruct;
            setStockInfo(stockInfo);
            this.period = period;
            this.curveType = curveType;
        }

        public void setStockInfo(EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            if (stockInfo != null) {
                this.stockCode = stockInfo.mStockCode;
                this.marketId = stockInfo.mMarket;
            }
        }

        public EQBasicStockInfo getStockInfo() {
            return stockInfo;
        }

        public String getStockCode() {
            return stockCode;
        }

        public int getPeriod() {
            return period;
        }

        public int getStockPeriod() {
            return period;
        }

        public int getCurveType() {
            return curveType;
        }

        public int getQuanStatus() {
            return quanStatus;
        }

        public RequestStruct getRequestStruct() {
            return requestStruct;
        }

        /** Tech id of the request, -1 without a request struct. */
        public int getTechIdOf() {
            return requestStruct == null ? -1 : requestStruct.getTechId();
        }
    }

    /**
     * Posted by the data clients: what happened (what/type), for which request, with the data
     * model that arrived.
     */
    public static class DispatchMessage {
        public int what;
        public int type;
        public int techType;
        public RequestInfo requestInfo;
        public KCBPanhouQushiClient.KCBPanHouDataModel dataModel;
        public CurveNetDataModel netDataModel;
    }

    /** Handler on the main thread that receives the DispatchMessages in Message.obj. */
    public static class DispatchHandler extends Handler {

        public DispatchHandler() {
            super(Looper.getMainLooper());
        }

        public DispatchHandler(Looper looper) {
            super(looper);
        }
    }
}
