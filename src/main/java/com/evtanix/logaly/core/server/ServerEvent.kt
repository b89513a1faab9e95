/*
 * The three server event kinds that ServerModel.event can hold.
 */
package com.evtanix.logaly.core.server

enum class ServerEvent {
    Connect,
    Disconnect,
    Auth
}
