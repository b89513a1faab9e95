/*
 * Carries a stock to the technical chart screen together with what caused the switch. setTech
 * records a technical-indicator change and setPageNavi records a tab and controller change, each
 * also setting mInfoType, which callers then test with isType.
 */
package com.evtanix.app.event.struct;

//切换股票、切换技术指标

/**
 * 技术指标界面定义的参数对象
 */
public class EQTechStockInfo extends EQBasicStockInfo {
    public EQTechStockInfo() {
        super();
    }

    public EQTechStockInfo(String stockName, String stockCode, String market) {
        super(stockName, stockCode, market);
    }

    public EQTechStockInfo(String stockName, String stockCode, String market, String stockPingY, String tradeMarket) {
        super(stockName, stockCode, market, stockPingY, tradeMarket);
    }

    public EQTechStockInfo(String stockName, String stockCode) {
        super(stockName, stockCode);
    }

    public EQTechStockInfo(String stockName, String stockCode, int marketType) {
        super(stockName, stockCode, marketType);
    }


    /**
     * 传递切换技术、分时五档切换或五日分时切换标记；
     */
    private int mTechId = -1;
    /**
     * 页签ID
     */
    private int mPageNaviId = -1;
    /**
     * 控制器id
     */
    private int mControllerId = -1;

    /**
     * 技术指标中的 切换股票是有多种情况而引起的，
     */
    private int mInfoType;

    /**
     * These constants are not final; isType compares mInfoType against them by value.
     */
    public static int TECHINFO_TYPE_CHANGE_TECH = 1;
    public static int TECHINFO_TYPE_CHANGE_PAGENAVI = 2;

    public int getTech() {
        return mTechId;
    }

    public void setTech(int id) {
        this.mInfoType = TECHINFO_TYPE_CHANGE_TECH;
        this.mTechId = id;
    }

    public void setPageNavi(int pageNaviId, int controllerId) {
        this.mPageNaviId = pageNaviId;
        this.mControllerId = controllerId;
        this.mInfoType = TECHINFO_TYPE_CHANGE_PAGENAVI;
    }

    public int getPageNaviId() {
        return mPageNaviId;
    }

    /**
     * Unlike setPageNavi, this leaves mInfoType unchanged.
     */
    public void setControllerId(int controllerId) {
        this.mControllerId = controllerId;
    }

    public int getControllerId() {
        return mControllerId;
    }

    /**
     * Copies the five base fields and the tech id only; page tab id, controller id and mInfoType
     * go back to -1, -1 and 0.
     */
    public EQTechStockInfo(EQTechStockInfo stockInfo) {
        super(stockInfo);
        this.mTechId = stockInfo.mTechId;
    }

    public boolean isType(int type) {
        return mInfoType == type;
    }


}
