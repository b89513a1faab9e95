/*
 * Checks that the capital helpers round to two decimals with a dot while the default locale is
 * German, which writes decimals with a comma.
 */
package com.evtanix.component.wt.homepage.capital;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's capital figures show two decimals whatever the device's language. */
@RunWith(RobolectricTestRunner.class)
public class CapitalUtilsTest {

    /**
     * Captured before the test changes the default, so tearDown can restore it and later tests in
     * the same JVM don't run under GERMANY.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void capitalShowsTwoDecimalsOnACommaDecimalDevice() {
        Locale.setDefault(Locale.GERMANY);
        // Example: 1234.567 rounds to 1234.57, while locale-aware formatting here would give
        // 1234,57.
        assertEquals("1234.57", CapitalUtilsKt.formatTwoDecimals(1234.567));
        assertEquals("1234.57", CapitalUtilsKt.formatPlainNumber("1234.567"));
    }
}
