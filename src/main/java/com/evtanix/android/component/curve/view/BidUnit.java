/*
 * A curve unit for the auction chart that requests its data through a controller and redraws when
 * data or shared max/min tags arrive. attachController registers one request for the stock and a
 * refresh listener with CurveMinMaxShareManager. clearHeadViews undoes that listener registration
 * and drops the held data bean, so the two methods must stay paired. onDataReceived rebuilds the
 * graph model, header text, axis positions and scales from each new bean, while onBidRefreshDraw
 * only reapplies the shared tag to the last bean.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.listener.NotifyBidRefreshDraw;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;

/**
 * Description : BidUnit
 */

public class BidUnit extends CurveUnit implements NotifyBidRefreshDraw {
    public static final String LOG_TAG = "BidUnit";

    @Override
    public void clearHeadViews() {
        super.clearHeadViews();
        setDataBean((CurveDataBean) null);
        CurveMinMaxShareManager.getInstance().unregisterBidRefreshDraw(this);
        // The tag removed depends on isBit2Kline(rid), the same test isCurveEnabled returns, and
        // selects either the landscape or the vertical tag.
        if (CurveConfig.isBit2Kline(rid)) {
            CurveMinMaxShareManager.getInstance().removeLandBidTag(getStockInfo2(), false);
        } else {
            CurveMinMaxShareManager.getInstance().removeVerticalBidTag(getStockInfo2(), false);
        }
    }

    @Override
    public void attachController(String frameId, CurveCtrlInterface curveCtrlInterface) {
        super.attachController(frameId, curveCtrlInterface);
        // The tech id is set before the stock check, so it holds even when no request is made for
        // a stock without a code.
        this.currentTechId = 7036;
        EQBasicStockInfo eQBasicStockInfo = getStockInfo2();
        if (eQBasicStockInfo == null || eQBasicStockInfo.mStockCode == null) {
            return;
        }
        RequestStruct kCBRequestStruct = new RequestStruct();
        kCBRequestStruct.setViewId(this.unitId);
        kCBRequestStruct.setRequestId(this.rid);
        kCBRequestStruct.setTechId(this.currentTechId);
        kCBRequestStruct.setInitTechId(this.currentTechId);
        kCBRequestStruct.setUpUnit(true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("stockcode", eQBasicStockInfo.mStockCode);
        hashMap.put("marketid", eQBasicStockInfo.mMarket);
        hashMap.put("stockname", eQBasicStockInfo.mStockName);
        kCBRequestStruct.setParams(hashMap);
        kCBRequestStruct.setDataListener(this);
        // The request names this unit as its data listener and is added under pageKey; the refresh
        // registration after it is undone in clearHeadViews.
        curveCtrlInterface.addRequestStruct(this.pageKey, kCBRequestStruct);
        CurveMinMaxShareManager.getInstance().registerBidRefreshDraw(eQBasicStockInfo, this);
    }

    public boolean isCurveEnabled() {
        return CurveConfig.isBit2Kline(rid);
    }

    @Override
    public void onDataReceived(CurveDataBean dataBean) {
        super.onDataReceived(dataBean);
        if (dataBean != null) {
            Logger.tag(LOG_TAG).log( "BidUnit_receiveData():techid=" + dataBean.getTechId() + ",dataCount=" + dataBean.getDataCount(), new Object[0]);
            this.dataBean = dataBean;
            updateGraphModel(dataBean);
            CurveObj curveObj = this.dataBean.getCurveObj();
            CurveDataGraphModel graphModel = this.dataBean.getGraphModel();
            if (graphModel != null && curveObj != null) {
                graphModel.setCurveObj(curveObj);
                graphModel.setBidUpUnit(true);
                // Range 0 to getPointCount, i.e. 600, matching the 600 axis positions BidGraph
                // computes below in calculateAxisPos2.
                setGraphRange(graphModel, 0, getPointCount(curveObj));
            }
            CurveColorTextModel colorTextModel = this.dataBean.getShowTextModel();
            if (colorTextModel != null && mainColorText != null) {
                mainColorText.setModel(colorTextModel);
            }
            CurveGraph graph = getGraph();
            if (graph != null) {
                graph.calculateAxisPos2();
                // Each scale is updated from the same graph model the range was set on.
                for (CurveScale curveScale : graph.getScaleList()) {
                    curveScale.updateScale(graphModel);
                }
            }
            if (surfaceView != null && !HqCoreUtils.isPageTypeOne()) {
                surfaceView.updateRequestTime();
            }
            notifyDraw();
        }
    }

    @Override
    public void onBidRefreshDraw(CurveObj.TagMaxMin tagMaxMin) {
        // Ignored until onDataReceived has stored a bean. The tag is set on that bean's curve
        // object, and the range and scales stay as last computed.
        if (this.dataBean != null) {
            updateGraphModel(this.dataBean);
            CurveObj curveObj = this.dataBean.getCurveObj();
            CurveDataGraphModel graphModel = this.dataBean.getGraphModel();
            if (graphModel != null && curveObj != null) {
                graphModel.setCurveObj(curveObj);
                curveObj.setTagMaxMin(tagMaxMin);
            }
            notifyDraw();
        }
    }

    /**
     * Fixed at 600; this must agree with BidGraph.getHorizontalPoints, or data indexes and axis
     * positions fall out of step.
     */
    public int getPointCount(CurveObj curveObj) {
        return 600;

    }
}
