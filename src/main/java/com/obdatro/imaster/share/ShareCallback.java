package com.obdatro.imaster.share;

/**
 * Reports the outcome of one share to its caller: completed, failed or cancelled.
 */
public interface ShareCallback {

  void onComplete();

  void onError();

  void onCancel();

}
