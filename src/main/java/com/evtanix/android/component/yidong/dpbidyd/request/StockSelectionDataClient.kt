/*
 * Fetches bid abnormal-change stock selection data and decodes its JSON text into a
 * BidSelectionDataBean, whether the text is one object or an array whose first object is used. It
 * also looks up price change data for a list of stocks. The constructor installs one bid
 * abnormal-change request sized by maxMsgNum, and onResponse passes only matching responses on to
 * onStuffReceived. requestStockPrices creates its RealTimeStockData on first use and keeps at most
 * one price subscription alive; releaseData frees that data source.
 */
package com.evtanix.android.component.yidong.dpbidyd.request

import android.text.TextUtils
import com.evtanix.android.component.firstpage.feed.toutiao.data.RealTimeStockData
import com.evtanix.android.component.yidong.YidongStockInfo
import com.evtanix.android.component.yidong.dpbidyd.model.BidSelectionDataBean
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeResponse
import com.evtanix.android.hangqing.base.data.request.jsonResponseToStuff
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONArray

class StockSelectionDataClient :AbsDataClient<BidSelectionDataBean?>(){
    override val tag:String = "StockSelectionDataClient"

    private var cacheName = "dpjjyd_stock"

    /**
     * maxMsgNum is a getter, not a stored field, so it already yields 61 here even though it is
     * declared further down.
     */
    init {
        requestClient.replaceRequests(HXQStockBidAbnormalChangeRequest(maxMsgNum))
    }

    private var realTimeData:RealTimeStockData ?=null
    private var priceDisposable: Disposable? = null
    override fun parse(json: String): BidSelectionDataBean? {
        var entity: BidSelectionDataBean? = null
        var realJson: String? = null
        if (TextUtils.isEmpty(json)) {
            return null
        }
        if (json.trimStart().startsWith("[")) {
            //json为数组形式：[{...},{...},...]，取第一个{...}按BidSelectionDataBean解析
            val rootArray = JSONArray(json)
            // An empty array such as "[]" leaves realJson null, so parse returns null without
            // calling Gson.
            if (rootArray.length() > 0) {
                realJson = rootArray.get(0).toString()
            } else {
                Logger.e("AM_DP_BID", tag + "_parse(): json array length <= 0, json text is : " + json)
            }
        } else {
            realJson = json
        }
        if (null != realJson) {
            try {
                entity = GsonUtils.fromJsonToClass(realJson, BidSelectionDataBean::class.java)
            }catch (e:java.lang.Exception){
                //解析失败时entity保持为null
            }
            // The log shows the whole input text, not only the element chosen from an array.
            if (null == entity){
                Logger.e("AM_DP_BID", tag + "_parse(): result null, the origin string is : " + json)
            }
        }
        return entity
    }

    fun releaseData() {
        // Nothing is released if requestStockPrices was never called.
        realTimeData?.release()
    }

    override fun onResponse(response: HXQResponse<*>) {
        // Responses of any other type are ignored.
        if (response is HXQStockBidAbnormalChangeResponse) {
            onStuffReceived(jsonResponseToStuff(response))
        }
    }

    /**
     * 获取对应的股票的涨幅数据
     */
    fun requestStockPrices(stocks:List<YidongStockInfo>, callback: Consumer<Map<String, YidongStockInfo>>){
        // The data source is built on the first call and reused by every later call.
        if(realTimeData == null){
            realTimeData = RealTimeStockData(2453)
        }
        // The callback runs on the main thread. On error the exception is only logged and the
        // callback is never invoked. The previous subscription is disposed before a new one is made.
        priceDisposable?.dispose()
        priceDisposable = realTimeData!!.requestStockData(stocks).observeOn(AndroidSchedulers.mainThread()).subscribe(callback,
                Consumer { e -> Logger.e("AM_DP_BID", tag + "_requstStockPrice(): exception with -> " + e) })
    }

    /**
     * The request key is the fixed cache name "dpjjyd_stock".
     */
    override val reqKey get() = cacheName
    override val maxMsgNum get() = 61
}
