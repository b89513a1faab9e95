/*
 * Renders the header part of a network request's detail screen. It always has a general section
 * and, depending on the request, adds stack traces, request headers, response headers, parameters
 * or a decoded protobuf block. setData only stores the request and marks it changed. Sections are
 * rebuilt in onForeground, so a request set while hidden is drawn once the view returns, and
 * several setData calls while hidden cost a single rebuild. RpcRequest goes through initRpcHeader;
 * every other request goes through initHeader, which branches on the concrete subtype.
 */
package com.evtanix.logaly.visualization.network.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.weituo.blocktrade.ProtoBufHelper
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.visualization.level2.SzyRequestComponent
import com.evtanix.logaly.visualization.network.PageIdToName
import com.evtanix.logaly.visualization.network.request.CommunicationRequest
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.network.request.RpcRequest
import com.evtanix.logaly.visualization.network.request.WebRequest
import com.evtanix.logaly.visualization.network.response.NormalResponse
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

/**
 *
 * logaly
 * 网络详情Header
 */
class HeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Component {

    /**
     * Section views are created once and reused across rebuilds. removeAllViews detaches them
     * before they are refilled and added again.
     */
    private var generalView = HeaderItemView(context)
    private var stackTraceView = HeaderItemView(context)
    private var requestHeaderView = HeaderItemView(context)
    private var responseHeaderView = HeaderItemView(context)
    private var paramView = HeaderItemView(context)

    /**
     * The request is kept so a deferred rebuild can happen later. contentChange records that it
     * has not been drawn yet.
     */
    private var isForeground = false
    private var contentChange = false
    private var request: BaseRequest? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Clearing first keeps sections from an earlier request from lingering. A request matching
     * none of the four subtypes gets no general section, but can still get header and parameter
     * sections below.
     */
    private fun initHeader(request: BaseRequest) {
        removeAllViews()
        if (request is CommunicationRequest) {
            // mutableMapOf keeps insertion order, so the order of assignments here is the display
            // order of the rows. Optional fields are added only when non-blank or non-zero.
            val general = mutableMapOf<String, String>()
            general["instanceId"] = request.instanceId.toString()
            if (request.connectionTypeName.isNotBlank()) {
                general["type"] = request.connectionTypeName
            }
            general["pageId"] = request.pageId.toString()
            general["frameId"] = request.frameId.toString()
            general["packageId"] = request.packageId.toString()

            if (request.protocolId.isNotBlank()) {
                general["protocolId"] = request.protocolId
            }
            // Without a request name, action 2 gets a fixed "stop real-time data push" label under
            // requestName. Any other action falls back to a pageName looked up from the pageId.
            if (request.requestName.isNotBlank()) {
                general["requestName"] = request.requestName
            } else {
                if (request.requestAction == 2) {
                    general["requestName"] = "停止实时数据推送"
                } else {
                    general["pageName"] = PageIdToName.getName(request.pageId.toString())
                }
            }

            request.handshake?.run {
                general["handshake"] = "serverVersion = $serverVersion | serverFun = $serverFun"
            }

            if (request.isBase64Encode) {
                general["base64Encode"] = "true"
            }
            if (request.traceId.isNotBlank()) {
                general["traceId"] = request.traceId
            }
            // A code of 0 is treated as no status, so no statusCode row appears.
            if (request.code != 0) {
                general["statusCode"] = request.code.toString()
            }

            general["serverName"] = request.serverName
            general["address"] = request.ip + ":" + request.port
            general["sessionId"] = request.connectSessionId
            if (request.dataBody.isNotBlank()) {
                general["dataBody"] = request.dataBody
            }

            generalView.initData(context.resources.getString(R.string.general), general)
            addView(generalView)

            if (request.stackTraces.isNotEmpty()) {
                val stackTraces = mutableMapOf<String, String>()
                when (request.requestAction) {
                    1 -> {
                        stackTraces["RequestAction"] = "Flush"
                    }
                    2 -> {
                        stackTraces["RequestAction"] = "Stop"
                    }
                    else -> {
                        stackTraces["RequestAction"] = "Request"
                    }
                }
                request.stackTraces.forEachIndexed { index, it ->
                    val key = "[$index] " + it.className.substringAfterLast(".")
                    val methodName = it.methodName + " (" + it.lineNumber + ")"
                    stackTraces[key] = methodName
                }
                stackTraceView.initData(context.resources.getString(R.string.stack_traces), stackTraces)
                addView(stackTraceView)
            }
        } else if (request is HttpRequest) {
            val general = mutableMapOf<String, String>()
            general["URL"] = request.url
            general["Method"] = request.method
            // When the code is 0, the status text from httpPerformData is used if it exists. If it
            // doesn't, no Status row is shown.
            if (request.code != 0) {
                general["Status"] = request.code.toString()
            } else {
                //状态码为0时，获取网络状态
                request.httpPerformData?.requestStatus?.run {
                    general["Status"] = this
                }
            }
            general["Address"] = request.ip + ":" + request.port
            if (request.body.isNotBlank()) {
                general["body"] = request.body
            }
            generalView.initData(context.resources.getString(R.string.general), general)
            addView(generalView)
        } else if (request is WebRequest) {
            val general = mutableMapOf<String, String>()
            general["URL"] = request.url
            if (request.code != 0) {
                general["statusCode"] = request.code.toString()
            }
            generalView.initData(context.resources.getString(R.string.general), general)
            addView(generalView)
        } else if (request is SzyRequestComponent) {
            val general = mutableMapOf<String, String>()
            general["instanceId"] = request.instanceId.toString()
            general["pageId"] = request.pageId.toString()
            general["frameId"] = request.frameId.toString()
            general["componentId"] = request.componentId.toString()

            generalView.initData(context.resources.getString(R.string.general), general)
            addView(generalView)
        }

        // This section and the two after it apply to every request that reaches initHeader,
        // whatever its subtype.
        if (request.header.isNotEmpty()) {
            requestHeaderView.initData(context.resources.getString(R.string.request_headers), request.header)
            requestHeaderView.showLine(true)
            addView(requestHeaderView)
        }

        val response = request.response
        // Response headers are shown only when the code is positive, the response is a
        // NormalResponse and it actually carries headers.
        if (request.code > 0 && response != null && response is NormalResponse && response.headers.isNotEmpty()) {
            responseHeaderView.initData(context.resources.getString(R.string.response_headers), response.headers)
            responseHeaderView.showLine(true)
            addView(responseHeaderView)
        }

        // Values are turned into display text as follows: byte arrays are decoded with
        // String(ByteArray), which uses the platform default charset; nulls become the text
        // "null"; everything else uses toString.
        if (request.param.isNotEmpty()) {
            val params = mutableMapOf<String, String>()
            request.param.forEach { (k, v) ->
                if (v is ByteArray) {
                    params[k] = String(v)
                } else {
                    params[k] = v?.toString() ?: "null"
                }
            }
            paramView.initData(context.resources.getString(R.string.parameters), params)
            paramView.showLine(true)
            addView(paramView)
        }
    }

