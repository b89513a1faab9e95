/*
 * Requests one index's capital-flow curve and turns each reply into a list of floats for a
 * listener. The constructor fixes the request text. request() sends it either through the
 * picture-in-picture path or through the current frame. receive() folds each reply into the stored
 * curve, reads series 33016 from it and scales the values to units of one hundred million. The
 * listener must be set before replies arrive, because receive drops data while it is null.
 */
package com.evtanix.android.component.hangqing.hangqingfunds;

import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.pip.PIPMananger;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.net.Request9001Util;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>======================================================
 * <br> title : A股资金流量模块数据请求客户端
 * <br> describe : 实时请求数据
 * <br>======================================================
 */
public class AFundsDataClient implements NetWorkClinet {
    /**
     * String.format fills this with the stock code first and then the market code; each field sits
     * on its own CRLF-separated line.
     */
    public static final String REQUEST_FORMAT = "\r\nstockcode=%s"
            + "\r\nmarketcode=%s"
            + "\r\ntech=DDE";
    public static final int FUNCTION_ID = 33016;
    /**
     * Divisor that turns raw values into units of one hundred million (1亿), so 350000000 becomes
     * 3.5.
     */
    public static final int VALUE_SCALE = 100000000;

    public OnAFundsUpdateListener listener;
    public String requestParams;
    public int frameId = 2250;
    public int index;
    /**
     * Curve built up across replies; it is passed back into mergeFile so that each new reply is
     * combined with what came before.
     */
    public StuffCurveStruct lastCurve;

    public AFundsDataClient(int index, String stockCode, String marketId) {
        this.requestParams = String.format(REQUEST_FORMAT, stockCode, marketId);
        this.index = index;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffCurveStruct && listener != null) {
            List<Float> values = new ArrayList<>();
            lastCurve = CurveUtilTool.mergeFile(((StuffCurveStruct) stuffBaseStruct), lastCurve);

            // An empty list is still delivered, so the listener hears about this index even when
            // there is nothing to draw.
            if (lastCurve == null) {
                listener.onAFundsUpdate(index, values);
                return;
            }

            // Only the series under FUNCTION_ID is read from the combined curve; a missing series
            // is reported the same way as a missing curve.
            double[] data = lastCurve.getData(FUNCTION_ID);
            if (data == null) {
                listener.onAFundsUpdate(index, values);
                return;
            }

            for (double datum : data) {
                // 除以1亿，转成以亿为单位
                values.add((float) (datum / VALUE_SCALE));
            }
            listener.onAFundsUpdate(index, values);
        }
    }

    @Override
    public void request() {
        // Only the value 9001 selects the picture-in-picture request; any other value is replaced
        // by the current frame id just before each normal request.
        if (frameId == 9001) {
            // 画中画模式：登记实例ID后带上画中画参数请求
            int qid = QueueManagement.getInstance().getInstanceId(this);
            Request9001Util.INSTANCE.sendRequestToInstance(1229, qid, requestParams, false);
        } else {
            frameId = HqCoreUtils.getCurrentFrameId();
            RequestUtils.request(frameId, 1229, QueueManagement.getInstance().getInstanceId(this),
                    requestParams);
        }
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setListener(OnAFundsUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnAFundsUpdateListener {
        void onAFundsUpdate(int index, List<Float> values);
    }

}
