/*
 * Carries one connection status report: type, code and errorCode integers plus the addresses
 * involved. The full constructor records all of them, while the short one leaves every address
 * field null and fixes type to -1. errorCode is the only field with a setter.
 */
package com.evtanix.lib.connection;

import java.net.SocketAddress;

public class ConnectionState {
    public int type;
    public int code;
    public int errorCode;
    public SocketAddressInfo socketAddressInfo;
    public SocketAddress socketAddress;
    public String rawSocketAddress;

    public ConnectionState(SocketAddressInfo addressInfo, SocketAddress socketAddress, String rawSocketAddress, int type, int code, int errorCode) {
        this.socketAddressInfo = addressInfo;
        this.socketAddress = socketAddress;
        this.rawSocketAddress = rawSocketAddress;
        this.type = type;
        this.code = code;
        this.errorCode = errorCode;
    }

    public ConnectionState(int code, int errorCode) {
        // With this constructor type is always -1 and the address fields stay null.
        this.type = -1;
        this.code = code;
        this.errorCode = errorCode;
    }

    public int getCode() {
        return code;
    }

    public void setErrorCode(int errorCode) {
        // Lets a caller change the error code after the state has been constructed.
        this.errorCode = errorCode;
    }

    public int getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRawSocketAddress() {
        return rawSocketAddress;
    }

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }

    public SocketAddressInfo getSocketAddressInfo() {
        return socketAddressInfo;
    }
}
