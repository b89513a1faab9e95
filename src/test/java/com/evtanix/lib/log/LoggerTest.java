/*
 * Routes every log call to a recording handler added before each test and removed after it, so
 * each test sees only its own lines. Each line is stored as priority|tag|message, with the
 * throwable kept apart. The tests cover how the static methods choose the tag, fill placeholders
 * and pass throwables on. They also cover how a handler subclass formats with its own tag.
 */
package com.evtanix.lib.log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The SDK logger: tag detection, placeholder filling and throwables reach the handlers. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private final List<String> lines = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final Logger.Handler recorder = new Logger.Handler() {
        @Override
        public void log(int priority, String tag, String message, Throwable e) {
            lines.add(priority + "|" + tag + "|" + message);
            errors.add(e);
        }
    };

    @Before
    public void setUp() {
        Logger.addHandler(recorder);
    }

    @After
    public void tearDown() {
        Logger.removeHandler(recorder);
    }

    @Test
    public void tagAndMessageAreSplitAndPlaceholdersFilled() {
        Logger.e("AM_NET", "connect failed");
        // {} placeholders are filled in order, 3 then 7.
        Logger.debug("count={} size={}", 3, 7);
        // tag() sets the tag for this call, and %d formats the argument, giving x=5.
        Logger.tag("CURVE").info("x=%d", 5);
        Logger.log("plain message with spaces", "extra");

        assertEquals(Log.ERROR + "|AM_NET|connect failed", lines.get(0));
        assertEquals(Log.DEBUG + "|" + Logger.DEFAULT_TAG + "|count=3 size=7", lines.get(1));
        assertEquals(Log.INFO + "|CURVE|x=5", lines.get(2));
        // A first argument containing spaces stays the message under the default tag, and the
        // extra argument does not appear in it.
        assertEquals(Log.DEBUG + "|" + Logger.DEFAULT_TAG + "|plain message with spaces", lines.get(3));
    }

    @Test
    public void throwableIsPassedOn() {
        IllegalStateException boom = new IllegalStateException("boom");
        Logger.error("parse failed", boom);
        // printStackTrace logs at error level with the exception's message, boom, as the text.
        Logger.printStackTrace(boom);
        assertEquals(Log.ERROR + "|" + Logger.DEFAULT_TAG + "|parse failed", lines.get(0));
        // The handler receives the very same exception object that was logged.
        assertSame(boom, errors.get(0));
        assertEquals(Log.ERROR + "|" + Logger.DEFAULT_TAG + "|boom", lines.get(1));
    }

    @Test
    public void namedHandlerFormatsWithItsTag() {
        List<String> out = new ArrayList<>();
        Logger.Handler h = new Logger.DebugHandler() {
            @Override
            public void log(int priority, String tag, String message, Throwable e) {
                out.add(tag + ":" + message);
            }
        };
        // The handler's own tag is used in each line it formats, so retry 1 of 3 comes out
        // prefixed with Communication.
        h.setTag("Communication");
        h.warn("retry {} of {}", 1, 3);
        assertEquals("Communication:retry 1 of 3", out.get(0));
    }
}
