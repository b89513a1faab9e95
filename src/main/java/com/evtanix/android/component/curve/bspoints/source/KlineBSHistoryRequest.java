/*
 * A history-deal request bound to one account, where T is the raw reply form handed to
 * parseResponse, plus the listener that receives parsed deals, failures and cache-clear flags.
 */
package com.evtanix.android.component.curve.bspoints.source;

import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

/**
 * 单个帐户的一到多次历史成交交易数据请求
 */
public interface KlineBSHistoryRequest<T> {

    /**
     * 检查请求是否符合指定的帐户
     * @param account 帐户信息
     * @return 是否符合
     */
    boolean matchesAccount(WtAccountData account);

    void unregister();

    void requestDeals(String startDate, String endDate, EQBasicStockInfo stockInfo);

    /**
     * Returns whether a request actually went out; false makes
     * BaseKlineBSHistoryRequest.requestDeals unregister this request.
     */
    boolean sendRequest(String startDate, String endDate, EQBasicStockInfo stockInfo);

    void parseResponse(T jsonObject, WtAccountData account);

    interface ReceivedListener {
        /**
         * In KlineBSHistoryTCPRequest, a true return stops parseResponse before any deal models
         * are built.
         */
        boolean handleReceivedClearCacheFlag(int value, WtAccountData accountData);

        /**
         * In the TCP implementation, dateFlag receives the reply's sjgxrq field.
         */
        void updateKlineBSDealModelList(List<IKlineBSDealModel> result, String zjzh, String startDate,
                                        String endDate, String dateFlag, WtAccountData accountData);

        void handleReceivedHistoryDealFail();

        void notifyKLinePageDataPreparing();

        void handleReceivedHistoryDealDataTooMuch();
    }
}
