/*
 * Holds the library version string and log tag names. Each tag is a category, such as Error,
 * Request or Response, then a dot and a source.
 */
package com.evtanix.logaly

internal object LogConstant {
    const val VERSION = "v2.0.3"

    /**
     * The .* forms put an asterisk where the source would go, for the Error, Logaly, Request and
     * Response categories.
     */
    const val TAG_ERROR_ALL = "Error.*"
    const val TAG_ERROR = "Error."

    const val TAG_LOGALY_ALL = "Logaly.*"

    const val TAG_REQUEST_ALL = "Request.*"
    const val TAG_RESPONSE_ALL = "Response.*"
    const val TAG_REQUEST_ERROR = "Error.Request"

    const val TAG_OKHTTP_ERROR = "Error.OkHttp"
    const val TAG_OKHTTP_REQUEST = "Request.OkHttp"
    const val TAG_OKHTTP_RESPONSE = "Response.OkHttp"

    const val TAG_SZY_REQUEST = "Request.Szy"
    const val TAG_SZY_RESPONSE = "Response.Szy"
    const val TAG_SZY_ERROR = "Error.Szy"

    const val TAG_WEB_REQUEST = "Request.Web"
    const val TAG_WEB_RESPONSE = "Response.Web"
    const val TAG_WEB_ERROR = "Error.Web"

    const val TAG_RPC_REQUEST = "Request.Rpc"
    const val TAG_RPC_RESPONSE = "Response.Rpc"
    const val TAG_RPC_ERROR = "Error.Rpc"

    const val TAG_HXCOMMUNICATION_REQUEST = "Request.HxCommunication"
    const val TAG_HXCOMMUNICATION_RESPONSE = "Response.HxCommunication"
    const val TAG_HXCOMMUNICATION_CONNECT = "Connect.HxCommunication"
    const val TAG_HXCOMMUNICATION_ERROR = "Error.HxCommunication"

    /**
     * This tag has three parts: Logaly, then the source, then Event.
     */
    const val TAG_OKHTTP_EVENT = "Logaly.OkHttp.Event"
}
