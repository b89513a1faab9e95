// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

import java.util.ArrayList;
import java.util.List;

/**
 * The open framework socket connections. Removing those of a server type closes them, so the
 * next request connects again (e.g. after the server address changed).
 */
public class ConnectCache {

    private static final ConnectCache INSTANCE = new ConnectCache();

    private final List<ConnectManager> connections = new ArrayList<>();

    public static ConnectCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(ConnectManager connection) {
        if (connection != null && !connections.contains(connection)) {
            connections.add(connection);
        }
    }

    /** The cached connection of that type, or null. */
    public synchronized ConnectManager get(SocketType type) {
        for (ConnectManager c : connections) {
            if (c.getSocketType() == type) {
                return c;
            }
        }
        return null;
    }

    /** Closes and forgets every connection of that type. */
    public synchronized void removeBySocketType(SocketType type) {
        for (int i = connections.size() - 1; i >= 0; i--) {
            ConnectManager c = connections.get(i);
            if (c.getSocketType() == type) {
                c.setIsExit(true);
                c.releaseCTX();
                connections.remove(i);
            }
        }
    }

    public synchronized int size() {
        return connections.size();
    }
}
