/*
 * Checks that the market utilities resolve a counter's market code and a quote market id to a
 * TransactionMarket, and that converting a market to a TradeMarketType and back returns it
 * unchanged.
 */
package com.evtanix.component.wt.transaction.common.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.component.base.utils.TradeMarketType;

import org.junit.Test;

/** E2: the order pages resolve the counter's market code and the quote market id to a market. */
public class TransactionMarketUtilsTest {

    @Test
    public void counterMarketCodesResolveToMarkets() {
        assertEquals(TransactionMarket.SHA, TransactionMarketUtils.fromTradeMarket("2"));
        assertEquals(TransactionMarket.SZA, TransactionMarketUtils.fromTradeMarket("1"));
        assertEquals(TransactionMarket.BJS, TransactionMarketUtils.fromTradeMarket(":"));
        // An empty code and an unknown non-empty code get different results: UNRECOGNIZED for the
        // empty one, Undefine for the other.
        assertEquals(TransactionMarket.UNRECOGNIZED, TransactionMarketUtils.fromTradeMarket(""));
        assertEquals(TransactionMarket.Undefine, TransactionMarketUtils.fromTradeMarket("zz"));
    }

    @Test
    public void detailedQuoteMarketsMapToTradeMarkets() {
        assertEquals(TransactionMarket.SHA, TransactionMarketUtils.fromDetailedHqMarket("17"));
        assertEquals(TransactionMarket.SZB, TransactionMarketUtils.fromDetailedHqMarket("34"));
        assertEquals(TransactionMarket.BJS, TransactionMarketUtils.fromDetailedHqMarket("151"));
        // A quote market id that is not a number still resolves, to Undefine, rather than
        // throwing.
        assertEquals(TransactionMarket.Undefine, TransactionMarketUtils.fromDetailedHqMarket("abc"));
        assertTrue(TransactionMarketUtils.INSTANCE.matchesDetailedHqMarket(TransactionMarket.HGT, "72"));
        // A null market id does not match, and the check does not throw on it.
        assertFalse(TransactionMarketUtils.INSTANCE.matchesDetailedHqMarket(TransactionMarket.HGT, null));
    }

    @Test
    public void tradeMarketTypeRoundTrip() {
        // Each sample market must survive the round trip and keep its trade market code as the
        // type's value.
        for (TransactionMarket market : new TransactionMarket[]{TransactionMarket.SHA, TransactionMarket.SZB, TransactionMarket.SGT, TransactionMarket.BJS}) {
            TradeMarketType type = TransactionMarketKt.toTradeMarketType(market);
            assertEquals(market, TransactionMarketKt.toTransactionMarket(type));
            assertEquals(market.getTradeMarket(), type.getValue());
        }
        // UNRECOGNIZED, the result for an empty code above, counts as invalid.
        assertFalse(TransactionMarketKt.isValid(TransactionMarket.UNRECOGNIZED));
    }
}
