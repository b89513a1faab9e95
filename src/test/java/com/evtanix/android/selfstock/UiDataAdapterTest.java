/*
 * Parses a pipe-separated list of code,market items with parseStockList, and checks that the item
 * without a comma is dropped while the two good items keep their order, codes and markets.
 */
package com.evtanix.android.selfstock;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** C6: a stored group's stock list "code,market|code,market|" becomes the group's stocks. */
@RunWith(RobolectricTestRunner.class)
public class UiDataAdapterTest {

    @Test
    public void storedListGivesStocksAndSkipsMalformedItems() {
        // Three items come before the trailing pipe; the middle one has no comma and is the
        // malformed one.
        List<EQBasicStockInfo> stocks = new UiDataAdapter().parseStockList("600000,17|bad|000001,33|");
        assertEquals(2, stocks.size());
        assertEquals("600000", stocks.get(0).mStockCode);
        assertEquals("17", stocks.get(0).mMarket);
        assertEquals("000001", stocks.get(1).mStockCode);
        assertEquals("33", stocks.get(1).mMarket);
    }
}
