/*
 * Checks StockCategoryIconUtils.getIconResId, which picks a label drawable from an OptionalBean's
 * flags, and four Arith display helpers. A kcbFlag of "K" picks the STAR label and "C" picks the
 * ChiNext label. A cha4SubType of "BJS" picks the Beijing label even with no kcbFlag set.
 */
package com.jalvirex.aqf.utils;

import com.jalvirex.aqf.bean.OptionalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** C1: the board label shown next to a stock in the quote lists (STAR, ChiNext, Beijing). */
@RunWith(RobolectricTestRunner.class)
public class StockCategoryIconUtilsTest {

    @Test
    public void boardFlagsChooseTheLabel() {
        OptionalBean kcb = new OptionalBean();
        kcb.setKcbFlag("K");
        assertEquals(com.jalvirex.android.quotation.R.drawable.label_ke, StockCategoryIconUtils.getIconResId(kcb));

        OptionalBean cyb = new OptionalBean();
        cyb.setKcbFlag("C");
        assertEquals(com.jalvirex.android.quotation.R.drawable.label_venture, StockCategoryIconUtils.getIconResId(cyb));

        OptionalBean bj = new OptionalBean();
        bj.setCha4SubType("BJS");
        assertEquals(com.jalvirex.android.quotation.R.drawable.label_bjs, StockCategoryIconUtils.getIconResId(bj));
    }

    @Test
    public void quoteNumbersAreFormattedForDisplay() {
        // Money is grouped in thousands and kept to two decimals, so 1234567.891 becomes
        // 1,234,567.89.
        assertEquals("1,234,567.89", Arith.valueOfMoney("1234567.891"));
        // 123456789 divided by 10^8 is 1.23456789, which is kept to 2 decimals and followed by the
        // 亿 unit.
        assertEquals("1.23亿", Arith.formatToChinese(123456789d, 2));
        // 0.12345 times 100 is 12.345, shown to two decimals with a percent sign.
        assertEquals("12.35%", Arith.valueOf100Percentage(0.12345));
        // The placeholder "--" parses to 0 instead of throwing.
        assertEquals(0d, Arith.toDouble("--"), 0d);
    }
}
