/*
 * Callback interface with a single method, invoked on a heartbeat check.
 */
package com.evtanix.lib.connection;

public interface RPCHeartbeatListener {
    /**
     * 心跳包检测回调
     */
    void onHeartbeat();
}
