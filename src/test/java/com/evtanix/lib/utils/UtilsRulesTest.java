/*
 * Exercises the shared helpers against Robolectric's application: application lookup, per-file
 * preferences, number and date checks, decimal formatting and number comparison. Each test stands
 * alone except that preference files persist for the application's lifetime.
 */
package com.evtanix.lib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The shared helpers: application lookup, preferences, text checks and date rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void applicationIsFoundWithoutInit() {
        // No init call is made anywhere in the test, yet the lookup must return the very object
        // Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), Utils.getApp());
        assertSame(Utils.getApp(), Utils.e());
    }

    @Test
    public void preferencesKeepValuesPerFile() {
        SPUtils sp = SPUtils.getInstance("test_sp");
        sp.put("k", "v", true);
        sp.putInt("n", 7);
        assertEquals("v", SPUtils.d("test_sp").getString("k"));
        assertEquals(7, sp.getInt("n"));
        // A different file name is a separate store, so a key written only to test_sp reads back
        // as the empty default there.
        assertEquals("", SPUtils.getInstance("other_sp").getString("k"));
        assertFalse(sp.a("missing", false));
    }

    @Test
    public void numberChecks() {
        assertTrue(RegexUtils.isNumber("-1.25"));
        assertFalse(RegexUtils.isNumber("--"));
        assertTrue(RegexUtils.isInteger("+12"));
        assertFalse(RegexUtils.l("1.5"));
        assertTrue(RegexUtils.isDigits("8080"));
        assertFalse(RegexUtils.isIntNotZero("000"));
        assertTrue(RegexUtils.isMobileNumber("13800001111"));
    }

    @Test
    public void dateRules() {
        assertEquals("20240105", DateUtil.convertDatePattern("2024-01-05", "yyyy-MM-dd", "yyyyMMdd"));
        // The month argument is zero-based like Calendar, so 1 is February, and day 31 is clamped
        // to the last day of February, which is the 29th in the leap year 2024.
        assertEquals("2024-02-29", DateUtil.toDashDateChecked(2024, 1, 31));
        assertEquals(DateUtil.DATE_VALID, DateUtil.validateDateFormat("yyyyMMdd", "20240105"));
        // Month 13 does not exist, so the yyyyMMdd pattern rejects the string rather than rolling
        // it over into the next year.
        assertEquals(DateUtil.DATE_UNPARSABLE, DateUtil.validateDateFormat("yyyyMMdd", "20241305"));
        assertTrue(DateUtil.isInRange(DateUtil.FORMAT_DATE, "2024-01-01", "2024-01-02"));
        // A start after the end fails; the tests above and here cover only start-before-end and
        // start-after-end, not equal dates.
        assertFalse(DateUtil.isInRange(DateUtil.FORMAT_DATE, "2024-01-03", "2024-01-02"));
        // The date arrives as a double holding yyyyMMdd digits and comes out dashed.
        assertEquals("2024-01-02", DateUtil.formatNumericDate(20240102d));
        assertEquals("20240106", DateUtil.formatDate(DateUtil.addDays("20240105", 1), "yyyyMMdd"));
    }

    @Test
    public void decimalsRoundTheWrittenValue() {
        // 1.005 and 2.675 have no exact binary double form and sit just below the half, so
        // rounding the double would give 1.00 and 2.67; half-up rounding of the written decimal
        // gives 1.01 and 2.68.
        assertEquals("1.01", FormatUtils.formatDecimalsWithRounding("1.005", 2, true));
        assertEquals("2.68", FormatUtils.formatDecimalsWithRounding("2.675", 2, true));
        // A missing integer part becomes a leading zero and the fraction is padded to two places.
        assertEquals("0.50", FormatUtils.formatDecimals(".5", 2));
        assertEquals("3.14", FormatUtils.formatDecimals("3.14159", 2));
    }

    @Test
    public void equalNumbersIgnoreOnlyTrailingDecimalZeros() {
        assertTrue(StringUtils.isEqualNumber("1", "1.00"));
        assertTrue(StringUtils.isEqualNumber("0.10", "0.1"));
        // Only zeros after a decimal point are ignored; here the zero belongs to the integer part,
        // so 1 and 10 differ, as do 100 and 10.
        assertFalse(StringUtils.isEqualNumber("1", "10"));
        assertFalse(StringUtils.isEqualNumber("100", "10"));
    }
}
