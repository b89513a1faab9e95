/*
 * Holds the data for an index trend chart: the index curve, the 40, 50 and 60 percentile curves
 * and a percentile curve, each a list of FundIndexPointBean, plus axis bounds, percentile extremes
 * and Y-axis tick points. The five curve lists start as empty ArrayLists, so their getters return
 * an empty list rather than null unless a setter stores null. arrayY and every String bound have
 * no default and stay null until set. All bounds are strings, so a caller parses them before
 * scaling points.
 */
package com.obdatro.business.fund.bean;

import java.util.ArrayList;
import java.util.List;

public class FundTrendBean {

    /**
     * 基金指数走势点位数据
     */
    private List<FundIndexPointBean> fundIndexPointCurve=new ArrayList<>();

    /**
     * 40%线
     */
    private List<FundIndexPointBean> fortyPercentileCurve=new ArrayList<>();

    /**
     * 50%线
     */
    private List<FundIndexPointBean> fiftyPercentileCurve=new ArrayList<>();

    /**
     * 60%线
     */
    private List<FundIndexPointBean> sixtyPercentileCurve=new ArrayList<>();

    /**
     * 百分位线
     */
    private List<FundIndexPointBean> percentileCurve=new ArrayList<>();

    /**
     * 最小X坐标
     */
    private String minX;

    /**
     * 最大X坐标
     */
    private String maxX;

    /**
     * 百分位线Y轴坐标值，及相对与最小值的比例值
     */
    private List<LinePointBean> arrayY;

    /**
     * 三线中最小值
     */
    private String minY;
    /**
     * 三线中最大值
     */
    private String maxY;
    /**
     * 当前百分位
     */
    private String currentPercentile;

    /**
     * 百分位最大值
     */
    private String realMaxY;
    /**
     * 百分位最小值
     */
    private String realMinY;


    /**
     * Null until setArrayY is called, unlike the curve lists.
     */
    public List<LinePointBean> getArrayY() {
        return arrayY;
    }

    /**
     * Nothing here keeps this value in step with the last point of percentileCurve; the two are
     * stored separately.
     */
    public String getCurrentPercentile() {
        return currentPercentile;
    }

    /**
     * Each curve getter returns the stored list itself, so adding to it changes this bean.
     */
    public List<FundIndexPointBean> getFiftyPercentileCurve() {
        return fiftyPercentileCurve;
    }

    public List<FundIndexPointBean> getFortyPercentileCurve() {
        return fortyPercentileCurve;
    }

    public List<FundIndexPointBean> getFundIndexPointCurve() {
        return fundIndexPointCurve;
    }

    public String getMaxX() {
        return maxX;
    }

    /**
     * minY and maxY span the three percentile lines, while realMinY and realMaxY span the
     * percentile curve. The class stores both pairs as given and checks no ordering between them.
     */
    public String getMaxY() {
        return maxY;
    }

    public String getMinX() {
        return minX;
    }

    public String getMinY() {
        return minY;
    }

    public List<FundIndexPointBean> getPercentileCurve() {
        return percentileCurve;
    }

    public String getRealMaxY() {
        return realMaxY;
    }

    public String getRealMinY() {
        return realMinY;
    }

    public List<FundIndexPointBean> getSixtyPercentileCurve() {
        return sixtyPercentileCurve;
    }


    public void setArrayY(List<LinePointBean> arrayY) {
        this.arrayY = arrayY;
    }

    public void setCurrentPercentile(String currentPercentile) {
        this.currentPercentile = currentPercentile;
    }

    public void setFiftyPercentileCurve(List<FundIndexPointBean> fiftyPercentileCurve) {
        this.fiftyPercentileCurve = fiftyPercentileCurve;
    }

    public void setFortyPercentileCurve(List<FundIndexPointBean> fortyPercentileCurve) {
        this.fortyPercentileCurve = fortyPercentileCurve;
    }

    public void setFundIndexPointCurve(List<FundIndexPointBean> fundIndexPointCurve) {
        this.fundIndexPointCurve = fundIndexPointCurve;
    }

    public void setMaxX(String maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(String maxY) {
        this.maxY = maxY;
    }

    public void setMinX(String minX) {
        this.minX = minX;
    }

    public void setMinY(String minY) {
        this.minY = minY;
    }

    public void setPercentileCurve(List<FundIndexPointBean> percentileCurve) {
        this.percentileCurve = percentileCurve;
    }

    public void setRealMaxY(String realMaxY) {
        this.realMaxY = realMaxY;
    }

    public void setRealMinY(String realMinY) {
        this.realMinY = realMinY;
    }

    public void setSixtyPercentileCurve(List<FundIndexPointBean> sixtyPercentileCurve) {
        this.sixtyPercentileCurve = sixtyPercentileCurve;
    }


    /**
     * Static nested type that can be created without a FundTrendBean. Both of its values are
     * strings and must be parsed before use in layout arithmetic.
     */
    public static class LinePointBean {
        /**
         * Y轴坐标值
         */
        private String coordinateY;
        /**
         * 相对于最小值的比例值
         */
        private String proportionY;

        public String getCoordinateY() {
            return coordinateY;
        }

        public String getProportionY() {
            return proportionY;
        }

        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }

        public void setProportionY(String proportionY) {
            this.proportionY = proportionY;
        }
    }
}
