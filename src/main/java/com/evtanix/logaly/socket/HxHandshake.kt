/*
 * Holds the server's protocol version and negotiation value from the handshake.
 */
package com.evtanix.logaly.socket

/**
 *握手协商
 */
class HxHandshake {
    var serverVersion: String? = null    //服务器协议号
    var serverFun: String? = null    //服务器协商
}
