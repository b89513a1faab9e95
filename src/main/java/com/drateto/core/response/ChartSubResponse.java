package com.drateto.core.response;

/**
 * Sub-chart (indicator line) reply: the product code, the trading day, the requested row range and
 * the rows, one cell per requested column.
 */
public class ChartSubResponse extends Response {
    public String code;
    public String date;
    public int begin;
    public int end;
    public String[][] line;
}
