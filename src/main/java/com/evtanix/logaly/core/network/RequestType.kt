/*
 * Plain enumeration of seven request kinds with no fields or behaviour.
 */
package com.evtanix.logaly.core.network

enum class RequestType {
    TCP,
    HTTP,
    HTTPS,
    WEB,
    RPC,
    SZY,
    SZYAPI
}
