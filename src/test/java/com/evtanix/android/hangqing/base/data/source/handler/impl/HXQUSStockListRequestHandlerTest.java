/*
 * Runs HXQUSStockListRequestHandler against a recording data source and inspects the page id and
 * request text it sends. run builds a request at start row 40 with 20 rows and no sort column,
 * then calls either requestDirectly or requestBuffered. The recorder marks which path reached it.
 * HOT_24H must use its own page and a market key, while POPULAR uses another page and a market id.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl;

import com.evtanix.android.hangqing.base.data.bean.PageParam;
import com.evtanix.android.hangqing.base.data.bean.SortOrder;
import com.evtanix.android.hangqing.base.data.bean.SortParam;
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequest;
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequestType;
import com.evtanix.android.hangqing.base.data.source.IOEMDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C1: the US stock list asks its page with the market value and row window of its type. */
@RunWith(RobolectricTestRunner.class)
public class HXQUSStockListRequestHandlerTest {

    /** Records what the handler hands to the data source. */
    static class Recorder implements IOEMDataSource {
        /**
         * Parallel lists: entry n of each one belongs to the nth call.
         */
        final List<String> sent = new ArrayList<>();
        final List<Integer> pages = new ArrayList<>();
        final List<Boolean> direct = new ArrayList<>();
        public void stopFrame(int frameId) { }
        public void bindPage(int frameId, int pageId, int instanceId) { }
        public void startFrame(int frameId) { }
        /**
         * The tests expect requestBuffered to arrive here and requestDirectly to arrive at
         * startRequest, which is what the direct flag records.
         */
        public void sendRequest(int f, int p, int i, String text) { pages.add(p); sent.add(text); direct.add(false); }
        public void startRequest(int f, int p, int i, String text) { pages.add(p); sent.add(text); direct.add(true); }
    }

    private Recorder run(HXQUSStockListRequestType type, boolean direct) {
        // PageParam(40, 20) should appear in the sent text as startrow=40 and rowcount=20.
        HXQUSStockListRequest request = new HXQUSStockListRequest(type, new PageParam(40, 20),
                new SortParam(null, SortOrder.DES));
        HXQUSStockListRequestHandler handler = new HXQUSStockListRequestHandler(request);
        Recorder recorder = new Recorder();
        handler.setOemDataSource(recorder);
        // Both paths get an empty response callback, since only the outgoing request is checked.
        if (direct) handler.requestDirectly(response -> { });
        else handler.requestBuffered(response -> { });
        return recorder;
    }

    @Test
    public void hot24hUsesItsOwnPageAndMarketKey() {
        Recorder r = run(HXQUSStockListRequestType.HOT_24H, true);
        // HOT_24H goes to page 4026, against 21208 for POPULAR below.
        assertEquals(Integer.valueOf(4026), r.pages.get(0));
        assertTrue(r.direct.get(0));
        String text = r.sent.get(0);
        assertTrue(text, text.contains("marketkey=USA"));
        // The text is passed as the failure message so that a failure shows the whole request.
        assertFalse(text, text.contains("marketid="));
        assertTrue(text, text.contains("startrow=40"));
        assertTrue(text, text.contains("rowcount=20"));
        // No sort column was chosen, so neither sort key is sent.
        assertFalse(text, text.contains("sortid="));
    }

    @Test
    public void otherTypesShareTheAllStockPageWithAMarketId() {
        Recorder r = run(HXQUSStockListRequestType.POPULAR, false);
        // The buffered call arrives through sendRequest, so the direct flag is false.
        assertEquals(Integer.valueOf(21208), r.pages.get(0));
        assertFalse(r.direct.get(0));
        // POPULAR carries marketid=33 and no marketkey, the reverse of HOT_24H.
        assertTrue(r.sent.get(0).contains("marketid=33"));
        assertFalse(r.sent.get(0).contains("marketkey="));
    }
}
