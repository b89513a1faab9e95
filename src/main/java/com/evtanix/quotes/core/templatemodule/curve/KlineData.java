/*
 * Mutable holder that pairs a CurveObj with its data position, cursor and last-position flags, a
 * volume-invalid flag and a stock code. Only showCursorData is final, so isShowCursorData always
 * returns the value given to the constructor.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import com.evtanix.android.component.curve.data.CurveObj;

public class KlineData {

    public int dataPos;
    public CurveObj curveObj;
    public final boolean showCursorData;
    public boolean lastPos;
    public boolean smHqVolumeInvalid;
    public String stockCode;

    public KlineData(int mDataPos, CurveObj mCurveObj, boolean mIsShowCursorData, boolean mIsLastPos, boolean mIsSmHqVolumeInvalid, String stockCode) {
        this.dataPos = mDataPos;
        this.curveObj = mCurveObj;
        this.showCursorData = mIsShowCursorData;
        this.lastPos = mIsLastPos;
        this.smHqVolumeInvalid = mIsSmHqVolumeInvalid;
        this.stockCode = stockCode;
    }

    @Override
    public String toString() {
        // curveObj is left out of this text, so two instances with different curves can print the
        // same.
        return "KlineData{" +
                "mDataPos=" + dataPos +
                ", mIsShowCursorData=" + showCursorData +
                ", mIsLastPos=" + lastPos +
                ", mIsSmHqVolumeInvalid=" + smHqVolumeInvalid +
                ", mStockCode='" + stockCode + '\'' +
                '}';
    }

    public boolean isShowCursorData() {
        return showCursorData;
    }
}
