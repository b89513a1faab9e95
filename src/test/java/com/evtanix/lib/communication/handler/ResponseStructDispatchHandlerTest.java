/*
 * Checks that a pushed real-time refresh reaches a subscribed page. The page registers with the
 * queue and the real-data manager and gets a two-row table. A refresh for one stock then goes
 * through a dispatch handler with a real-data observer. Shared singletons are cleaned up in the
 * finally block.
 */
package com.evtanix.lib.communication.handler;

import static org.junit.Assert.*;

import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.receive.struct.RTRealDataStructObserver;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.MobileDataProcessor;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.RealDataManager;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pushed refresh goes through the HQ dispatch handler to the page that shows the stock. */
@RunWith(RobolectricTestRunner.class)
public class ResponseStructDispatchHandlerTest {

    @Test public void refreshReachesTheSubscribedPageAsRealTimeTable() {
        List<StuffBaseStruct> received = new ArrayList<>();
        // The page only records what it is sent, and the instance id from the queue ties it to the
        // registrations below.
        ITCPClient page = received::add;
        int id = QueueManagement.getInstance().getInstanceId(page);
        try {
            // Registers interest in column 10, the column the refresh changes and the test reads
            // back.
            RealDataManager.getInstance().register(id, null, new int[]{10}, 1);
            Hashtable<Integer, String[]> cols = new Hashtable<>();
            cols.put(4, new String[]{"600000", "000001"});
            cols.put(34338, new String[]{"17", "33"});
            cols.put(10, new String[]{"10.00", "20.00"});
            RealDataManager.getInstance().onTableReceived(id,
                    MobileDataProcessor.newTable(2, new int[]{4, 34338, 10}, null, cols, null));

            RTDataStruct refresh = new RTDataStruct();
            RTDataStruct.StockData stock = new RTDataStruct.StockData("600000", "17");
            stock.values.put(10, "10.50");
            refresh.addStock(stock);
            refresh.setPackageId(-3);
            refresh.setHeadType(12);

            ResponseStructDispatchHandler handler = new ResponseStructDispatchHandler(1);
            handler.addReceiver(new RTRealDataStructObserver(handler));
            handler.dispatchStruct(refresh);

            assertEquals(1, received.size());
            StuffTableStruct table = (StuffTableStruct) received.get(0);
            assertTrue(table.isRealData());
            assertEquals(id, table.getInstanceId());
            // Only the row of stock 600000 changes, from 10.00 to 10.50, while the second row
            // keeps 20.00.
            assertArrayEquals(new String[]{"10.50", "20.00"}, table.getData(10));
        } finally {
            // Removing the id and clearing all real data stop the singletons from carrying state
            // into other tests, even when an assertion above fails.
            QueueManagement.getInstance().remove(id);
            RealDataManager.getInstance().clearAll();
        }
    }
}
