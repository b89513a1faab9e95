/*
 * Builds a one-row table whose column IDs and heads list only the code and name columns, then
 * checks that the delivery convertor still yields one order with that code and an empty string,
 * not null, as its trade date.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean;

import static org.junit.Assert.assertEquals;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

/** Delivery query: a table without the trade date column still converts its rows. */
public class OEMDeliveryOrderStructListConvertorTest {

    @Test
    public void rowsWithoutTradeDateColumnConvert() {
        // tableId and tableHead are set in the instance initializer of an anonymous subclass, so
        // the struct declares exactly these two columns.
        StuffTableStruct struct = new StuffTableStruct(false) {
            {
                tableId = new int[]{2102, 2103};
                tableHead = new String[]{"证券代码", "证券名称"};
            }
        };
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(2102, new String[]{"000001"});
        data.put(2103, new String[]{"平安银行"});
        struct.setDataTable(data);

        List<AbsDeliveryOrder> orders = new OEMDeliveryOrderStructListConvertor().convertList(struct);

        assertEquals(1, orders.size());
        assertEquals("000001", orders.get(0).getStockCode());
        assertEquals("", orders.get(0).getTradeDate());
    }
}
