/*
 * Maps request types, response classes and connection numbers to router paths or names, and holds
 * shared status codes and HTTP method names. Unknown inputs map to an empty string.
 */
package com.evtanix.logaly.network

import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.level2.SzyResponseComponent
import com.evtanix.logaly.network.response.CommunicationResponse
import com.evtanix.logaly.network.response.HttpResponse
import com.evtanix.logaly.network.response.RpcResponse
import com.evtanix.logaly.network.response.WebResponse

object RequestUtil{

    const val CODE_200 = 200
    const val CODE_400 = 400
    const val CODE_408 = 408
    const val CODE_1001 = 1001
    const val CODE_1002 = 1002
    const val CODE_2001 = 2001

    const val OPTIONS = "OPTIONS"
    const val GET = "GET"
    const val HEAD = "HEAD"
    const val POST = "POST"
    const val PUT = "PUT"
    const val DELETE = "DELETE"
    const val TRACE = "TRACE"
    const val PATCH = "PATCH"

    /**
     * Matches RequestType ordinals, so reordering that enum changes which path each type gets;
     * HTTP and HTTPS share one path.
     */
    fun getPathByType(type: Int) = when (type) {
        RequestType.TCP.ordinal -> "visualization/network/addCommunication"
        RequestType.HTTP.ordinal,
        RequestType.HTTPS.ordinal -> "visualization/network/addHttp"
        RequestType.WEB.ordinal -> "visualization/network/addWeb"
        RequestType.RPC.ordinal -> "visualization/network/addRpc"
        RequestType.SZY.ordinal -> "visualization/level2/szyComponent"
        RequestType.SZYAPI.ordinal -> "visualization/level2/szyRequest"
        else -> ""
    }

    /**
     * Branches are tried in order and the first matching class wins; the three plain response
     * types share one path.
     */
    fun getResponseVisualizationPath(response: BaseResponse) = when (response) {
        is HttpResponse,
        is WebResponse,
        is CommunicationResponse -> "visualization/network/normalResponse"
        is RpcResponse -> "visualization/network/rpcResponse"
        is SzyResponseComponent -> "visualization/level2/szyComponentResponse"
        else -> ""
    }

    fun getConnectionSeqName(connectionSeq: Int) = when (connectionSeq) {
        0 -> "HQ"
        1 -> "PUSH"
        2 -> "HQ_LEVEL2_SH"
        3 -> "HQ_LEVEL2_SZ"
        4 -> "GM"
        5 -> "RPC"
        6 -> "RPC_HQ"
        7 -> "RPC_AUTH"
        else -> ""
    }

    /**
     * True for the two numbers named as level2 by getConnectionSeqName; RepeatRequest uses it to
     * choose level2 rather than socket settings.
     */
    fun isLevel2(connectionSeq: Int) =
        connectionSeq == 2 ||
                connectionSeq == 3
}
