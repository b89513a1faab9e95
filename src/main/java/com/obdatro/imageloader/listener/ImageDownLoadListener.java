/*
 * Callbacks for an image download's start, failure (with error text) and success.
 */
package com.obdatro.imageloader.listener;

public interface ImageDownLoadListener {
    void onDownStart(String url, String originId);
    void onDownFailed(String url, String originId, String exception);
    void onDownSuccess(String url, String originId);
}
