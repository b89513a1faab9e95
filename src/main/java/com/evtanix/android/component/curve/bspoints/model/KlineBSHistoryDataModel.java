/*
 * Stores one account's deal history together with its start, end and update dates and its status.
 * getDeals hands out a fresh list, while setDeals and the constructor keep the caller's list as
 * is. matchesAccount ties the record to a trading account by its id.
 */
package com.evtanix.android.component.curve.bspoints.model;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;

import java.util.ArrayList;
import java.util.List;

public class KlineBSHistoryDataModel {
    // 资金账号
    public String accountId;
    // 历史数据list
    public List<IKlineBSDealModel> deals;

    public String dataStartDate;

    public String dataEndDate;

    public String dataUpdateDate;

    // 状态
    public String dataStatus;
    // 账号类型
    public int accountNatureType;

    /**
     * Leaves every field null or zero; getDeals still returns an empty list.
     */
    public KlineBSHistoryDataModel() {
    }

    public KlineBSHistoryDataModel(String accountId, int accountNatureType, String dataStatus, String dataStartDate, String dataEndDate, String dataUpdateDate, List<IKlineBSDealModel> deals) {
        this.accountId = accountId;
        this.accountNatureType = accountNatureType;
        this.dataStatus = dataStatus;
        this.dataStartDate = dataStartDate;
        this.dataEndDate = dataEndDate;
        this.dataUpdateDate = dataUpdateDate;
        this.deals = deals;
    }

    public List<IKlineBSDealModel> getDeals() {
        // Never null: callers can add or remove items without touching the stored list, though the
        // deal objects themselves are shared.
        return deals == null ? new ArrayList<>() : new ArrayList<>(deals);
    }

    public int getAccountNatureType() {
        return accountNatureType;
    }

    public void setAccountNatureType(int accountNatureType) {
        this.accountNatureType = accountNatureType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDeals(List<IKlineBSDealModel> deals) {
        this.deals = deals;
    }

    public boolean matchesAccount(WtAccountData account) {
        // False for a null account; otherwise the ids must be equal, so a null accountId never
        // matches.
        return account != null && account.getAccount().equals(this.accountId);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setDataEndDate(String dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public String getDataEndDate() {
        return dataEndDate;
    }

    public void setDataStartDate(String dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public String getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataUpdateDate(String dataUpdateDate) {
        this.dataUpdateDate = dataUpdateDate;
    }

    public String getDataUpdateDate() {
        return dataUpdateDate;
    }
}
