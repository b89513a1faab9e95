/*
 * Live auction chart client for one of three index codes, built on AbsDataClient. requestStock
 * installs the matching request on the inherited requestClient. onResponse converts the reply to a
 * StuffBaseStruct for the base parsing path, and parse turns the reqKey value into an array of
 * BidChartDataBean. stockCode feeds reqKey, so the key looked up in each reply follows the latest
 * requestStock call.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListResponse
import com.evtanix.android.hangqing.base.data.request.jsonResponseToStuff
import com.evtanix.lib.utils.GsonUtils

/**
 * 集合竞价三大指数的keyline数据请求客户端
 */
class ChartDataClient(stock: String) : AbsDataClient<Array<BidChartDataBean>?>() {

    /**
     * tag
     */
    override val tag = "ChartDataClient"
    /**
     * 请求keyline数据大小
     */
    val pageSize = 61

    /**
     * 当前请求的股票code
     */
    var stockCode: String? = stock

    /**
     * 请求三大指数的keyline数据时，需要传入的三个code
     */
    companion object {

        const val SH_INDEX_CODE  = "1A0001"
        const val SZ_COMPONENT_CODE = "399001"
        const val CHINEXT_CODE = "399006"

        /**
         * requestStock acts on exactly these three values.
         */
        val INDEX_CODES = arrayOf(SH_INDEX_CODE, SZ_COMPONENT_CODE, CHINEXT_CODE)

    }

    /**
     * Both maxMsgNum and each request built in requestStock use pageSize, which is 61.
     */
    override val maxMsgNum: Int
        get() = pageSize

    /**
     * 请求的key值
     */
    override val reqKey: String
        get() = String.format(requestKeyFormat, stockCode)

    /**
     * 请求key值的格式化字符串
     */
    val requestKeyFormat = "dpjjyd_cas_%s"

    /**
     * 请求集合竞价keyline数据
     * @param stock 三大指数其中之一的code
     */
    public fun requestStock(stock: String?) {
        // stockCode is updated before matching, so reqKey changes even when a code matches no
        // branch: 600000 gives dpjjyd_cas_600000 while the previously installed request stays in
        // place. A null code skips matching and formats as dpjjyd_cas_null.
        stockCode = stock
        if (stockCode != null) {
            when {
                TextUtils.equals(SH_INDEX_CODE, stockCode) -> {
                    requestClient.replaceRequests(HXQBidAbnormalChangeStockListRequest(HXQBidAbnormalChangeStockListRequestType.STOCK_1A0001, maxMsgNum))
                }
                TextUtils.equals(SZ_COMPONENT_CODE, stockCode) -> {
                    requestClient.replaceRequests(HXQBidAbnormalChangeStockListRequest(HXQBidAbnormalChangeStockListRequestType.STOCK_399001, maxMsgNum))
                }
                TextUtils.equals(CHINEXT_CODE, stockCode) -> {
                    requestClient.replaceRequests(HXQBidAbnormalChangeStockListRequest(HXQBidAbnormalChangeStockListRequestType.STOCK_399006, maxMsgNum))
                }
            }
        }
    }

    /**
     * 网络数据解析
     * @param json 需要解析的json字符串
     * @return Array<BidChartDataBean>? keyline数据集合
     */
    override fun parse(json: String): Array<BidChartDataBean>? {
        // An empty string, which optString returns for a missing key, gives null, and so does any
        // Gson failure; the base class reports both as onEmptyData.
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            try {
                GsonUtils.fromJsonToClass(json, Array<BidChartDataBean>::class.java)
            } catch (ex: Exception) {
                null
            }
        }
    }

    override fun onResponse(response: HXQResponse<*>) {
        // Other response types are ignored without notifying the listener.
        if (response is HXQBidAbnormalChangeStockListResponse) {
            onStuffReceived(jsonResponseToStuff(response))
        }
    }

}
