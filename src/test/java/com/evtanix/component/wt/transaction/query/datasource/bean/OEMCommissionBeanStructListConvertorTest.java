/*
 * Builds a two-row table keyed by column ID and checks that the commission convertor, created with
 * true, turns it into one bean per row whose cancel flag follows the 4001 value: "2" allows
 * cancelling and "8" does not.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

/** Commission query: the 4001 status column decides which rows can be cancelled. */
public class OEMCommissionBeanStructListConvertorTest {

    @Test
    public void pendingOrdersAreCancelableAndFinishedOrdersAreNot() {
        StuffTableStruct struct = new StuffTableStruct(false);
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(2102, new String[]{"000001", "600000"});
        data.put(2103, new String[]{"平安银行", "浦发银行"});
        data.put(2109, new String[]{"卖出", "买入"});
        // Every column array has two entries, and the test expects row i to take entry i from each
        // array, so the status order matches the assertions below.
        data.put(4001, new String[]{"2", "8"});
        struct.setDataTable(data);

        List<AbsCommissionBean> beans = new OEMCommissionBeanStructListConvertor(true).convertList(struct);

        assertEquals(2, beans.size());
        assertTrue("reported order", beans.get(0).getCancelable());
        assertFalse("finished order", beans.get(1).getCancelable());
    }
}
