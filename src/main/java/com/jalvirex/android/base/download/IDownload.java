package com.jalvirex.android.base.download;

/**
 * What the download dialog's buttons act on: start (again), cancel, and done.
 */
public interface IDownload {

    void start();

    void cancel();

    void onComplete();
}
