/*
 * Turns rows of a StuffTableStruct query result into trade report models and bid/ask nodes, and
 * maps market codes and status text to enums. parseTradeReports reads each row column by column.
 * For every row it calls findTradeMarketType on the market column and parseActionType on the
 * status column. parseActionType then uses containsAnyOf to test the status against string arrays
 * from app resources. Those resources are read through Utils.getContext(), so parsing needs that
 * context to be available.
 */
package com.evtanix.component.wt.capital.oem.util

import android.text.TextUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.TradeMarketTypeRZRQ
import com.evtanix.component.base.utils.TradeMarketTypeUtils
import com.evtanix.component.wt.capital.model.ActionType
import com.evtanix.component.wt.capital.model.BSNode
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.lib.utils.CharUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

object OEMCapitalUtils {
    fun parseTradeReports(struct: StuffTableStruct): List<TradeReportInfo> {
        val reportInfoList: MutableList<TradeReportInfo> = arrayListOf()
        // Each column lookup goes through getOrNull(i), so a missing column, or one shorter than
        // struct.row, yields an empty string or NaN for that field instead of throwing.
        for (i in 0 until struct.row) {
            val stockCode = struct.getData(2102)?.getOrNull(i) ?: ""
            val stockName = struct.getData(2103)?.getOrNull(i) ?: ""
            val market = struct.getData(2167)?.getOrNull(i) ?: ""
            // Only an exact match on TradeMarketType.value counts here, and unknown market text
            // gives TradeMarketType.UNDEFINE.
            val tradeMarketType = OEMCapitalUtils.findTradeMarketType(market)
            val sequence = struct.getData(2109)?.getOrNull(i) ?: ""
            val actionType = OEMCapitalUtils.parseActionType(sequence)
            val sellPrice = struct.getData(2129)?.getOrNull(i)?.toDoubleOrNull() ?: Double.NaN
            val buyPrice = struct.getData(2128)?.getOrNull(i)?.toDoubleOrNull() ?: Double.NaN
            val assistInfo = struct.getData(2142)?.getOrNull(i) ?: ""
            val assistNumber = struct.getData(2135)?.getOrNull(i) ?: ""//撮合流水号
            // Blank or non-numeric time parses to NaN and ends up as an empty tradeTime below.
            // "93000" becomes 93000.0 and then "93000", and "093000" also ends up as "93000",
            // since the number loses leading zeros.
            val time = struct.getData(2131)?.getOrNull(i)?.toDoubleOrNull() ?: Double.NaN // 成交时间 可能是 " "
            // 2128 holds the quantity and 2129 the deal price; the matching serial number has no
            // field in TradeReportInfo.
            val tradeReportInfo = TradeReportInfo(
                symbol = stockCode,
                symbolName = stockName,
                action = actionType,
                tradeMarket = tradeMarketType,
                quantity = buyPrice,
                price = sellPrice,
                orderNo = assistInfo,
                tradeTime = if (time.isNaN()) "" else time.toLong().toString()
            )
            reportInfoList.add(tradeReportInfo)

        }
        return reportInfoList
    }

    /**
     * 根据成交状态文字解析出对应的[ActionType]
     * */
    fun parseActionType(buyStatus: String): ActionType {
        // All four arrays are loaded from resources on every call, which is once per row when
        // called from parseTradeReports.
        val RQMQHQStatusArray =
                Utils.getContext().resources.getStringArray(R.array.weituo_drcj_status_mqhq)
        val RZMCStatusArray =
                Utils.getContext().resources.getStringArray(R.array.weituo_drcj_status_rqmc)
        val saleStatusArray =
            Utils.getContext().resources.getStringArray(R.array.weituo_drcj_status_sale)
        val buyStatusArr = Utils.getContext().resources.getStringArray(R.array.weituo_drcj_status_buy)
        // Checks run in this order and the first array with an entry contained in the text wins,
        // so text matching both a sale and a buy entry maps to SELL. Empty text matches nothing
        // and gives UNDEFINED.
        return if (containsAnyOf(buyStatus, RQMQHQStatusArray)) {
            ActionType.RZRQ_MQHQ
        } else if (containsAnyOf(buyStatus, RZMCStatusArray)) {
            ActionType.RZRQ_RQMC
        } else if (containsAnyOf(buyStatus, saleStatusArray)) {
            ActionType.SELL
        } else if (containsAnyOf(buyStatus, buyStatusArr)) {
            ActionType.BUY
        } else {
            ActionType.UNDEFINED
        }
    }

    /**
     * 先按[TradeMarketType]匹配，匹配不到再按[TradeMarketTypeRZRQ]转换
     */
    fun resolveTradeMarketType(tradeMarket: String) =
        TradeMarketType.values().find { it.value == tradeMarket }
            ?: TradeMarketTypeUtils.toMarketType(TradeMarketTypeRZRQ.values().find {
                // This fallback matches when any of an RZRQ type's values equals the text; if none
                // does, UNDEFINE is passed to toMarketType.
                it.values.contains(
                    tradeMarket
                )
            } ?: TradeMarketTypeRZRQ.UNDEFINE)
    /**
     * 从请求结果中解析出[TradeMarketType]的定义
     */

    fun findTradeMarketType(tradeMarket: String) =
        TradeMarketType.values().filter { it.value == tradeMarket }.firstOrNull()
            ?: TradeMarketType.UNDEFINE

    /**
     * 将StuffTableStruct中ids上成对的价格、数量数据解析成[BSNode]
     *     每个id取[StuffTableStruct.getData]的第一条数据
     * @see [StuffTableStruct.getData]
     */
    fun buildBSNodes(struct: StuffTableStruct, ids: IntArray): ArrayList<BSNode> {
        // ids are read as pairs of (price id, volume id), so [p1, v1, p2, v2] yields two nodes.
        // ids must have even length, because with an odd length the last step reads ids[size] and
        // throws.
        val size = ids.size
        val groupBySize = ids.size / 2
        val result = ArrayList<BSNode>(groupBySize)
        for (i in 0 until size step 2) {
            // Only the first row of each column is used. A missing column or unparsable text
            // leaves that field null, while a column that is present but empty makes get(0) throw.
            val price = struct.getData(ids[i])?.get(0)?.toDoubleOrNull()
            val number = struct.getData(ids[i + 1])?.get(0)?.toLongOrNull()
            result.add(BSNode(price = price, volume = number))
        }
        return result
    }

    /**
     * This is a substring test: a status with extra text around a listed entry still matches. An
     * empty status or an empty array returns false.
     */
    fun containsAnyOf(status: String, statusArr: Array<String>): Boolean {
        if (TextUtils.isEmpty(status)) {
            return false
        }
        for (statusToFind in statusArr) {
            if (status.contains(statusToFind)) {
                return true
            }
        }
        return false
    }

    /**
     * 名称 去除首尾空白和半角空格，再转为半角
     */
    fun normalizeStockName(stockName: String?) =
        if (stockName.isNullOrEmpty()) {
            ""
        } else {
            // Half-width spaces are removed before the full-to-half conversion, so only spaces
            // that are already half-width are stripped.
            CharUtil.full2Half(stockName.trim().replace(Regex(" "), ""))
        }
}
