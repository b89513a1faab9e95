/*
 * Requests as many K-line bars as the interval's fixed point count (30, 120 or 240) and ignores
 * sepCount; with no interval set it requests 0.
 */
package com.evtanix.android.component.curve.view;

public class GzKlineUnit extends KlineUnit {
    public GzKlineGraph.TimeInterVal timeInterval;

    @Override
    public int calcKlineRequestCount(int sepCount) {
        int requestCount = 0;
        if (timeInterval == GzKlineGraph.TimeInterVal.MONTH) {
            requestCount = 30;
        } else if (timeInterval == GzKlineGraph.TimeInterVal.HALF_YEAR) {
            requestCount = 120;
        } else if (timeInterval == GzKlineGraph.TimeInterVal.YEAR) {
            requestCount = 240;
        }
        return requestCount;
    }

    public GzKlineGraph.TimeInterVal getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(GzKlineGraph.TimeInterVal timeInterval) {
        this.timeInterval = timeInterval;
    }
}
