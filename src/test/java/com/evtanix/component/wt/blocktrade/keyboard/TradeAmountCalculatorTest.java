package com.evtanix.component.wt.blocktrade.keyboard;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

/** Block trade quick amounts: a share of the available amount is rounded down to whole units. */
public class TradeAmountCalculatorTest {

    @Test
    public void halfOfAvailableIsRoundedDownToUnits() {
        TradeAmountCalculator calc = new TradeAmountCalculator(new BigDecimal("1999"), 100L, 100L, true);
        assertEquals(900L, calc.calcAmount(0.5f));
    }
}
