/*
 * Covers three parts of the group model. loadFromString splits a pipe string into codes and then
 * markets. StockGroupManager.isStockInModel answers membership. toSimpleJson and fromSimpleJson
 * are checked as a round trip.
 */
package com.evtanix.android.component.stockgroup;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C6: a self-stock group keeps its stocks in order and answers membership by code and market. */
@RunWith(RobolectricTestRunner.class)
public class BanKuaiModelTest {

    @Test
    public void stockStringPairsCodesWithMarkets() {
        BanKuaiModel group = new BanKuaiModel();
        // "codes first, then markets": C1|C2|M1|M2; sn 34 keeps the codes as given
        group.loadFromString("600000|000001|17|33", 34);
        // toStockArray returns codes in row 0 and markets in row 1, each in input order. So 600000
        // pairs with 17 and 000001 pairs with 33.
        String[][] array = group.toStockArray();
        assertArrayEquals(new String[]{"600000", "000001"}, array[0]);
        assertArrayEquals(new String[]{"17", "33"}, array[1]);
    }

    @Test
    public void membershipNeedsCodeAndMarket() {
        BanKuaiModel group = new BanKuaiModel();
        group.setSn(35);
        List<EQBasicStockInfo> stocks = new ArrayList<>();
        stocks.add(new EQBasicStockInfo("浦发银行", "600000", "17"));
        group.replaceStocks(stocks);

        // An equal name, code and market is found in the group.
        assertTrue(StockGroupManager.isStockInModel(new EQBasicStockInfo("浦发银行", "600000", "17"), group));
        // The same code under market 33 is not a member, so the market is part of the match, not
        // only the code.
        assertFalse(StockGroupManager.isStockInModel(new EQBasicStockInfo("x", "600000", "33"), group));
        // A null group answers false rather than throwing.
        assertFalse(StockGroupManager.isStockInModel(new EQBasicStockInfo("x", "600000", "17"), null));
    }

    @Test
    public void simpleJsonKeepsSnAndNameOnly() {
        BanKuaiModel source = new BanKuaiModel();
        source.setSn(36);
        source.setName("科技");
        // Visibility is set to false, yet the copy comes back visible. So the simple JSON round
        // trip carries sn and name but not visibility.
        source.setVisible(false);
        BanKuaiModel copy = BanKuaiModel.fromSimpleJson(source.toSimpleJson());
        assertEquals(36, copy.getSn());
        assertEquals("科技", copy.getName());
        assertTrue(copy.isVisible());
    }
}
