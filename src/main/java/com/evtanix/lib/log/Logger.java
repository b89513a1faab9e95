/*
 * Routes log calls to a static list of handlers, which by default holds one writer to
 * android.util.Log. Each level method builds an argument array and calls dispatch. Dispatch
 * consumes any tag left pending for the thread, flattens nested arrays, pulls out the first
 * Throwable, picks a tag and fills placeholders in the first remaining value. It then calls emit,
 * which passes the result to each handler. The tag comes from the instance, then a leading
 * tag-like string, then the pending tag, then DEFAULT_TAG. The enabled flag and the handler list
 * are shared by all threads.
 */
package com.evtanix.lib.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's logger: static helpers and tagged instances (tag/withTag/getLogger/b) that format the
 * message ("{}" or "%s" placeholders) and pass it to the registered handlers, by default android.util.Log.
 * A first String argument without spaces followed by a String message is taken as the tag.
 */
public class Logger {

    public static final String DEFAULT_TAG = "HXLogger";
    /**
     * Longer leading strings are never taken as a tag.
     */
    private static final int MAX_TAG_LENGTH = 64;

    /**
     * The copy-on-write list lets threads log while handlers are added or removed; each emit walks
     * a snapshot and sees no concurrent change.
     */
    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a switch made on one thread is seen by loggers on the others.
     */
    private static volatile boolean enabled = true;

    static {
        // The android.util.Log writer is installed when the class loads; clearHandlers removes it
        // too.
        HANDLERS.add(new DebugHandler());
    }

    /**
     * Java resolves a call such as Logger.tag(t).info("x") to the static info(String); the tag
     * set by tag()/withTag()/getLogger()/b() therefore also waits here and applies to exactly the
     * next log call of the thread, then is removed.
     */
    private static final ThreadLocal<String> PENDING_TAG = new ThreadLocal<>();

    /**
     * Never null or empty.
     */
    private final String tag;

    private Logger(String tag) {
        // A null or empty tag becomes DEFAULT_TAG. The tag is also left pending for this thread,
        // which is how static calls chained on the new instance pick it up.
        this.tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        PENDING_TAG.set(this.tag);
    }

    public String getTag() {
        return tag;
    }

    // ---- tagged loggers ----

    public static Logger tag(String tag) {
        // tag, withTag, getLogger and b(String) are the same factory. Each call replaces any tag
        // still pending on the thread.
        return new Logger(tag);
    }

