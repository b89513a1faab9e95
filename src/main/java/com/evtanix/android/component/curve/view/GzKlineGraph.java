/*
 * Lays out a K-line graph whose horizontal axis has a fixed number of points chosen by the
 * interval: 30 for MONTH, 120 for HALF_YEAR and 240 for YEAR, the same counts GzKlineUnit
 * requests. calculateAxisPos spreads those points evenly across the width and stores one copy of
 * the array per zoom step in the unit's axis list. layout re-sets the unit's visible range and
 * notifies an axis change whenever the width changes.
 */
package com.evtanix.android.component.curve.view;

import com.evtanix.lib.log.Logger;

import java.util.List;

public class GzKlineGraph extends CurveGraph {
    public static final String logTag = "GzKlineGraph";
    public TimeInterVal timeInterval;

    public GzKlineGraph(CurveCursor.Mode mode, int row, int col) {
        super(mode, row, col);
    }

    public int getKlineWidth() {
        return KlineWidthUtil.getZoomStepCount();
    }

    @Override
    public void layout(int t, int l) {
        // The width is captured before super.layout so that a change can be detected; the range
        // and axis are refreshed only when the width actually changed.
        int curWidth = width;
        super.layout(t, l);
        if (curWidth != width) {
            getCurveUnit().setGraphRange(getCurveUnit().getGraphModel(), startIndex, startIndex + getVisibleCount());
            notifyAxisChanged();
        }
    }

    @Override
    public void calculateAxisPos() {
        // Returns before the graph has been sized, leaving the unit's previous axis list
        // untouched.
        if (width <= 0 || height <= 0) {
            return;
        }

        CurveUnit unit = this.getCurveUnit();
        List<float[]> robot = unit.getAxisPosList();

        // With a null interval horiPoints stays 0, so the array is empty and every zoom step is
        // saved with a draw count of 0.
        int horiPoints = 0;

        if (timeInterval == TimeInterVal.MONTH) {
            horiPoints = 30;
        } else if (timeInterval == TimeInterVal.HALF_YEAR) {
            horiPoints = 120;
        } else if (timeInterval == TimeInterVal.YEAR) {
            horiPoints = 240;
        }

        Logger.tag("AM_CURVE")
                .log(logTag + "calculateAxisPos: horiPoints get fenshi Defualt data point=" + horiPoints,
                        new Object[0]);

        float[] array = new float[horiPoints];
        // Positions are kept in hundredths of a pixel to limit integer rounding: step =
        // width*100/(points+2), and the first point sits two steps in. For example, width 320 with
        // 30 points gives step 1000, so x runs 2000, 3000, … and the array holds 20, 30, … 310.
        int step = horiPoints > 1 ? width * 100 / (horiPoints + 2) : 0;
        int x = step + step;

        for (int i = 0; i < horiPoints; ++i) {
            array[i] = x / 100;
            x += step;
        }

        Logger.tag("AM_CURVE").log(
                logTag + " calculateAxisPos(), Kline: horiPoints=" + horiPoints + ", mWidth="
                        + width,
                new Object[0]);

        if (robot == null) {
            return;
        }
        // The same array instance is added for every zoom step, so all entries share one array.
        robot.clear();
        int klineWidth = this.getKlineWidth();

        for (int i = 0; i < klineWidth; ++i) {
            robot.add(array);
            unit.saveDrawCount(i, horiPoints);
        }
    }

    public TimeInterVal getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(TimeInterVal timeInterval) {
        this.timeInterval = timeInterval;
    }

    public enum TimeInterVal {
        MONTH, HALF_YEAR, YEAR;
    }
}
