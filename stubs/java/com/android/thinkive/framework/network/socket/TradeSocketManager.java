// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

/** The framework's trading socket; the app reads the AES key it negotiated. */
public class TradeSocketManager {

    private static final TradeSocketManager INSTANCE = new TradeSocketManager();

    private volatile String aesKey = "";

    public static TradeSocketManager getInstance() {
        return INSTANCE;
    }

    /** Key of the current trading session; empty while no session is open. */
    public String getAESKey() {
        return aesKey;
    }
}
