/*
 * Checks whether a curve's extra data agrees with one request, and finds a line description by its
 * first data ID in a list of tech lines. Null or empty input gives false or null instead of
 * failing.
 */
package com.evtanix.android.component.curve.zonestat.util;

import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.zonestat.request.SingleReqStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.List;

public class ZoneStatUtil {

    public static boolean matchesRequest(StuffCurveStruct curveStruct, SingleReqStruct singleReqStruct) {
        if (curveStruct == null || singleReqStruct == null) {
            return false;
        }
        String stockCode = singleReqStruct.stockCode;
        // Key 4 rejects the curve only when it is present, holds a String, and that String differs
        // from the request's stockCode; a value of any other type is ignored.
        if (curveStruct.containsData(4)) {
            Object stockCodeExtData = curveStruct.getExtData(4);
            if (stockCodeExtData instanceof String && !TextUtils.equals(stockCode, (String) stockCodeExtData)) {
                return false;
            }
        }
        String klinePeriod = singleReqStruct.klinePeriod;
        // An absent key 32769 passes. Otherwise its value is compared as text, so an Integer 5
        // matches the period "5", and a null klinePeriod never matches a present key.
        if (!curveStruct.containsData(32769) || String.valueOf(curveStruct.getExtData(32769)).equals(klinePeriod)) {
            return true;
        }
        return false;
    }

    public static EQCurveLineDesc findLineDesc(List<TechLine> techLineList, int lineID) {
        if (!hasLines(techLineList)) {
            return null;
        }
        EQCurveLineDesc curLineDesc = null;
        // The loop does not stop at a match, so when several lines share lineID the last one wins;
        // no match returns null.
        for (int i = 0; i < techLineList.size(); i++) {
            TechLine tmpLine = techLineList.get(i);
            EQCurveLineDesc desc = tmpLine.getLineDesc();
            if (desc.getDataId(0) == lineID) {
                curLineDesc = desc;
            }
        }
        return curLineDesc;
    }

    public static boolean hasLines(List<TechLine> lineList) {
        if (lineList == null || lineList.isEmpty()) {
            return false;
        }
        return true;
    }
}
