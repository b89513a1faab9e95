/*
 * Keeps one live request object per account in a shared list and forwards each date range and
 * stock to it. A matching request is reused; otherwise the injected factory builds one, so the
 * factory decides which transport is used. Requests take themselves out through removeRequest when
 * a reply arrives or a send fails, so an entry lives only while its request is pending.
 */
package com.evtanix.android.component.curve.bspoints.source;

import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责把对成交记录的申请转给具体的请求实现（主要是根据当前帐户是否可以使用网络申请）
 */
public class KlineBSHistoryDataNetworkManager implements IKlineBSHistoryDataNetworkManager {

    public final KlineBSHistoryRequest.ReceivedListener receivedListener;
    public final KlineBSHistoryRequestFactory requestFactory;
    /**
     * Lookup and removal synchronize on this list itself.
     */
    public final List<KlineBSHistoryRequest<?>> requests = new ArrayList<>();

    public KlineBSHistoryDataNetworkManager(KlineBSHistoryRequest.ReceivedListener receivedListener,
                                            KlineBSHistoryRequestFactory factory) {
        this.receivedListener = receivedListener;
        this.requestFactory = factory;
    }

    @Override
    public void fetchHistoryDeals(String startDate, String endDate, EQBasicStockInfo stockInfo, WtAccountData currentAccount) {

        KlineBSHistoryRequest<?> request = null;
        synchronized (requests) {
            // The loop does not stop at the first match, so if several entries match the account,
            // the last one is used.
            for (KlineBSHistoryRequest<?> tmpRequest : requests) {
                if (tmpRequest.matchesAccount(currentAccount)) {
                    request = tmpRequest;
                }
            }
        }
        if (request == null) {
            // The new request is added before requestDeals runs; a send that fails at once then
            // unregisters an entry that is actually in the list, instead of leaving it behind.
            request = requestFactory.create(currentAccount, this, receivedListener);
            requests.add(request);
        }
        request.requestDeals(startDate, endDate, stockInfo);
    }

    @Override
    public void removeRequest(KlineBSHistoryRequest<?> klineBSHistoryRequest) {
        synchronized (requests) {
            requests.remove(klineBSHistoryRequest);
        }
    }

    /**
     * Lets the owner choose the concrete request class for each account, for example
     * KlineBSHistoryTCPRequest.
     */
    public interface KlineBSHistoryRequestFactory {
        KlineBSHistoryRequest<?> create(WtAccountData requestAccount,
                                        IKlineBSHistoryDataNetworkManager networkManager,
                                        KlineBSHistoryRequest.ReceivedListener listener);
    }
}
