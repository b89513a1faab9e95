/*
 * A Runnable for the thread pool that fetches a URL as text and passes the result to a
 * DownloadCallback bound to this task. Exceptions thrown while starting the request are printed
 * and dropped.
 */
package com.evtanix.android.component.curve.indicatorcover;

import android.os.Handler;

import com.landevex.utils.HttpCoreUtil;

public class DownloadTask2 implements Runnable {

    public final String url;

    /**
     * May be null; the callback then clears the URL but sends no message.
     */
    public final Handler handler;

    public final IndicatorCoverManager.DownloadModel downloadModel;

    public DownloadTask2(final String url, final Handler handler, final IndicatorCoverManager.DownloadModel downloadModel) {
        this.url = url;
        this.handler = handler;
        this.downloadModel = downloadModel;
    }

    @Override
    public void run() {
        try {
            HttpCoreUtil.INSTANCE.getString(url, new DownloadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
