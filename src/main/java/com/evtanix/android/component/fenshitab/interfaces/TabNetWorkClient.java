package com.evtanix.android.component.fenshitab.interfaces;

import com.evtanix.lib.communication.ITCPClient;

/**
 * A tab component (a quote network client) that requests its own data when its tab is shown and stops when it is removed.
 */
public interface TabNetWorkClient extends ITCPClient {

    void request();

    void onRequestRemove();
}
