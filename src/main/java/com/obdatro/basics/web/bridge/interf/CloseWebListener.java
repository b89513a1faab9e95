/*
 * Host callback that SimpleWebView forwards its close request to.
 */
package com.obdatro.basics.web.bridge.interf;

public interface CloseWebListener {

    void closeBrowserWeb();
}
