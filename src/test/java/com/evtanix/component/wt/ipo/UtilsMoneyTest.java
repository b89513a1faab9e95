/*
 * Runs the two number helpers under a German default locale, whose decimal separator is a comma,
 * and expects dot-separated text that Double.parseDouble reads back.
 */
package com.evtanix.component.wt.ipo;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The winning money and purchase limits keep a dot as decimal separator whatever the device's language. */
@RunWith(RobolectricTestRunner.class)
public class UtilsMoneyTest {

    /**
     * Captured when the test instance is built, before the test changes it, so tearDown can
     * restore it for later tests in the same JVM.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void winningMoneyReadsBackOnACommaDecimalDevice() {
        Locale.setDefault(Locale.GERMANY);
        String money = Utils.Companion.formatTwoDecimals(3000.5);
        assertEquals("3000.50", money);
        assertEquals(3000.5, Double.parseDouble(money), 0.0);
        assertEquals(3.14, Utils.Companion.parseRoundedDouble(3.14159), 0.0);
    }
}
