package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description: 港股通-股东大会投票公告
 * RPC beans override the getters and getFieldValues; OEM beans hand over the raw field-id map through
 * getColumnTitles and override the getters too. Written in Java so the beans override the getters and
 * Kotlin callers still read the values as properties (proposalNo, votableCount, ...).
 */
public abstract class AbsVoteBulletinBean implements IDataBean {

    private final Map<Integer, String> emptyFields = new LinkedHashMap<>();

    /** The field-id map of this row; RPC beans return their own map. */
    public Map<Integer, String> getFieldValues() {
        return emptyFields;
    }

    @Override
    public Map<Integer, String> getColumnTitles() {
        return getFieldValues();
    }

    //议案编号
    public String getProposalNo() {
        return "";
    }

    //可投票数量
    public String getVotableCount() {
        return "";
    }

    //证券代码
    public String getStockCode() {
        return "";
    }

    //公告编号
    public String getNoticeNo() {
        return "";
    }

    //备注
    public String getRemark() {
        return "";
    }

    // 交易市场
    public HKMarket getMarket() {
        return HKMarket.UNDEFINE;
    }

    // 市场代码
    public String getMarketId4() {
        return getMarket().getMarketId();
    }

    // 市场名称
    public String getMarketName() {
        return getMarket().toString();
    }
}
