/*
 * Holds a short profit curve: an overall profit figure, a list of y values, and the extreme values
 * with their x labels. Every field is boxed or text and has no default.
 */
package com.obdatro.business.fund.bean;

import java.util.List;

public class FundProfitCurveBean {
    //最近7天收益
    private Double profit;
    //近7天收益率变化情况
    private List<Double> coordinateY;
    /**
     * maxY and minY are Doubles that stay null until set. Nothing here computes them from
     * coordinateY, so they reflect only what was stored.
     */
    private Double maxY;
    private Double minY;
    private String maxX;
    private String minX;

    public List<Double> getCoordinateY() {
        return coordinateY;
    }

    public String getMaxX() {
        return maxX;
    }

    public Double getMaxY() {
        return maxY;
    }

    public String getMinX() {
        return minX;
    }

    public Double getMinY() {
        return minY;
    }

    public Double getProfit() {
        return profit;
    }

    public void setCoordinateY(List<Double> coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setMaxX(String maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(Double maxY) {
        this.maxY = maxY;
    }

    public void setMinX(String minX) {
        this.minX = minX;
    }

    public void setMinY(Double minY) {
        this.minY = minY;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }
}
