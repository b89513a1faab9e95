/*
 * Gates Logger output by platform level. On devices newer than API 27 (O_MR1), messages always go
 * to Logger.tag(tag). On API 27 and below, they are logged only when QuoteConfigure reports
 * isRunnable() as false. The variants taking varargs forward them to Logger for formatting, and
 * the two-argument variants pass an empty argument array.
 */
package com.evtanix.quotes.core.templatemodule.curve.perf;

import android.os.Build;

import com.evtanix.lib.log.Logger;
import com.evtanix.quotes.core.setting.QuoteConfigure;

public class PerfLog {

    public static final String LOG_TAG = "AM_QUOTE";

    public static void debug(String tag, String msg) {
        // The SDK check comes first, so QuoteConfigure.getInstance() is consulted only on API 27
        // and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Logger.tag(tag).debug(msg, new Object[0]);
        } else if (!QuoteConfigure.getInstance().isRunnable()) {
            Logger.tag(tag).debug(msg, new Object[0]);
        }
    }

    public static void error(String tag, String msg) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Logger.tag(tag).error(msg, new Object[0]);
        } else if (!QuoteConfigure.getInstance().isRunnable()) {
            Logger.tag(tag).error(msg, new Object[0]);
        }
    }

    public static void info(String tag, String msg) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Logger.tag(tag).info(msg, new Object[0]);
        } else if (!QuoteConfigure.getInstance().isRunnable()) {
            Logger.tag(tag).info(msg, new Object[0]);
        }
    }

    public static void debug(String tag, String msg, Object... arg) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Logger.tag(tag).debug(msg, arg);
        } else if (!QuoteConfigure.getInstance().isRunnable()) {
            Logger.tag(tag).debug(msg, arg);
        }
    }

    public static void error(String tag, String msg, Object... arg) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            Logger.tag(tag).error(msg, arg);
        } else if (!QuoteConfigure.getInstance().isRunnable()) {
            Logger.tag(tag).error(msg, arg);
        }
    }

}
