// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

/**
 * A framework socket connection to one server address. The framework's servers are not part of
 * this build, so a connect attempt is only counted and the connection never becomes authenticated.
 */
public class ConnectManager {

    private final String url;
    private final SocketType socketType;
    private volatile boolean exit;
    private volatile boolean authed;
    private int connectAttempts;

    public ConnectManager(String url, SocketType socketType) {
        this.url = url;
        this.socketType = socketType;
    }

    public String getUrl() {
        return url;
    }

    public SocketType getSocketType() {
        return socketType;
    }

    /** Tries to (re)connect; without the framework's socket layer it stays unauthenticated. */
    public synchronized void connect() {
        if (exit) {
            return;
        }
        connectAttempts++;
        authed = false;
    }

    public boolean isAuthed() {
        return authed;
    }

    public synchronized int getConnectAttempts() {
        return connectAttempts;
    }

    public void setIsExit(boolean exit) {
        this.exit = exit;
    }

    public boolean isExit() {
        return exit;
    }

    /** Drops the connection's resources. */
    public synchronized void releaseCTX() {
        authed = false;
    }
}
