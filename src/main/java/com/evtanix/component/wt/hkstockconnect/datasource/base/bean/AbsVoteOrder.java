package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 港股通--投票委托: one vote order row. RPC beans override the named getters (getNoticeNo,
 * getFavorCount, ...) and getFieldValues; OEM beans hand over the raw field-id map through
 * getColumnTitles and override the short-named getters (getNotice, getExtra, ...), which read the
 * same field ids (see AbsVoteOrderHead). Written in Java so Kotlin callers can read the values as
 * properties (stockCode, entrustDate, ...).
 */
public abstract class AbsVoteOrder {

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

    public String getStockCode() {
        return value(AbsVoteOrderHead.stockCode);
    }

    public HKMarket getMarket() {
        return HKMarket.fromCode(value(AbsVoteOrderHead.marketCode), HKMarket.UNDEFINE);
    }

    // Raw field readers (OEM names).

    public String getTitle() {
        return value(AbsVoteOrderHead.entrustDate);
    }

    public String getShortName() {
        return value(AbsVoteOrderHead.entrustTime);
    }

    public String getNotice() {
        return value(AbsVoteOrderHead.announcementNumber);
    }

    public String getText() {
        return value(AbsVoteOrderHead.proposalNumber);
    }

    public String getExtra() {
        return value(AbsVoteOrderHead.votesInFavor);
    }

    public String getCategory() {
        return value(AbsVoteOrderHead.votesAgainst);
    }

    public String getDirection() {
        return value(AbsVoteOrderHead.abstentionVotes);
    }

    public String getQuantity() {
        return value(AbsVoteOrderHead.entrustNumber);
    }

    public String getPrice() {
        return value(AbsVoteOrderHead.businessStatus);
    }

    // Named readers (RPC names).

    public String getEntrustDate() {
        return getTitle();
    }

    public String getEntrustTime() {
        return getShortName();
    }

    public String getNoticeNo() {
        return getNotice();
    }

    public String getProposalNo() {
        return getText();
    }

    public String getFavorCount() {
        return getExtra();
    }

    public String getAgainstCount() {
        return getCategory();
    }

    public String getAbstainCount() {
        return getDirection();
    }

    public String getEntrustNo() {
        return getQuantity();
    }

    public String getEntrustState() {
        return getPrice();
    }

    // Names the table convertor reads.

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

    public String getEntrustNumber() {
        return getEntrustNo();
    }

    public String getBusinessStatus() {
        return getEntrustState();
    }
}
