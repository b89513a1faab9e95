/*
 * Converts a protocol RequestInfo into an HxSocketReqInfo.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.protocol.RequestInfo

interface RequestInfoHandler {
    fun handlerInfo(reqInfo: RequestInfo): HxSocketReqInfo
}