    public static Logger withTag(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(Class<?> cls) {
        // A null class gives the default tag.
        return new Logger(cls == null ? null : cls.getSimpleName());
    }

    public static Logger b(String tag) {
        return new Logger(tag);
    }

    /** Logs one message at the priority with an explicit tag (no placeholder filling). */
    public static void write(int priority, String tag, String message, Throwable t) {
        // Goes straight to emit, so no tag detection, throwable extraction or formatting happens.
        // A pending tag is left in place.
        emit(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, message, t);
    }

    // ---- handlers ----

    /** A handler with a fixed tag that logs through the current handler list. */
    public static Handler getHandler(String tag) {
        // The handler is not added to the shared list. Its level methods call its own log, which
        // writes straight to android.util.Log under this tag, so setEnabled and clearHandlers do
        // not affect it.
        DebugHandler handler = new DebugHandler();
        handler.setTag(tag);
        return handler;
    }

    public static void addHandler(Handler handler) {
        // Null and handlers already present (by equals) are ignored, so one handler never receives
        // a message twice.
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void removeHandler(Handler handler) {
        HANDLERS.remove(handler);
    }

    public static void clearHandlers() {
        HANDLERS.clear();
    }

    public static void setEnabled(boolean on) {
        // Checked by dispatch and by emit. Turning it off drops every message, including write and
        // raw output, but not messages sent through a handler's own level methods.
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // ---- exceptions and raw output ----

    public static void printStackTrace(Throwable t) {
        // A lone Throwable becomes the attached throwable, and its message becomes the text, or
        // the text null when it has no message.
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public static void printThrowable(Throwable t) {
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public void printException(Throwable t) {
        dispatch(Log.ERROR, tag, new Object[]{t});
    }

    public static void logException(Throwable t) {
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public static void logException(Throwable t, String message) {
        // The message goes first in the array so it is formatted as the text, while the Throwable
        // is pulled out and attached.
        dispatch(Log.ERROR, null, new Object[]{message, t});
    }

    public static void logThrowable(Throwable t, String message) {
        dispatch(Log.ERROR, null, new Object[]{message, t});
    }

    public static void printRaw(String message) {
        // Raw output skips dispatch: there is no tag detection or placeholder filling, and the tag
        // is always DEFAULT_TAG.
        emit(Log.DEBUG, DEFAULT_TAG, message, null);
    }

    public static void printText(String text) {
        emit(Log.DEBUG, DEFAULT_TAG, text, null);
    }

    public static void printLine(String line) {
        emit(Log.DEBUG, DEFAULT_TAG, line, null);
    }

    public static void printWarn(String message) {
        emit(Log.WARN, DEFAULT_TAG, message, null);
    }

    public static void printBytes(byte[] data) {
        emit(Log.DEBUG, DEFAULT_TAG, toHex(data), null);
    }

    public static void dumpBytes(byte[] data) {
        emit(Log.DEBUG, DEFAULT_TAG, toHex(data), null);
    }

    /** Hex dump, 16 bytes a line. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        // The capacity covers two hex digits and a separator per byte, plus the line breaks.
        StringBuilder sb = new StringBuilder(data.length * 3 + data.length / 16 + 1);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                // A newline comes before every sixteenth byte and a space before the others. Bytes
                // {0x0A, 0xFF} give 0A FF, and 17 bytes give 16 on the first line and one on the
                // second.
                sb.append(i % 16 == 0 ? '\n' : ' ');
            }
            // Masking with 0xFF turns a negative byte into 0 to 255, so it prints as two digits
            // rather than as a sign-extended int.
            sb.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    // ---- levels ----

    public static void e(String message) {
        // Every static level method passes a null tag, so the tag comes from a leading tag-like
        // argument, the pending tag or DEFAULT_TAG.
        dispatch(Log.ERROR, null, new Object[]{message});
    }

    public static void e(Throwable t) {
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public static void e(String first, Object second) {
        // A single word followed by a String is read as a tag: e("Net", "timeout") logs timeout
        // under tag Net.
        dispatch(Log.ERROR, null, new Object[]{first, second});
    }

    public static void e(Throwable t, String message) {
        dispatch(Log.ERROR, null, new Object[]{message, t});
    }

    public static void e(String first, Object a1, Object a2) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2});
    }

    public static void e(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2, a3});
    }

    public static void e(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void e(String first, Object... args) {
        dispatch(Log.ERROR, null, prepend(first, args));
    }

    public void e(CharSequence message, Object... args) {
        // An instance's tag is never null, so dispatch skips tag detection and a leading word
        // stays part of the message.
        dispatch(Log.ERROR, tag, prepend(message.toString(), args));
    }

    public void e(Throwable t, Object... args) {
        // The Throwable goes first here. Dispatch still finds it, and the remaining arguments are
        // formatted with the first of them as the message.
        dispatch(Log.ERROR, tag, prepend(t, args));
    }

    public static void error(String message) {
        // The error family repeats e with the same routing.
        dispatch(Log.ERROR, null, new Object[]{message});
    }

    public static void error(Throwable t) {
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public static void error(String first, Object second) {
        dispatch(Log.ERROR, null, new Object[]{first, second});
    }

    public static void error(Throwable t, String message) {
        dispatch(Log.ERROR, null, new Object[]{message, t});
    }

    public static void error(String first, Object a1, Object a2) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2});
    }

    public static void error(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2, a3});
    }

    public static void error(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.ERROR, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void error(String first, Object... args) {
        dispatch(Log.ERROR, null, prepend(first, args));
    }

    public void error(CharSequence message, Object... args) {
        dispatch(Log.ERROR, tag, prepend(message.toString(), args));
    }

    public void error(Throwable t, Object... args) {
        dispatch(Log.ERROR, tag, prepend(t, args));
    }

    public static void warn(String message) {
        // warn and warning log at Log.WARN, and their overloads route arguments exactly as e's do.
        dispatch(Log.WARN, null, new Object[]{message});
    }

    public static void warn(Throwable t) {
        dispatch(Log.WARN, null, new Object[]{t});
    }

    public static void warn(String first, Object second) {
        dispatch(Log.WARN, null, new Object[]{first, second});
    }

    public static void warn(Throwable t, String message) {
        dispatch(Log.WARN, null, new Object[]{message, t});
    }

    public static void warn(String first, Object a1, Object a2) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2});
    }

    public static void warn(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3});
    }

    public static void warn(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void warn(String first, Object... args) {
        dispatch(Log.WARN, null, prepend(first, args));
    }

    public void warn(CharSequence message, Object... args) {
        dispatch(Log.WARN, tag, prepend(message.toString(), args));
    }

    public void warn(Throwable t, Object... args) {
        dispatch(Log.WARN, tag, prepend(t, args));
    }

    public static void warning(String message) {
        dispatch(Log.WARN, null, new Object[]{message});
    }

    public static void warning(Throwable t) {
        dispatch(Log.WARN, null, new Object[]{t});
    }

    public static void warning(String first, Object second) {
        dispatch(Log.WARN, null, new Object[]{first, second});
    }

    public static void warning(Throwable t, String message) {
        dispatch(Log.WARN, null, new Object[]{message, t});
    }

    public static void warning(String first, Object a1, Object a2) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2});
    }

    public static void warning(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3});
    }

    public static void warning(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void warning(String first, Object... args) {
        dispatch(Log.WARN, null, prepend(first, args));
    }

    public void warning(CharSequence message, Object... args) {
        dispatch(Log.WARN, tag, prepend(message.toString(), args));
    }

    public void warning(Throwable t, Object... args) {
        dispatch(Log.WARN, tag, prepend(t, args));
    }

    public static void info(String message) {
        // info and i log at Log.INFO, with the same argument handling as the other levels.
        dispatch(Log.INFO, null, new Object[]{message});
    }

    public static void info(Throwable t) {
        dispatch(Log.INFO, null, new Object[]{t});
    }

    public static void info(String first, Object second) {
        dispatch(Log.INFO, null, new Object[]{first, second});
    }

    public static void info(Throwable t, String message) {
        dispatch(Log.INFO, null, new Object[]{message, t});
    }

    public static void info(String first, Object a1, Object a2) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2});
    }

    public static void info(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3});
    }

    public static void info(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void info(String first, Object... args) {
        dispatch(Log.INFO, null, prepend(first, args));
    }

    public void info(CharSequence message, Object... args) {
        dispatch(Log.INFO, tag, prepend(message.toString(), args));
    }

    public void info(Throwable t, Object... args) {
        dispatch(Log.INFO, tag, prepend(t, args));
    }

    public static void i(String message) {
        dispatch(Log.INFO, null, new Object[]{message});
    }

    public static void i(Throwable t) {
        dispatch(Log.INFO, null, new Object[]{t});
    }

    public static void i(String first, Object second) {
        dispatch(Log.INFO, null, new Object[]{first, second});
    }

    public static void i(Throwable t, String message) {
        dispatch(Log.INFO, null, new Object[]{message, t});
    }

    public static void i(String first, Object a1, Object a2) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2});
    }

    public static void i(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3});
    }

    public static void i(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void i(String first, Object... args) {
        dispatch(Log.INFO, null, prepend(first, args));
    }

    public void i(CharSequence message, Object... args) {
        dispatch(Log.INFO, tag, prepend(message.toString(), args));
    }

    public void i(Throwable t, Object... args) {
        dispatch(Log.INFO, tag, prepend(t, args));
    }

    public static void c(String message) {
        // c is another name for the info level.
        dispatch(Log.INFO, null, new Object[]{message});
    }

    public static void c(Throwable t) {
        dispatch(Log.INFO, null, new Object[]{t});
    }

    public static void c(String first, Object second) {
        dispatch(Log.INFO, null, new Object[]{first, second});
    }

    public static void c(Throwable t, String message) {
        dispatch(Log.INFO, null, new Object[]{message, t});
    }

    public static void c(String first, Object a1, Object a2) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2});
    }

    public static void c(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3});
    }

    public static void c(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.INFO, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void c(String first, Object... args) {
        dispatch(Log.INFO, null, prepend(first, args));
    }

    public void c(CharSequence message, Object... args) {
        dispatch(Log.INFO, tag, prepend(message.toString(), args));
    }

    public void c(Throwable t, Object... args) {
        dispatch(Log.INFO, tag, prepend(t, args));
    }

    public static void debug(String message) {
        // debug, d, log, print and the static b overloads all log at Log.DEBUG.
        dispatch(Log.DEBUG, null, new Object[]{message});
    }

    public static void debug(Throwable t) {
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void debug(String first, Object second) {
        dispatch(Log.DEBUG, null, new Object[]{first, second});
    }

    public static void debug(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void debug(String first, Object a1, Object a2) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2});
    }

    public static void debug(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3});
    }

    public static void debug(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void debug(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public void debug(CharSequence message, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(message.toString(), args));
    }

    public void debug(Throwable t, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(t, args));
    }

    public static void d(String message) {
        dispatch(Log.DEBUG, null, new Object[]{message});
    }

    public static void d(Throwable t) {
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void d(String first, Object second) {
        dispatch(Log.DEBUG, null, new Object[]{first, second});
    }

    public static void d(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void d(String first, Object a1, Object a2) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2});
    }

    public static void d(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3});
    }

    public static void d(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void d(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public void d(CharSequence message, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(message.toString(), args));
    }

    public void d(Throwable t, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(t, args));
    }

    public static void log(String message) {
        dispatch(Log.DEBUG, null, new Object[]{message});
    }

    public static void log(Throwable t) {
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void log(String first, Object second) {
        dispatch(Log.DEBUG, null, new Object[]{first, second});
    }

    public static void log(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void log(String first, Object a1, Object a2) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2});
    }

    public static void log(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3});
    }

    public static void log(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void log(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public void log(CharSequence message, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(message.toString(), args));
    }

    public void log(Throwable t, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(t, args));
    }

    public static void print(String message) {
        dispatch(Log.DEBUG, null, new Object[]{message});
    }

    public static void print(Throwable t) {
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void print(String first, Object second) {
        dispatch(Log.DEBUG, null, new Object[]{first, second});
    }

    public static void print(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void print(String first, Object a1, Object a2) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2});
    }

    public static void print(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3});
    }

    public static void print(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void print(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public void print(CharSequence message, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(message.toString(), args));
    }

    public void print(Throwable t, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(t, args));
    }

    public static void b(Throwable t) {
        // There is no static b for one String: b with a single String argument is the tag factory
        // and logs nothing.
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void b(String first, Object second) {
        dispatch(Log.DEBUG, null, new Object[]{first, second});
    }

    public static void b(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void b(String first, Object a1, Object a2) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2});
    }

    public static void b(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3});
    }

    public static void b(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.DEBUG, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void b(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public void b(CharSequence message, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(message.toString(), args));
    }

    public void b(Throwable t, Object... args) {
        dispatch(Log.DEBUG, tag, prepend(t, args));
    }

    public static void a(String message) {
        // a logs at Log.VERBOSE and has only the single-message, throwable and varargs forms.
        dispatch(Log.VERBOSE, null, new Object[]{message});
    }

    public static void a(Throwable t) {
        dispatch(Log.VERBOSE, null, new Object[]{t});
    }

    public static void a(Throwable t, String message) {
        dispatch(Log.VERBOSE, null, new Object[]{message, t});
    }

    public static void a(String first, Object... args) {
        // a has no fixed-arity forms, so every multi-argument call to it comes here; a leading
        // tag-like String is still detected.
        dispatch(Log.VERBOSE, null, prepend(first, args));
    }

    public static void verbose(String message) {
        dispatch(Log.VERBOSE, null, new Object[]{message});
    }

    public static void verbose(Throwable t) {
        dispatch(Log.VERBOSE, null, new Object[]{t});
    }

    public static void verbose(String first, Object second) {
        dispatch(Log.VERBOSE, null, new Object[]{first, second});
    }

    public static void verbose(Throwable t, String message) {
        dispatch(Log.VERBOSE, null, new Object[]{message, t});
    }

    public static void verbose(String first, Object a1, Object a2) {
        dispatch(Log.VERBOSE, null, new Object[]{first, a1, a2});
    }

    public static void verbose(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.VERBOSE, null, new Object[]{first, a1, a2, a3});
    }

    public static void verbose(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.VERBOSE, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void verbose(String first, Object... args) {
        dispatch(Log.VERBOSE, null, prepend(first, args));
    }

    public void verbose(CharSequence message, Object... args) {
        dispatch(Log.VERBOSE, tag, prepend(message.toString(), args));
    }

    public void verbose(Throwable t, Object... args) {
        dispatch(Log.VERBOSE, tag, prepend(t, args));
    }

    public static void f(String message) {
        // f logs at Log.WARN, not at a level of its own.
        dispatch(Log.WARN, null, new Object[]{message});
    }

    public static void f(Throwable t) {
        dispatch(Log.WARN, null, new Object[]{t});
    }

    public static void f(String first, Object second) {
        dispatch(Log.WARN, null, new Object[]{first, second});
    }

    public static void f(Throwable t, String message) {
        dispatch(Log.WARN, null, new Object[]{message, t});
    }

    public static void f(String first, Object a1, Object a2) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2});
    }

    public static void f(String first, Object a1, Object a2, Object a3) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3});
    }

    public static void f(String first, Object a1, Object a2, Object a3, Object a4) {
        dispatch(Log.WARN, null, new Object[]{first, a1, a2, a3, a4});
    }

    /** Static form for calls with an Object[] or more than four arguments (Java picks it over the instance form). */
    public static void f(String first, Object... args) {
        dispatch(Log.WARN, null, prepend(first, args));
    }

    public void f(CharSequence message, Object... args) {
        dispatch(Log.WARN, tag, prepend(message.toString(), args));
    }

    public void f(Throwable t, Object... args) {
        dispatch(Log.WARN, tag, prepend(t, args));
    }

    public static void wtf(String message) {
        // wtf maps to Log.ASSERT through the same handlers; the default handler writes it with
        // Log.println.
        dispatch(Log.ASSERT, null, new Object[]{message});
    }

    public static void wtf(Throwable t) {
        dispatch(Log.ASSERT, null, new Object[]{t});
    }

    public static void wtf(Throwable t, String message) {
        dispatch(Log.ASSERT, null, new Object[]{message, t});
    }

    public static void wtf(String first, Object... args) {
        dispatch(Log.ASSERT, null, prepend(first, args));
    }

    public static void logInfo(String message) {
        // logInfo, logWithTag and logError log at INFO, DEBUG and ERROR with the same reduced set
        // of forms. logWithTag has no tag parameter and finds its tag like the others.
        dispatch(Log.INFO, null, new Object[]{message});
    }

    public static void logInfo(Throwable t) {
        dispatch(Log.INFO, null, new Object[]{t});
    }

    public static void logInfo(Throwable t, String message) {
        dispatch(Log.INFO, null, new Object[]{message, t});
    }

    public static void logInfo(String first, Object... args) {
        dispatch(Log.INFO, null, prepend(first, args));
    }

    public static void logWithTag(String message) {
        dispatch(Log.DEBUG, null, new Object[]{message});
    }

    public static void logWithTag(Throwable t) {
        dispatch(Log.DEBUG, null, new Object[]{t});
    }

    public static void logWithTag(Throwable t, String message) {
        dispatch(Log.DEBUG, null, new Object[]{message, t});
    }

    public static void logWithTag(String first, Object... args) {
        dispatch(Log.DEBUG, null, prepend(first, args));
    }

    public static void logError(String message) {
        dispatch(Log.ERROR, null, new Object[]{message});
    }

    public static void logError(Throwable t) {
        dispatch(Log.ERROR, null, new Object[]{t});
    }

    public static void logError(Throwable t, String message) {
        dispatch(Log.ERROR, null, new Object[]{message, t});
    }

    public static void logError(String first, Object... args) {
        dispatch(Log.ERROR, null, prepend(first, args));
    }

    // ---- core ----

    static Object[] prepend(Object first, Object[] rest) {
        // Builds a new array with first ahead of rest; a null rest gives an array holding only
        // first.
        Object[] all = new Object[(rest == null ? 0 : rest.length) + 1];
        all[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, all, 1, rest.length);
        }
        return all;
    }

    /**
     * Splits the arguments into tag, message and throwable, formats the message and emits it.
     */
    static void dispatch(int priority, String tag, Object[] items) {
        // The pending tag is read and removed before the enabled and handler checks. A call that
        // logs nothing still consumes it, so a later call cannot pick up a stale tag.
        String pending = PENDING_TAG.get();
        if (pending != null) {
            PENDING_TAG.remove();
        }
        // Disabled logging or an empty handler list returns before any formatting, so arguments
        // are never turned into strings.
        if (!enabled || HANDLERS.isEmpty()) {
            return;
        }
        List<Object> list = new ArrayList<>();
        Throwable throwable = null;
        for (Object item : items) {
            // Object[] arguments are spread one level deep into the list, so an argument array
            // counts as separate arguments. Deeper arrays stay whole and print through
            // deepToString.
            if (item instanceof Object[]) {
                for (Object o : (Object[]) item) {
                    // Only the first Throwable found is attached; later ones stay in the list and
                    // print as text.
                    if (o instanceof Throwable && throwable == null) {
                        throwable = (Throwable) o;
                    } else {
                        list.add(o);
                    }
                }
            } else if (item instanceof Throwable && throwable == null) {
                throwable = (Throwable) item;
            } else {
                list.add(item);
            }
        }
        // Detection needs a null tag, a String first and second value, and a first value that
        // looks like a tag. The String-second rule makes d("count", 5) log count instead of
        // logging 5 under tag count.
        if (tag == null && list.size() >= 2 && list.get(0) instanceof String && list.get(1) instanceof String
                && looksLikeTag((String) list.get(0))) {
            tag = ((String) list.remove(0)).trim();
        }
        // The pending tag fills in only when neither the instance nor the arguments gave one, so
        // an instance call drops it unused.
        if (tag == null) {
            tag = pending;
        }
        String message;
        // When only a Throwable is left, the message is its getMessage text, or null as text when
        // that is null.
        if (list.isEmpty()) {
            message = throwable != null ? String.valueOf(throwable.getMessage()) : "";
        } else {
            Object head = list.get(0);
            // The first remaining value is the template, and everything after it fills its
            // placeholders.
            message = format(String.valueOf(head), list.subList(1, list.size()).toArray());
        }
        emit(priority, tag == null ? DEFAULT_TAG : tag, message, throwable);
    }

    static boolean looksLikeTag(String s) {
        String t = s.trim();
        // A candidate is non-empty after trimming, at most 64 characters, free of whitespace and
        // free of "{}" and "%", so templates and sentences are never taken as tags.
        return !t.isEmpty() && t.length() <= MAX_TAG_LENGTH && !t.contains("{}") && !t.contains("%")
                && !t.matches(".*\\s.*");
    }

    /** Fills "{}" placeholders in order, or String.format placeholders; unused args are dropped. */
    public static String format(String message, Object... args) {
        if (message == null) {
            // A null template prints as the text null.
            message = "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        // A "{}" template is filled left to right, and any "%" in it is left alone. format("a {} b
        // {}", 1) gives a 1 b {}, and format("{}", 1, 2) gives 1, with the 2 dropped.
        if (message.contains("{}")) {
            StringBuilder sb = new StringBuilder();
            int from = 0;
            int argIndex = 0;
            int at;
            // Stops when the args run out or no "{}" remains, whichever comes first.
            while (argIndex < args.length && (at = message.indexOf("{}", from)) >= 0) {
                sb.append(message, from, at).append(argToString(args[argIndex++]));
                from = at + 2;
            }
            // The text after the last filled placeholder, including any unfilled "{}", is appended
            // unchanged.
            sb.append(message.substring(from));
            return sb.toString();
        }
        // A "%" template without "{}" goes to String.format with Locale.US, so the output does not
        // vary with the device locale. A pattern such as 100% makes it throw, and the template is
        // then returned as it is.
        if (message.contains("%")) {
            try {
                return String.format(Locale.US, message, args);
            } catch (RuntimeException ignored) {
                // not a format string: fall through
            }
        }
        return message;
    }

    private static String argToString(Object arg) {
        if (arg instanceof Object[]) {
            // Arrays print their contents, nested ones included, instead of the array's identity
            // string.
            return Arrays.deepToString((Object[]) arg);
        }
        return String.valueOf(arg);
    }

    static void emit(int priority, String tag, String message, Throwable t) {
        // Checked here too because write and the raw print methods call emit directly.
        if (!enabled) {
            return;
        }
        for (Handler handler : HANDLERS) {
            // Handlers receive each message in the order they were added.
            handler.log(priority, tag, message, t);
        }
    }

    /**
     * A log sink. Its level methods format the message and call {@link #log(int, String, String, Throwable)}
     * with the handler's tag.
     */
    public abstract static class Handler {

        /**
         * This tag is used by the handler's own level methods; the tag argument of log comes from
         * the caller instead.
         */
        protected String tag = DEFAULT_TAG;

        public void setTag(String tag) {
            // Null or empty restores DEFAULT_TAG, so the field is never empty.
            this.tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        }

        public String getTag() {
            return tag;
        }

        public abstract void log(int priority, String tag, String message, Throwable e);

        private void out(int priority, Throwable t, String message, Object... args) {
            // A null message falls back to the throwable's message, or to empty text. Formatting
            // follows Logger.format, so a call without args leaves the message unchanged.
            log(priority, tag, message == null ? (t == null ? "" : String.valueOf(t.getMessage()))
                    : format(message, args), t);
        }

        public void trace(String message, Object... args) {
            // trace is the same as verbose.
            out(Log.VERBOSE, null, message, args);
        }

        public void verbose(String message, Object... args) {
            out(Log.VERBOSE, null, message, args);
        }

        public void verbose(Throwable t) {
            out(Log.VERBOSE, t, null);
        }

        public void verbose(Throwable t, String message, Object... args) {
            out(Log.VERBOSE, t, message, args);
        }

        public void debug(String message) {
            // This form passes no args, so any "{}" or "%" in the text is printed literally.
            out(Log.DEBUG, null, message);
        }

        public void debug(String message, Object... args) {
            out(Log.DEBUG, null, message, args);
        }

        public void debug(Throwable t) {
            // A Throwable alone logs its message with the throwable attached.
            out(Log.DEBUG, t, null);
        }

        public void debug(Throwable t, String message, Object... args) {
            out(Log.DEBUG, t, message, args);
        }

        public void info(String message) {
            out(Log.INFO, null, message);
        }

        public void info(String message, Object... args) {
            out(Log.INFO, null, message, args);
        }

        public void info(Throwable t) {
            out(Log.INFO, t, null);
        }

        public void info(Throwable t, String message, Object... args) {
            out(Log.INFO, t, message, args);
        }

        public void warn(String message) {
            out(Log.WARN, null, message);
        }

        public void warn(String message, Object... args) {
            out(Log.WARN, null, message, args);
        }

        public void warn(Throwable t) {
            out(Log.WARN, t, null);
        }

        public void warn(Throwable t, String message, Object... args) {
            out(Log.WARN, t, message, args);
        }

        public void error(String message, Object... args) {
            out(Log.ERROR, null, message, args);
        }

        public void error(Throwable t) {
            out(Log.ERROR, t, null);
        }

        public void error(Throwable t, String message, Object... args) {
            out(Log.ERROR, t, message, args);
        }

        public void fatal(String message, Object... args) {
            // fatal logs at Log.ASSERT.
            out(Log.ASSERT, null, message, args);
        }

        public void fatal(Throwable t) {
            out(Log.ASSERT, t, null);
        }

        public void fatal(Throwable t, String message, Object... args) {
            out(Log.ASSERT, t, message, args);
        }
    }

    /** Writes to android.util.Log. */
    public static class DebugHandler extends Handler {

        @Override
        public void log(int priority, String tag, String message, Throwable e) {
            // A stack trace, when present, is appended after a newline, so the whole entry goes
            // out in one Log.println call at the given priority.
            String text = message == null ? "" : message;
            if (e != null) {
                text = text + '\n' + Log.getStackTraceString(e);
            }
            // An empty tag is replaced with DEFAULT_TAG here as well.
            Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, text);
        }
    }
}
