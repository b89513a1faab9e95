/*
 * Fetches a one-off snapshot over a dedicated TCP client, then keeps it current through a
 * subscribed push channel. performRequest sends the query tagged with OneTCPClient. That client's
 * receive detaches itself, subscribes the channel and parses the snapshot. Later pushes reach the
 * handler's own receive, which drops subscribe/unsubscribe acknowledgements and parses
 * channel-tagged data nested one level deeper. cancel detaches the client and unsubscribes, and
 * both parse paths turn non-type-5 buffers or parse failures into error responses.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQHSGTNorthNormalRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject

class HXQHSGTNorthNormalRequestHandler(request: HXQHSGTNorthNormalRequest): BaseHQRequestHandler<HXQHSGTNorthNormalRequest>(request) {

    /**
     * Query messages pair method get with param HSGT_NORTH_NORMAL. Channel messages reuse the
     * method, userid and param keys but swap in subscribe or unsubscribe and the channel name,
     * which pushed replies echo back under channel.
     */
    companion object {
        /// 查询请求参数
        const val KEY_METHOD = "method"
        const val VALUE_GET = "get"
        const val KEY_USERID = "userid"
        const val VALUE_MOBILE = "mobile"
        const val KEY_PARAM = "param"
        const val VALUE_NORTH_NORMAL = "HSGT_NORTH_NORMAL"
        /// 注册/取消注册通道参数
        const val VALUE_SUBSCRIBE = "subscribe"
        const val VALUE_UNSUBSCRIBE = "unsubscribe"
        const val CHANNEL_NORTH_NORMAL = "HSGT_NORTH_NORMAL_CHANNEL"
        /// 返回数据键
        const val KEY_DATA = "data"
        const val KEY_RESULT = "result"
        const val VALUE_SUCCESS = "success"
        const val KEY_CHANNEL = "channel"
    }

    /**
     * Created on the first read of tcpClient, so one OneTCPClient instance serves this handler:
     * the same one is enqueued in performRequest and removed in cancel.
     */
    private val tcpClientLazy = lazy {
        OneTCPClient(this)
    }

    private fun buildQueryMessage() : String {
        return ConnectionHelper.requestBuilder()
                .put(KEY_METHOD, VALUE_GET)
                .put(KEY_USERID, VALUE_MOBILE)
                .put(KEY_PARAM, VALUE_NORTH_NORMAL)
                .build()
    }

    /**
     * true yields method subscribe and false yields unsubscribe; param carries the channel name
     * rather than the query param.
     */
    private fun buildChannelMessage(subscribe: Boolean) : String {
        return ConnectionHelper.requestBuilder()
                .put(KEY_METHOD, if (subscribe) { VALUE_SUBSCRIBE } else { VALUE_UNSUBSCRIBE })
                .put(KEY_USERID, VALUE_MOBILE)
                .put(KEY_PARAM, CHANNEL_NORTH_NORMAL)
                .build()
    }

    override fun cancel() {
        super.cancel()
        // Reading tcpClient creates the client if performRequest never ran, so removal always has
        // an instance to act on.
        val tcpClient = tcpClient

        removeTcpClient(tcpClient)

        // The unsubscribe goes out after the client is detached; its success acknowledgement is
        // mapped to null in receive.
        sendRequestText(true, buildChannelMessage(false))
    }

    val tcpClient: OneTCPClient
    get() {
        return tcpClientLazy.value
    }

    /**
     * The query carries explicit frame 6002 and page 1006, while pageId reports 1007.
     * enqueueTcpClient registers tcpClient and supplies the instanceId, and OneTCPClient.receive
     * then parses the snapshot and subscribes.
     */
    override fun performRequest(directRequest: Boolean) {
        sendRequestText(true, buildQueryMessage(),
                frameId = 6002, pageId = 1006,
                instanceId = enqueueTcpClient(this.tcpClient)
        )
    }

    override fun receive(struct: StuffBaseStruct?) {
        handleResourceStruct(struct) { struct ->
            // type 5 carries a JSON text buffer
            if (struct.type != 5) {
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            }

            try {
                val json = JSONObject(String(struct.buffer))

                // opt returns Any?, so only a String equal to success matches. That
                // acknowledgement of subscribe or unsubscribe yields null instead of a response.
                if (VALUE_SUCCESS == json.opt(KEY_RESULT)) {
                    /// subscribe/unsubscribe
                    return@handleResourceStruct null
                } else if (CHANNEL_NORTH_NORMAL == json.opt(KEY_CHANNEL)) {
                    // In a push the data value is read as text holding JSON, e.g. channel
                    // HSGT_NORTH_NORMAL_CHANNEL with data "{"data":{...}}". That text is parsed
                    // again, and its inner data object goes to the helper.
                    val dataJson = JSONObject(json.getString(KEY_DATA))

                    return@handleResourceStruct HXQHSGTNorthNormalRequestHandlerHelper.parseNorthNormalResponse(
                            request = request,
                            jsonObj = dataJson.getJSONObject(KEY_DATA)
                    )
                }

                // Any other JSON, such as a message with neither result success nor the channel
                // name, is reported as a parse error.
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            } catch (e: JSONException) {
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            } catch (throwable: Throwable) {
                return@handleResourceStruct createErrorResponse(throwable.message ?: "Parse Json error!")
            }
        }
    }

    override val frameId: Int get() {
        return 6002
    }

    override val pageId: Int get() {
        return 1007
    }

    /**
     * Handles the reply to the query. It removes itself from the handler first and sends the
     * channel subscription before parsing, so the subscription goes out even when the reply later
     * parses to an error.
     */
    class OneTCPClient(val handler: HXQHSGTNorthNormalRequestHandler): ITCPClient {
        override fun receive(struct: StuffBaseStruct?) {
            handler.removeTcpClient(this)

            handler.sendRequestText(true, handler.buildChannelMessage(true))

            handler.handleResourceStruct(struct) { struct ->
                if (struct.type != 5) {
                    return@handleResourceStruct handler.createErrorResponse("Parse Json error!")
                }

                try {
                    val json = JSONObject(String(struct.buffer))
                    // Unlike pushes, the snapshot carries its payload as a data object at the top
                    // level, with no channel field and no second parse of a string.
                    return@handleResourceStruct HXQHSGTNorthNormalRequestHandlerHelper.parseNorthNormalResponse(
                            request = handler.request,
                            jsonObj = json.getJSONObject(KEY_DATA)
                    )
                } catch (e: JSONException) {
                    return@handleResourceStruct handler.createErrorResponse("Parse Json error!")
                } catch (throwable: Throwable) {
                    return@handleResourceStruct handler.createErrorResponse(throwable.message ?: "Parse Json error!")
                }
            }
        }
    }
}
