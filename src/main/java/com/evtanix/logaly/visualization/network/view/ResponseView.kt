/*
 * Shows the response of a captured network request as one tree item, and decodes RPC protobuf
 * bytes when it can. setData stores the request and marks the content stale. The rebuild in
 * initResponse runs at once if the view is in the foreground; otherwise it waits until
 * onForeground, so a hidden view does no parsing. onBackground hides the view, and onForeground
 * shows it and renders any pending request. For HTTP requests that end up with no body, the
 * recorded error text is shown instead.
 */
package com.evtanix.logaly.visualization.network.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.weituo.blocktrade.ProtoBufHelper
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.network.request.RpcRequest
import com.evtanix.logaly.visualization.network.response.RpcResponse
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.logaly.visualization.view.TreeViewItem
import com.evtanix.plat.android.R
import stock.standard.StockStandard

class ResponseView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Component {

    init {
        LayoutInflater.from(context).inflate(R.layout.logaly_layout_network_response, this, true)
    }

    private val llResponseViewContainer: LinearLayout by lazy { findViewById(R.id.llResponseViewContainer) }
    /**
     * Set by setData and cleared only after a render in onForeground, so data set while in the
     * background is drawn the next time the view comes to the foreground.
     */
    private var contentChange = false
    private var isForeground = false
    private var request: BaseRequest? = null

    /**
     * Starts from the raw response body and bodyType, then replaces them for decodable RPC
     * payloads or HTTP errors. Whatever is left goes to TreeViewItem, with the text "null" when
     * there is no body.
     */
    private fun initResponse(request: BaseRequest) {
        // Clearing first keeps repeated renders from stacking items, so the container holds
        // exactly one item afterwards.
        llResponseViewContainer.removeAllViews()
        val item = TreeViewItem(context)
        val response = request.response
        var body: Any? = response?.body
        var type: String? = response?.bodyType
        if (request is RpcRequest && request.response != null) {
            val rpcResponse = request.response
            // Only responses with code 0 that are RpcResponse instances are decoded; other RPC
            // responses keep their raw body and type.
            if (rpcResponse!!.code == 0) {
                if (rpcResponse is RpcResponse) {
                    var pbName = rpcResponse.protoName
                    // Falls back to the request's proto name with every "Req" replaced by "Rsp",
                    // e.g. "QuoteReq" becomes "QuoteRsp".
                    if (pbName.isBlank()) {
                        pbName = request.protoName.replace("Req", "Rsp")
                    }
                    // Bodies that are not byte arrays skip decoding and are shown as they are.
                    val bytes = when (val byteBody = rpcResponse.body) {
                        is ByteArray -> byteBody
                        else -> null
                    }
                    if (bytes != null) {
                        // replyType 2: several records, each parsed on its own
                        if (rpcResponse.replyType == 2) {
                            val list = mutableListOf<Any?>()
                            body = list
                            // Stays true unless at least one record parses, so an empty record
                            // list also ends in the failure message. Records that fail to parse
                            // stay in the list as null entries.
                            var parseFailed = true
                            StockStandard.MultiReply.parseFrom(bytes).recordList.forEach {
                                val obj = ProtoBufHelper.parseProto(pbName, it.toByteArray())
                                if (obj != null) {
                                    parseFailed = false
                                }
                                list.add(obj)
                            }
                            if (parseFailed) {
                                type = "String"
                                body = "ProtoBuf解析失败"
                            } else {
                                // getTypeName exists only from API 26; older devices fall back to
                                // getName, and the type shown is the list's class name.
                                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    body.javaClass.typeName
                                } else {
                                    body.javaClass.name
                                }
                            }
                        } else {
                            // Single-reply case: the whole byte array is one message of the
                            // resolved proto type. A null result replaces the body with a fixed
                            // failure message and sets the type to "String".
                            body = ProtoBufHelper.parseProto(pbName, bytes)
                            if (body != null) {
                                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    body.javaClass.typeName
                                } else {
                                    body.javaClass.name
                                }
                            } else {
                                type = "String"
                                body = "ProtoBuf解析失败"
                            }
                        }
                    }
                }
            }
        }
        // Runs only when nothing above produced a body, so a decoded RPC result is never
        // overwritten. A blank errorInfo leaves the body null; otherwise the type becomes the
        // error string's class name, e.g. java.lang.String.
        if (body == null && request is HttpRequest) {
            val httpPerformData = request.httpPerformData
            if (httpPerformData != null && httpPerformData.errorInfo.isNotBlank()) {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    httpPerformData.errorInfo.javaClass.typeName
                } else {
                    httpPerformData.errorInfo.javaClass.name
                }
                body = httpPerformData.errorInfo
            }
        }
        item.initItem("response", type, body ?: "null")
        llResponseViewContainer.addView(item)
    }

    fun clear() {
        llResponseViewContainer.removeAllViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onBackground() {
        isForeground = false
        visibility = View.GONE
    }

    override fun onForeground() {
        isForeground = true
        visibility = View.VISIBLE
        if (contentChange) {
            request?.let {
                initResponse(it)
                contentChange = false
            }
        }
    }

    /**
     * Rendering goes through onForeground, so immediate and deferred updates take the same
     * stale-flag path.
     */
    fun setData(request: BaseRequest) {
        this.request = request
        contentChange = true
        if (isForeground) {
            onForeground()
        }
    }
}
