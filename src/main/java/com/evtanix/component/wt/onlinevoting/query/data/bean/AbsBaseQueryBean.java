package com.evtanix.component.wt.onlinevoting.query.data.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of the voting entrust query. Sources supply the raw values; the table reads them either
 * by name or by field code through {@link #getDataMap()} (codes as in AbsBaseQueryHeadBean).
 */
public abstract class AbsBaseQueryBean {

    public abstract String getTradeDate();

    public abstract String getSymbol();

    public abstract String getSymbolName();

    public abstract String getVoteCode();

    public abstract String getExchangeName();

    public abstract String getProposalCode();

    public abstract String getProposalName();

    public abstract String getVoteAmount();

    public abstract String getOrderStatus();

    public abstract String getRemark();

    /** Values of further columns, keyed by field code. */
    public abstract Map<Integer, String> getExtraInfo();

    public String getVoteDate() {
        return getTradeDate();
    }

    public String getStockName() {
        return getSymbolName();
    }

    /** Vote code shown in the simplified (jz) layout. */
    public String getJzVoteCode() {
        return getVoteCode();
    }

    public String getMarket() {
        return getExchangeName();
    }

    public String getProposalNo() {
        return getProposalCode();
    }

    public String getApplyQuantity() {
        return getVoteAmount();
    }

    public String getStatusDesc() {
        return getOrderStatus();
    }

    /** All values by field code; the named columns win over extra info with the same code. */
    public Map<Integer, String> getDataMap() {
        Map<Integer, String> map = new LinkedHashMap<>();
        Map<Integer, String> extra = getExtraInfo();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put(AbsBaseQueryHeadBean.voteDateKey, getTradeDate());
        map.put(AbsBaseQueryHeadBean.stockNameKey, getSymbolName());
        map.put(AbsBaseQueryHeadBean.voteCodeKey, getVoteCode());
        map.put(AbsBaseQueryHeadBean.marketKey, getExchangeName());
        map.put(AbsBaseQueryHeadBean.proposalNoKey, getProposalCode());
        map.put(AbsBaseQueryHeadBean.applyQuantityKey, getVoteAmount());
        map.put(AbsBaseQueryHeadBean.statusDescKey, getOrderStatus());
        map.put(AbsBaseQueryHeadBean.remarkKey, getRemark());
        return map;
    }
}
