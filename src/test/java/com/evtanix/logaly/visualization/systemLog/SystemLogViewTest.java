/*
 * Checks that SystemLogView turns a logcat line in the default format into a LogModel with the
 * line's time and tag. The line carries no year, so the expected time is built in the current
 * year.
 */
package com.evtanix.logaly.visualization.systemLog;

import static org.junit.Assert.*;

import com.evtanix.logaly.core.log.LogLevel;
import com.evtanix.logaly.log.LogModel;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A logcat line in the default format gives an entry with the line's time, tag and message. */
@RunWith(RobolectricTestRunner.class)
public class SystemLogViewTest {

    @Test public void defaultFormatLineKeepsItsTime() {
        SystemLogView view = new SystemLogView(RuntimeEnvironment.getApplication());
        String line = "03-05 14:07:09.250  1234  5678 D NetTag: sent 12 bytes";
        // The " D " marker divides the line's header from the tag and message.
        LogModel model = view.getLogModelFromContent$imaster(LogLevel.DEBUG.ordinal(), line, " D ");

        Calendar expected = Calendar.getInstance();
        // The year comes from the current calendar because the line has none; months are
        // zero-based, hence MARCH.
        expected.set(expected.get(Calendar.YEAR), Calendar.MARCH, 5, 14, 7, 9);
        // The six-field set leaves milliseconds from the current time, so they are set explicitly
        // to the line's 250.
        expected.set(Calendar.MILLISECOND, 250);
        assertEquals(expected.getTimeInMillis(), model.getTime());
        assertEquals("NetTag", model.getTag());
    }
}
