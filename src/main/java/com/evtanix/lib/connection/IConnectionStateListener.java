/*
 * Callback that receives a ConnectionState each time the state is reported.
 */
package com.evtanix.lib.connection;

public interface IConnectionStateListener {
    void onStateChanged(ConnectionState state);
}
