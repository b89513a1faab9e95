/*
 * Holds one result of a single K-line request: the stock code it was made for and the CurveObj
 * built from the response.
 */
package com.evtanix.android.component.curve.zonestat.bean;

import com.evtanix.android.component.curve.data.CurveObj;

public class KlineSingleData {
    public String stockCode;
    public CurveObj curveObj;
    @Override
    public String toString() {
        return "KlineSingleData{" +
                "mStockCode='" + stockCode + '\'' +
                ", mCurveObj=" + curveObj +
                '}';
    }
}
