package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 港股通--公司行为申报结果: one row of the company-conduct result query. RPC beans override the named
 * getters (getInsertDate, getSymbol, ...); OEM beans hand over the raw field-id map through
 * getColumnTitles, which the named getters read with the field ids of AbsCompanyConductOrderHeadBean
 * where it has one (the rest are the usual reply ids). The table convertor reads the display names
 * (entrustDate, dealDate, ...). Written in Java so Kotlin callers can read the values as properties.
 */
public abstract class AbsBehaviorDeclareResultBean implements IDataBean {

    private final Map<Integer, String> emptyValues = new LinkedHashMap<>();

    /** The field-id map as the OEM beans supply it (id to value). */
    @Override
    public Map<Integer, String> getColumnTitles() {
        return emptyValues;
    }

    private String value(int id) {
        Map<Integer, String> map = getColumnTitles();
        String v = map == null ? null : map.get(id);
        return v == null ? "" : v;
    }

    public String getInsertDate() {
        return value(2001);
    }

    public String getInsertTime() {
        return value(2002);
    }

    public String getTradeDate() {
        return value(2003);
    }

    public String getTradeTime() {
        return value(2004);
    }

    public String getExchangeName() {
        return value(2108);
    }

    public String getSymbol() {
        return value(2102);
    }

    public String getCurrencyName() {
        return value(2009);
    }

    public String getSeatNo() {
        return value(2006);
    }

    public String getQuantity() {
        return value(2005);
    }

    public String getConductNo() {
        return value(2137);
    }

    public String getBusinessTypeName() {
        return value(2719);
    }

    public String getOrderNo() {
        return value(2135);
    }

    public String getTradeNo() {
        return value(2136);
    }

    public String getEntrustTypeName() {
        return value(2010);
    }

    public String getFundAccount2() {
        return value(2106);
    }

    // Table names.

    public String getEntrustDate() {
        return getInsertDate();
    }

    public String getEntrustTime() {
        return getInsertTime();
    }

    public String getDealDate() {
        return getTradeDate();
    }

    public String getDealTime() {
        return getTradeTime();
    }

    public String getTradeMarket() {
        return getExchangeName();
    }

    public String getStockCode() {
        return getSymbol();
    }

    public String getCurrency() {
        return getCurrencyName();
    }

    public String getEntrustCount() {
        return getQuantity();
    }

    public String getConductCode() {
        return getConductNo();
    }

    public String getBusinessType() {
        return getBusinessTypeName();
    }

    public String getEntrustNo() {
        return getOrderNo();
    }

    public String getDealNo() {
        return getTradeNo();
    }

    public String getOperationType() {
        return getEntrustTypeName();
    }

    public String getFundAccount() {
        return getFundAccount2();
    }
}
