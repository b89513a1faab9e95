/*
 * Builds BaseHKTransactionViewModel instances directly, with one anonymous data source behind both
 * repositories and a price view model whose subscriptions do nothing. The source records each
 * stock code asked for a buy amount. It answers placeOrder with a future the test completes
 * itself, so a test controls when the order reply arrives; the remaining source methods return
 * null. waitFor polls a condition while idling the main looper, so results from work on the IO
 * dispatcher can be posted and seen. JUnit creates a new instance for each test, so the list and
 * the future start fresh every time.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.MessageInfo;
import com.evtanix.component.base.Result;
import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.stockprice.bean.StockInfo;
import com.evtanix.component.wt.appropriate.AppropriateService;
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.AssetInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount;
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

/** HK Stock Connect buy and sell pages: requests go out for the page's own stock and their replies reach the page. */
@RunWith(RobolectricTestRunner.class)
public class BaseHKTransactionViewModelTest {

    /**
     * Synchronized because getBuyAmount may run on an IO dispatcher thread while the test thread
     * reads the list.
     */
    private final List<String> amountCodes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stays incomplete until a test completes it, so the order's reply remains pending while the
     * test changes the price.
     */
    private final CompletableFuture<Result<MessageInfo>> orderReply = new CompletableFuture<>();

    private final IHKTransactionDataSource source = new IHKTransactionDataSource() {
        @Override
        public Future<Result<WtBuyAmount>> getBuyAmount(HKTransactionModel transactionModel) {
            // Records the requested code, then answers at once with an already completed success
            // result.
            amountCodes.add(transactionModel.getStockCode());
            return CompletableFuture.completedFuture(Result.Companion.success(0, null, null, null));
        }

        @Override
        public Future<Result<MessageInfo>> placeOrder(HKTransactionModel transactionModel) {
            return orderReply;
        }

        // Like the other methods below, returns null; only getBuyAmount and placeOrder answer.
        @Override
        public Future<Result<MessageInfo>> getStatus() {
            return null;
        }

        @Override
        public Future<Result<String>> getMarketStatus(TradeMarketType marketType) {
            return null;
        }

        @Override
        public Future<Result<MessageInfo>> validateStock(HKStockInfo stockInfo) {
            return null;
        }

        @Override
        public Future<Result<List<ExchangeRateData>>> getExchangeRates(HKStockInfo stockInfo, boolean isBuy) {
            return null;
        }

        @Override
        public Future<Result<AssetInfo>> getAssetInfo() {
            return null;
        }

        @Override
        public Future<Result<List<HKSpreadData>>> getSpreadData(HKStockInfo stockInfo) {
            return null;
        }

        @Override
        public Future<Result<List<PositionInfo>>> getPositions() {
            return null;
        }

        @Override
        public Future<Result<MessageInfo>> cancelOrder(HKTransactionModel transactionModel) {
            return null;
        }

        @Override
        public Future<Result<HKTransactionModel>> prepareOrder(HKTransactionModel hkTransactionModel) {
            return null;
        }
    };

    private BaseHKTransactionViewModel page(BaseHKTransactionPage.ActionType actionType) {
        // Each call builds a new view model with its own action type. Both repositories get the
        // same source from their first two suppliers and null from the other two.
        return new BaseHKTransactionViewModel(RuntimeEnvironment.getApplication(), Dispatchers.getIO(), new AppropriateService(),
                new HKTransactionRepository(() -> source, () -> source, () -> null, () -> null),
                new HKHoldingRepository(() -> source, () -> source, () -> null, () -> null),
                new BaseStockPriceViewModel() {
                    // Price subscriptions are ignored, so no quote feed is needed.
                    @Override
                    public void subscribeSecurity(StockInfo stock) {
                    }

                    @Override
                    public void unsubscribeSecurity() {
                    }
                },
                actionType);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 50 rounds of a 100 ms sleep plus a main-looper idle, about five seconds. It
        // returns without failing on timeout and leaves the report to the assertion that follows.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void buyPageAsksTheAmountOfItsOwnStockWhileTheSellPageHoldsAnother() throws Exception {
        BaseHKTransactionViewModel buy = page(BaseHKTransactionPage.ActionType.BUY);
        BaseHKTransactionViewModel sell = page(BaseHKTransactionPage.ActionType.SELL);
        // The two pages get different stock codes with the same market value 73, so each amount
        // request can be traced to its page.
        buy.updateStockInfo(new EQBasicStockInfo("腾讯控股", "00700", "73"));
        sell.updateStockInfo(new EQBasicStockInfo("汇丰控股", "00005", "73"));

        // Only the buy page asks for an amount, at price 380.000; the sell page makes no request.
        buy.requestPriceChangeCanBuyOrSaleNum(true, "380.000", true);
        waitFor(() -> !amountCodes.isEmpty());

        // singletonList also shows that no request for the sell page's 00005 had been recorded by
        // then.
        assertEquals(Collections.singletonList("00700"), amountCodes);
    }

    @Test
    public void orderReplyShowsWhenThePriceChangesWhileTheOrderIsSent() throws Exception {
        BaseHKTransactionViewModel buy = page(BaseHKTransactionPage.ActionType.BUY);
        buy.updateStockInfo(new EQBasicStockInfo("腾讯控股", "00700", "73"));
        HKTransactionModel order = new HKTransactionModel();
        order.setStockCode("00700");
        // The order's future stays pending, so its reply has not arrived when the price changes
        // next.
        buy.requestInsertOrder(order);

        // The user changes the price before the order's reply is in.
        buy.requestPriceChangeCanBuyOrSaleNum(true, "380.200", true);
        // Waits until the amount request for the new price has gone out, so the price change is
        // handled before the reply comes.
        waitFor(() -> !amountCodes.isEmpty());
        // Completing the future only now delivers the order reply after the price change.
        orderReply.complete(Result.Companion.success(0, null, new MessageInfo.Builder().setContent("委托已提交").build(), null));
        // Waits, up to about five seconds, until the tip dialog holds a value.
        waitFor(() -> buy.getTipDialog().getValue() != null);

        assertNotNull("the order's reply is shown", buy.getTipDialog().getValue());
        // The content must be the reply's own text, 委托已提交, which shows that the price change did
        // not drop the order reply.
        assertEquals("委托已提交", buy.getTipDialog().getValue().getContent());
    }
}
