/*
 * Checks that StockWarnInfo.format turns a JSON array of alert objects into a list whose single
 * entry has its market set from the stock type. The entry's code, market and name go through
 * toBundle and back out of MarketHelper.parseMarketParam unchanged, and its content is rendered
 * without font markup. An empty array yields null, not an empty list.
 */
package com.obdatro.imaster.market.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C7: a price-alert message from the server becomes a row that opens its stock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StockWarnInfoTest {

    @Test
    public void alertRowCarriesItsStockToTheDetailPage() throws Exception {
        JSONObject o = new JSONObject();
        o.put("content", "平安银行(000001)股价涨到12.5元");
        o.put("stkcode", "000001");
        o.put("stkname", "平安银行");
        o.put("stktype", "1");
        o.put("stkprice", 12.5);
        // format takes a JSONArray, so the single object is wrapped in one. The payload has no
        // market key at all, so the expected "34" can only come from stktype "1".
        List<StockWarnInfo> list = StockWarnInfo.format(new JSONArray().put(o));
        assertEquals(1, list.size());
        StockWarnInfo info = list.get(0);
        // the market comes from the stock type, not from the payload
        assertEquals("34", info.getMarket());

        Bundle bundle = info.toBundle();
        // The bundle is read back by the parser the detail page's key goes through, so code,
        // market and name have to survive both directions.
        MarketParamBean key = MarketHelper.parseMarketParam(bundle);
        assertEquals("000001", key.getCode());
        assertEquals("34", key.getMarket());
        assertEquals("平安银行", key.getName());

        // the highlighted content keeps its text, the markup is gone
        String shown = info.formatContent().toString();
        // The rendered text doubles as the assertion message, so a failure prints exactly what
        // formatContent produced.
        assertTrue(shown, shown.contains("(000001)"));
        assertTrue(shown, shown.contains("到12.5"));
        assertTrue(shown, !shown.contains("<font"));
    }

    @Test
    public void emptyArrayGivesNoList() {
        // Callers of format have to handle null, because an empty array gives null rather than an
        // empty list.
        assertNull(StockWarnInfo.format(new JSONArray()));
    }
}
