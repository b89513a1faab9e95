/*
 * Requests and displays one fixed tech series for a stock. After the inherited attach,
 * attachController sets tech id 7038 and registers a RequestStruct carrying the stock code, market
 * and name, with this unit as its data listener. onDataReceived keeps the bean, binds its curve to
 * the graph model over the full data count, updates the main color text at the corrected window
 * position, recomputes axis positions and scales, then redraws.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;

public class KCBPanHouWeiTuoQuShiUnit extends CurveUnit {

    public static final String TAG4 = "KCBPanHouWeiTuoQuShiUnit";

    @Override
    public void attachController(String ctrlKey, CurveCtrlInterface ctrlInf) {
        super.attachController(ctrlKey, ctrlInf);
        currentTechId = 7038;
        EQBasicStockInfo stockInfo = getStockInfo2();
        if (stockInfo == null || stockInfo.mStockCode == null) {
            return;
        }

        RequestStruct request = new RequestStruct();
        request.setViewId(unitId);
        request.setRequestId(rid);
        request.setTechId(currentTechId);
        request.setInitTechId(currentTechId);
        request.setUpUnit(true);

        // Unlike the history unit, the request sends no pinterval or endtime.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockcode", stockInfo.mStockCode);
        params.put("marketid", stockInfo.mMarket);
        params.put("stockname", stockInfo.mStockName);
        request.setParams(params);
        request.setDataListener(this);
        ctrlInf.addRequestStruct(pageKey, request);
    }

    @Override
    public void onDataReceived(CurveDataBean dataBean) {
        super.onDataReceived(dataBean);
        // A null bean is ignored once the super call returns.
        if (dataBean != null) {
            Logger.tag(TAG4)
                    .info(TAG4 + "_receiveData():" + "techid=" +
                            dataBean.getTechId() + ",dataCount=" + dataBean.getDataCount(), new Object[0]);
            this.dataBean = dataBean;
            updateGraphModel(dataBean);
            CurveObj curveObj = this.dataBean.getCurveObj();
            CurveDataGraphModel graphModel = this.dataBean.getGraphModel();
            if (graphModel != null && curveObj != null) {
                graphModel.setCurveObj(curveObj);
                setGraphRange(graphModel, 0, curveObj.getDataCount());
            }

            // fixWindowPos corrects the current window position against the curve before that
            // position selects the color-text values.
            int windowPos = fixWindowPos(curveObj, getCurrentWindowPos());
            CurveColorTextModel model = this.dataBean.getShowTextModel();
            if (model != null && mainColorText != null) {
                mainColorText.setModel(model);
                updateColorText(mainColorText, windowPos, curveObj);
            }
            CurveGraph graph = getGraph();
            if (graph != null) {
                // Axis positions are recalculated before the scales update. When the graph is a
                // KCBPanHouWeiTuoQuShiGraph, this gives the fixed 151-point axis.
                graph.calculateAxisPos4();
                for(CurveScale scale: graph.getScales()) {
                    // Every scale receives the graph model, which is null if the bean carried
                    // none.
                    scale.updateScale(graphModel);
                }
            }
            notifyDraw();
        }
    }
}
