/*
 * Four-method callback: one reports an int progress, two show or dismiss a progress bar, one
 * signals page finish.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface OnWebViewLoadProgressListener {
    void notifyProgress(int progress);

    void notifyShowProgressBar();

    void notifyDismissProgressBar();

    void onPageFinished();
}
