/*
 * Feeds a two-stock history into a WTStockSearch through its handler and opens the search with an
 * empty query. The main looper is drained, then the default list is refreshed. The result adapter
 * is expected to still hold both stocks.
 */
package com.evtanix.android.component.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search-history list stays shown when it is refreshed while the search is open. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSearchStockLayoutTest {

    @Test
    public void refreshingHistoryKeepsItsStocks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WTStockSearch search = new WTStockSearch(activity, WTStockSearch.TYPE_SEARCH_HISTORY);
        ArrayList<EQBasicStockInfo> history = new ArrayList<>();
        history.add(new EQBasicStockInfo("平安银行", "000001"));
        history.add(new EQBasicStockInfo("万科A", "000002"));
        // The message is handled at once rather than queued, so the history list, carried as obj,
        // is in place before the search opens.
        search.handler.handleMessage(Message.obtain(search.handler, 1005, history));
        search.showSearch("");
        // Idling runs whatever showSearch posted to the main looper before the refresh.
        shadowOf(Looper.getMainLooper()).idle();

        search.refreshDefaultList();
        // A size of 2 shows that the refresh kept both history entries rather than clearing the
        // list.
        assertEquals(2, search.searchLayout.resultAdapter.items.size());
    }
}
