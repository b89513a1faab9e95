/*
 * Holds one leading-plate item: the plate's name and change rate, the name, price and change rate
 * of its leading stock, and a color int for each of the three shown values. The class only stores
 * what it is given through plain getters and setters and checks nothing. String fields stay null
 * and color fields stay 0 until they are set.
 */
package com.evtanix.hq.uicomponent.hkus.plate;

/**
 * 领涨板块Item
 */
public class AdvancerPlateDataModel extends PlateDataModel {
    /**
     * 板块名称
     */
    private String plateName;
    /**
     * 板块涨跌幅
     */
    private String plateRate;
    /**
     * 领涨股
     */
    private String advancerName;
    /**
     * 领涨股价格
     */
    private String advancerPrice;
    /**
     * 领涨股涨跌幅
     */
    private String advancerRate;

    /**
     * 板块涨跌幅颜色
     */
    private int plateRateColor;
    /**
     * 领涨股价格颜色
     */
    private int advancerPriceColor;
    /**
     * 领涨股涨跌幅颜色
     */
    private int advancerRateColor;

    /**
     * Each getter returns whatever was last set, so a view reading an item before it is filled
     * gets null text or a 0 color.
     */
    public String getAdvancerName() {
        return advancerName;
    }

    public String getAdvancerPrice() {
        return advancerPrice;
    }

    public int getAdvancerPriceColor() {
        return advancerPriceColor;
    }

    public String getAdvancerRate() {
        return advancerRate;
    }

    public int getAdvancerRateColor() {
        return advancerRateColor;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getPlateRate() {
        return plateRate;
    }

    public int getPlateRateColor() {
        return plateRateColor;
    }

    public void setAdvancerName(String advancerName) {
        this.advancerName = advancerName;
    }

    public void setAdvancerPrice(String advancerPrice) {
        this.advancerPrice = advancerPrice;
    }

    /**
     * Any int is accepted as a color, and each color is set separately from the text it goes with,
     * so the two can disagree.
     */
    public void setAdvancerPriceColor(int advancerPriceColor) {
        this.advancerPriceColor = advancerPriceColor;
    }

    public void setAdvancerRate(String advancerRate) {
        this.advancerRate = advancerRate;
    }

    public void setAdvancerRateColor(int advancerRateColor) {
        this.advancerRateColor = advancerRateColor;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void setPlateRate(String plateRate) {
        this.plateRate = plateRate;
    }

    public void setPlateRateColor(int plateRateColor) {
        this.plateRateColor = plateRateColor;
    }
}
