/*
 * Checks that the RPC trade-query data source, built over connection, auth and capital services
 * that answer nothing, completes both its by-date and by-range queries with a failed Result
 * instead of data.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import static org.junit.Assert.assertFalse;

import com.evtanix.component.base.Result;
import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RPC trade queries while no fund account is online. */
@RunWith(RobolectricTestRunner.class)
public class RPCTransactionQueryDataSourceTest {

    @SuppressWarnings("unchecked")
    private static <T> T noAnswers(Class<T> type) {
        // Builds a dynamic proxy of the interface whose every method returns null; a method with a
        // primitive return type would throw when called, since null cannot be unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }

    @Test
    public void queriesWithoutAnOnlineAccountCompleteAsFailures() throws Exception {
        RPCTransactionQueryDataSource source = new RPCTransactionQueryDataSource(
                noAnswers(IConnectionService.class), noAnswers(IWtAuthService.class), noAnswers(ICapitalService.class));
        // The five-second bound on get turns a query that never completes into a test failure
        // rather than a hang.
        Result<HXQueryModel> byDate = source.queryModelByDate("20240102", "20240105", QueryRequestParam.Companion.getDefaultParam())
                .get(5, TimeUnit.SECONDS);
        assertFalse(byDate.isSuccess());
        Result<HXQueryModel> byRange = source.queryModelByRange("20240102", "20240105", QueryRequestParam.Companion.getDefaultParam())
                .get(5, TimeUnit.SECONDS);
        assertFalse(byRange.isSuccess());
    }
}
