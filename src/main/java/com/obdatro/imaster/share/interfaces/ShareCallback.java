/*
 * Reports the outcome of a share as completion, cancellation or error, none of which carries any
 * data.
 */
package com.obdatro.imaster.share.interfaces;

public interface ShareCallback {
    void onComplete();

    void onCancel();

    void onError();
}
