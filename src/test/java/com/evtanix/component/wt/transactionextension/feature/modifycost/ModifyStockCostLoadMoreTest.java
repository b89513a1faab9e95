/*
 * Drives ModifyStockCostViewModel through a failed page load: a data source whose calls both
 * return completed error results is wrapped in the repository, the view model runs on the
 * unconfined dispatcher and is given a two-row first page, and after asking for page 2 the test
 * checks that the model still has two rows.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evtanix.component.base.Result;
import com.evtanix.component.base.page.query.v3.Cell;
import com.evtanix.component.base.page.query.v3.HXQueryModel;
import com.evtanix.component.base.page.query.v3.Row;
import com.evtanix.component.base.page.query.v3.common.PageModel;
import com.evtanix.component.wt.capital.model.PositionInfo;
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam;
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource;
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.PtModifyCostDataSourceRepository;
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData;
import com.evtanix.component.wt.transactionextension.feature.modifycost.pt.ModifyStockCostViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scrolling to the next page of the cost-change table keeps the rows already shown, also when that page's request fails. */
@RunWith(RobolectricTestRunner.class)
public class ModifyStockCostLoadMoreTest {

    @Test
    public void failedNextPageKeepsLoadedRows() {
        // Both methods return a Future already completed with error code -1, so any page or price
        // request fails at once without waiting.
        IPtModifyCostDataSource source = new IPtModifyCostDataSource() {
            @Override
            public Future<Result<PageModel<AbsModifyCostData>>> queryModifyCostPage(
                    PositionInfo positionInfo, ModifyCostType modifyCostType, QueryRequestParam param) {
                return CompletableFuture.completedFuture(Result.Companion.error(-1, "timeout", null, null));
            }

            @Override
            public Future<Result<String>> modifyCostPrice(
                    PositionInfo positionInfo, ModifyCostType modifyCostType, String modifyCostPrice, Double profitValue) {
                return CompletableFuture.completedFuture(Result.Companion.error(-1, "timeout", null, null));
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // The unconfined dispatcher runs coroutine work on the calling thread until its first
        // suspension, so the load starts inside loadMoreData and not on a background pool.
        ModifyStockCostViewModel viewModel = new ModifyStockCostViewModel(
                app, new PtModifyCostDataSourceRepository(source), Dispatchers.getUnconfined());
        // The page query takes a PositionInfo, so the view model gets an empty one before any
        // load.
        viewModel.setPositionInfo(new PositionInfo());

        HXQueryModel firstPage = new HXQueryModel();
        firstPage.setHeaders(Arrays.asList("修改日期", "持仓", "原成本价", "修改后成本"));
        firstPage.setRows(Arrays.asList(new Row(), new Row()));
        firstPage.setCells(Arrays.asList(Collections.singletonList(new Cell()), Collections.singletonList(new Cell())));
        viewModel.setModel(firstPage);

        // Requests page 2 with 20 rows per page on top of firstPage, whose two rows are the count
        // the assertion expects to survive.
        viewModel.loadMoreData(firstPage, 2, 20, "2");
        // Idling the main looper runs any result handling posted to the main thread before the row
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, viewModel.getModel().getRowCount());
    }
}
