/*
 * Tests the MarketTransformer object, reached through INSTANCE, which parses a JSON market table
 * into a small-to-big market map and remembers the table's hashCode. Both tests use the same
 * object, and the small codes they use do not overlap.
 */
package com.evtanix.android.component.hq.selfstock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Self-stock sync maps small market codes to big ones from the server's market table. */
@RunWith(RobolectricTestRunner.class)
public class MarketTransformerTest {

    @Test
    public void parsedTableMapsSmallToBigMarketAndKeepsUnknownCodes() {
        // Each list item is an object of named entries, each pairing a smallMarket with a
        // bigMarket; the entry names sh and sz are not checked by these asserts.
        String json = "{\"data\":{\"hashCode\":\"h42\",\"smallBigMarketList\":["
                + "{\"sh\":{\"smallMarket\":\"17\",\"bigMarket\":\"1\"},"
                + "\"sz\":{\"smallMarket\":\"33\",\"bigMarket\":\"2\"}}]}}";
        MarketTransformer.INSTANCE.parseMarketData(json);

        assertEquals("h42", MarketTransformer.INSTANCE.getCurrentHashCode());
        assertEquals("1", MarketTransformer.INSTANCE.toBigMarket("17"));
        assertEquals("2", MarketTransformer.INSTANCE.toBigMarket("33"));
        // 999 has no entry, so toBigMarket returns the code unchanged.
        assertEquals("999", MarketTransformer.INSTANCE.toBigMarket("999"));
    }

    @Test
    public void laterTableOverwritesOnlyItsOwnEntries() {
        MarketTransformer.INSTANCE.parseMarketData("{\"data\":{\"hashCode\":\"a\",\"smallBigMarketList\":["
                + "{\"x\":{\"smallMarket\":\"150\",\"bigMarket\":\"7\"},\"y\":{\"smallMarket\":\"151\",\"bigMarket\":\"7\"}}]}}");
        // The second table lists only 150, now mapped to 8.
        MarketTransformer.INSTANCE.parseMarketData("{\"data\":{\"hashCode\":\"b\",\"smallBigMarketList\":["
                + "{\"x\":{\"smallMarket\":\"150\",\"bigMarket\":\"8\"}}]}}");

        // The hashCode follows the latest parsed table.
        assertEquals("b", MarketTransformer.INSTANCE.getCurrentHashCode());
        assertEquals("8", MarketTransformer.INSTANCE.toBigMarket("150"));
        // 150 takes the new value 8, while 151, absent from the second table, keeps 7 from the
        // first, so entries merge instead of the map being replaced.
        assertEquals("7", MarketTransformer.INSTANCE.toBigMarket("151"));
    }
}
