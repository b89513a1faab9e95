/*
 * A two-outcome callback: one method reports the source ready, the other reports a failure.
 */
package com.evtanix.android.feedback;

public interface SourceCallBack {
    void onSourceReady();

    void onSourceError();
}
