/*
 * Checks that a saved scroll state for the more-period strip compares the period, tab list and
 * stock passed to matches with the ones it was built from. Only the stock differs between the two
 * calls, so the false result can only come from the stock comparison.
 */
package com.evtanix.quotes.core.templatemodule.charts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.templatemodule.curve.AbstractTab;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The saved "more" period scroll is restored only for the stock, period and tabs it was saved with. */
public class ChartsShareViewModelTest {

    @Test
    public void savedScrollMatchesOnlyTheSameStock() {
        List<AbstractTab> tabs = Arrays.asList(new AbstractTab.PriceLineChartTabDay1(),
                new AbstractTab.CandleStickChartTab("日K", 5));
        // The same tabs list instance and the period 5 are passed back to both matches calls
        // below.
        ChartsShareViewModel.MorePeriodScrollSaveState state = new ChartsShareViewModel.MorePeriodScrollSaveState(
                null, 5, tabs, Stock.of("33", "000001", "平安银行"));

        assertTrue(state.matches(5, tabs, Stock.of("33", "000001", "平安银行")));
        assertFalse(state.matches(5, tabs, Stock.of("17", "600000", "浦发银行")));
    }
}
