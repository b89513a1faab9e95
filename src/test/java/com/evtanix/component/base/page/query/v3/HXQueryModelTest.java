/*
 * Converts a one-row reply table with three columns into a query model under a merge
 * configuration, then checks the headers and cells. A slash-joined entry becomes one column whose
 * header joins the two headers with a newline, and a single-id entry keeps its own column, so the
 * three source columns become two.
 */
package com.evtanix.component.base.page.query.v3;

import static org.junit.Assert.assertEquals;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.Arrays;
import java.util.Hashtable;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Query tables: a reply table becomes a query model with the configured columns. */
@RunWith(RobolectricTestRunner.class)
public class HXQueryModelTest {

    /**
     * An anonymous StuffTableStruct subclass fills the protected fields; each column id maps to a
     * column holding one value.
     */
    private static StuffTableStruct table() {
        StuffTableStruct struct = new StuffTableStruct(false) {
            {
                row = 1;
                tableHead = new String[]{"证券名称", "证券代码", "数量"};
                tableId = new int[]{2103, 2102, 2117};
            }
        };
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(2103, new String[]{"浦发银行"});
        data.put(2102, new String[]{"600000"});
        data.put(2117, new String[]{"100"});
        struct.setDataTable(data);
        return struct;
    }

    @Test
    public void singleKeyMergeEntryShowsItsColumnOnce() {
        // The Kotlin configuration lambda, written in Java, has to return Unit.INSTANCE.
        HXQueryModel model = HXQueryModelKt.toQueryModel(table(), RuntimeEnvironment.getApplication(), config -> {
            config.setMergeColumns(Arrays.asList("2103/2102", "2117"));
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("证券名称\n证券代码", "数量"), model.getHeaders());
        assertEquals(2, model.getCells().get(0).size());
        assertEquals("100", model.getCell(0, 1).getString("cellData1", null));
    }
}
