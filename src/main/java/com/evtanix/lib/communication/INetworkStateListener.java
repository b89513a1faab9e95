/*
 * Callbacks for network connect and disconnect, each carrying the Android NetworkInfo involved.
 */
package com.evtanix.lib.communication;

import android.net.NetworkInfo;

/**
 * 框架网络状态
 */
public interface INetworkStateListener {
    void onNetworkConnected(NetworkInfo networkInfo);

    void onNetworkDisconnected(NetworkInfo networkInfo);
}
