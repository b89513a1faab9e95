/*
 * Sends one text request for a stock's K-line data and turns each matching response into a
 * CurveObj that is delivered on the main thread. request stores the struct and sends it; each send
 * registers the client with QueueManagement, and responses then arrive in receive. A response is
 * dropped unless it is a StuffCurveStruct that ZoneStatUtil matches to the current struct. With
 * merge on, responses are folded into accumulatedStruct and the merged whole is delivered each
 * time. cancelRequest deregisters the client.
 */
package com.evtanix.android.component.curve.zonestat.request;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.CurveXMLParser;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.zonestat.bean.KlineSingleData;
import com.evtanix.android.component.curve.zonestat.util.ZoneStatUtil;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.List;

public class KlineSingleRequestClient implements ITCPClient {
    public static final String TAG = "KlineSingleRequestClient";
    public static final int DEFAULT_DRAW_COUNT = 8;
    /**
     * Set by request and reused by requestWithHistory and receive; null until the first request.
     */
    public SingleReqStruct reqStruct;
    /**
     * Running merge of the responses when merge is on; nothing in this class clears it.
     */
    public StuffCurveStruct accumulatedStruct;
    public int frameId, pageId;

    public KlineSingleRequestClient(int frameId, int pageId) {
        this.frameId = frameId;
        this.pageId = pageId;
    }

    /**
     * Returns false without sending when there is no struct or a required field is empty;
     * otherwise it registers, sends and returns true.
     */
    public boolean sendRequest() {
        if (reqStruct == null || reqStruct.isInvalid())
            return false;

        // For stock X, history 300 and period 5 with noPush on, the text carries stockcode=X,
        // klinecount=-300, klineperiod=5 and nopush=0, with extraParams appended as is.
        String extraRequire = reqStruct.noPush ? "0" : "1";
        String requestText = "\r\nstockcode=" + reqStruct.stockCode +
                "\r\nklinecount=" + "-" + reqStruct.historyCount +
                "\r\nklineperiod=" + reqStruct.klinePeriod +
                "\r\nnopush=" + extraRequire + reqStruct.extraParams;

        // The market line is added only when CurveDataHelper accepts the market id.
        if (CurveDataHelper.isValidMarketId(reqStruct.marketCode)) {
            requestText += "\r\nmarketcode=" + reqStruct.marketCode;
        }
        Logger.log("single requestText:{}" + requestText);

        // Every send registers again, and the new client id goes into the request target.
        int clientId = QueueManagement.getInstance().addClient(this);

        ConnectionHelper.getRequestEmitter2()
                .build()
                .setTargetByInstanceId(frameId, pageId, clientId, requestText)
                .request();
        return true;
    }

    public boolean request(SingleReqStruct struct) {
        reqStruct = struct;
        return sendRequest();
    }

    public void cancelRequest() {
        Logger.log("removeRequest");
        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * Resends the stored struct with a new count and does nothing before the first request; the
     * struct is the caller's object, so the caller sees the changed count.
     */
    public void requestWithHistory(int historyCount) {
        if (reqStruct != null) {
            reqStruct.historyCount = historyCount;
            sendRequest();
        }
    }

    @Override
    public void receive(StuffBaseStruct receivedStruct) {
        Logger.log("largeOrderDataReceive");

        if (!(receivedStruct instanceof StuffCurveStruct)) {
            return;
        }
        StuffCurveStruct curveStuffStruct = (StuffCurveStruct) receivedStruct;
        // 验证响应是否对应当前请求
        if (!ZoneStatUtil.matchesRequest(curveStuffStruct, reqStruct)) {
            Logger.log("large order data invalid return");
            return;
        }

        // With merge on, a null merge result drops this response.
        if (reqStruct.merge) {
            if (!mergeStruct(curveStuffStruct)) {
                return;
            }
        }

        // 获取技术曲线配置
        List<TechLine> lineList = CurveXMLParser.getInstance().getTechs()
                .get(reqStruct.techIndex)
                .getLines();

        // 查找所需曲线配置
        CurveLineParser.EQCurveLineDesc kDescParam = ZoneStatUtil.findLineDesc(lineList, 1);
        CurveLineParser.EQCurveLineDesc adpkDesc = ZoneStatUtil.findLineDesc(lineList, reqStruct.lineId);

        if (kDescParam == null || adpkDesc == null) {
            return;
        }
        // 使用累积数据或单次数据
        if (reqStruct.merge) {
            notifyData(accumulatedStruct, kDescParam, adpkDesc);
        } else {
            notifyData(receivedStruct, kDescParam, adpkDesc);
        }
    }

    /**
     * 合并数据结构
     */
    public final boolean mergeStruct(StuffCurveStruct stuffStruct) {
        if (accumulatedStruct == null) {
            accumulatedStruct = stuffStruct;
        } else {
            accumulatedStruct = CurveUtilTool.mergeFile(
                    stuffStruct,
                    accumulatedStruct
            );
        }
        return accumulatedStruct != null;
    }

    /**
     * Wraps the struct in a CurveObj for techIndex, marks it as a single request and copies the
     * market, stock and period. It attaches the extra line by lineId: 33009 as the large-order
     * line, 11 as the auxiliary line, and nothing for any other id.
     */
    public final void notifyData(StuffBaseStruct stuffBaseStruct,
                            CurveLineParser.EQCurveLineDesc kDesc,
                            CurveLineParser.EQCurveLineDesc otherLineDesc) {
        if (reqStruct == null) return;

        if (stuffBaseStruct instanceof StuffCurveStruct) {
            // 构建CurveObj
            CurveObj curveObj = new CurveObj(reqStruct.techIndex);
            curveObj.setCurveStruct((StuffCurveStruct) stuffBaseStruct);

            // 设置基础属性
            curveObj.setSingleRequest(true);
            curveObj.setMarketId(reqStruct.marketCode);
            curveObj.setStockCode(reqStruct.stockCode);
            // klinePeriod must hold a decimal integer, since isInvalid rejects only empty text.
            curveObj.setPeriod(Integer.parseInt(reqStruct.klinePeriod));

            // 添加K线曲线
            curveObj.addLineDesc(kDesc, DEFAULT_DRAW_COUNT, false);

            // 添加附加曲线
            if (reqStruct.lineId == 33009) {
                curveObj.setLargeOrderLineDesc(otherLineDesc);
            } else if (reqStruct.lineId == 11) {
                curveObj.setAuxiliaryLineDesc(otherLineDesc);
            }

            // 在主线程中回调
            KlineSingleData kd = new KlineSingleData();
            kd.stockCode = reqStruct.stockCode;
            kd.curveObj = curveObj;


            // The listener is read before posting, so a later change to the struct's listener does
            // not affect this delivery.
            final OnKlineSingleDataReceivedListener listener = reqStruct.getListener();
            GlobalHandler.post(() -> {
                if (listener != null) {
                    listener.onDataReceived(kd);
                }
            });
        }
    }

    public interface OnKlineSingleDataReceivedListener {
        void onDataReceived(KlineSingleData kd);
    }
}
