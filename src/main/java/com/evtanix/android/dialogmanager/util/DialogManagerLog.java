/*
 * Static logging helpers that take a tag plus a message or throwable. As written, the debug, warn
 * and error methods return without output. stackTraceToString renders a throwable's full trace as
 * text.
 */
package com.evtanix.android.dialogmanager.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DialogManagerLog {
    public static final boolean DEBUG = false;

    public static void debug(String tag, String msg) {
    }

    public static void debugThrowable(String tag, Throwable throwable) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void warnThrowable(String tag, Throwable throwable) {
    }

    public static void error(String tag, String msg) {
    }

    /**
     * The PrintWriter writes into the StringWriter, so closing it after the text has been read
     * loses nothing.
     */
    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        String result = sw.toString();
        pw.close();
        return result;
    }
}
