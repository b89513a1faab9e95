/*
 * Host callback that is given a raw data string for bottom bar settings.
 */
package com.obdatro.basics.web.bridge.interf;

public interface SetBottomBarListener {
    void setBrowserBottomBar(String data);
}
