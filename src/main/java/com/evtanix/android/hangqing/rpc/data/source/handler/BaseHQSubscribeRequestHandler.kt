/*
 * Shared base for subscription handlers: it holds the request and the response callback, builds
 * error responses around that request, and posts both errors and smart-push data to the callback
 * through GlobalHandler. Errors flow from reportError to sendError, then postResultError and
 * deliverErrorResponse. Every delivery path is skipped while callback is null.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import quote.push.QuoteSmartPush

abstract class BaseHQSubscribeRequestHandler<T : IHXQRequest>(val request: T) :
    IHQRequestHandler {

    /**
     * This is set through setResponseCallback; while it is null, pushes and errors are silently
     * dropped.
     */
    var callback: IResponseCallback? = null

    /**
     * For example, code 500 gives an error built by createCodeNeg1002 with the message "500 parse
     * error".
     */
    fun createParseErrorResponse(code: Int): HXQResponse<T> {
        return HXQResponse(request).apply {
            error = ResultError.createCodeNeg1002("$code parse error")
        }
    }

    fun createErrorResponse(message: String): HXQResponse<T> {
        return HXQResponse(request).apply {
            error = ResultError.createCodeNeg1002(message)
        }
    }

    fun isSpecialErrorCode(code: Int): Boolean {
        return code == -42001
    }

    /**
     * A null message becomes an empty string. Only code -42001 selects createCodeNeg1002; any
     * other code, for example -1, selects createCodeNeg1000.
     */
    fun reportError(callbackClazz: Class<*>, code: Int, message: String?) {
        Logger.tag(TAG).log("receive ${callbackClazz.name} start")
        sendError(
            if (isSpecialErrorCode(code))
                ResultError.createCodeNeg1002(message.orEmpty())
            else
                ResultError.createCodeNeg1000(message.orEmpty())
        )
        Logger.tag(TAG).log("receive ${callbackClazz.name} end")
    }

    /**
     * The response is built inside the posted block and wraps this handler's request.
     */
    private fun postResultError(
        error: ResultError,
        callback: IResponseCallback
    ) {
        GlobalHandler.getInstance().post {
            deliverErrorResponse(callback, this, error)
        }
        Logger.tag(TAG).log("receive ${error.code} ${error.message}")
    }

    fun sendError(resultError: ResultError) {
        callback?.let {
            postResultError(resultError, it)
        }
    }

    /**
     * This follows the same pattern as the subscribe push handlers: with no callback, toResponse
     * is never called.
     */
    fun onSmartPush(
        data: QuoteSmartPush.SmartPushData,
        toResponse: (data: QuoteSmartPush.SmartPushData) -> HXQResponse<*>
    ) {
        callback?.let {
            val response = toResponse.invoke(data)
            Logger.tag(TAG).log("receive ${response::class.java} smart push start")
            GlobalHandler.getInstance().post {
                deliverResponse(it, response)
            }
            if (response is HXQJsonResponse) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG)
                .log("receive ${response::class.java} smart push end")
        }
    }

    override fun setResponseCallback(callback: IResponseCallback?) {
        this.callback = callback
    }

    companion object {
        /**
         * Both subclasses use this tag for all their log lines.
         */
        const val TAG = "HQRequestHandler"

        private fun deliverErrorResponse(
            callback: IResponseCallback,
            handler: BaseHQSubscribeRequestHandler<*>,
            error: ResultError
        ) {
            val response = HXQResponse(handler.request)
            response.error = error
            callback.onResponse(response)
        }

        private fun deliverResponse(callback: IResponseCallback, response: HXQResponse<*>) {
            callback.onResponse(response)
        }
    }
}
