/*
 * Checks the request text HXQCustomStockSnapHandler sends for a custom list of stocks. The
 * columnorder value holds one protocol field id per requested element, in request order, joined by
 * bars. A sort element is sent as sortid with its own field id. The Recorder keeps only the texts
 * and is reused by the single-stock snapshot test.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ;

import com.evtanix.android.hangqing.base.data.bean.Element;
import com.evtanix.android.hangqing.base.data.bean.PageParam;
import com.evtanix.android.hangqing.base.data.bean.SortOrder;
import com.evtanix.android.hangqing.base.data.bean.SortParam;
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapRequest;
import com.evtanix.android.hangqing.base.data.source.IOEMDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The custom-block snapshot asks for its columns by protocol field id. */
@RunWith(RobolectricTestRunner.class)
public class HXQCustomStockSnapHandlerTest {

    /** Records the request texts handed to the data source. */
    static class Recorder implements IOEMDataSource {
        final List<String> sent = new ArrayList<>();
        public void stopFrame(int frameId) { }
        public void bindPage(int frameId, int pageId, int instanceId) { }
        public void startFrame(int frameId) { }
        public void sendRequest(int f, int p, int i, String text) { sent.add(text); }
        public void startRequest(int f, int p, int i, String text) { sent.add(text); }
    }

    @Test
    public void columnOrderCarriesFieldIds() {
        // Codes and markets are paired arrays with one entry per stock. The element array sets the
        // column order.
        HXQCustomStockSnapRequest request = new HXQCustomStockSnapRequest(
                new String[]{"600000", "000001"}, new String[]{"17", "33"},
                new Element[]{Element.CODE, Element.NAME, Element.UP_DOWN_RATE},
                new PageParam(0, 2), new SortParam(null, SortOrder.DES));
        HXQCustomStockSnapHandler handler = new HXQCustomStockSnapHandler(request);
        Recorder recorder = new Recorder();
        handler.setOemDataSource(recorder);
        // The tests read the text right after this call, so the direct path must reach the
        // recorder before returning.
        handler.requestDirectly(response -> { });
        String text = recorder.sent.get(0);
        // CODE, NAME and UP_DOWN_RATE become 4, 55 and 34818, in element order.
        assertTrue(text, text.contains("columnorder=4|55|34818"));
    }

    @Test
    public void openPriceIsAskedAndSortedByItsOwnFieldId() {
        // OPEN_PRICE is both requested as a column and chosen as the sort column.
        HXQCustomStockSnapRequest request = new HXQCustomStockSnapRequest(
                new String[]{"600000"}, new String[]{"17"},
                new Element[]{Element.CODE, Element.OPEN_PRICE, Element.PRE_CLOSE_PRICE},
                new PageParam(0, 1), new SortParam(Element.OPEN_PRICE, SortOrder.DES));
        HXQCustomStockSnapHandler handler = new HXQCustomStockSnapHandler(request);
        Recorder recorder = new Recorder();
        handler.setOemDataSource(recorder);
        handler.requestDirectly(response -> { });
        String text = recorder.sent.get(0);
        // CODE, OPEN_PRICE and PRE_CLOSE_PRICE become 4, 7 and 6.
        assertTrue(text, text.contains("columnorder=4|7|6"));
        // The newlines on both sides make sortid=7 match a whole line, so a value such as 70 would
        // not pass.
        assertTrue(text, text.contains("\nsortid=7\n"));
    }
}
