package com.ixdato.safekeyboard.constants;

import android.util.Log;

import com.ixdato.safekeyboard.IxdaToConfig;

/**
 * Shared constants of the keyboard and its error reporting. Errors are logged; with
 * IxdaToConfig.DEBUG and ENABLE_ERROR_THROW set, reported errors are thrown so they show up in
 * development.
 */
public class CommonConstant {

    /** Status code of a licence key that passed the check. */
    public static final int REGISTER_SUCCESS_CODE = 200;

    /** Status code while no licence key was set. */
    public static final int REGISTER_NOT_SET_CODE = 0;

    /** Status code of a licence key that failed the check. */
    public static final int REGISTER_FAIL_CODE = 401;

    public static void logException(Throwable e, String msg) {
        Log.e(IxdaToConfig.TAG, msg, e);
    }

    public static void logError(String msg) {
        Log.e(IxdaToConfig.TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(IxdaToConfig.TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(IxdaToConfig.TAG, msg);
    }

    public static void reportError(String msg) {
        reportError(null, msg);
    }

    public static void reportError(Throwable e, String msg) {
        Log.e(IxdaToConfig.TAG, msg, e);
        if (IxdaToConfig.DEBUG && IxdaToConfig.ENABLE_ERROR_THROW && !IxdaToConfig.ALLOW_ANY_ERROR) {
            throw new RuntimeException(msg, e);
        }
    }

    public static void reportWarning(String msg) {
        Log.w(IxdaToConfig.TAG, msg);
    }

    public static void reportWarning(Throwable e, String msg) {
        Log.w(IxdaToConfig.TAG, msg, e);
    }
}
