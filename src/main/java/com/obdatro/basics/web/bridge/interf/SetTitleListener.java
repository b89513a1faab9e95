/*
 * Host callback that is given a raw data string for the page title.
 */
package com.obdatro.basics.web.bridge.interf;

public interface SetTitleListener {
    void setBrowserTitle(String data);
}
