/*
 * Host callback that is given a raw data string for title bar settings.
 */
package com.obdatro.basics.web.bridge.interf;

public interface SetTitleBarListener {

    void setBrowserTitleBar(String data);
}
