package com.evtanix.component.stockprice;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five-level price view fits its text into whatever width it is laid out at. */
@RunWith(RobolectricTestRunner.class)
public class StockPriceViewTest {

    @Test
    public void fittingIntoAColumnNarrowerThanItsPaddingEnds() throws Exception {
        StockPriceView view = new StockPriceView(RuntimeEnvironment.getApplication());
        view.setPrse(new String[]{"买一", "买二"});
        // A column that is narrower than its insets comes out negative; the fit still returns.
        Thread fit = new Thread(() -> view.fitTextSize(-12f, "买一", "10.25", "1200"));
        fit.setDaemon(true);
        fit.start();
        fit.join(10000);
        assertFalse("fitTextSize does not return", fit.isAlive());
    }
}
