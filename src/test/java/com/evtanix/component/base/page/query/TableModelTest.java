/*
 * Builds a three-column reply table whose middle column has neither data nor colours. It checks
 * that TableModel.create still maps values by column id, so the third column's values do not slide
 * into the second column's place.
 */
package com.evtanix.component.base.page.query;

import static org.junit.Assert.assertEquals;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.Hashtable;

import org.junit.Test;

/** Query tables: each column's values stay under its own id, also when a column before it has no data. */
public class TableModelTest {

    @Test
    public void columnAfterOneWithoutDataKeepsItsValues() {
        // An anonymous subclass with an initializer block sets the protected row count, headers
        // and column ids directly.
        StuffTableStruct struct = new StuffTableStruct(false) {
            {
                row = 2;
                tableHead = new String[]{"证券名称", "成交价格", "成交数量"};
                tableId = new int[]{2103, 2129, 2128};
                colorTable = new Hashtable<>();
            }
        };
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(2103, new String[]{"招商银行", "浦发银行"});
        data.put(2128, new String[]{"100", "200"});
        struct.setDataTable(data);
        struct.putDataColorTable(2103, new int[]{0, 0});
        struct.putDataColorTable(2128, new int[]{0, 0});

        // No second argument is passed; the lookups below give "--" as the fallback for a missing
        // cell.
        TableModel model = TableModel.Companion.create(struct, null);

        assertEquals("招商银行", model.getValueById(2103, 0, "--"));
        assertEquals("100", model.getValueById(2128, 0, "--"));
        assertEquals("200", model.getValueById(2128, 1, "--"));
    }
}
