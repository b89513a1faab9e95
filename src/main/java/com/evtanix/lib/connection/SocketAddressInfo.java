/*
 * Mutable holder that pairs a host name with a port number, both exposed through getters.
 */
package com.evtanix.lib.connection;

/**
 * 功能: Socket连接地址信息
 */
public class SocketAddressInfo {
    public String host;
    public int port;

    public SocketAddressInfo(String host, int port){
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
