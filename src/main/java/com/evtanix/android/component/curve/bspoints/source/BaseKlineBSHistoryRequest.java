/*
 * Holds the account, network manager and listener that every history-deal request shares, and
 * allows one outstanding send per instance through the requesting flag. requestDeals drops calls
 * while a send is pending. It tells the listener the page is preparing when HangQingBaseUtils
 * reports a missing date, then hands off to the subclass's sendRequest. If sendRequest returns
 * false, the request unregisters itself from the manager, so the manager's next fetch for this
 * account builds a new request.
 */
package com.evtanix.android.component.curve.bspoints.source;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;

/**
 * 单个帐户的一到多次历史成交交易数据请求
 */
public abstract class BaseKlineBSHistoryRequest<T> implements KlineBSHistoryRequest<T> {

    public final WtAccountData requestAccount;
    public final IKlineBSHistoryDataNetworkManager networkManager;
    public final ReceivedListener receivedListener;
    /**
     * True only between a sendRequest that returned true and the next unregister; while it is
     * true, requestDeals ignores new date ranges.
     */
    public boolean requesting = false;

    public BaseKlineBSHistoryRequest(WtAccountData mRequestAccount,
                                     IKlineBSHistoryDataNetworkManager klineBSHistoryDataNetworkManager,
                                     ReceivedListener receiveHistoryDealDataListener) {
        this.requestAccount = mRequestAccount;
        this.networkManager = klineBSHistoryDataNetworkManager;
        this.receivedListener = receiveHistoryDealDataListener;
    }

    @Override
    public boolean matchesAccount(WtAccountData wtAccountData) {
        // Matching compares only the account strings; a null argument never matches.
        return wtAccountData != null && this.requestAccount.getAccount().equals(wtAccountData.getAccount());
    }

    @Override
    public void unregister() {
        this.requesting = false;
        // Once removed from the manager's list, this object is no longer reused, and the next
        // fetch for the account goes through the factory again.
        networkManager.removeRequest(this);
    }

    @Override
    public void requestDeals(String startDate, String endDate, EQBasicStockInfo stockInfo) {
        if (requesting) {
            return;
        }
        if (!HangQingBaseUtils.areAllNonEmpty(new String[]{startDate, endDate})) {
            receivedListener.notifyKLinePageDataPreparing();
        }
        requesting = sendRequest(startDate, endDate, stockInfo);
        if (!requesting) {
            unregister();
        }
    }
}
