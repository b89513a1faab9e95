/*
 * Callers ask for deals by date range, stock and account, and requests call removeRequest to drop
 * themselves once finished or failed.
 */
package com.evtanix.android.component.curve.bspoints.source;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.app.event.struct.EQBasicStockInfo;

public interface IKlineBSHistoryDataNetworkManager {

    void fetchHistoryDeals(String startDate, String endDate, EQBasicStockInfo stockInfo, WtAccountData currentAccount);

    void removeRequest(KlineBSHistoryRequest<?> klineBSHistoryRequest);
}
