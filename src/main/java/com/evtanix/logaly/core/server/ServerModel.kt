/*
 * A server event with its address; name starts empty and type starts at -1.
 */
package com.evtanix.logaly.core.server

class ServerModel(var event: ServerEvent, val ip: String = "", val port: String = "") {
    var name: String = ""
    var type: Int = -1
}
