/*
 * Listens for a download's progress, its completion, and failure with an error code and message.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

public interface SpeechDownloadEvent {
    void onDownload(int size, int progress);

    void onDownloadOver();

    void onDownloadFail(int errorCode, String errorMsg);
}
