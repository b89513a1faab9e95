package com.evsavel.aiselfrecordsdk.util;

import com.evsavel.aiselfrecordsdk.util.business.LogUtils;

/**
 * Debug trace of the AI steps (ASR, face, TTS), debug builds only.
 */
public class TLogUtils {

    private static final String TAG = "AiSelfRecordTrace";

    public static void d(String msg) {
        LogUtils.d(TAG, msg);
    }
}
