/*
 * Receives the result of a retried download: success, or failure with an error code and message.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

public interface RetryDownloadEvent {
    //重新下载成功
    void onRetryDownloadSuccess();

    //重新下载失败
    void onRetryDownloadFail(int errorCode, String errorMsg);
}
