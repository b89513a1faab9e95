/*
 * Listener where only notifyDataSent must be implemented; the state-change callback and the
 * deprecated receive callback default to doing nothing.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.communication.protocol.RequestInfo;

public interface IDataStateListener {
    default void onDataStateChanged(int id, int messageType, int dataState) {
    }

    @Deprecated
    default void notifyDataReceived(int messageType, int serialNo) {
    }

    void notifyDataSent(RequestInfo packageInfo);
}
