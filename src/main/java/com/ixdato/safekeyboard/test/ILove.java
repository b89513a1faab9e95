/*
 * Thin static wrappers over android.util.Log that all build their tag through tag(), so every line
 * carries the IxdaToConfig.TAG_WRAP prefix. debugLog and log simply forward to debug and are gated
 * the same way.
 */
package com.ixdato.safekeyboard.test;

import android.util.Log;

import com.ixdato.safekeyboard.IxdaToConfig;

/**
 * The keyboard's log: debug and info lines only with IxdaToConfig.DEBUG, warnings and errors
 * always.
 */
public class ILove {

    private static String tag(String tag) {
        // Plain string concatenation: a null tag gives the prefix followed by "null" rather than
        // failing.
        return IxdaToConfig.TAG_WRAP + tag;
    }

    public static void debugLog(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (IxdaToConfig.DEBUG) {
            Log.d(tag(tag), msg);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (IxdaToConfig.DEBUG) {
            Log.i(tag(tag), msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg);
    }
}
