/*
 * Checks how IPODataResult.addStocks divides StockModel items. Items with the debt flag go to the
 * special list. The rest go to the stocks list in input order, but a TypeJ item is kept only when
 * the shared IPOProperty has the account flag set. The same tests check how each MarketType maps
 * to a StockType singleton. Each test puts its own IPOProperty into the static
 * IPOPropertyUtils.instance, and tearDown clears it.
 */
package com.evtanix.component.wt.ipo.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evtanix.component.wt.ipo.property.IPOProperty;
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils;
import com.evtanix.component.wt.ipo.purchase.data.StockType;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's IPO list: new stocks and new bonds are split, Beijing items need a Beijing account. */
@RunWith(RobolectricTestRunner.class)
public class IPODataResultTest {

    /**
     * Only the code, the debt flag and the market vary between items, and the name is derived from
     * the code, so the assertions depend on these three alone.
     */
    private static StockModel item(String code, boolean isDebt, MarketType market) {
        return new StockModel("名称" + code, code, "10.00", "1万", isDebt, market, null, null, "2026-12-15");
    }

    @After
    public void tearDown() {
        // Clears the static property so one test's account setting does not leak into later tests
        // in the same process.
        IPOPropertyUtils.instance = null;
    }

    @Test
    public void splitsBondsFromStocksAndDropsBeijingWithoutAccount() {
        // An empty anonymous subclass gives a property object on which only the account flag is
        // set.
        IPOProperty property = new IPOProperty() { };
        property.isLoginedAccountHaveJSAccount = false;
        IPOPropertyUtils.instance = property;

        IPODataResult result = new IPODataResult(RequestStatus.Success);
        result.addStocks(Arrays.asList(
                item("732001", false, MarketType.TypeH),
                item("754001", true, MarketType.TypeH),
                item("920001", false, MarketType.TypeJ),
                item("301001", false, MarketType.TypeC)));

        // Of the four items, 754001 is a debt and moves to the special list, and 920001 is TypeJ
        // with no account, so it is dropped. That leaves 732001 and then 301001, in input order.
        assertEquals(2, result.getStocks().size());
        assertEquals("732001", result.getStocks().get(0).getStockCode());
        assertEquals("301001", result.getStocks().get(1).getStockCode());
        assertEquals(1, result.getSpecialStocks().size());
        assertEquals("754001", result.getSpecialStocks().get(0).getStockCode());
    }

    @Test
    public void keepsBeijingWithAccountAndMapsMarkets() {
        IPOProperty property = new IPOProperty() { };
        property.isLoginedAccountHaveJSAccount = true;
        IPOPropertyUtils.instance = property;

        IPODataResult result = new IPODataResult(RequestStatus.Success);
        result.addStocks(Arrays.asList(item("920001", false, MarketType.TypeJ)));

        assertEquals(1, result.getStocks().size());
        // The mapping is checked by identity: TypeJ gives StockType.TypeJ, TypeK gives TypeK, and
        // TypeDefault gives Undefine.
        assertSame(StockType.TypeJ.INSTANCE, result.getStocks().get(0).toStockType());
        assertSame(StockType.TypeK.INSTANCE, item("787001", false, MarketType.TypeK).toStockType());
        assertSame(StockType.Undefine.INSTANCE, item("000001", false, MarketType.TypeDefault).toStockType());
    }
}
