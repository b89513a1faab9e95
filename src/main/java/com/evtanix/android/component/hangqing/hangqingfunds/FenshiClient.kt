/*
 * Requests time-sharing curve data for one stock and turns each reply into price changes against
 * the previous close. updateStock clears the merged data, builds the query text and calls
 * unregister. sendRequest or request then sends that text under requestFunctionId. receive merges
 * each StuffCurveStruct into mergedCurve and reports a FenshiModule, or null, to the listener.
 * Nothing is sent until updateStock has been given a stock with a valid code and market.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import com.evtanix.android.component.curve.data.CurveObj
import com.evtanix.android.component.curve.data.CurveUtilTool
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCurveStruct
import com.evtanix.net.RequestUtils
import com.evtanix.util.HqCoreUtils

/**
 * 分时图请求客户端。
 * */
class FenshiClient(val listener: OnFenshiDataUpdateListener) : NetWorkClinet {

    /**
     * 当前请求的股票。
     * */
    var stockInfo: EQBasicStockInfo? = null
        /**
         * Only updateStock changes it, and it is stored even when the code or market is invalid.
         */
        private set

    /**
     * 请求参数，为空表示没有有效的股票信息。
     * */
    private var requestParams: String? = null

    /**
     * 合并后的分时数据
     * */
    private var mergedCurve: StuffCurveStruct? = null

    fun unregister() {
        QueueManagement.getInstance().removeClient(this)
    }

    override fun receive(struct: StuffBaseStruct) {

        if (struct !is StuffCurveStruct) {
            Logger.tag(logTag)
                .log("fenshi receive struct = $struct, request = $requestParams")
            return
        }
        // The merge result replaces the stored curve, so each reply is merged on top of all
        // earlier replies for the same stock.
        val curveStruct = CurveUtilTool.mergeFile(struct, mergedCurve)
        mergedCurve = curveStruct
        // On a null merge the listener is not called, unlike a bad previous close, which reports
        // null.
        if (mergedCurve == null) {
            Logger.tag(logTag).log("fenshi receive merge data = null")
            return
        }
        val fenshiData = mergedCurve?.run {
            // 昨日收盘价
            val prePrices = getExtData(6)
            if (prePrices !is Double) {
                Logger.tag(logTag).log("fenshi receive prePrices is not double")
                null
            } else {
                val moduleData = getData(prePriceIndex)
                // Invalid points are skipped rather than kept as gaps, so the list can be shorter
                // than the source and the indexes shift. With a previous close of 10.0 and prices
                // 10.5, invalid, 9.8, the result is 0.5, -0.2.
                val zdValues = if (moduleData == null) null else {
                    ArrayList<Float>(moduleData.size).apply {
                        for (price in moduleData) {
                            if (!CurveObj.isInvalidValue(price)) {
                                add((price - prePrices).toFloat())
                            }
                        }
                    }
                }

                FenshiModule(zdValues, prePrices.toFloat())
            }
        }
        listener.onFenshiDataUpdate(fenshiData)
    }

    override fun request() {
        sendRequest(false)
    }

    /**
     * 更新请求的股票
     * @param stockInfo 股票信息
     * */
    fun updateStock(stockInfo: EQBasicStockInfo?) {
        // 切换股票时清空已合并的数据
        mergedCurve = null

        // Params stay null unless both code and market are valid, and then sendRequest does
        // nothing.
        requestParams =
            if (stockInfo?.isStockCodeValiable == true && stockInfo.isMarketIdValiable) {
                String.format(
                    queryFormat,
                    stockInfo.mStockCode,
                    stockInfo.mMarket
                )
            } else null

        unregister()
        this.stockInfo = stockInfo
    }

    fun sendRequest(flush: Boolean) {
        // Without params nothing is sent, neither the normal request nor the default one.
        val params = requestParams ?: return
        RequestUtils.sendRequest(
            HqCoreUtils.getCurPageId(),
            requestFunctionId,
            QueueManagement.getInstance().getClientId(this), params
        )
        // When flush is set, the same params go out a second time through sendDefaultRequest,
        // after the normal request.
        if (flush) {
            RequestUtils.sendDefaultRequest(
                HqCoreUtils.getCurPageId(),
                requestFunctionId,
                QueueManagement.getInstance().getClientId(this),
                params
            )
        }
    }

    data class FenshiModule(val zdValues: List<Float>?, val prePrice: Float) {

    }

    interface OnFenshiDataUpdateListener {

        fun onFenshiDataUpdate(data: FenshiModule?)
    }

    companion object {

        /**
         * Each field starts with CRLF. The stock code fills the first %s and the market the
         * second.
         */
        const val queryFormat = "\r\nstockcode=%s\r\nmarketcode=%s"

        const val prePriceIndex = 10

        const val requestFunctionId = 1229

        const val logTag = "FenshiClient"
    }
}
