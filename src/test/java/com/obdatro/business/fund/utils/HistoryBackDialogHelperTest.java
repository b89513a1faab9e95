/*
 * Feeds FundBackHistoryBean values to HistoryBackDialogHelper.parseDataByFlag and checks the
 * warning text. The paperwork flag picks the wording, and the boolean picks selling (true) or
 * buying (false).
 */
package com.obdatro.business.fund.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdatro.business.fund.bean.FundBackHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F1/F2: the back-test warning shown before buying or redeeming a fund. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryBackDialogHelperTest {

    @Test
    public void percentileTextSaysHigherWhenBuyingAndLowerWhenSelling() {
        FundBackHistoryBean bean = new FundBackHistoryBean();
        bean.setPaperworkFlag(3);
        bean.setPbPercentile("0.8523");   // a fraction, shown as a percentage
        // With flag 3, the PB percentile 0.8523 is scaled by 100 and shown with two decimals as
        // 85.23% both times. Only the comparison word changes, 高 for buying and 低 for selling.
        String buy = HistoryBackDialogHelper.parseDataByFlag(bean, false);
        String sell = HistoryBackDialogHelper.parseDataByFlag(bean, true);
        assertTrue(buy, buy.contains("85.23%的时间高"));
        assertTrue(sell, sell.contains("85.23%的时间低"));
    }

    @Test
    public void indexTextNamesTheIndexAndTheDeviation() {
        FundBackHistoryBean bean = new FundBackHistoryBean();
        bean.setPaperworkFlag(1);
        bean.setFundIndexName("沪深300");
        bean.setPb("1.234");
        bean.setPbPercentile("0.5");
        bean.setDeviationAmplitude("-0.1");
        String text = HistoryBackDialogHelper.parseDataByFlag(bean, false);
        // Worked values: PB 1.234 rounds to 1.23, percentile 0.5 reads 50.00%, and deviation -0.1
        // is shown by its size, 10.00%, after 高于合理估值.
        assertEquals("沪深300的今日PB值1.23比历史中50.00%的时间高，高于合理估值10.00%。投资有风险，操作需谨慎", text);
    }
}
