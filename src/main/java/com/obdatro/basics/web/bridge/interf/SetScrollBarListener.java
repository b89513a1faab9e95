/*
 * Callback contract that takes a raw data string for scroll bar settings.
 */
package com.obdatro.basics.web.bridge.interf;

public interface SetScrollBarListener {

    void setBrowserScrollBar(String data);
}
