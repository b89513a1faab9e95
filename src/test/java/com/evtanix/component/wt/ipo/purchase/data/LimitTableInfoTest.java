/*
 * Builds StuffTableStruct replies in memory and checks that LimitTableInfo.create turns each row
 * into one item, taking the name from column 2171 and the code from column 2121, and that a short
 * column leaves the missing code null.
 */
package com.evtanix.component.wt.ipo.purchase.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

/** IPO purchase quota: the limit table reply becomes one (market, limit) item a row. */
public class LimitTableInfoTest {

    /**
     * Columns are keyed by id in the data table; rows sets the count the test expects create to
     * walk, independent of the arrays' lengths.
     */
    private static StuffTableStruct table(int rows, String[] markets, String[] limits) {
        StuffTableStruct struct = new StuffTableStruct(false) {
            {
                row = rows;
                tableHead = new String[]{"市场", "额度"};
                tableId = new int[]{2171, 2121};
            }
        };
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(2171, markets);
        data.put(2121, limits);
        struct.setDataTable(data);
        return struct;
    }

    @Test
    public void eachRowGivesMarketAndLimit() {
        LimitTableInfo info = LimitTableInfo.create(
                table(2, new String[]{"上海", "深圳"}, new String[]{"5000", "3000"}));
        List<LimitTableInfo.LimitItemInfo> items = info.getItems();
        assertEquals(2, items.size());
        assertEquals("上海", items.get(0).getName());
        assertEquals("5000", items.get(0).getCode());
        assertEquals("深圳", items.get(1).getName());
        assertEquals("3000", items.get(1).getCode());
    }

    @Test
    public void missingLimitCellStaysNull() {
        LimitTableInfo info = LimitTableInfo.create(
                table(2, new String[]{"上海", "深圳"}, new String[]{"5000"}));
        // Two rows but only one limit: the second item still exists and its code is null rather
        // than an error.
        assertNull(info.getItems().get(1).getCode());
    }
}
