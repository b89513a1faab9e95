/*
 * Callback fired when a popup window is dismissed.
 */
package com.obdatro.imaster.market;

public interface IPopWindowCallback {
    void onWindowDismiss();
}
