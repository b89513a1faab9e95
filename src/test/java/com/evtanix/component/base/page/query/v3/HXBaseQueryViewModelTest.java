/*
 * Drives a query view model from a background thread: one single-row page is set, a second is
 * appended, the main looper is drained, and the resulting model must hold both rows in order.
 * page() builds each one-column, one-row HXQueryModel through a creator that puts the given code
 * under cellData1 in every cell.
 */
package com.evtanix.component.base.page.query.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Query pages: pages loaded on a worker thread add up in the view model's query model. */
@RunWith(RobolectricTestRunner.class)
public class HXBaseQueryViewModelTest {

    /**
     * Both loaders are left empty because the test feeds models in directly through setModel and
     * appendModel.
     */
    static class QueryViewModel extends HXBaseQueryViewModel {
        @Override
        public void loadDefaultData() {
        }

        @Override
        public void loadMoreData(HXQueryModel lastModel, int startRow, int rowCount, String positionString) {
        }
    }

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

    @Test
    public void pageAppendedOnAWorkerThreadFollowsTheModelSetThere() throws Exception {
        QueryViewModel vm = new QueryViewModel();
        Thread worker = new Thread(() -> {
            vm.setModel(page("600000"));
            vm.appendModel(page("600036"));
        });
        worker.start();
        // join makes the worker's calls finish first; idling the main looper then runs whatever
        // they posted there before the model is read.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        HXQueryModel model = vm.getModel();
        assertNotNull(model);
        assertEquals(2, model.getRowCount());
        assertEquals("600000", model.getCell(0, 0).getString("cellData1", null));
        assertEquals("600036", model.getCell(1, 0).getString("cellData1", null));
    }
}
