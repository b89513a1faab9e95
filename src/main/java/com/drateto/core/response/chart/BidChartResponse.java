package com.drateto.core.response.chart;

import com.drateto.core.response.Response;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bid/ask trend reply: the server time and one BidItem per point.
 */
public class BidChartResponse extends Response {
    public String mainTime;
    public CopyOnWriteArrayList<BidItem> bidItems;
}
