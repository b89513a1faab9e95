/*
 * Fetches ETF quote fields for a list of topic entities and writes them back into those same
 * entities. request stores the list, groups valid entries' ETF codes by market into a codelist
 * string and sends it under frameId and PAGE_ID. receive parses the table response column by
 * column into ETFInfoModel rows, copies each row into the first entity with a matching code, and
 * then passes the stored list to the callback. destroy cancels the request with the same instance
 * id and removes the client.
 */
package com.evtanix.hq.uicomponent.etf.investment

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

class TopicInvestRequestETFInfoClient(
    var frameId: Int,
    val callback: ETFInfoClientCallback
) : ITCPClient {
    companion object {
        const val PAGE_ID = 3112
    }
    @Volatile
    var stockList: List<TopicInvestmentEntity> = listOf()

    // 处理ETF信息响应
    private fun handleETFInfoResponse(struct: StuffBaseStruct): List<ETFInfoModel>? {
        // 判断struct是否是StuffTableStruct类型
        return if (struct is StuffTableStruct) {
            // 获取dataType为4的数据
            val data4 = struct.getData(4)
            // 判断数据是否为空
            if (data4 == null) {
                // No code column means no rows; receive then updates nothing but still calls the
                // callback.
                return null
            }
            // 初始化信息列表
            val infoList = ArrayList<ETFInfoModel>(data4.size)
            // 遍历数据
            data4.forEachIndexed { index, s ->
                // 将数据封装为ETFInfoModel对象
                infoList.add(ETFInfoModel(
                    s, // 设置信息数据
                    struct.getData(55)?.getOrNull(index), // 设置信息数据
                    struct.getData(33001)?.getOrNull(index), // 设置信息数据
                    struct.getData(34362)?.getOrNull(index), // 设置信息数据
                    struct.getData(34376)?.getOrNull(index), // 设置信息数据
                    struct.getData(34307)?.getOrNull(index), // 设置信息数据
                    struct.getData(19)?.getOrNull(index), // 设置信息数据
                    struct.getDataColor(33001)?.getOrNull(index),// 设置信息数据
                    struct.getDataColor(34362)?.getOrNull(index),// 设置信息数据
                    struct.getDataColor(34376)?.getOrNull(index)// 设置信息数据
                ))
            }
            // 返回信息列表
            infoList
        } else {
            return null
        }
    }

    // 销毁请求
    fun destroy() {
        // Uses the same instance-id lookup as request so that request is the one cancelled.
        val header = ConnectionHelper.getQueueManagement3().getInstanceId(this) // 获取实例id
        ConnectionHelper.getRequestEmitter3().build().cancelRequest(frameId, PAGE_ID, header) // 取消请求
        ConnectionHelper.getQueueManagement3().removeClient(this) // 移除客户端
    }

    // 接收数据
    override fun receive(struct: StuffBaseStruct?) {
        struct?.let {
            // 处理响应数据
            handleETFInfoResponse(struct)?.also {
                // 更新股票列表，每条数据只更新第一个匹配的股票
                it.forEach { newItem ->
                    for (oldItem in stockList) {
                        // A response row's stockCode is matched against an entity's etfCode.
                        // Entities are changed in place, and break means that when codes repeat,
                        // only the first such entity is updated.
                        if (newItem.stockCode == oldItem.etfCode) {
                            oldItem.etfName = newItem.stockName
                            oldItem.etfZF = newItem.etfRise
                            oldItem.colorETFZF = newItem.colorEtfRise
                            oldItem.etfZFThreeDay = newItem.etfRiseThreeDay
                            oldItem.colorETFZFThreeDay = newItem.colorEtfRiseThreeDay
                            oldItem.etfZFFiveDay = newItem.etfRiseFiveDay
                            oldItem.colorETFZFFiveDay = newItem.colorEtfRiseFiveDay
                            oldItem.etfTotalValue = newItem.etfTotalValue
                            oldItem.etfAmount = newItem.etfAmount
                            break
                        }
                    }
                }
            }
            /**
             * Runs for any non-null struct, even when parsing gave null, so the callback may get
             * an unchanged list.
             */
            callback.callback(this.stockList)
        }
    }

    // 请求股票信息
    fun request(stockList: List<TopicInvestmentEntity>) {
        // Replaced before sending, so any later response is matched against this list.
        this.stockList = stockList
        // 定义集合
        val marketToCodes = mutableMapOf<String, MutableList<String>>()
        // 获取有效股票
        val validStocks = stockList.filter {
            // All four fields must be present, though only the ETF market and code go into the
            // request.
            !it.etfCode.isNullOrBlank() && !it.etfMarket.isNullOrBlank()
                    && !it.stockCode.isNullOrBlank() && !it.stockMarket.isNullOrBlank()
        }
        // 遍历有效股票
        validStocks.forEach {
            // 获取股票市场
            val market = it.etfMarket!!
            // 如果不存在，则创建新的集合
            if (!marketToCodes.containsKey(market)) {
                marketToCodes[market] = mutableListOf()
            }
            // 获取集合
            marketToCodes[market]?.add(it.etfCode!!)
        }
        // 拼接代码字符串
        val codeListString = StringBuilder()
        // mutableMapOf keeps insertion order. For example, codes a and b in market M and c in
        // market N give "M(a,b,);N(c,);", and each code keeps its trailing comma.
        marketToCodes.forEach {
            val tempCodeListString = StringBuilder()
            it.value.forEach {
                tempCodeListString.append("$it,")
            }
            codeListString.append("${it.key}($tempCodeListString);")
        }

        // The dataitem ids are the columns that handleETFInfoResponse reads.
        val requestParams = ConnectionHelper.newRequestParam()
            .addExtension("codelist", codeListString.toString())
            .addExtension("dataitem", "4,55,33001,34362,19,34307,34376,")
            .addExtension("push", "0")
            .addExtension("scenario", "hottopicETF")
            .serialize()

        val header = ConnectionHelper.getQueueManagement3().getInstanceId(this)
        ConnectionHelper.getRequestEmitter3().build().frameId(frameId).pageId(PAGE_ID).instanceId(header).requestText(requestParams).request()
    }

}
