/*
 * A curve graph that spaces its points evenly across the width and clears every scale before each
 * draw. The point count is fixed at 600, matching BidUnit.getPointCount, so the positions line up
 * with the data range the unit sets.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.lib.log.Logger;

import java.util.List;

/**
 * Description : Bid Graph
 */
public class BidGraph extends CurveGraph {
    public static final String LOG_TAG = "BidGraph";

    public static final int BID_SCALE_FACTOR = 100;

    public BidGraph(CurveCursor.Mode mode, int rowCount, int colCount) {
        super(mode, rowCount, colCount);
    }

    @Override
    public void drawGraph(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        List<CurveScale> vScaleList = getScaleList();
        if (null != vScaleList) {
            for (CurveScale curveScale : vScaleList) {
                resetScale(curveScale);
            }
        }
        super.drawGraph(topOfCanvas, leftOfCanvas, canvas);
    }

    @Override
    public void calculateAxisPos2() {
        if (mWidth > 0 && mHeight > 0) {
            // 更新当前横向点数
            CurveUnit curveUnit = getCurveUnit();
            List<float[]> curAxisPosList = curveUnit.getAxisPosList();
            int horiPoints = getHorizontalPoints(curveUnit.getCurveObj());
            curveUnit.saveDrawCount(0, horiPoints);

            // 计算各点的横坐标位置
            final float[] pos = new float[horiPoints];
            // Integer maths scaled by 100 keeps two decimals. Width 1204 gives 120400 / 602 = 200,
            // a step of 2.0, so points sit at 2, 4, ... 1200, leaving one step before the first
            // point and two after the last. One point or fewer gives a step of 0.
            int expandAxis = (horiPoints > 1) ? ((mWidth * BID_SCALE_FACTOR) / (2 + horiPoints)) : 0;
            float maxAxis = (float) expandAxis / BID_SCALE_FACTOR;
            float currAxis = maxAxis;
            for (int i = 0; i < horiPoints; i++) {
                pos[i] = currAxis;
                currAxis += maxAxis;
            }
            Logger.tag("AM_CURVE").log( "BidGraph calculateAxisPos(), bid: horiPoints=" + horiPoints + ", mWidth=" + mWidth, new Object[0]);
            // The list is emptied and given this single array, so readers find the positions at
            // index 0.
            if (curAxisPosList != null) {
                curAxisPosList.clear();
                curAxisPosList.add(pos);
            }
        }
    }

    public int getHorizontalPoints(CurveObj curveObj) {
        return 600;

    }

    public void resetScale(CurveScale curveScale) {
        curveScale.clearScale();
    }
}
