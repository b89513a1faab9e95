/*
 * Feeds HXQStockSnapRequestHandler a hand-built one-row table and checks that the parsed open
 * price comes from field id 7. The handler first sends its request to the custom-snapshot test's
 * recorder. receive then takes the table, and the response reaches the callback only after the
 * main looper runs.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ;

import android.os.Looper;

import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapResponse;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The single-stock snapshot reads each element from its protocol field id. */
@RunWith(RobolectricTestRunner.class)
public class HXQStockSnapRequestHandlerTest {

    @Test
    public void openPriceIsReadFromTheOpenColumn() {
        HXQStockSnapRequestHandler handler = new HXQStockSnapRequestHandler(new HXQStockSnapRequest("881155", "48"));
        handler.setOemDataSource(new HXQCustomStockSnapHandlerTest.Recorder());
        List<HXQResponse<?>> responses = new ArrayList<>();
        handler.requestDirectly(responses::add);
        // An anonymous subclass with an instance initializer sets the row count, the column ids
        // and an empty colour table directly.
        StuffTableStruct table = new StuffTableStruct(false) {
            {
                row = 1;
                tableId = new int[]{4, 10, 7};
                colorTable = new Hashtable<>();
            }
        };
        // Each column id maps to a one-entry array, one value per row. Columns 10 and 7 hold
        // different prices, so reading the wrong column gives 1432.68 instead of 1411.23.
        Hashtable<Integer, String[]> data = new Hashtable<>();
        data.put(4, new String[]{"881155"});
        data.put(10, new String[]{"1432.68"});
        data.put(7, new String[]{"1411.23"});
        table.setDataTable(data);
        handler.receive(table);
        // The response is handed on through the main looper, and idling runs it before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        HXQStockSnapResponse response = (HXQStockSnapResponse) responses.get(0);
        assertEquals("1411.23", response.getStockSnap().getOpenPrice().getValue());
    }
}
