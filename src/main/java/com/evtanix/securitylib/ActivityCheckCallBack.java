/*
 * Receives whether the foreground app passed the white-list check.
 */
package com.evtanix.securitylib;

public interface ActivityCheckCallBack {
    public void onCheckResult(boolean whiteListOK);
}
