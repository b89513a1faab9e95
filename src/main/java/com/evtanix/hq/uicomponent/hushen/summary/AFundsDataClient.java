/*
 * Requests one stock's curve data and merges each received curve with the previously kept one. One
 * data column is then reported to a listener as floats divided by 100000000, tagged with the index
 * given at construction. `request` picks one of two send paths by frame id. `receive` does nothing
 * until a listener is set, and the merged curve it keeps in `mLastData` is the input to the next
 * merge.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.net.Request9001Util;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 在receive中将新旧两份数据合并起来。
 */
public class AFundsDataClient implements ITCPClient {

    /**
     * Filled with stockcode and then marketcode once, in the constructor.
     */
    private static final String A_FUNDS_REQUEST_TEXT = "\r\nstockcode=%s\r\nmarketcode=%s\r\ntech=DDE";
    private static final int DATA_ID = 33016;
    /**
     * Each reported value is divided by this. For example, 250000000 becomes 2.5f.
     */
    private static final int TRANSLATE_UNIT = 100000000;

    /**
     * Only the value 9001 switches `request` to the other send path. Any other value, including
     * this default, uses `HqCoreUtils`.
     */
    private int mFrameId = 2250;

    private int mIndex;
    private OnAFundsUpdateListener mListener;
    private String mRequestText;
    private StuffCurveStruct mLastData;

    public interface OnAFundsUpdateListener {
        void onAFundsUpdate(int index, List<Float> data);
    }

    public AFundsDataClient(int index, String stockcode, String marketcode) {
        mRequestText = String.format(A_FUNDS_REQUEST_TEXT, stockcode, marketcode);
        mIndex = index;
    }

    /**
     * Returns the Integer held under ext key 32769. It returns -1 for a null curve, a missing key,
     * or a non-Integer value.
     */
    private int getCurveStructPeriod(StuffCurveStruct curveStruct) {

        if (curveStruct == null) {
            return -1;
        }

        if (curveStruct.containsData(32769)) {
            int type = -1;
            Object obj = curveStruct.getExtData(32769);
            if (obj instanceof Integer) {
                type = (Integer) obj;
            }
            return type;
        }
        return -1;
    }

    /**
     * Returns the String held under ext key 4. It returns null for a null curve, a missing key, or
     * a non-String value.
     */
    private String getCurveStructStockcode(StuffCurveStruct curveStruct) {
        if (curveStruct == null) {
            return null;
        }

        if (curveStruct.containsData(4)) {
            String code = null;
            Object obj = curveStruct.getExtData(4);
            if (obj instanceof String) {
                code = (String) obj;
            }
            return code;
        } else {
            return null;
        }
    }

    /**
     * The new curve is returned as is when there is no old curve, when the old one has no code, or
     * when code or period differ. A new curve without a code yields null. If either curve lacks
     * column 1, the old curve is kept unchanged.
     */
    private synchronized StuffCurveStruct mergeFile(StuffCurveStruct newFile, StuffCurveStruct oldFile) {
        int period;
        String code;
        StuffCurveStruct oldCurve;
        int oldPeriod;
        String oldCode;
        int difPoint;

        if (newFile == null) {
            return null;
        }
        period = getCurveStructPeriod(newFile);
        code = getCurveStructStockcode(newFile);
        if (code == null || "".equals(code)) {    //code 为空，返回null
            return null;
        }

        oldCurve = oldFile;
        if (oldCurve == null) {
            return newFile;
        }
        oldPeriod = getCurveStructPeriod(oldCurve);
        oldCode = getCurveStructStockcode(oldCurve);
        if (oldCode == null || "".equals(oldCode)) {
            return newFile;
        }

        if (!code.equals(oldCode) || period != oldPeriod) {
            return newFile;
        }

        double[] xmin = newFile.getData(1);
        double[] oldxmin = oldCurve.getData(1);
        if (xmin == null || oldxmin == null) {
            return oldCurve;
        }

        // The old curve's first and last column-1 values are searched for in the new column 1.
        // With repeated values, the last matching index wins.
        double firstF = oldxmin[0];
        double lastF = oldxmin[oldxmin.length - 1];
        int newId = -1;
        int oldId = -1;
        for (int i = 0; i < xmin.length; i++) {
            if (xmin[i] == firstF) {
                newId = i;
            }
            if (xmin[i] == lastF) {
                oldId = i;
            }
        }

        // If both anchors are found, the new curve replaces the old. Otherwise the new data is
        // spliced into the old curve. For example, old x=[1,2,3] and new x=[3,4,5] give oldId=0
        // and newId=-1, so difPoint is 3-0-1+3=5 and the tail is appended from index 0. If neither
        // anchor is found, nothing is appended and the total stays at the old length.
        if (newId < 0 || oldId < 0) {
            if (newId >= 0) {
                difPoint = newId;
            } else {
                difPoint = 0;
            }
            if (oldId >= 0) {
                difPoint = xmin.length - oldId - 1;
            }
            difPoint = difPoint + oldxmin.length;
            // Only columns already present in the old curve are merged; columns that exist only in
            // the new curve are dropped.
            for (Integer key : oldCurve.dataTable.keySet()) {
                double doubleData[] = newFile.getData(key);
                if (oldId >= 0 && doubleData != null) {
                    oldCurve.appendKlineDataInTail(key, doubleData, oldId, period, code);
                } else if (newId >= 0 && doubleData != null) {
                    oldCurve.appendKlineDataInHead(key, doubleData, newId);//dataId,data,id
                }
            }
            oldCurve.setTotalPoint(difPoint);
            // Ext data from the new curve overwrites or extends the old curve's ext data, so code
            // and period stay current.
            Hashtable<Integer, Object> extData = newFile.extDataTable;
            if (extData != null) {
                for (Integer key : extData.keySet()) {
                    Object obj = newFile.getExtData(key);
                    oldCurve.replaceOrAppendExtData(key, obj);
                }
            }
            return oldCurve;

        } else {
            return newFile;
        }

    }

    /**
     * The merge result replaces `mLastData` even when it is null, so the next curve starts without
     * history. The listener gets an empty list when the merge yields null or column 33016 is
     * missing. Non-curve structs, and any arrival before `setListener`, leave `mLastData`
     * untouched.
     */
    @Override
    public void receive(StuffBaseStruct struct) {
        if (struct instanceof StuffCurveStruct && mListener != null) {
            List<Float> items = new ArrayList<>();
            StuffCurveStruct curve = mergeFile((StuffCurveStruct) struct, mLastData);
            mLastData = curve;
            if (curve == null) {
                mListener.onAFundsUpdate(mIndex, items);
                return;
            }

            // 从curve取出资金数据
            double[] amount = curve.getData(DATA_ID);
            if (amount == null) {
                mListener.onAFundsUpdate(mIndex, items);
                return;
            }
            for (double value : amount) {
                items.add((float) (value / TRANSLATE_UNIT));
            }
            mListener.onAFundsUpdate(mIndex, items);
        }
    }

    public void request() {
        if (mFrameId == 9001) {
            Request9001Util.INSTANCE.send9001RequestForClient(1229, this, mRequestText, false);
        } else {
            HqCoreUtils.sendRequest(2312, 1229, QueueManagement.getInstance().getInstanceId(this), mRequestText);
        }

    }

    /**
     * Takes effect only on the next `request` call.
     */
    public void setFrameId(int frameId) {
        mFrameId = frameId;
    }

    public void setListener(OnAFundsUpdateListener listener) {
        mListener = listener;
    }

}
