/*
 * Holds a mutable host and port pair and turns it into a new SocketAddressInfo on each call, built
 * from whatever values the public fields hold at that moment.
 */
package com.evtanix.lib.connection.external;

import com.evtanix.lib.connection.SocketAddressInfo;

/**
 * HSSL Server address
 */
public final class HSSLSocketAddress {

    public String host;

    public int port;

    public HSSLSocketAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public SocketAddressInfo toSocketAddressInfo() {
        return new SocketAddressInfo(host, port);
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
