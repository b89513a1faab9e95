/*
 * Converts a northbound-status JSON object into a `HXQHSGTNorthNormalResponse`. "indexes" is a
 * lookup table, and each "values" entry refers to a position in it through "idx". For every "data"
 * entry, the code resolves each idx to an index_id tag. It keeps the values for four known tags:
 * trade status, net buy, quota and quota balance. It then builds one `HXQHSGTNorthInfoModel` from
 * those values and the split "code" string.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthInfoModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthInfoTradeStatus
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalResponse
import java.math.BigDecimal
import org.json.JSONObject

object HXQHSGTNorthNormalRequestHandlerHelper {
    private const val INDEXES_KEY = "indexes"
    private const val DATA_KEY = "data"
    private const val CODE_KEY = "code"
    private const val CODE_SEPARATOR = ":"
    private const val VALUES_KEY = "values"
    private const val INDEX_KEY = "idx"
    private const val INDEX_ID_KEY = "index_id"
    private const val VALUE_KEY = "value"


    fun parseNorthNormalResponse(request: HXQHSGTNorthNormalRequest, jsonObj: JSONObject): HXQHSGTNorthNormalResponse {
        //索引列表
        val indexesArray = jsonObj.getJSONArray(INDEXES_KEY)

        //返回数据列表
        val dataArray = jsonObj.getJSONArray(DATA_KEY)
        val result = ArrayList<HXQHSGTNorthInfoModel>()
        for (i in 0 until dataArray.length()) {
            val oneDataObj = dataArray.getJSONObject(i)

            //1. 解析股票代码及股票市场
            val stockCodeInfo = oneDataObj.optString(CODE_KEY)
            // A code string such as "abc:xy" splits into ["abc", "xy"]; a string without ":"
            // yields a single element.
            val stockCodeInfoSplits = stockCodeInfo.split(CODE_SEPARATOR)

            //2. 解析股票信息列表
            val infoValuesArray = oneDataObj.optJSONArray(VALUES_KEY) ?: continue
            //各个需要字段默认值
            var tradeStatus: HXQHSGTNorthInfoTradeStatus = HXQHSGTNorthInfoTradeStatus.UNKNOWN
            // These stay null when their tag is absent or its value is JSON null.
            var netBuyValue: String? = null
            var quotaValue: String? = null
            var quotaBalanceValue: String? = null
            for (j in 0 until infoValuesArray.length()) {
                val infoValueObj = infoValuesArray.getJSONObject(j) ?: continue

                val index = infoValueObj.optInt(INDEX_KEY, -1)// idx 缺失或非数字时为 -1
                // An idx past the end of the table cannot be resolved, so that value is ignored.
                if (index == -1 || index >= indexesArray.length()) continue

                // `getString` throws `JSONException` if the referenced table entry lacks
                // "index_id".
                val indexTag = indexesArray.getJSONObject(index).getString(INDEX_ID_KEY)

                // Unrecognised tags are ignored. If a tag appears more than once, the later value
                // overwrites the earlier one.
                when (indexTag) {
                    "hsgt_trade_status" -> {
                        if (infoValueObj.has(VALUE_KEY)) {
                            // A missing or non-integer value becomes -1 and so maps to UNKNOWN, as
                            // do numbers outside 1–6.
                            tradeStatus = when (infoValueObj.optInt(VALUE_KEY, -1)) {
                                1 -> HXQHSGTNorthInfoTradeStatus.UNOPEN
                                2 -> HXQHSGTNorthInfoTradeStatus.BEFORE_OPEN
                                3 -> HXQHSGTNorthInfoTradeStatus.OPENING
                                4 -> HXQHSGTNorthInfoTradeStatus.PAUSING
                                5 -> HXQHSGTNorthInfoTradeStatus.CLOSED
                                6 -> HXQHSGTNorthInfoTradeStatus.REST
                                else ->HXQHSGTNorthInfoTradeStatus.UNKNOWN
                            }
                        }
                    }
                    "hsgt_net_buy" -> {
                        if (infoValueObj.has(VALUE_KEY)) {
                            val valueStr = infoValueObj.optString(VALUE_KEY)
                            // `optString` renders JSON null as "null", which is filtered out here.
                            // `toPlainString` avoids exponent notation, so "1.2E+8" becomes
                            // "120000000". A non-numeric string makes `BigDecimal` throw
                            // `NumberFormatException`.
                            if ("null" != valueStr) netBuyValue = BigDecimal(valueStr).toPlainString()
                        }
                    }
                    "hsgt_quota" -> {
                        if (infoValueObj.has(VALUE_KEY)) {
                            val valueStr = infoValueObj.optString(VALUE_KEY)
                            if ("null" != valueStr) quotaValue = BigDecimal(valueStr).toPlainString()
                        }
                    }
                    "hsgt_quota_balance" -> {
                        if (infoValueObj.has(VALUE_KEY)) {
                            val valueStr = infoValueObj.optString(VALUE_KEY)
                            if ("null" != valueStr) quotaBalanceValue = BigDecimal(valueStr).toPlainString()
                        }
                    }
                }
            }
            // Only the first two parts are used. With no separator, both code and market are empty
            // strings.
            val stockMarket = if (stockCodeInfoSplits.size > 1) stockCodeInfoSplits[1] else ""
            val stockCode = if (stockCodeInfoSplits.size > 1) stockCodeInfoSplits[0] else ""
            val northInfoModel = HXQHSGTNorthInfoModel(stockMarket, stockCode, netBuyValue, quotaValue, quotaBalanceValue, tradeStatus)
            result.add(northInfoModel)
        }
        return HXQHSGTNorthNormalResponse(request, result)
    }
}
