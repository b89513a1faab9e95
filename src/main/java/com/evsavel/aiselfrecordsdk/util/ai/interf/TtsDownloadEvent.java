/*
 * Receives the outcome of a TTS download: a saved file path, or an error code and message.
 */
package com.evsavel.aiselfrecordsdk.util.ai.interf;

public interface TtsDownloadEvent {
    void onSuccess(String filePath);

    void onFail(int errCode, String errMsg);
}
