/*
 * Lays out the graph's color text over the graph area and fills a fixed horizontal axis of 151
 * evenly spaced points for its CurveUnit. onLayoutGraph runs the inherited layout first, then
 * sizes the color text to the canvas and shifts it past a visible side view. calculateAxisPos4
 * records a draw count of 151 and replaces the unit's axis list with one 151-entry array.
 */
package com.evtanix.android.component.curve.view;

import android.view.View;

import com.evtanix.lib.log.Logger;

import java.util.List;

public class KCBPanHouWeiTuoQuShiGraph extends CurveGraph {
    public static final int PERCENT_SCALE = 100;
    public static final String TAG = "KCBPanHouWeiTuoQuShiGraph";

    public KCBPanHouWeiTuoQuShiGraph(CurveCursor.Mode mode, int gridRow, int gridCol) {
        super(mode, gridRow, gridCol);
    }

    @Override
    public void onLayoutGraph() {
        super.onLayoutGraph();
        
        if (colorText != null) {
            colorText.setCanvasSize(canvasWidth, canvasHeight);
            colorText.layout(0, 0);
            colorText.left = left;
            colorText.top = top;
            // When a side view exists, its width is always taken off the color text width. Only
            // the left shift depends on whether the side view is visible.
            if(sideView != null) {
                if(sideView.getVisibility() == View.VISIBLE) {
                    colorText.left = left + sideView.getLayoutParams().computedLeft;
                }
                
                colorText.width = width - sideView.width;
            }
        }
    }
    
    @Override
    public void calculateAxisPos4() {
        // A zero or negative size skips the update and leaves the previous axis positions in
        // place.
        if (width <= 0 || height <= 0) {
            return;
        }

        CurveUnit unit = getCurveUnit();
        List<float[]> axisPosList = unit.getAxisPosList();
        unit.saveDrawCount(0, 151);

        float[] mHorizontalAxisPos = new float[151];
        // The width is split into 152 slots, and each point sits at the center of a slot. For
        // example, width 1520 gives slots of 10, so the positions run 5, 15, up to 1505.
        float onePerPercentWidth = width * PERCENT_SCALE / 152 / (float) PERCENT_SCALE;
        float onePerPercentWidth2 = onePerPercentWidth / 2f;
        float leftOfCanvas = 0;
        leftOfCanvas += onePerPercentWidth2;
        for (int i = 0; i < 151; i++) {
            mHorizontalAxisPos[i] = leftOfCanvas;
            leftOfCanvas += onePerPercentWidth;
        }
        Logger.tag("AM_CURVE")
                .info(TAG + " calculateAxisPos(), bid: horiPoints=" + 151 + ", mWidth=" + width, new Object[0]);

        // The list is cleared first, so it ends up holding only this one array.
        if (axisPosList != null) {
            axisPosList.clear();
            axisPosList.add(mHorizontalAxisPos);
        }
    }
}
