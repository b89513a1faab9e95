/*
 * Kinds of special business request held in HxSocketReqInfo.specialRequest.
 */
package com.evtanix.logaly.socket

enum class SpecialRequest {
    PtWtLogin,
    LrWtLogin,
}
