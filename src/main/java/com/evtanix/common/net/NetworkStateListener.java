/*
 * Declares integer network state codes and the callback contract for network changes (type
 * changed, connected, lost), each callback receiving an int network type.
 */
package com.evtanix.common.net;

public interface NetworkStateListener {

    int STATE_UNKNOWN = -1;
    int STATE_IDLE = 0;
    int STATE_CONNECTED = 1;

    int STATE_3G = 7;
    int STATE_WAP = 2;
    int STATE_NET = 3;
    int STATE_WIFI = 4;
    int STATE_CONNECTING = 5;
    int STATE_DISCONNECTED = 6;

    void onNetworkTypeChanged(int networkType);
    void onNetworkConnected(int networkType);
    void onNetworkLost(int networkType);
}