    /**
     * The statusCode row appears whenever a response exists, even if the code is 0. The protobuf
     * block needs both a non-blank protoName and serialized data. It shows the ProtoBufHelper
     * result, or the text "null" when parsing returns null. Unlike the general section, a fresh
     * ResponseItemView is created on each rebuild.
     */
    private fun initRpcHeader(request: RpcRequest) {
        removeAllViews()
        val general = mutableMapOf<String, String>()
        general["protoName"] = request.protoName
        general["requestId"] = request.requestId.toString()
        general["requestFn"] = request.protocol
        general["method"] = request.method
        if (request.connectionTypeName.isNotEmpty()) {
            general["typeName"] = request.connectionTypeName
        }
        general["Address"] = request.ip + ":" + request.port
        if (request.response != null) {
            general["statusCode"] = request.code.toString()
        }
        generalView.initData(context.resources.getString(R.string.general), general)
        addView(generalView)

        if (request.protoName.isNotBlank() && request.serializeData != null) {
            val requestParseData = ProtoBufHelper.parseProto(request.protoName, request.serializeData!!)
            val requestProtoBufView = ResponseItemView(context)
            requestProtoBufView.initData("ProtoBuf", "protobuf", requestParseData ?: "null")
            requestProtoBufView.showLine(true)
            addView(requestProtoBufView)
        }
    }

    /**
     * Only the child views are removed. The stored request and the pending flag stay as they were,
     * so a later onForeground with a pending change still rebuilds.
     */
    fun clear() {
        removeAllViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onRemove() {
        super.onRemove()
    }

    /**
     * Recording the background state makes setData defer the rebuild until onForeground.
     */
    override fun onBackground() {
        isForeground = false
        visibility = View.GONE
    }

    /**
     * The flag is reset inside run, so with no stored request it stays set. A rebuild happens only
     * when setData has been called since the last build.
     */
    override fun onForeground() {
        isForeground = true
        visibility = View.VISIBLE
        if (contentChange) {
            request?.run {
                if (this is RpcRequest) {
                    initRpcHeader(this)
                } else {
                    initHeader(this)
                }
                contentChange = false
            }
        }
    }

    /**
     * While in the foreground the rebuild happens at once. Otherwise it waits for the next
     * onForeground.
     */
    fun setData(request: BaseRequest) {
        this.request = request
        contentChange = true
        if (isForeground) {
            onForeground()
        }
    }


}
