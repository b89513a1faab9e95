/*
 * Mutable holder for a server's address, type, name and network type.
 */
package com.evtanix.logaly

class ServerInfo {
    var port: Int = 0
    var serverType: Int = 0
    var name: String = ""
    var ip: String = ""
    var netType: String = ""
}
