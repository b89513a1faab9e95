/*
 * Turns connectivity broadcasts into calls on registered network state listeners. Each broadcast
 * reads the system ConnectivityManager, decides whether the network is connected or disconnected,
 * then calls the matching method on every listener in registration order, logging once per
 * listener. The listener list starts as null and is created by the first add, so every path checks
 * for null first.
 */
package com.evtanix.lib.communication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtanix.lib.communication.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Connection receiver.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    public List<INetworkStateListener> networkStateListeners;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//请注意这个会有权限
        // Without a ConnectivityManager the state cannot be read, so listeners are told the
        // network is connected and get null info; they must accept a null NetworkInfo.
        if (connectivityManager == null) {
            if (networkStateListeners != null) {
                for (INetworkStateListener networkStateListener : networkStateListeners) {
                    networkStateListener.onNetworkConnected(null);
                    //记录一下重连工作
                    LogHelper.logError("ConnectionReceiver#onNetworkConnected");
                }
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as connected only when an active network exists and is both available and
            // connected; a null active network falls to the disconnected branch, which then passes
            // null to the listeners.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                if (networkStateListeners != null) {
                    for (INetworkStateListener networkStateListener : networkStateListeners) {
                        networkStateListener.onNetworkConnected(networkInfo);
                        //记录一下重连工作
                        LogHelper.logError("ConnectionReceiver#onNetworkConnected");
                    }
                }
            } else {
                if (networkStateListeners != null) {
                    for (INetworkStateListener networkStateListener : networkStateListeners) {
                        networkStateListener.onNetworkDisconnected(networkInfo);
                        //记录一下断开
                        LogHelper.logError("ConnectionReceiver#onNetworkDisconnected");
                    }
                }
            }
        }

    }

    /**
     * 添加网络状态监听
     * Add network state listener.
     *
     * @param networkStateListener the network state listener
     */
    public void addNetworkStateListener(INetworkStateListener networkStateListener) {
        // Created lazily on the first add. There is no duplicate check, so a listener added twice
        // is called twice per broadcast, and one remove takes out only one entry.
        if (networkStateListeners == null) {
            networkStateListeners = new ArrayList<>();
        }
        networkStateListeners.add(networkStateListener);
    }

    /**
     * Remove network state listener.
     *
     * @param networkStateListener the network state listener
     */
    public void removeNetworkStateListener(INetworkStateListener networkStateListener) {
        if (networkStateListeners != null) {
            networkStateListeners.remove(networkStateListener);
        }
    }

    /**
     * Clear network state listeners.
     */
    public void clearNetworkStateListeners() {
        if (networkStateListeners != null) {
            networkStateListeners.clear();
        }
    }
}
