/*
 * Turns a zone-stat switch event into state changes and data requests. handleZoneStat records the
 * on/off state and passes it to the curve graph and the container view. It then either asks
 * CurveCtrlNew to query single K-line data for the page, or to remove that query. Results arrive
 * through the callback set in requestKlineSingleData and go on to the ZoneStatListener. That
 * listener must be set through setZoneStatListener, otherwise results are only logged and dropped.
 */
package com.evtanix.android.component.curve.zonestat.manager;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.view.ActionEvent;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType;
import com.evtanix.android.component.curve.zonestat.request.SingleReqStruct;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatContainerView;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;

public class ZoneStatProcessor {
    public static final String TAG = "ZoneStatProcessor";
    /**
     * Receives loaded K-line data and switch and drag updates; when it is null, those calls only
     * log.
     */
    public CurveSurfaceView.ZoneStatListener listener;
    /**
     * Null until setNotifyType is called; getNotifyType then substitutes PLACED_IN_MIDDLE.
     */
    public ZoneStatNotifyType notifyType;
    public boolean zoneStatEnabled; // 供外部判断区间统计是否开启
    public ZoneStatProcessor() {
    }

    public void handleZoneStat(ActionEvent event,
                               ZoneStatContainerView zoneStatContainerView,
                               CurveGraph curveGraph,
                               CurveSurfaceView curveSurface,
                               KlineUnit kLineUnit) {
        if (hasNullArgs(event, zoneStatContainerView, curveGraph, curveSurface)) {
            return;
        }
        // 1. 更新状态
        boolean isOn = (event.state == 1);
        this.zoneStatEnabled = isOn;

        Logger.log("handleZoneStat zoneStatSwitch:{}", isOn);

        // 2. 更新逻辑状态
        curveGraph.setZoneStatMode(isOn);

        // 3. 通知View层
        zoneStatContainerView.setZoneStatEnabled(isOn, getNotifyType());

        // 4. 处理数据
        if (isOn) {
            // Data is requested only when the unit already has a curve object, with its total
            // count as the history count; a unit holding 300 points requests 300.
            if (kLineUnit.getCurveObj() != null) {
                int largerOrderCount = kLineUnit.getCurveObj().getTotalCount();
                Logger.log("handleZoneStatSwtich largerOrderCount:{}", largerOrderCount);
                requestKlineSingleData(kLineUnit, largerOrderCount);
            }
        } else {
            CurveCtrlNew.getInstance().removeLargeOrder(kLineUnit.getPageKey());
        }
    }

    public final boolean hasNullArgs(ActionEvent event, ZoneStatContainerView zoneStatContainerView, CurveGraph curveGraph, CurveSurfaceView curveSurface) {
        return event == null || zoneStatContainerView == null || curveGraph == null || curveSurface == null;
    }

    /**
     * Builds and submits a request for the unit's stock. It returns silently when the unit is
     * null, already uses tech id 7132, has no stock info, or has a market outside the P1 list.
     */
    public final void requestKlineSingleData(KlineUnit kLineUnit, int originHistoryCount) {
        if (kLineUnit == null) {
            return;
        }
        if (kLineUnit.getTechId() == 7132) {
            return;
        }
        if (kLineUnit.getStockInfo2() == null) {
            return;
        }
        if (!StockMarketUtils.isMarketInP1List(kLineUnit.getStockInfo2().mMarket)) {
            return;
        }


        SingleReqStruct reqStruct = new SingleReqStruct();
        reqStruct.marketCode = kLineUnit.getStockInfo2().mMarket;
        reqStruct.klinePeriod =kLineUnit.getPeriod()+"";
        reqStruct.stockCode = kLineUnit.getStockInfo2().mStockCode;
        // The client reads lineId 33009 and attaches the result as the large-order line
        // description.
        reqStruct.techIndex = 7132;
        reqStruct.lineId = 33009;
        // noPush is sent as nopush=0; merge makes the client fold successive responses into one
        // struct.
        reqStruct.noPush = true;
        reqStruct.merge = true;
        reqStruct.extraParams = "\r\ntech=DDJE";
        // Sent as a negative klinecount, so 300 becomes klinecount=-300.
        reqStruct.historyCount = originHistoryCount;
        // Runs on the main thread through GlobalHandler, and reads the listener field at delivery
        // time, so a listener set after the request still receives the data.
        reqStruct.setListener(data -> {
            if (data != null) {
                Logger.log("onExtraParamDataReceived curveObj:{}", data.curveObj.toString());
                if (listener == null) {
                    Logger.log("onExtraParamDataReceived null return");
                    return;
                }
                listener.updateDataKlineSingle(data);
            }
        });
        CurveCtrlNew.getInstance().queryLargeOrder(kLineUnit.getPageKey(),reqStruct);
    }

    /**
     * Asks CurveCtrlNew to query the page's history again with the new count; a null unit is
     * ignored.
     */
    public void updateHistoryCount(KlineUnit kLineUnit, int count) {
        if (kLineUnit == null) {
            return;
        }
        CurveCtrlNew.getInstance().queryHistoryLargeOrder(kLineUnit.getPageKey(), count);
    }

    public boolean isZoneStatOn() {
        return zoneStatEnabled;
    }

    public ZoneStatNotifyType getNotifyType() {
        return notifyType == null ? ZoneStatNotifyType.ZONE_STAT_NOTIFY_PLACED_IN_MIDDLE : notifyType;
    }

    /**
     * Forwards the flag to the listener unchanged; zoneStatEnabled is not touched.
     */
    public void setZoneStatState(boolean zoneStatClose) {
        if (this.listener != null) {
            this.listener.setZoneStatSwitch(zoneStatClose);
        } else {
            Logger.log("setZoneStatState mToolbarViewModel is null");
        }
    }

    public void setZoneStatStatus(int dragStatus) {
        if (this.listener != null) {
            this.listener.setZoneStatDragStatus(dragStatus);
        } else {
            Logger.log("setZoneStatStatus mToolbarViewModel is null");
        }
    }

    public void setZoneStatListener(CurveSurfaceView.ZoneStatListener listener) {
        this.listener = listener;
    }

    public void setNotifyType(ZoneStatNotifyType zoneStatNotifyType) {
        this.notifyType = zoneStatNotifyType;
    }
}
