/*
 * Checks that the not-logged-in self-stock center finds a stock once setSelfStocks has loaded it.
 * The market table is parsed through MarketTransformer before the center is built. The center's
 * owner is made with id 0, an empty name and true.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal;

import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.hq.selfstock.MarketTransformer;
import com.evtanix.android.component.hq.selfstock.data.StockInfo;
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not logged in: a stock already in the list is recognised, so adding it again is refused. */
@RunWith(RobolectricTestRunner.class)
public class TempUserSelfStockCenterTest {

    @Test
    public void stockAlreadyInTheListIsFound() {
        // The JSON maps the "sh" market to small market 17 and big market 1, which is the market
        // string given to the StockInfo below.
        MarketTransformer.INSTANCE.parseMarketData("{\"data\":{\"hashCode\":\"h\",\"smallBigMarketList\":["
                + "{\"sh\":{\"smallMarket\":\"17\",\"bigMarket\":\"1\"}}]}}");
        TempUserSelfStockCenter center = new TempUserSelfStockCenter(new SelfStockOwner(0, "", true));
        center.setSelfStocks(Collections.singletonList(new StockInfo("浦发银行", "600000", "17")));

        // The code 600000 and market 17 both match the stored StockInfo. The third argument, -1,
        // is passed unchanged.
        assertTrue(center.containsSelfStock("600000", "17", -1));
    }
}
