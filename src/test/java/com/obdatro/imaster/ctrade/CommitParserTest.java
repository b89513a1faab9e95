/*
 * Feeds CommitParser a single JSON reply with error_no 0 and one result record, then checks that
 * getResult maps it into a CommitBean. The string fields come through as they are,
 * stock_max_amount and repay_amount are read as longs, and enable_balance as a double.
 */
package com.obdatro.imaster.ctrade;

import com.obdatro.imaster.ctrade.bean.CommitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** E (margin buy/sell): the pre-order query's first record gives account, market and max quantity. */
@RunWith(RobolectricTestRunner.class)
public class CommitParserTest {

    @Test
    public void firstRecordFillsTheBean() {
        CommitParser parser = new CommitParser();
        parser.parse("{\"error_no\":0,\"error_info\":\"\",\"results\":[{\"stock_code\":\"600000\","
                + "\"exchange_type\":\"1\",\"stock_account\":\"A123\",\"stock_max_amount\":\"3500\","
                + "\"enable_balance\":\"10000.5\",\"repay_amount\":\"200\"}]}");

        CommitBean bean = parser.getResult();

        assertNotNull(bean);
        assertEquals("600000", bean.getStockCode());
        assertEquals("1", bean.getExchangeType());
        assertEquals("A123", bean.getStockAccount());
        assertEquals(3500L, bean.getStockMaxAmount());
        // Compared as a double with a tolerance of 1e-9; the string 10000.5 must parse to that
        // value.
        assertEquals(10000.5, bean.getEnableBalance(), 1e-9);
        // The string 200 must come back as the long 200.
        assertEquals(200L, bean.getRepayAmount());
    }
}
