/*
 * Loads K-line data for the period picker and fits the most recent count bars into the unit's
 * width. attachController adds fixed quan, period and prediction parameters, plus an optional
 * date, to every request of the page. onDataReceived stores the bean, updates the vertical scales,
 * re-fits the bars and notifies an optional ForecastSelectDataReceive. adjustToData runs again
 * after each layout, on width changes from DynamicKlineWidthUtil and on explicit redraws. It
 * passes a bar count to the width helper, lets the graph recompute, then shows the last count
 * bars. The width listener is added on data receipt or refreshWidth and removed by onReset2.
 */
package com.evtanix.android.view.forecast.select;

import android.text.TextUtils;

import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.component.curve.view.KlineUnit;

import java.util.List;

public class ForecastKlineUnit extends KlineUnit implements DynamicKlineWidthUtil.WidthStatusListener
       {

    /**
     * Called at the end of every onDataReceived, with null when no data arrived.
     */
    public ForecastSelectDataReceive dataReceiver;
    public static final int DEFAULT_COUNT = 120;
    public static final String QUAN_VALUE = "10";
    /**
     * Caps how many bars are fitted and shown, and is also the number requested through
     * calcKlineRequestCount.
     */
    public int count = DEFAULT_COUNT;
    /**
     * When true, the width is sized to the bars actually present, at most count; when false, it is
     * sized to count even if fewer bars exist.
     */
    public boolean keepCount = true;
    public String startTime;
    public String endTime;

    public interface ForecastSelectDataReceive {
        void onDataReceive(CurveDataBean dataBean);
    }

    @Override
    public void attachController(String pageId, CurveCtrlInterface controller) {
        super.attachController(pageId, controller);

        // The parameters go into the page's existing request structures. The date is added only
        // when endTime is non-empty.
        List<RequestStruct> requestList = CurveCtrlNew.getInstance().getPage(pageId).getRequestStructs();
        if (requestList != null) {
            for (RequestStruct structs : requestList) {
                structs.getParams().put("quan", QUAN_VALUE);
                structs.getParams().put("period", String.valueOf(5));
                structs.getParams().put("prediction", "");
                if (!TextUtils.isEmpty(endTime)) {
                    structs.getParams().put("date", endTime);
                }
            }
        }

    }

    @Override
    public void onWidthChanged() {
        adjustToData(dataBean);

    }

    /**
     * Returns false before the first layout, while width or height is still zero.
     */
    public boolean hasValidSize() {
        return width > 0 && height > 0;
    }

    @Override
    public void onReset2() {
        // This is the only place the width listener is removed; ForecastKlinePage.onBackground
        // calls it.
        DynamicKlineWidthUtil.removeListener(this);
    }

    /**
     * Registers for width updates again after onReset2, then re-fits the current data at once.
     */
    public void refreshWidth() {
        DynamicKlineWidthUtil.addListener(this);
        adjustToData(dataBean);
    }

    public void redraw() {
        adjustToData(dataBean);

    }

    public void loadVisibleRange() {
        if (dataBean != null) {
            int count = dataBean.getCurveObj().getDataCount();
            CurveDataGraphModel model = dataBean.getGraphModel();
            // Keeps the last count bars in view. With 200 bars and count 120 the range is 80 to
            // 200; with 50 bars, first is clamped so the range is 0 to 50.
            int first = count - this.count;
            if (first < 0) {
                first = 0;
            }
            int last = count;
            setGraphRange(model, first, last);
        }
    }

    @Override
    public synchronized void layoutChildren(int forceTop, int forceLeft) {
        super.layoutChildren(forceTop, forceLeft);
        adjustToData(dataBean);
    }

    /**
     * Does nothing without a bean or curve object. Example: 45 bars with count 120 gives keep 45
     * when keepCount is true, and keep 120 when it is false.
     */
    public void adjustToData(CurveDataBean dataBean) {
        if (dataBean != null && dataBean.getCurveObj() != null) {
            int dataCount = dataBean.getCurveObj().getDataCount();
            if (dataCount >= count) {
                dataCount = count;
            }

            int keep = dataCount;
            if(!keepCount){
                keep = this.count;
            }
            // The width helper is updated first, because the graph's getGraphCount and
            // getStepWidth read from DynamicKlineWidthUtil during refreshData and drawing.
            DynamicKlineWidthUtil.insertZoomWidth(keep, width, getSurfaceView());
            CurveGraph graph = getGraph();
            if(graph instanceof IKlineGraphCalculate){
                IKlineGraphCalculate cal = (IKlineGraphCalculate)graph;
                cal.refreshData();
            }

            loadVisibleRange();

        }
    }


    @Override
    public int calcKlineRequestCount(int count) {
        return this.count;
    }

    //拿到的数据
    @Override
    public void onDataReceived(CurveDataBean dataBean) {
        // Registration starts with the first data, so width changes re-fit the bars from then on.
        DynamicKlineWidthUtil.addListener(this);
        this.dataBean = dataBean;
        if (dataBean != null) {
            updateGraphModel(dataBean);
            applyReceivedModel(this.dataBean.getGraphModel(), this.dataBean.getCurveObj(), true);

            List<CurveScale> scaleList = getGraph().getScales();
            if (scaleList != null) {
                // Only vertical scales take the divisor, scale type, decimal places and, when
                // counting is enabled, the scale count and hidden index. Scale type 1 is kept only
                // outside a compact tech unit; otherwise 0 is used.
                int tachid = dataBean.getTechId();
                for (CurveScale scale : scaleList) {
                    if (scale.getOrientation() == CurveScale.ScaleOrientation.VERTICAL) {
                        scale.setDivisor(dataBean.getDivisor());
                        if (dataBean.getScaleType() == 1 && !isCompactTechUnit()) {
                            scale.setScaleType(1);
                        } else {
                            scale.setScaleType(0);
                        }
                        scale.setDecimalPlaces(CurveUtil.getDecimalDigits(rid, tachid, dataBean.getDecimal(), getStockInfo2()));
                        if (scale.isScaleCountEnabled()) {
                            scale.setScaleCount(dataBean.getScaleCount());
                            scale.setHiddenScaleIndex(dataBean.getHiddenIndex());
                        }
                    }
                }
            }
            // Fitting runs before setGraphModel, so the model is applied with the visible range
            // already chosen.
            adjustToData(dataBean);
            setGraphModel(this.dataBean.getGraphModel());
        } else {
            // Null data clears the graph, but the receiver below is still told, with null.
            clearGraphModel();
        }
        if(dataReceiver != null){
            dataReceiver.onDataReceive(this.dataBean);
        }
        // When notifyDrawNow is false, no redraw is triggered here.
        if (notifyDrawNow) {
            notifyDraw();
        }
    }

    public void setDataReceiver(ForecastSelectDataReceive dataReceiver) {
        this.dataReceiver = dataReceiver;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKeepCount(boolean keepCount){
        this.keepCount = keepCount;
    }

    public boolean isKeepCount(){
        return keepCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
