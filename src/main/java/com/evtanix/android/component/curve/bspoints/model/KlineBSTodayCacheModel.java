/*
 * Caches one account's buy and sell points for a trade date; the accessors store and return the
 * list reference as it is, which may be null.
 */
package com.evtanix.android.component.curve.bspoints.model;

import com.evtanix.android.weituo.model.KBSPointModel;

import java.util.List;

public class KlineBSTodayCacheModel {
    public String tradeDate;

    // 资金账号
    public String accountId;

    // 天买卖点模型list
    public List<KBSPointModel> pointModels;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setPointModels(List<KBSPointModel> pointModels) {
        this.pointModels = pointModels;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public List<KBSPointModel> getPointModels() {
        return pointModels;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
