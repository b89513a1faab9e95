package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMPriceType;

import org.junit.Test;

/**
 * Margin order price types: limit and "unspecified" are the built-in kinds, anything the counter
 * offers (market price types) counts as an "other" price type.
 */
public class BasePriceTypeTest {

    private static final BasePriceType.Companion PT = BasePriceType.Companion;

    @Test
    public void limitAndUnspecifiedAreNotOtherPriceTypes() {
        assertSame(PT.getLIMIT(), PT.limitPrice());
        assertEquals("限价委托", PT.limitPrice().getLabel());
        assertFalse(PT.isOtherPriceType(PT.limitPrice()));
        assertFalse(PT.isOtherPriceType(PT.getUnspecified()));
    }

    @Test
    public void counterPriceTypeIsOtherAndKeepsItsCodes() {
        // OEM price types carry the description as code and the type id as extra.
        BasePriceType market = new OEMPriceType("对手方最优价格", "1", "b");
        assertTrue(PT.isOtherPriceType(market));
        assertEquals("对手方最优价格", market.getLabel());
        assertEquals("b", market.getCode());
        assertEquals("1", market.getExtra());
    }

    @Test
    public void anOtherTypeWithEmptyCodesIsStillNotTheLimitType() {
        // Identity decides, not the texts: a counter type with empty codes is still "other".
        BasePriceType empty = new OEMPriceType("限价委托", "", "");
        assertTrue(PT.isOtherPriceType(empty));
    }
}
