package com.evtanix.component.wt.nationaldebtreverserepurchase.keyborad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Reverse repo (E9): the amount keyboard's fraction buttons lend whole thousands of the
 * available cash, and nothing when the unit or the cash is unknown.
 */
public class TradeAmountCalculatorTest {

    @Test
    public void fractionIsRoundedDownToWholeThousands() {
        TradeAmountCalculator calculator = new TradeAmountCalculator(12345.0, 1);
        assertEquals(6000L, calculator.calcAmount(0.5f));
        assertEquals(12000L, calculator.calcAmount(1f));
        assertEquals(3000L, calculator.calcAmount(0.25f));
    }

    @Test
    public void lessThanOneThousandLendsNothing() {
        TradeAmountCalculator calculator = new TradeAmountCalculator(999.0, 1);
        assertEquals(0L, calculator.calcAmount(1f));
    }

    @Test
    public void missingUnitOrCashGivesZero() {
        assertEquals(0L, new TradeAmountCalculator(50000.0, null).calcAmount(1f));
        assertEquals(0L, new TradeAmountCalculator(50000.0, 0).calcAmount(1f));
        assertEquals(0L, new TradeAmountCalculator(null, 1).calcAmount(1f));
    }
}
