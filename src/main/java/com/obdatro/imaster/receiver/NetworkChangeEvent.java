/*
 * Event carrying a network state label; NetworkConnectChangedReceiver posts it on EventBus with
 * wifi or 4g.
 */
package com.obdatro.imaster.receiver;

public class NetworkChangeEvent {

    /**
     * wifi 网络
     */
    public static final String STATE_WIFI = "wifi";
    /**
     * 4g 网络
     */
    public static final String STATE_4G = "4g";

    public static final String STATE_NONE = "none";

    public String state;

    public NetworkChangeEvent(String state) {
        this.state = state;
    }

}
