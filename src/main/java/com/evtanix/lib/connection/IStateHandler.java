/*
 * Registry of IConnectionStateListener objects plus a notifyState entry point for each new
 * ConnectionState.
 */
package com.evtanix.lib.connection;

public interface IStateHandler extends IRegister<IConnectionStateListener> {

    void register(IConnectionStateListener listener);

    void notifyState(ConnectionState connectionState);
}
