package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 港股通--公司行为委托: one company-conduct order row. RPC beans override the named getters
 * (getSymbol8, getInsertDate3, ...) and getValueMap; OEM beans hand over the raw field-id map through
 * getColumnTitles and override the short-named getters (getTitle, getDetail, ...), which read the
 * same field ids (see AbsCompanyConductOrderHeadBean). Written in Java so Kotlin callers can read the
 * values as properties too.
 */
public abstract class AbsCompanyConductOrderBean {

    private final Map<Integer, String> emptyValues = new LinkedHashMap<>();

    /** The field-id map of this row; RPC beans return their own map. */
    public Map<Integer, String> getValueMap() {
        return emptyValues;
    }

    /** The field-id map as the OEM beans supply it (id to value); defaults to getValueMap. */
    public Map<Integer, String> getColumnTitles() {
        return getValueMap();
    }

    private String value(int id) {
        Map<Integer, String> map = getColumnTitles();
        String v = map == null ? null : map.get(id);
        return v == null ? "" : v;
    }

    // Raw field readers (OEM names).

    public String getStockCode() {
        return value(2102);
    }

    /** Market from the market id (2167), else from the market name (2108). */
    public HKMarket getMarket() {
        HKMarket byName = HKMarket.fromCode(value(2108), HKMarket.UNDEFINE);
        return HKMarket.fromCode(value(2167), byName);
    }

    public String getTitle() {
        return value(2001);
    }

    public String getShortName() {
        return value(2002);
    }

    public String getDetail() {
        return value(2137);
    }

    public String getExtra() {
        return value(2005);
    }

    public String getStatus() {
        return value(2719);
    }

    public String getCategory() {
        return value(2004);
    }

    public String getText() {
        return value(2135);
    }

    public String getRemark() {
        return value(2010);
    }

    // Named readers (RPC names).

    public String getSymbol8() {
        return getStockCode();
    }

    public String getInsertDate3() {
        return getTitle();
    }

    public String getInsertTime4() {
        return getShortName();
    }

    public String getConductNo2() {
        return getDetail();
    }

    public String getQuantity() {
        return getExtra();
    }

    public String getBusinessTypeDesc() {
        return getStatus();
    }

    public String getEntrustTypeDesc() {
        return getCategory();
    }

    public String getOrderNo3() {
        return getText();
    }

    public String getOrderStatusDesc() {
        return getRemark();
    }

    /** 成交序号; the OEM reply carries none. */
    public String getTradeNo2() {
        return "";
    }

    /** 交易日; the OEM reply carries none. */
    public String getTradeTime3() {
        return "";
    }

    /** 市场代码 (2167). */
    public String getMarketCode() {
        return value(2167);
    }

    /** 委托编号, as getOrderNo3. */
    public String getOrderNo() {
        return getOrderNo3();
    }

    /** 委托日期, the start date of a cancel declaration. */
    public String getStartDate() {
        return getInsertDate3();
    }

    /** 业务类型名称, as getBusinessTypeDesc. */
    public String getBusinessName() {
        return getBusinessTypeDesc();
    }

    /** 定位串 of the next page; the OEM reply carries none. */
    public String getPositionString3() {
        return "";
    }
}
