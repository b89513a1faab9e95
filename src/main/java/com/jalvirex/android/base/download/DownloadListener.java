package com.jalvirex.android.base.download;

/**
 * Events of a download task, delivered on the main thread.
 */
public interface DownloadListener {

    void onDownloadStart(DownloadTask task);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadRetry(DownloadTask task);

    /** downloadBytes: bytes received so far; downloadSpeed: bytes per second. */
    void onDownloadUpdated(DownloadTask task, long downloadBytes, long downloadSpeed);

    void onDownloadSuccess(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadCanceled(DownloadTask task);
}
