/*
 * TCP client interface with an extra request method, marked deprecated.
 */
package com.evtanix.android.ui;

import com.evtanix.lib.communication.ITCPClient;

@Deprecated
public interface NetWorkClinet extends ITCPClient {
    void request();
}
