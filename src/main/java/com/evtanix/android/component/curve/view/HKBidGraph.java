/*
 * Bid graph for Hong Kong stocks that empties a scale on reset and takes its horizontal point
 * count from the curve's range length.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.android.component.curve.data.CurveObj;

/**
 * 港股交易信息图形
 *
 */
public class HKBidGraph extends BidGraph {

    public HKBidGraph(CurveCursor.Mode CursorMode, int rows, int cols) {
        super(CursorMode, rows, cols);
    }

    @Override
    public void resetScale(CurveScale scale) {
        scale.clearScale();
    }

    @Override
    public int getHorizontalPoints(CurveObj curve) {
        // Uses CurveUtil.getRangeLength, the same value HKBidUnit returns as its point count.
        return CurveUtil.getRangeLength(curve);
    }
}
