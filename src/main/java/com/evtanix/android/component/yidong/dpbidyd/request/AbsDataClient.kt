/*
 * Base for live data clients that subscribe through an HXQRequestClient and turn its resource
 * replies into typed data for a listener. Each subclass supplies reqKey, maxMsgNum and parse.
 * startRequest and stopRequest drive the shared requestClient. Replies reach onStuffReceived,
 * which decodes the buffer as JSON, calls parse on the value stored under reqKey and posts the
 * outcome through GlobalHandler. When a listener is set, it gets onReceiveData for parsed data and
 * onEmptyData for every other outcome; it is read only at delivery time.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import org.json.JSONObject

abstract class AbsDataClient<T> : IResponseCallback {

    /**
     * 请求的key值、具体由子类定义
     */
    abstract val reqKey: String
    /**
     * 最大具体子类定义
     */
    abstract val maxMsgNum: Int
    /**
     * tag
     */
    open val tag = "AbsDataClient"
    /**
     * 请求的action前缀
     */
    val actionPrefix = "action="
    /**
     * result对应的key字符串
     */
    val resultKey = "result"
    /**
     * 请求网络的对象
     */
    val requestClient: HXQRequestClient

    /**
     * 数据结果回调的监听者
     */
    var listener: OnDataReceiveListener<T>? = null

    /**
     * The client is built in the base init with this object as its IResponseCallback, so responses
     * come back to the subclass's onResponse.
     */
    init {
        requestClient = HXQRequestClient(this)
    }

    /**
     * 开始请求
     */
    fun startRequest() {
        requestClient.execute2()
    }

    /**
     * 停止请求
     */
    fun stopRequest() {
        requestClient.cancel2()
    }

    /**
     * 注册请求时需要的参数，若要停止请求，需要传入某些参数
     * @param isRequestStop 是否停止请求
     * @return String 请求的参数字符串
     */
    fun buildSubscribeParams(isRequestStop: Boolean): String {
        // Lines are joined with CRLF. For reqKey dpjjyd_entrance, isRequestStop false and
        // maxMsgNum 10 the result is key=dpjjyd_entrance, action=subscribe, data_id_list=5,
        // stock_list=all, max_msg_num=10, one per line. Only the action value depends on
        // isRequestStop.
        val buffer = StringBuffer()
        buffer.append("key=$reqKey")
        buffer.append("\r\n")
        if (isRequestStop) {
            buffer.append(actionPrefix).append("unsubscribe")
        } else {
            buffer.append(actionPrefix).append("subscribe")
        }
        buffer.append("\r\ndata_id_list=5\r\nstock_list=all")
                .append("\r\nmax_msg_num=").append(maxMsgNum)
        return buffer.toString()
    }

    /**
     * 网络数据解析为具体的业务数据
     * @param json 需要解析的网络json字符串
     * @return T 由子类定义
     */
    abstract fun parse(json: String): T

    /**
     * Entry point for replies; subclasses call it from onResponse. Parsing runs on the calling
     * thread, while every listener call is deferred through GlobalHandler.post.
     */
    fun onStuffReceived(struct: StuffBaseStruct) {
        if (struct is StuffResourceStruct) {
            Logger.info("AM_DP_BID", "${tag}_receive(): receive data")
            // A null buffer or any type other than 5 skips parsing and reports empty data.
            if (struct.buffer != null && struct.type == 5) {
                val buffer = struct.buffer
                val jsonStr = String(buffer)
                var obj: JSONObject? = null
                // Malformed JSON leaves obj null, so data stays null and the listener receives
                // onEmptyData.
                try {
                    obj = JSONObject(jsonStr)
                } catch (ex: Exception) {
                    Logger.printStackTrace(ex)
                    Logger.warn("AM_DP_BID", "${tag}_receive(): json exception occur,and json is : $jsonStr")
                }
                var data: T? = null
                var respData = false
                // With a result key present, parse runs only when its value equals success;
                // without one, the reqKey value is parsed directly. optString gives an empty
                // string for a missing reqKey, and parse receives that as is.
                obj?.let { json ->
                    respData = json.has(resultKey)
                    if (respData) {
                        if (TextUtils.equals(json.optString(resultKey), "success")) {
                            data = parse(json.optString(reqKey))
                        }
                    } else {
                        data = parse(json.optString(reqKey))
                    }
                }
                GlobalHandler.post {
                    // respData is passed along so the listener learns whether the reply carried a
                    // result field.
                    deliverParsedData(data, this, respData)
                }
            } else {
                GlobalHandler.post {
                    deliverEmptyBufferData(this)
                }
            }
        } else {
            GlobalHandler.post {
                deliverNotResourceData(this)
            }
        }
    }

    interface OnDataReceiveListener<in T> {
        fun onReceiveData(data: T, append: Boolean)

        fun onEmptyData()
    }

    companion object {

        /**
         * append is the inverse of respData: a reply with result success gives append false, and a
         * reply without result gives true. A null data, including a result other than success,
         * falls through to onEmptyData. The early return from let keeps both callbacks from firing
         * for one reply.
         */
        private fun <T> deliverParsedData(data: T?, client: AbsDataClient<T>, respData: Boolean) {
            if (data != null) {
                Logger.info("AM_DP_BID", "${client.tag}_receive(): receive data successful.")
                client.listener?.let {
                    it.onReceiveData(data, !respData)
                    return
                }
            }
            Logger.info("AM_DP_BID", "${client.tag}_receive(): receive empty cause parse failed.")
            client.listener?.onEmptyData()
        }

        private fun <T> deliverEmptyBufferData(client: AbsDataClient<T>) {
            Logger.info("AM_DP_BID", "${client.tag}_receive(): receive empty cause struct buffer is null or not a json format.")
            client.listener?.onEmptyData()
        }

        private fun <T> deliverNotResourceData(client: AbsDataClient<T>) {
            Logger.info("AM_DP_BID", "${client.tag}_receive(): receive struct is not a StuffResourceStruct data")
            client.listener?.onEmptyData()
        }
    }

}
