/*
 * Checks which declare types DeclareTypeHelper offers for a transfer type, a flag and a business
 * type, through its shared INSTANCE. Each test makes one lookup and checks the count, order, price
 * types or name of the result, or that no list comes back at all.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType;
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType;
import com.evtanix.component.wt.neeq.feature.base.data.PriceType;
import com.evtanix.component.wt.neeq.feature.base.data.TransferType;

import java.util.List;

import org.junit.Test;

/** E7 NEEQ trading: which declaration types an order page offers for a stock's transfer method. */
public class DeclareTypeHelperTest {

    @Test
    public void negotiatedTransferOffersPricingConfirmAndPrivateTransfer() {
        List<DeclareType> types = DeclareTypeHelper.INSTANCE.getDeclareTypes(
                TransferType.Type.NEGOTIATING_TRANSFER, false, BusinessType.ALL);
        // Negotiated transfer yields three entries: the first and third are checked by price type,
        // the middle one is left unchecked.
        assertEquals(3, types.size());
        assertEquals(PriceType.PRICING.INSTANCE, types.get(0).getPriceType());
        assertEquals(PriceType.PRIVATELY_TRANSFER.INSTANCE, types.get(2).getPriceType());
    }

    @Test
    public void blockTradePageOffersOnlyBlockTrade() {
        // The BLOCK_TRADE business type decides the single result here, even though the transfer
        // type is call auction.
        List<DeclareType> types = DeclareTypeHelper.INSTANCE.getDeclareTypes(
                TransferType.Type.CALL_AUCTION, false, BusinessType.BLOCK_TRADE);
        assertEquals(1, types.size());
        // The entry is matched by its display name, not by a price type.
        assertEquals("大宗交易", types.get(0).getName());
    }

    @Test
    public void unknownTransferMethodOnNormalPageOffersNothing() {
        // The result is null rather than an empty list, so callers must test for null before
        // reading it.
        assertNull(DeclareTypeHelper.INSTANCE.getDeclareTypes(
                TransferType.Type.UNDEFINED, false, BusinessType.NORMAL));
    }
}
