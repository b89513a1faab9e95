/*
 * Receives the result of a restarted download: success, or failure with an error code and message.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

public interface ReStartDownloadEvent {
    //重新开始下载成功
    void onReStartSuccess();

    //重新开始下载失败
    void onReStartFail(int errorCode, String errorMsg);
}
