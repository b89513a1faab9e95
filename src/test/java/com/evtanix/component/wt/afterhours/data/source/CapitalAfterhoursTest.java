/*
 * Runs CapitalAfterhours.getPosition against a capital service registered in the router's
 * ServiceLoader and expects a Success result, then pushes one more position change through the
 * listener that service kept. SubscribedCapitalService answers each of its three queryCapital
 * overloads synchronously and keeps the listener in a static field, the only link between the
 * instance the loader creates and the test. IFunction is replaced by a proxy, so the code under
 * test sees false from its boolean methods and null from the rest.
 */
package com.evtanix.component.wt.afterhours.data.source;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction;
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult;
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData;
import com.evtanix.component.wt.capital.OnCapitalUpdateListener;
import com.evtanix.component.wt.capital.config.CapitalRuleConfig;
import com.evtanix.component.wt.capital.config.CapitalServiceConfig;
import com.evtanix.component.wt.capital.config.CapitalTaskConfig;
import com.evtanix.component.wt.capital.debug.IDumpListener;
import com.evtanix.component.wt.capital.model.PositionInfo;
import com.evtanix.component.wt.capital.model.TradeReportInfo;
import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.router.Router;
import com.evtanix.router.service.ServiceLoader;

import java.io.Closeable;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** After-hours holdings read from the capital service while its quotes stay subscribed. */
public class CapitalAfterhoursTest {

    /** Answers a capital query at once and keeps the listener, so the test can push later changes. */
    public static class SubscribedCapitalService implements ICapitalService {
        /**
         * Static because the test never holds the service instance; each answered query overwrites
         * it with the newest listener.
         */
        static OnCapitalUpdateListener listener;

        /**
         * Stock info is reported before the position list, both empty, before the call returns;
         * the returned Closeable does nothing when closed.
         */
        private Closeable answer(OnCapitalUpdateListener l) {
            listener = l;
            l.onStockInfoUpdate(Collections.emptyList());
            l.onPositionListChanged(Collections.emptyList());
            return () -> { };
        }

        @Override public Closeable queryCapital(boolean isSubscribeHQ, OnCapitalUpdateListener l) { return answer(l); }
        @Override public Closeable queryMarginCapital(boolean isSubscribeHQ, OnCapitalUpdateListener l) { return answer(l); }
        @Override public Closeable queryCapital(CapitalTaskConfig config, OnCapitalUpdateListener l) { return answer(l); }
        @Override public void init(Function1<? super CapitalServiceConfig, Unit> handler) { }
        @Override public void updateCapitalRuleConfig(Function1<? super CapitalRuleConfig, Unit> callback) { }
        /**
         * The position and trade-report queries return null rather than a Closeable and never call
         * their callbacks.
         */
        @Override public Closeable queryPosition(boolean useCache, long interval, Function1<? super List<PositionInfo>, Unit> l) { return null; }
        @Override public Closeable queryPosition(boolean useCache, long interval, boolean requestHq, Function1<? super List<PositionInfo>, Unit> l) { return null; }
        @Override public Closeable queryTradeReport(boolean useCache, long interval, Function1<? super List<TradeReportInfo>, Unit> l) { return null; }
        @Override public Closeable queryTradeReport(boolean force, boolean useCache, long interval, Function1<? super List<TradeReportInfo>, Unit> l) { return null; }
        @Override public Closeable queryMarginPosition(boolean useCache, long interval, Function1<? super List<PositionInfo>, Unit> l) { return null; }
        @Override public Closeable queryMarginPosition(boolean useCache, long interval, boolean requestHq, Function1<? super List<PositionInfo>, Unit> l) { return null; }
        @Override public Closeable queryMarginTradeReport(boolean useCache, long interval, Function1<? super List<TradeReportInfo>, Unit> l) { return null; }
        @Override public Closeable queryMarginTradeReport(boolean force, boolean useCache, long interval, Function1<? super List<TradeReportInfo>, Unit> l) { return null; }
        @Override public void updateTradeReport(List<TradeReportInfo> list) { }
        @Override public List<PositionInfo> getCurrentAccountPositionCache() { return Collections.emptyList(); }
        @Override public void showDayProfitLossTip(Context context) { }
        @Override public Closeable dump(IDumpListener listener) { return null; }
    }

    /**
     * No assertion follows the pushed change, so the test passes as long as that call returns
     * without throwing.
     */
    @Test
    public void laterPositionChangeAfterTheAnswerIsIgnored() throws Exception {
        // The capital service the object looks up is this one (same key as the generated registration).
        Router.lazyInit();
        ServiceLoader.put(ICapitalService.class, "com.evtanix.component.wt.capital.service.CapitalServiceImpl",
                SubscribedCapitalService.class, true);
        // The proxy answers every IFunction call with false where the method returns boolean and
        // null otherwise; a method with any other primitive return type would fail when that null
        // is unboxed.
        IFunction.Companion.setFuncImpl((IFunction) Proxy.newProxyInstance(IFunction.class.getClassLoader(),
                new Class<?>[]{IFunction.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));

        // runBlocking drives the suspend function from Java by handing the lambda's continuation
        // to getPosition; because the service answers synchronously inside the query, the call can
        // finish within this one block.
        AfterHourResult<?> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CapitalAfterhours.INSTANCE.getPosition(Collections.<PositionData>emptyList(), true, cont));
        assertTrue(result instanceof AfterHourResult.Success);

        // The quote subscription recalculates the holdings and reports them again.
        SubscribedCapitalService.listener.onPositionListChanged(Collections.emptyList());
    }
}
