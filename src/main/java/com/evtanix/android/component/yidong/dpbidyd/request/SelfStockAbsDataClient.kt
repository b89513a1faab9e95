/*
 * Base for subscription clients that use the queue-based NetWorkClinet path instead of
 * HXQRequestClient. request sends subscribe parameters built from the subclass's reqKey and
 * maxMsgNum. subscribe2 sends the matching unsubscribe text and removes the client from
 * QueueManagement. Replies arrive in receive, which decodes the buffer as JSON, parses the value
 * under reqKey and posts one listener callback through GlobalHandler, so a subclass only supplies
 * the key, the message limit and parse.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.util.HqCoreUtils
import org.json.JSONObject

abstract class SelfStockAbsDataClient<T> : NetWorkClinet {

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
     * 数据结果回调的监听者
     */
    var listener: OnDataReceiveListener<T>? = null

    /**
     * 取消请求注册
     */
    fun subscribe2() {
        // The instance id is looked up while the client is still registered; removeClient runs
        // only after sendRequest has returned.
        HqCoreUtils.sendRequest(262144, 6002,
                QueueManagement.getInstance().getInstanceId(this),
                262144, buildSubscribeParams(true))
        QueueManagement.getInstance().removeClient(this)
    }

    /**
     * 开始请求
     */
    override fun request() {
        // Sends the same parameter text as subscribe2 except that it carries action=subscribe; the
        // numeric arguments are passed through unchanged.
        HqCoreUtils.sendRequest(6002, 1004,
                QueueManagement.getInstance().getInstanceId(this),
                262144, buildSubscribeParams(false))
    }

    /**
     * 注册请求时需要的参数，若要停止请求，需要传入某些参数
     * @param isRequestStop 是否停止请求
     * @return String 请求的参数字符串
     */
    private fun buildSubscribeParams(isRequestStop: Boolean): String {
        // For reqKey K and maxMsgNum 3 this yields key=K, then action=subscribe or
        // action=unsubscribe, then data_id_list=5, stock_list=all and max_msg_num=3, joined by
        // CRLF.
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
     * A null struct fails the is-check and ends in onEmptyData, as does any struct that is not a
     * resource struct.
     */
    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffResourceStruct) {
            Logger.info("AM_DP_BID", "${tag}_receive(): receive data")
            // Only a non-null buffer of type 5 is parsed; anything else posts onEmptyData.
            if (struct.buffer != null && struct.type == 5) {
                val buffer = struct.buffer
                val jsonStr = String(buffer)
                var obj: JSONObject? = null
                try {
                    // On malformed JSON, obj stays null and respData stays false, so the posted
                    // delivery reports empty data.
                    obj = JSONObject(jsonStr)
                } catch (ex: Exception) {
                    Logger.printStackTrace(ex)
                    Logger.warn("AM_DP_BID", "${tag}_receive(): json exception occur,and json is : $jsonStr")
                }
                var data: T? = null
                var respData = false
                // A present result field makes parsing depend on the exact text success. Without
                // it, the reqKey value is always parsed, and optString hands parse an empty string
                // when reqKey is absent.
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

    /**
     * append is true when the reply had no result field.
     */
    interface OnDataReceiveListener<in T> {
        fun onReceiveData(data: T, append: Boolean)

        fun onEmptyData()
    }

    companion object {

        /**
         * With data and a listener, onReceiveData gets append = !respData, so a reply carrying
         * result gives false and one without gives true. Otherwise onEmptyData is called once, and
         * nothing happens when there is no listener.
         */
        private fun <T> deliverParsedData(data: T?, client: SelfStockAbsDataClient<T>, respData: Boolean) {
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

        private fun <T> deliverEmptyBufferData(client: SelfStockAbsDataClient<T>) {
            Logger.info("AM_DP_BID", "${client.tag}_receive(): receive empty cause struct buffer is null or not a json format.")
            client.listener?.onEmptyData()
        }

        private fun <T> deliverNotResourceData(client: SelfStockAbsDataClient<T>) {
            Logger.info("AM_DP_BID", "${client.tag}_receive(): receive struct is not a StuffResourceStruct data")
            client.listener?.onEmptyData()
        }
    }
}
