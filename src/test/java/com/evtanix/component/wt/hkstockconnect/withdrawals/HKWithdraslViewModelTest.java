/*
 * Tests that confirming a withdrawal sends the order that was selected when the confirm dialog
 * opened, even after the list model is replaced. A fake data source records each order passed to
 * the one-argument withdraw, while the two-argument overload returns a success carrying a message
 * and the queries return null. The view model runs on an unconfined dispatcher, with a repository
 * whose two suppliers both return the fake. The test selects row 0, requests the withdrawal, swaps
 * the rows, confirms, and then checks what was recorded.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.component.base.MessageInfo;
import com.evtanix.component.base.Result;
import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.component.base.page.query.v3.common.PageModel;
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.HKWithdrawalsRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource;
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo;
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory;
import com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl.data.OrderInfoOEM;
import com.evtanix.tableconvertor.compact.TableConvertorFactoryExtendKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import kotlinx.coroutines.Dispatchers;

/** HK Stock Connect withdrawals: the order sent for withdrawal is the one the user confirmed. */
@RunWith(RobolectricTestRunner.class)
public class HKWithdraslViewModelTest {

    /**
     * Filled only by the one-argument withdraw; the final assertion needs exactly one entry, so a
     * second call or a different order fails the test.
     */
    private final List<OrderInfo> withdrawn = new ArrayList<>();

    private final IQueryOrderDataSource source = new IQueryOrderDataSource() {
        @Override
        public Future<Result<MessageInfo>> withdraw(OrderInfo orderInfo, int index) {
            // An already-completed success carrying a message, so any caller waiting on this
            // future returns at once; this overload records nothing.
            return CompletableFuture.completedFuture(Result.Companion.success(0, null, new MessageInfo.Builder().setContent("撤单").build(), null));
        }

        @Override
        public Future<Result<MessageInfo>> withdraw(OrderInfo orderInfo) {
            // Recorded before the future is returned, so the list holds the order as soon as the
            // call is made.
            withdrawn.add(orderInfo);
            return CompletableFuture.completedFuture(Result.Companion.success(0, null, null, null));
        }

        @Override
        public Future<Result<PageModel<OrderInfo>>> queryWithdrawalsOrderList() {
            return null;
        }

        @Override
        public Future<Result<PageModel<DeliveryOrderInfo>>> queryDeliveryOrder(String startTime, String endTime) {
            return null;
        }

        @Override
        public Future<Result<PageModel<OrderInfo>>> queryOrderList(String startTime, String endTime, boolean isSupportDynamic) {
            return null;
        }

        @Override
        public Future<Result<PageModel<AccountStatementOrderInfo>>> queryAccountStatementOrder(String startTime, String endTime) {
            return null;
        }

        @Override
        public Future<Result<PageModel<TradeInfo>>> queryTradeList(String startTime, String endTime, boolean isSupportDynamic) {
            return null;
        }
    };

    private static OrderInfo order(String code) {
        // Builds an order whose only field is the given code under key 2102, so the two test
        // orders differ only by that value.
        return new OrderInfoOEM(Collections.singletonMap(2102, code), null, true);
    }

    private static HXQueryModel list(OrderInfo... orders) {
        // Builds the query model's rows from the orders as given, so list(a, b) puts a in row 0.
        return TableConvertorFactoryExtendKt.toQueryModel(new OrderInfoTableConvertorFactory(), Arrays.asList(orders), "rowData");
    }

    @Test
    public void confirmWithdrawsTheOrderOfTheDialogAfterTheListRefreshes() {
        // The unconfined dispatcher runs coroutine work on the calling thread. Both suppliers
        // return the same fake, so a withdraw through either one lands in the list.
        HKWithdraslViewModel viewModel = new HKWithdraslViewModel(RuntimeEnvironment.getApplication(),
                Dispatchers.getUnconfined(), new HKWithdrawalsRepository(() -> source, () -> source));
        OrderInfo tencent = order("00700");
        OrderInfo hsbc = order("00005");
        viewModel.setModel(list(tencent, hsbc));
        viewModel.updateSelectOrderRow(0);
        viewModel.withdrawalsItemRequest();
        // Runs the work posted to the main looper, so the confirm dialog's value is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getConfirmDialog().getValue());

        // The list refreshes while the dialog is open and a new order takes the first row.
        viewModel.setModel(list(hsbc, tencent));
        // After the swap, row 0 holds 00005, yet the confirmation must still use 00700, the order
        // at row 0 when the dialog opened.
        viewModel.confirmRequest();
        shadowOf(Looper.getMainLooper()).idle();

        // Example: the row 0 selected was 00700, and the row 0 after the refresh is 00005; the
        // recorded list must be [00700] alone.
        assertEquals(Collections.singletonList(tencent), withdrawn);
    }
}
