/*
 * Host callback that is given a raw data string for status bar settings.
 */
package com.obdatro.basics.web.bridge.interf;

public interface SetStatusBarListener {

    void setBrowserStatusBar(String data);
}
