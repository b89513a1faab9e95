package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 港股通--投票申报结果: one row of the vote result query. RPC beans override the named getters
 * (getNoticeNo, getFavorCount, ...); OEM beans hand over the raw field-id map through getColumnTitles,
 * which the named getters read with the vote field ids of AbsVoteOrderHead (name 2103, remark 2010 and
 * summary 2137 as in the sibling beans). The table convertor reads the long names (announcementNumber,
 * votesInFavor, ...). Written in Java so Kotlin callers can read the values as properties.
 */
public abstract class AbsVoteDeclareResultBean implements IDataBean {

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

    /** 委托日期 */
    public String getEntrustDate() {
        return value(AbsVoteOrderHead.entrustDate);
    }

    /** 证券代码 */
    public String getStockCode() {
        return value(AbsVoteOrderHead.stockCode);
    }

    /** 证券简称 */
    public String getStockName() {
        return value(2103);
    }

    /** 公告编号 */
    public String getNoticeNo() {
        return value(AbsVoteOrderHead.announcementNumber);
    }

    /** 议案编号 */
    public String getProposalNo() {
        return value(AbsVoteOrderHead.proposalNumber);
    }

    /** 备注 */
    public String getRemark() {
        return value(2010);
    }

    /** 赞成数量 */
    public String getFavorCount() {
        return value(AbsVoteOrderHead.votesInFavor);
    }

    /** 反对数量 */
    public String getAgainstCount() {
        return value(AbsVoteOrderHead.votesAgainst);
    }

    /** 弃权数量 */
    public String getAbstainCount() {
        return value(AbsVoteOrderHead.abstentionVotes);
    }

    /** 摘要信息 */
    public String getSipfRemark() {
        return value(2137);
    }

    /** 交易市场 */
    public String getExchange() {
        return value(AbsVoteOrderHead.marketCode);
    }

    // Table names.

    public String getAnnouncementNumber() {
        return getNoticeNo();
    }

    public String getProposalNumber() {
        return getProposalNo();
    }

    public String getVotesInFavor() {
        return getFavorCount();
    }

    public String getVotesAgainst() {
        return getAgainstCount();
    }

    public String getAbstentionVotes() {
        return getAbstainCount();
    }

    public String getSummary() {
        return getSipfRemark();
    }

    public String getMarket() {
        return getExchange();
    }
}
