/*
 * Client for the auction entrance. Its subscription data comes through SelfStockAbsDataClient with
 * the fixed key dpjjyd_entrance, and it also streams real-time prices for a list of stocks. parse
 * accepts either a single JSON object or an array, in which case the first element is used.
 * requestStockPrice keeps one SelfStockRealTimeStockData and at most one live subscription,
 * replacing the old subscription on each call.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.component.yidong.SelfStockYidongStockInfo
import com.evtanix.android.component.yidong.dpbidyd.model.EntranceDataBean
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONArray

/**
 * 打开集合竞价的点击入口中的Stock数据请求客户端
 */
class EntranceDataClient : SelfStockAbsDataClient<EntranceDataBean?>() {
    /**
     * 请求实时数据的对象
     */
    private var realTimeData: SelfStockRealTimeStockData? = null
    /**
     * 当前实时数据订阅
     */
    private var priceDisposable: Disposable? = null
    /**
     * tag
     */
    override val tag: String = "EntranceDataClient"
    /**
     * 请求集合竞价数据的maxMsgNum
     */
    override val maxMsgNum: Int
        get() = 10

    /**
     * 请求的key值
     */
    override val reqKey: String
        get() = "dpjjyd_entrance"

    /**
     * 网络数据解析
     * @param json 需要解析的json字符串
     * @return EntranceDataBean? 业务数据
     */
    override fun parse(json: String): EntranceDataBean? {
        var data: EntranceDataBean? = null
        if (!TextUtils.isEmpty(json)) {
            var bidJson: String? = json
            // Leading whitespace is ignored. For an array of two objects, only the first element's
            // text is parsed and the rest is dropped.
            if (json.trimStart().startsWith("[")) {
                val array = JSONArray(json)
                bidJson = if (array.length() > 0) {
                    array.get(0).toString()
                } else {
                    Logger.error("AM_DP_BID", "${tag}_parse(): json array length <= 0, json text is : $json")
                    null
                }
            }
            // Gson exceptions are swallowed, so a bad object gives null with one error log, the
            // same as a null result.
            data = if (bidJson == null) {
                null
            } else {
                var item: EntranceDataBean? = null
                try {
                    item = GsonUtils.fromJsonToClass(bidJson, EntranceDataBean::class.java)
                } catch (ex: Exception) {
                }
                if (item == null) {
                    Logger.error("AM_DP_BID", "${tag}_parse(): result null, the origin string is : $bidJson")
                }
                item
            }
        }
        return data
    }

    /**
     * 停止当前股票实时数据的请求
     */
    public fun stopRealTimeUpdates() {
        // Does nothing until requestStockPrice has created realTimeData.
        realTimeData?.stopRealData(false)
    }

    /**
     * 外部请求多只股票实时数据
     * @param stocks 股票集合
     * @param callback 注册sonsumer监听数据变更
     */
    public fun requestStockPrice(stocks: List<SelfStockYidongStockInfo>, callback: Consumer<MutableMap<String, SelfStockYidongStockInfo>>) {
        // The data source is created once and reused by every later call.
        if (realTimeData == null) {
            realTimeData = SelfStockRealTimeStockData()
        }
        // Results are observed on the Android main thread. Errors are only logged, and the
        // previous subscription is disposed before a new one is made.
        priceDisposable?.dispose()
        // The observable from requestIfChanged supplies the String-keyed map that is passed to
        // callback.
        priceDisposable = realTimeData!!.requestIfChanged(stocks as MutableList<SelfStockYidongStockInfo>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Consumer { ex ->
                    logRequestError(this, ex)
                })
    }

    companion object {
        /**
         * Takes the client as a parameter so the log line carries that client's tag.
         */
        private fun logRequestError(client: EntranceDataClient, e: Throwable) {
            Logger.error("AM_DP_BID", "${client.tag}_requstStockPrice(): exception with -> $e")
        }
    }

}
