/*
 * Checks TradeAmountCalculator, built from an available amount and a unit size, for the rounding
 * rule and the zero cases.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.keyboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Bond order rule: a quick-amount share is rounded down to whole trading units. */
public class TradeAmountCalculatorTest {

    @Test
    public void shareOfAvailableIsRoundedDownToUnits() {
        TradeAmountCalculator calc = new TradeAmountCalculator(1050.0, 100);
        // With 1050 available and a unit of 100, half gives 525, which rounds down to 500; the
        // full share gives 1050, which rounds down to 1000.
        assertEquals(500L, calc.calcAmount(0.5f));
        assertEquals(1000L, calc.calcAmount(1f));
        assertEquals("1000", calc.formatResult(1000L));
    }

    @Test
    public void noUnitOrNoAvailableGivesZero() {
        // A unit of 0, a null unit or a null available amount each yields 0, not an exception.
        assertEquals(0L, new TradeAmountCalculator(1050.0, 0).calcAmount(1f));
        assertEquals(0L, new TradeAmountCalculator(1050.0, null).calcAmount(1f));
        assertEquals(0L, new TradeAmountCalculator(null, 10).calcAmount(1f));
    }
}
