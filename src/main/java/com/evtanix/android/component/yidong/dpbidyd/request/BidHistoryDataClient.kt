/*
 * Fetches one day's auction history for a stock over HTTP and hands it to a listener.
 * requestHistory checks the date, reads the URL format from resources and runs fetchHistory on
 * HexinThreadPool. fetchHistory does a blocking GET, checks that the request echoed in the
 * response matches what was asked, and posts the outcome through GlobalHandler to dispatchHistory.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.component.yidong.dpbidyd.model.BidHistoryDataBean
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HexinThreadPool
import org.json.JSONObject

/**
 * 集合竞价历史数据的请求客户端
 */
class BidHistoryDataClient {

    /**
     * tag
     */
    val tag = "BidHistoryDataClient"
    /**
     * 请求成功对应的状态码
     */
    var successCode = 0
    /**
     * 请求失败对应的状态码
     */
    val failCode = -1
    /**
     * 默认状态码
     */
    val defaultCode = -2
    /**
     * statuscode对应的key字符串
     */
    val statusCodeKey = "statusCode"
    /**
     * result对应的key字符串
     */
    val resultKey = "result"

    /**
     * 请求历史数据的监听者
     */
    var listener: OnHistoryDataListener? = null

    interface OnHistoryDataListener {
        fun onHistoryData(key: String?, historyData: BidHistoryDataBean?)
    }

    /**
     * 请求集合竞价历史数据
     * @param dateStr 请求日期
     * @param reqStock 历史数据对应的股票code
     */
    fun requestHistory(dateStr: String?, reqStock: String) {
        Logger.info("AM_DP_BID", "${tag}_sendHistoryRequest(): req send date = $dateStr, stock = $reqStock")
        // A null or empty date returns without sending a request or calling back.
        if (TextUtils.isEmpty(dateStr)) {
            Logger.info("AM_DP_BID", "${tag}_sendHistoryRequest(): return cause date is empty.")
            return
        }
        val urlFormat = Utils.getApp().getString(R.string.dp_bid_history)
        HexinThreadPool.getThreadPool().execute {
            fetchHistory(urlFormat, dateStr, reqStock, this@BidHistoryDataClient)
        }
    }

    companion object {
        /**
         * 请求历史数据
         * @param urlNoParam 历史数据接口的url格式字符串
         * @param date 请求日期
         * @param reqStock 历史数据对应的股票code
         * @param client 客户端对象
         */
        private fun fetchHistory(urlNoParam: String, date: String?, reqStock: String, client: BidHistoryDataClient) {
            // The format string receives the date first, then the stock code.
            val url = String.format(urlNoParam, date, reqStock)
            var data: BidHistoryDataBean? = null
            var key = ""
            // This blocking call runs on the pool thread started by requestHistory.
            val response = OkRequest.get(url).execute()
            val body = response.body()
            try {
                val obj = JSONObject(body)
                val reqObj = obj.optJSONObject("request")
                val respStock = reqObj.optString("code", "--")
                val respDate = reqObj.optString("date", "--")
                // A response whose request.code or request.date differs from the requested values
                // returns here without posting anything, so the listener is not called. A missing
                // field compares as "--".
                if (respStock != reqStock || respDate != date) {
                    Logger.info("AM_DP_BID", "${client.tag}_sendHistoryRequest(): return cuase data invalid and response stock=$respStock | date=$respDate")
                    return
                }
                val code = obj.optInt(client.statusCodeKey, client.defaultCode)
                // key joins date and stock with an underscore, e.g. date D and stock 1A0001 give
                // D_1A0001.
                key = respDate + "_" + respStock
                Logger.tag(client.tag).debug("history response code = $code, key = $key")
                // Only a statusCode equal to successCode (0 unless reassigned, since it is a var)
                // produces data. A missing statusCode reads as defaultCode -2, which leaves data
                // null while key stays set.
                if (code == client.successCode) {
                    data = GsonUtils.fromJsonToClass(obj.optString(client.resultKey), BidHistoryDataBean::class.java)
                }
            } catch (ex: Exception) {
                Logger.info("AM_DP_BID", "${client.tag}_sendHistoryRequest(): exception with -> $ex")
                Logger.printStackTrace(ex)
                data = null
                key = ""
            }
            GlobalHandler.post {
                dispatchHistory(client, key, data)
            }
        }

        /**
         * Runs through GlobalHandler; the listener is read at this point, so a null listener drops
         * the result.
         */
        private fun dispatchHistory(client: BidHistoryDataClient, key: String, data: BidHistoryDataBean?) {
            client.listener?.onHistoryData(key, data)
        }
    }

}
