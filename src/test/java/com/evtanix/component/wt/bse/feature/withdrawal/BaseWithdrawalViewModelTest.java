/*
 * Drives BaseWithdrawalViewModel with a dynamic-proxy IDataRepository that records every call and
 * leaves it suspended, so the test decides when each coroutine resumes. Two order rows are tapped
 * back to back. Only the first request is answered, with a Confirm result, and the main looper is
 * drained. cancelOrder must then send the first tapped order, not the later one.
 */
package com.evtanix.component.wt.bse.feature.withdrawal;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.component.base.page.query.v3.Cell;
import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator;
import com.evtanix.component.base.page.query.v3.Row;
import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.wt.bse.base.data.RequestResult;
import com.evtanix.component.wt.bse.base.data.business.TradeResult;
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository;
import com.evtanix.component.wt.bse.feature.base.data.PriceType;
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BSE order cancel: the cancel the user confirms goes out for the order whose dialog was confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BaseWithdrawalViewModelTest {

    @Test
    @SuppressWarnings("unchecked")
    public void confirmingTheFirstDialogCancelsTheFirstTappedOrder() {
        // Each cancelOrder call waits until the test answers it.
        List<Object[]> calls = new ArrayList<>();
        // Every interface method returns COROUTINE_SUSPENDED, which makes a Kotlin suspend call
        // wait until its Continuation is resumed by hand; args holds the call's arguments, and a
        // suspend function receives its continuation as the last one.
        IDataRepository repository = (IDataRepository) Proxy.newProxyInstance(
                IDataRepository.class.getClassLoader(), new Class<?>[]{IDataRepository.class},
                (proxy, method, args) -> {
                    calls.add(args);
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                });
        OrderInfo first = order("430001");
        OrderInfo second = order("430002");
        BaseWithdrawalViewModel viewModel = new BaseWithdrawalViewModel(repository);
        // Each row carries its OrderInfo under KEY_ITEM; one header and empty cells are enough
        // because the assertion only looks at the order handed to the repository.
        viewModel.setModel(HXQueryModel.Companion.create(new HXQueryModelCreator() {
            @Override
            public List<String> createHeaders() {
                return Collections.singletonList("名称");
            }

            @Override
            public List<Row> createRows() {
                List<Row> rows = new ArrayList<>();
                for (OrderInfo item : Arrays.asList(first, second)) {
                    Row row = new Row();
                    row.set(BaseWithdrawalViewModel.KEY_ITEM, item);
                    rows.add(row);
                }
                return rows;
            }

            @Override
            public Cell createCell(int rowIndex, int columnIndex, Row row, String header) {
                return new Cell();
            }
        }));

        // The user taps the first order, then the second before the first dialog appears.
        viewModel.handleTableRowClick(0);
        // calls.get(0) is the request from the first tap, and its index 3 is the continuation
        // resumed here with a success Confirm. The second tap's request, calls.get(1), stays
        // suspended.
        viewModel.handleTableRowClick(1);
        ((Continuation<Object>) calls.get(0)[3]).resumeWith(
                RequestResult.Companion.success(new TradeResult.Confirm("撤单确认")));
        // Idling the main looper runs whatever the resumed coroutine posted before the user
        // confirms.
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog is confirmed.
        viewModel.cancelOrder();
        shadowOf(Looper.getMainLooper()).idle();

        // calls.get(2) is the third repository call, the one cancelOrder makes. Its first argument
        // must be the first order object itself, checked by identity.
        assertSame(first, calls.get(2)[0]);
    }

    /**
     * The two orders differ only in their order number, so assertSame is what tells them apart.
     */
    private static OrderInfo order(String orderNo) {
        return new OrderInfo("830001", "测试股份", "20240102", "10:00:00", "10.00", "0.00", "100", "0",
                "100", "买入", "已报", orderNo, "0123456789", TradeMarketType.values()[0],
                PriceType.LIMIT.INSTANCE, "", "", "");
    }
}
