/*
 * Calls three calculations of StockDetailChartServiceImpl on hand-built candles, with the service
 * built on the test application and false as its second argument. The first adjusts one candle in
 * place for a dividend and bonus shares. The second runs DMI over twenty bars, and the third runs
 * OBV over a single bar.
 */
package com.jalvirex.aqf.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.jalvirex.aqf.bean.ExDividendExRightBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forward ex-right adjustment of a K-line candle. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailChartServiceImplTest {

    @Test
    public void forwardAdjustmentRemovesDividendAndBonusShares() {
        StockDetailChartServiceImpl service = new StockDetailChartServiceImpl(RuntimeEnvironment.getApplication(), false);
        ExDividendExRightBean ex = new ExDividendExRightBean();
        ex.setDividend(0.5);
        ex.setDonateShares(0.1);
        CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
        candle.setOpenPrice(10f);
        candle.setClosePrice(11.5f);
        candle.setHeightPrice(12f);
        candle.setLowPrice(9.4f);

        // Each price p becomes (p − 0.5) / (1 + 0.1). Close: 11.0 / 1.1 = 10.0. Open: 9.5 / 1.1 =
        // 8.6364. High: 11.5 / 1.1 = 10.4545. Low: 8.9 / 1.1 = 8.0909.
        service.complexBeforeRight(ex, candle);

        assertEquals(8.6364f, candle.getOpenPrice(), 1e-3);
        assertEquals(10.0f, candle.getClosePrice(), 1e-3);
        assertEquals(10.4545f, candle.getHeightPrice(), 1e-3);
        assertEquals(8.0909f, candle.getLowPrice(), 1e-3);
    }

    @Test
    public void dmiOfTwentyBarsGivesDirectionLinesWithoutAdx() {
        StockDetailChartServiceImpl service = new StockDetailChartServiceImpl(RuntimeEnvironment.getApplication(), false);
        KLineBean bean = new KLineBean();
        for (int i = 0; i < 20; i++) {
            CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
            // The prices cycle through three levels (i % 3), so highs and lows move both up and
            // down from bar to bar.
            candle.setClosePrice(10f + i % 3);
            candle.setHeightPrice(11f + i % 3);
            candle.setLowPrice(9f + i % 3);
            bean.getCandleLineDataList().add(candle);
        }

        service.calcDMI(bean);

        // At the last of 20 bars, +DI has a value while ADX is still null, so twenty bars are
        // enough for the direction lines but not for ADX.
        assertNotNull(bean.getPdi()[19]);
        assertNull(bean.getAdx()[19]);
    }

    @Test
    public void obvOfASingleBarIsItsVolume() {
        StockDetailChartServiceImpl service = new StockDetailChartServiceImpl(RuntimeEnvironment.getApplication(), false);
        KLineBean bean = new KLineBean();
        CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
        candle.setClosePrice(10f);
        candle.setTurnover(1000f);
        bean.getCandleLineDataList().add(candle);

        service.calcOBV(bean);

        // With one bar there is no previous close, and its OBV equals its own turnover, 1000.
        assertEquals(1000f, Float.parseFloat(bean.getObv()[0]), 1e-3);
    }
}
