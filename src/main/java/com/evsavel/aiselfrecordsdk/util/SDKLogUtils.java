package com.evsavel.aiselfrecordsdk.util;

import com.evsavel.aiselfrecordsdk.util.business.LogUtils;

/**
 * SDK flow log: one tagged line a call, written by the SDK's LogUtils (debug builds only).
 */
public class SDKLogUtils {

    private static final String TAG = "AiSelfRecordSDK";

    public static void log(String msg) {
        LogUtils.e(TAG, msg);
    }

    /** A step name and its detail, e.g. a time stamp. */
    public static void log(String step, String detail) {
        LogUtils.e(TAG, step + ": " + detail);
    }
}
