/*
 * Frames each message in a text box before handing it to the parent handler. The box has a top
 * rule, a line naming the calling thread, every message line behind a bar, and a bottom rule.
 */
package com.evtanix.lib.log;

import android.util.Log;

/**
 * A handler that frames each message in a box with the calling thread's name, written to
 * android.util.Log.
 */
public class PrettyHandler extends Logger.DebugHandler {

    private static final String TOP = "┌────────────────────────────────────────";
    private static final String BOTTOM = "└────────────────────────────────────────";

    @Override
    public void log(int priority, String tag, String message, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append(TOP).append('\n');
        sb.append("│ Thread: ").append(Thread.currentThread().getName()).append('\n');
        // A null message becomes empty, and splitting it still yields one empty body row.
        String text = message == null ? "" : message;
        if (e != null) {
            text = text + '\n' + Log.getStackTraceString(e);
        }
        for (String line : text.split("\n")) {
            sb.append("│ ").append(line).append('\n');
        }
        sb.append(BOTTOM);
        // The stack trace is already inside the box, so null goes up as the throwable.
        super.log(priority, tag, sb.toString(), null);
    }
}
