/*
 * Checks that constructing AdjustBanKuaiFoundFlowTask leaves the JVM default time zone as it found
 * it. A zone other than GMT+8 is made the default first, so a constructor that changed the default
 * would be caught by the assertion.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The fund flow title task reckons its day boundaries in GMT+8. */
@RunWith(RobolectricTestRunner.class)
public class AdjustBanKuaiFoundFlowTaskTest {

    @Test
    public void creatingTheTaskKeepsTheDefaultTimeZone() {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            new AdjustBanKuaiFoundFlowTask(new Handler(Looper.getMainLooper()));
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            // Restores the previous default even when the assertion fails, so later tests in the
            // same JVM are unaffected.
            TimeZone.setDefault(before);
        }
    }
}
