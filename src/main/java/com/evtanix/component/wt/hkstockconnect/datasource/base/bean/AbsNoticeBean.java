package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 港股通--公告: one notice row. RPC beans override the named getters and getFieldValues; OEM beans
 * only hand over the raw field-id map through getColumnTitles, which the default getters read.
 * Written in Java so Kotlin callers can use both the getter overrides and property reads
 * (registerDate, stockCode, ...).
 */
public abstract class AbsNoticeBean {

    private final Map<Integer, String> emptyFields = new LinkedHashMap<>();

    /** The field-id map of this row; RPC beans return their own map. */
    public Map<Integer, String> getFieldValues() {
        return emptyFields;
    }

    /** The field-id map as the OEM beans supply it (id to value); defaults to getFieldValues. */
    public Map<Integer, String> getColumnTitles() {
        return getFieldValues();
    }

    private String value(int id) {
        Map<Integer, String> map = getColumnTitles();
        String v = map == null ? null : map.get(id);
        return v == null ? "" : v;
    }

    public String getRegistrationDate() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1001);
    }

    public String getSymbol() {
        return value(AbsNoticeHeadBean.COLUMN_ID_2102);
    }

    public String getRightCode() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1004);
    }

    public String getBeginDate() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1002);
    }

    public String getEndDate() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1003);
    }

    public String getRightType() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1005);
    }

    public String getTradeAmount() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1006);
    }

    public String getAllocationRatio() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1007);
    }

    public String getConductNo() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1008);
    }

    public String getNotes() {
        return value(AbsNoticeHeadBean.COLUMN_ID_1009);
    }

    public String getBusinessType() {
        return value(AbsNoticeHeadBean.COLUMN_ID_2719);
    }

    /** Market from the market id (2167), else from the market name (2108). */
    public HKMarket getMarket() {
        HKMarket byName = HKMarket.fromCode(value(AbsNoticeHeadBean.COLUMN_ID_2108), HKMarket.UNDEFINE);
        return HKMarket.fromCode(value(AbsNoticeHeadBean.COLUMN_ID_2167), byName);
    }

    // Names the table convertor reads.

    public String getRegisterDate() {
        return getRegistrationDate();
    }

    public String getStockCode() {
        return getSymbol();
    }

    public String getRightsCode() {
        return getRightCode();
    }

    public String getArrivalStartDate() {
        return getBeginDate();
    }

    public String getArrivalEndDate() {
        return getEndDate();
    }

    public String getRightsRegisterType() {
        return getRightType();
    }

    public String getPreTaxAmount() {
        return getTradeAmount();
    }

    public String getDistributionRatio() {
        return getAllocationRatio();
    }

    public String getCorporateActionCode() {
        return getConductNo();
    }

    public String getRemark() {
        return getNotes();
    }

    public String getMarketName() {
        return getMarket().getDisplayName();
    }

    public String getMarketCode() {
        return getMarket().getMarketId();
    }
}
