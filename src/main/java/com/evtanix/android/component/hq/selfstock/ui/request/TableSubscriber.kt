/*
 * Subscribes a table of stocks to real-time quotes and removes the subscription again.
 * subscribeTable registers the TCP client under instanceId in the quote queue and asks
 * RealDataManager for the given fields of the listed stocks. It then sends a push request built
 * from MarketIndexData.marketIndexStockList. unsubscribeTable cancels the data request, drops the
 * queue entry and stops the frame's request, while releaseSubscription removes the client itself.
 * frameId, pageId and instanceId are fixed per instance and shared by every call.
 */
package com.evtanix.android.component.hq.selfstock.ui.request

import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.self.MarketIndexData
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.realdata.RTStockInfo
import com.evtanix.middleware.data.realdata.RealDataManager

//注册的行情订阅
internal class TableSubscriber(
    private val frameId: Int,private val pageId :Int,
    private val instanceId: Int,private val tcpClient: ITCPClient
) {

    /**
     * The push request covers MarketIndexData.marketIndexStockList, not stockInfoList, which only
     * feeds the RealDataManager request.
     */
    fun subscribeTable(stockInfoList: MutableList<StockInfo>,fieldsArray :IntArray){
        //1、加行情队列
        ConnectionHelper.getQueueManagement3().addClient(tcpClient, instanceId)
        //2、获取数据
        RealDataManager.getInstance().requestData(instanceId, toRtStockList(stockInfoList), fieldsArray,1)
        //3、加无惑中心的 推送协议
        val requestParam = RequestParam()
        val marketBuilder = StringBuilder()
        val stockBuilder = StringBuilder()
        requestParam.addExtension("startrow", 0)
        requestParam.addExtension(
            "rowcount",
            MarketIndexData.marketIndexStockList.size
        )
        // Builds pipe-joined lists: two entries with markets M1, M2 and codes C1, C2 give
        // marketlist "M1|M2" and stocklist "C1|C2" once the trailing pipe is removed.
        for (entity in MarketIndexData.marketIndexStockList) {
            marketBuilder.append(entity.detailedHqMarket).append("|")
            stockBuilder.append(entity.stockCode).append("|")
        }

        // With an empty index list neither extension is added, leaving startrow 0 and rowcount 0.
        if (marketBuilder.isNotEmpty()) {
            requestParam.addExtension("marketlist", marketBuilder.removeSuffix("|").toString())
        }
        if (stockBuilder.isNotEmpty()) {
            requestParam.addExtension("stocklist", stockBuilder.removeSuffix("|").toString())
        }
        val request = requestParam.serialize()
        ConnectionHelper.getRequestEmitter3().build()
            .setFrameId(frameId) //银河帧-二级帧-三级帧
            .setPageId(pageId)
            .putParam("closeOldSocket", true) //framebuilder 用于关闭旧socket 并向监听中注册以关闭新socket的开关，默认为true
            .putParam("requestFlag", 65536) //默认65536
            .putParam("directConnect", true) //是否直接连接socket，默认为true，会根据netaddress判断资产host 还是其他
            .setInstanceId(instanceId) //instanceid 可用于取消请求使用。
            .setRequestText(request) //发送数据
            .setTimeout(20000) //超时时间
            .request()


    }

    /**
     * 取消行情订阅
     */
    fun unsubscribeTable() {
        // Undoes the first two steps of subscribeTable by the same instanceId; tcpClient stays
        // registered until releaseSubscription.
        RealDataManager.getInstance().cancelRequest(instanceId)
        ConnectionHelper.getQueueManagement3().remove(instanceId)
        ConnectionHelper.getRequestEmitter3().build().setFrameId(frameId)
            .stopRequest()
    }

    /** StockInfo-List转换RTStockInfo-List */
    fun toRtStockList(originList: MutableList<StockInfo>): MutableList<RTStockInfo>? {
        val originSize = originList.size
        // An empty list yields null rather than an empty list, so requestData then receives null.
        if (originSize <= 0) {
            return null
        }
        val rtList: MutableList<RTStockInfo> = ArrayList(originSize)
        for (stockInfo in originList) {
            rtList.add(
                RTStockInfo(
                    stockInfo.mStockCode,
                    stockInfo.mMarket
                )
            )
        }
        return rtList
    }

    internal fun releaseSubscription(){
        ConnectionHelper.getQueueManagement3().removeClient(tcpClient)
    }
}
