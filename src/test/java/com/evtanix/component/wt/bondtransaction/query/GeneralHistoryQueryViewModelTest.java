/*
 * Drives GeneralHistoryQueryViewModel through a BondTransactionRepository backed by a proxy data
 * source. Every call on that source returns a fresh, unfinished future and appends it to the
 * shared requests queue. The test completes those futures one at a time, in an order it chooses.
 * It loads a first page, holds back a load-more request, refreshes and answers the refresh, then
 * releases the held load-more last. Finally it checks that the late reply has not replaced the
 * refreshed first row.
 */
package com.evtanix.component.wt.bondtransaction.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.component.base.Result;
import com.evtanix.component.base.page.query.v3.Cell;
import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator;
import com.evtanix.component.base.page.query.v3.Row;
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;
import com.evtanix.component.wt.bondtransaction.feature.IBondTransactionDataSource;
import com.evtanix.lib.utils.Utils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bond history query: a refresh made while a further page is loading keeps its first page. */
@RunWith(RobolectricTestRunner.class)
public class GeneralHistoryQueryViewModelTest {

    /**
     * This queue is shared between the proxy and answer: each data-source call adds one future,
     * and poll takes the oldest still pending.
     */
    private final BlockingQueue<CompletableFuture<Result<HXQueryModel>>> requests =
            new LinkedBlockingQueue<>();

    /**
     * Builds a model with one header and one row, whose cell holds code under "cellData1", so
     * firstCode can tell the pages apart.
     */
    private static HXQueryModel page(String code) {
        return HXQueryModel.Companion.create(new HXQueryModelCreator() {
            @Override
            public List<String> createHeaders() {
                return Collections.singletonList("证券代码");
            }

            @Override
            public List<Row> createRows() {
                return new ArrayList<>(Collections.singletonList(new Row()));
            }

            @Override
            public Cell createCell(int rowIndex, int columnIndex, Row row, String header) {
                Cell cell = new Cell();
                cell.setString("cellData1", code);
                return cell;
            }
        });
    }

    private static String firstCode(HXQueryModel model) {
        return model == null ? null : model.getCell(0, 0).getString("cellData1", null);
    }

    /**
     * Fails if no request is pending within 5 seconds. Otherwise it completes the oldest request
     * with a page holding code, then idles the main looper until shown accepts the view model's
     * model or 5 seconds pass. The current model is returned even if the predicate never held.
     */
    private HXQueryModel answer(GeneralHistoryQueryViewModel vm, String code,
                                Predicate<HXQueryModel> shown) throws Exception {
        CompletableFuture<Result<HXQueryModel>> request = requests.poll(5, TimeUnit.SECONDS);
        assertNotNull(request);
        request.complete(Result.Companion.success(0, null, page(code), null));
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (vm.getModel() != null && shown.test(vm.getModel())) break;
            Thread.sleep(10);
        }
        return vm.getModel();
    }

    @Test
    public void refreshDuringLoadMoreKeepsTheNewFirstPageOnTop() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The handler ignores which method was called and its arguments, so every query in the
        // repository is answered through the queue.
        IBondTransactionDataSource source = (IBondTransactionDataSource) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBondTransactionDataSource.class},
                (proxy, method, args) -> {
                    CompletableFuture<Result<HXQueryModel>> request = new CompletableFuture<>();
                    requests.add(request);
                    return request;
                });
        GeneralHistoryQueryViewModel vm =
                new GeneralHistoryQueryViewModel(new BondTransactionRepository(() -> source, () -> source));
        vm.setType(GeneralQueryHelper.TYPE_MATCH_DEAL);

        vm.loadDefaultData("20240101", "20240131");
        HXQueryModel first = answer(vm, "110001", m -> "110001".equals(firstCode(m)));
        vm.loadMoreData(first, "20240101", "20240131", 1, 20, "1");
        // The load-more request is taken off the queue and held, so the refresh that follows
        // becomes the next request answer completes.
        CompletableFuture<Result<HXQueryModel>> more = requests.poll(5, TimeUnit.SECONDS);
        vm.loadDefaultData("20240101", "20240131");
        answer(vm, "110002", m -> "110002".equals(firstCode(m)));
        // The held load-more goes back on the queue, so the next answer completes it late, with
        // 110003.
        requests.add(more);
        // The predicate accepts either outcome of the late reply: rows appended (more than one
        // row) or the first page replaced (110003 on top). If the reply is ignored, the wait
        // simply ends after 5 seconds.
        HXQueryModel shown = answer(vm, "110003", m -> m.getRowCount() > 1 || "110003".equals(firstCode(m)));

        // The top row must still be 110002, the refresh's page.
        assertEquals("110002", firstCode(shown));
    }
}
