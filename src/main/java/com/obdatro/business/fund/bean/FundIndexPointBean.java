/*
 * Holds one chart point: a Long x value, a y value kept as text and a text label, used for the
 * curve lists in FundTrendBean.
 */
package com.obdatro.business.fund.bean;

public class FundIndexPointBean {
    private Long coordinateX;
    private String coordinateY;
    private String showInfo;

    public Long getCoordinateX() {
        return coordinateX;
    }

    /**
     * Text, so callers parse it to get a number.
     */
    public String getCoordinateY() {
        return coordinateY;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setCoordinateX(Long coordinateX) {
        this.coordinateX = coordinateX;
    }

    public void setCoordinateY(String coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }
}
