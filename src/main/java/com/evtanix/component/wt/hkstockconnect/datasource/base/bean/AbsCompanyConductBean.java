package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket;

/**
 * 公司行为查询接口返回bean
 * Written in Java so the OEM and RPC beans override the getters and Kotlin callers still read the
 * values as properties (stockCode, market, ...).
 */
public abstract class AbsCompanyConductBean {

    public abstract String getStockCode(); //证券代码

    public abstract String getMarketCode(); //市场代码

    public abstract String getApplyType();

    public abstract HKMarket getMarket(); //市场

    public abstract String getEntrustNo(); //委托编号

    public abstract String getConductCode(); //公司行为代码

    public abstract String getEntrustStatus(); //委托状态

    public abstract String getEntrustTime(); //委托时间

    public abstract String getEntrustDate(); //委托日期

    public abstract String getDeclareCount(); //申报数量

    public abstract String getBusinessType4(); //业务类别

    public abstract String getDeclareType();

    public abstract String getTradeTime(); //成交时间

    /**
     * Read on first use, so the abstract market is not read while this base class is still
     * constructing. The first value is cached, and later changes to market are not reflected.
     */
    private String marketId;

    public String getMarketId3() {
        if (marketId == null) {
            marketId = getMarket().getMarketId();
        }
        return marketId;
    }

    /**
     * Placeholder with empty strings, null optionals and HKMarket.UNDEFINE; its marketId3
     * resolves from UNDEFINE.
     */
    public static final AbsCompanyConductBean EMPTY = new AbsCompanyConductBean() {
        @Override
        public String getStockCode() {
            return "";
        }

        @Override
        public String getMarketCode() {
            return null;
        }

        @Override
        public String getApplyType() {
            return "";
        }

        @Override
        public HKMarket getMarket() {
            return HKMarket.UNDEFINE;
        }

        @Override
        public String getEntrustNo() {
            return null;
        }

        @Override
        public String getConductCode() {
            return "";
        }

        @Override
        public String getEntrustStatus() {
            return null;
        }

        @Override
        public String getEntrustTime() {
            return "";
        }

        @Override
        public String getEntrustDate() {
            return "";
        }

        @Override
        public String getDeclareCount() {
            return "";
        }

        @Override
        public String getBusinessType4() {
            return "";
        }

        @Override
        public String getDeclareType() {
            return "";
        }

        @Override
        public String getTradeTime() {
            return "";
        }
    };
}
