/*
 * Feeds HKStockAdapter a result message by hand and checks what it reports to its search-info
 * listener. The keyword is a full five-digit code and the adapter is set enlarged. The message
 * with what 6 carries a list holding one StockInfo for that same code. The listener must be called
 * exactly once, with 0.
 */
package com.evtanix.hq.plat.android.database.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.lib.database.model.StockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A full five-digit Hong Kong code reports its single match to the search-info listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockAdapterTest {

    @Test
    public void fiveDigitCodeReportsItsSingleMatch() {
        HKStockAdapter adapter = new HKStockAdapter(new StockAdapterController(RuntimeEnvironment.getApplication()));
        List<Integer> reported = new ArrayList<>();
        // The listener only records the values it is given, so the assertions see each report in
        // order.
        adapter.setReceiveSearchInfoListener(reported::add);
        adapter.setKeyword("00700");
        adapter.setEnlarged(true);
        List<StockInfo> items = new ArrayList<>();
        items.add(new StockInfo("00700", 177));

        // Message.obtain with a null target: handleMessage is called directly, and nothing goes
        // through a looper.
        adapter.handleMessage(Message.obtain(null, 6, items));

        assertEquals(1, reported.size());
        assertEquals(0, (int) reported.get(0));
    }
}
