package com.evtanix.component.wt.hkstockconnect.datasource.base.bean;

/**
 * 港股通--投票截止结果: the same fields as a vote declare result (see AbsVoteDeclareResultBean); the
 * deadline table names the counts approve/oppose and the market marketName.
 */
public abstract class AbsVoteDeadlineResultBean extends AbsVoteDeclareResultBean {

    /** 赞成数量 */
    public String getApproveCount() {
        return getFavorCount();
    }

    /** 反对数量 */
    public String getOpposeCount() {
        return getAgainstCount();
    }

    /** 交易市场 */
    public String getMarketName() {
        return getExchange();
    }
}
