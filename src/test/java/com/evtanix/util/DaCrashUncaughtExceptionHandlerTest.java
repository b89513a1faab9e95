/*
 * Calls DaCrashUncaughtExceptionHandler.recordEvent with the crash key and reads back the JSON
 * stored through SPUtils under CRASH_INFO_KEY, indexed by today's date from DAUtils. On a day with
 * no entry yet, the crash count must be 1 and the bootstrap count 0.
 */
package com.evtanix.util;

import static org.junit.Assert.assertEquals;

import com.evtanix.lib.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily bootstrap and crash counts kept for the usage report. */
@RunWith(RobolectricTestRunner.class)
public class DaCrashUncaughtExceptionHandlerTest {

    @Test
    public void crashOnADayWithoutEntryCountsTheCrash() throws Exception {
        // The default uncaught-exception handler is process-wide, so it is saved here and put back
        // in finally, whatever the handler under test does to it.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        try {
            DaCrashUncaughtExceptionHandler handler = new DaCrashUncaughtExceptionHandler();
            handler.recordEvent(DaCrashUncaughtExceptionHandler.CRASH_KEY);

            JSONObject today = new JSONObject(SPUtils.getInstance(DaCrashUncaughtExceptionHandler.SP_NAME)
                    .getString(DaCrashUncaughtExceptionHandler.CRASH_INFO_KEY))
                    .getJSONObject(DAUtils.getToday());
            assertEquals(1, today.getInt(DaCrashUncaughtExceptionHandler.CRASH_KEY));
            // The bootstrap key must be present with 0, not missing, since JSONObject.getInt
            // throws on an absent key.
            assertEquals(0, today.getInt(DaCrashUncaughtExceptionHandler.BOOTSTRAP_KEY));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
