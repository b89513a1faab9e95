/*
 * Checks that a counterparty-trader query is built from the logged-in fund account. fake turns an
 * interface into a proxy: the connection-manager fake records each GRPCRequest it is sent and
 * replies at once, and the auth fake hands back the account. After queryTraderCode completes, the
 * first recorded request's bytes are parsed as a BondSpotQueryTraderReq and its fields are
 * compared with the account's.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryTraderCode;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.component.wtauth.common.Business;
import com.evtanix.component.wtauth.common.WtFundAccount;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.connection.reply.GateWayReply;
import com.evtanix.lib.connection.request.GRPCRequest;
import com.evtanix.lib.utils.Utils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stock.bond.StockBond;
import stock.tag.StockEnum;

/** Bond counterparty-trader query: the request carries the online account's credentials. */
@RunWith(RobolectricTestRunner.class)
public class BondTransactionRPCQueryDataSourceTest {

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            // Any method whose return type the answer fits gets the answer, including methods
            // declared to return Object.
            if (answer != null && r.isInstance(answer)) return answer;
            // A single-argument GRPCRequest call casts answer to the list, so this branch works
            // only on the fake built with the sent list. The callback is called inside the send,
            // so the reply arrives before it returns.
            if (args != null && args.length == 1 && args[0] instanceof GRPCRequest) {
                ((List<GRPCRequest>) answer).add((GRPCRequest) args[0]);
                ((GRPCRequest) args[0]).getCallback().onResponse(new GateWayReply(0, 1, 201, null, new byte[0]));
                return null;
            }
            // Other primitive and String results get fixed values: int 7, false, 0L and an empty
            // string.
            if (r == int.class) return 7;
            if (r == boolean.class) return false;
            if (r == long.class) return 0L;
            return r == String.class ? "" : null;
        });
    }

    @Test
    public void traderQueryCarriesAccountCredentials() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        List<GRPCRequest> sent = new ArrayList<>();
        // INV1, F100, 7 and pwd are the values the assertions expect to find in the request.
        WtFundAccount account = new WtFundAccount("name", "INV1", "F100", 7, StockEnum.AccountType.AccountType_Fund,
                Business.STOCK, "", "pwd", "", "", "", StockEnum.CounterType.UNRECOGNIZED, false,
                Collections.emptyList(), true);
        BondTransactionRPCQueryDataSource.INSTANCE.setServices(
                fake(IConnectionManager.class, sent), fake(IWtAuthService.class, account));

        BondTransactionRPCQueryDataSource.INSTANCE
                .queryTraderCode(new ParamInfoQueryTraderCode("D01", null, null)).get(5, TimeUnit.SECONDS);

        // Parses the first request sent, which only the fake's send branch could have added to the
        // list.
        StockBond.BondSpotQueryTraderReq req = StockBond.BondSpotQueryTraderReq.parseFrom(sent.get(0).getSerializeData());
        assertEquals(7, req.getUserId());
        assertEquals("INV1|F100|pwd", req.getInvestorId() + "|" + req.getFundAccount() + "|" + req.getTradePassword());
    }
}
