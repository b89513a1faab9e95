/*
 * Helpers for the block-trade RPC layer. sendGrpcRequest packs a protobuf message into a
 * GRPCRequest and hands the gateway reply to a callback. parseReply or parsePagedReply then turn
 * that reply's code and bytes into a Result, and their error branches build results with the
 * Result companion helpers in ServiceExtension. The remaining functions are stateless lookups:
 * they map protobuf StockEnum values to fixed Chinese display strings, or convert market types
 * between the proto, trade and core enums.
 */
package com.evtanix.component.wt.blocktrade.rpc.expand

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.rpc.request.parseError
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.tag.StockEnum

fun IConnectionManager.sendGrpcRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    block: (GateWayReply) -> Unit
) {
    // The full descriptor name tells the receiving side which message type the payload bytes are.
    val paramTypeName = message.descriptorForType.fullName
    val paramBytes = message.toByteArray()
    // The reply is delivered only through the IResponse callback, which forwards it unchanged to
    // block; this function returns nothing itself.
    this.request(
        GRPCRequest(
            requestFn, replyType, service, method, paramTypeName, paramBytes, object : IResponse{
                override fun onResponse(reply: GateWayReply) {
                    block(reply)
                }
            }
        )
    )
}

/**
 * Same labels as actionTypeDisplay, but any other action type yields an empty string rather than a
 * placeholder.
 */
fun StockEnum.ActionType.actionTypeLabel(): String {
    return when (this) {
        StockEnum.ActionType.ActionType_BUY -> "买入"
        StockEnum.ActionType.ActionType_SELL -> "卖出"
        else -> ""
    }
}

fun StockEnum.ActionType.actionTypeDisplay(): String {
    return when (this) {
        StockEnum.ActionType.ActionType_BUY -> "买入"
        StockEnum.ActionType.ActionType_SELL -> "卖出"
        else -> "未知"
    }
}


/**
 * BUY and the three RZRQ action types listed count as buys. Every other value, SELL included,
 * returns false.
 */
fun StockEnum.ActionType.isBuyActionType(): Boolean {
    return when (this) {
        StockEnum.ActionType.ActionType_BUY -> true
        StockEnum.ActionType.ActionType_RZRQ_DBPMR -> true
        StockEnum.ActionType.ActionType_RZRQ_RZMR -> true
        StockEnum.ActionType.ActionType_RZRQ_MQHQ -> true

        else -> false
    }
}


fun StockEnum.CbptransType.cbpTransTypeLabel(): String {
    return when (this) {
        StockEnum.CbptransType.CbptransType_HB -> "意向买"
        StockEnum.CbptransType.CbptransType_HS -> "意向卖"
        StockEnum.CbptransType.CbptransType_OB -> "定价买"
        StockEnum.CbptransType.CbptransType_OS -> "定价卖"
        else -> "未知"
    }
}

fun StockEnum.CbptransType.cbpTransTypeDescription(): String {
    return when (this) {
        StockEnum.CbptransType.CbptransType_HB -> "意向买入"
        StockEnum.CbptransType.CbptransType_HS -> "意向卖出"
        StockEnum.CbptransType.CbptransType_OB -> "定价买入"
        StockEnum.CbptransType.CbptransType_OS -> "定价卖出"
        else -> "未知"
    }
}

/**
 * Returns the two-letter suffix of the enum constant, such as HB for CbptransType_HB. Any unlisted
 * value yields a placeholder text instead of a code.
 */
fun StockEnum.CbptransType.cbpTransTypeCode() :String{
    return when (this) {
        StockEnum.CbptransType.CbptransType_HB -> "HB"
        StockEnum.CbptransType.CbptransType_HS -> "HS"
        StockEnum.CbptransType.CbptransType_OB -> "OB"
        StockEnum.CbptransType.CbptransType_OS -> "OS"
        else -> "未知"
    }
}

/**
 * Matches on the enum constant's name as a plain string. An unrecognised string is returned
 * unchanged, so "MarketType_XYZ" is displayed as "MarketType_XYZ".
 */
fun marketTypeLabel(marketType: String): String {

    return when (marketType) {
        "MarketType_SHA" -> "上海A"
        "MarketType_SHB" -> "上海B"
        "MarketType_SZA" -> "深圳A"
        "MarketType_SZB" -> "深圳B"
        "MarketType_HGT" -> "沪港通"
        "MarketType_SGT" -> "深港通"
        "MarketType_SBA" -> "三板A"
        "MarketType_SBB" -> "三板B"
        "MarketType_KFJJ" -> "开放基金"
        "MarketType_BJS" -> "北交所"
        "MarketType_Undefine" -> "未知"
        else -> marketType
    }
}

/**
 * Any value not listed, like UNDEFINE itself, maps to MarketType.Undefine. A market added to
 * TradeMarketType therefore silently becomes Undefine here until a branch is added.
 */
fun TradeMarketType.toCoreMarketType(): MarketType {
    return when (this) {
        TradeMarketType.SHA -> MarketType.SHA
        TradeMarketType.SHB -> MarketType.SHB
        TradeMarketType.SZA -> MarketType.SZA
        TradeMarketType.SZB -> MarketType.SZB
        TradeMarketType.HGT -> MarketType.HGT
        TradeMarketType.SGT -> MarketType.SGT
        TradeMarketType.SBA -> MarketType.SBA
        TradeMarketType.SBB -> MarketType.SBB
        TradeMarketType.BJS -> MarketType.BJS
        TradeMarketType.UNDEFINE -> MarketType.Undefine
        else -> MarketType.Undefine
    }
}

fun TradeMarketType.toProtoMarketType(): StockEnum.MarketType {
    return when (this) {
        TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
        TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
        TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
        TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
        TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
        TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
        TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
        TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
        TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
        TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
        else -> StockEnum.MarketType.MarketType_Undefine
    }
}
/**
 * Inverse of toProtoMarketType for the same ten markets. Other proto values, such as UNRECOGNIZED
 * from unknown wire numbers, become UNDEFINE.
 */
fun StockEnum.MarketType.toTradeMarketType(): TradeMarketType {
    return when (this) {
        StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
        StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
        StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
        StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
        StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
        StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
        StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
        StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
        StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
        StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
        else -> TradeMarketType.UNDEFINE
    }
}

fun StockEnum.PriceType.priceTypeName(): String {
    return when (this) {
        StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> "意向委托"
        StockEnum.PriceType.PriceType_PRICING -> "定价委托"
        StockEnum.PriceType.PriceType_CONFIRM -> "确认委托"
        StockEnum.PriceType.PriceType_LIMIT -> "限价单 沪深"
        StockEnum.PriceType.PriceType_BEST5_OR_LIMIT -> "市价单 最有五档即时成交剩余转限价 市场：沪"
        StockEnum.PriceType.PriceType_BEST5_OR_CANCEL -> "市价单 最有五档即时成交剩余撤单 市场：沪深"
        StockEnum.PriceType.PriceType_BEST_OR_CANCEL -> "市价单 即时成交剩余转撤销 市场：深"
        StockEnum.PriceType.PriceType_ALL_OR_CANCEL -> "市价单 全部成交或撤销 市场：深"
        StockEnum.PriceType.PriceType_FORWARD_BEST -> "市价单 本方最优 市场：深"
        StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE -> "盘后 定价委托"
        StockEnum.PriceType.PriceType_BLOCK_TRADE -> "大宗交易委托 三板"
        StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> "互报成交确认委托"
        StockEnum.PriceType.PriceType_ENHANCED_LIMIT -> "增强限价单 港股通"
        StockEnum.PriceType.PriceType_ATAUCTION_LIMIT -> "竞价限价单 港股通"
        StockEnum.PriceType.PriceType_ODDLOT_LIMIT -> "零股限价单 港股通"
        else -> "未定义"
    }
}

/**
 * Only four price types have a short name. All others, PRICING included, return an empty string.
 */
fun StockEnum.PriceType.priceTypeShortName(): String {
    return when (this) {
        StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> "意向"
        StockEnum.PriceType.PriceType_CONFIRM -> "成交确认"
        StockEnum.PriceType.PriceType_LIMIT -> "定价"
        StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> "互报成交确认"
        else -> ""
    }
}

/**
 * This when has no else branch, so it must list every TradeType constant. Adding a constant to the
 * enum will stop this from compiling until a branch is added.
 */
fun StockEnum.TradeType.tradeTypeName(): String {
    return when (this) {
        StockEnum.TradeType.TradeType_COMMON -> "普通成交"
        StockEnum.TradeType.TradeType_CANCEL -> "撤单成交"
        StockEnum.TradeType.TradeType_CASH -> "现金替代"
        StockEnum.TradeType.TradeType_INVALID -> "废单成交"
        StockEnum.TradeType.UNRECOGNIZED -> ""
    }
}



fun StockEnum.BusinessType.businessTypeName(): String {
    return when (this) {
        StockEnum.BusinessType.BusinessType_STOCK -> "普通股票业务"
        StockEnum.BusinessType.BusinessType_BLOCKTRADE -> "大宗交易业务"
        else -> "未知"
    }
}

fun <T> GateWayReply.parseReply(
    method: (ByteArray) -> T

): Result<T> {

    // A reply with code 0 but no payload is not treated as success: it falls to the error branch
    // as requestCodeErrorResult(0, messageValue), giving a message like "0:…".
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val data = method.invoke(serializeBytes)
            Result.success(data = data)
        } catch (e: InvalidProtocolBufferException) {
            Result.parseError()
        }
    } else {
        Result.requestCodeErrorResult(codeValue, messageValue)
    }

}

/**
 * Unlike parseReply, an empty payload with code 0 is a success. Callers may also pass an empty
 * page to be returned for code 201.
 */
fun <T> GateWayReply.parsePagedReply(
    empty:PageModel<T> ?=null,
    method: (ByteArray) -> PageModel<T>
): Result<PageModel<T>> {
    return if (codeValue == 0) {
        if (serializeBytes.isNotEmpty()) {
            try {
                val data  = method.invoke(serializeBytes)
                Result.success(data = data)
            } catch (e: InvalidProtocolBufferException) {
                Result.parseError()
            }
        } else {
            // Success with null data, so callers must handle a missing page even on success.
            Result.success(data = null)
        }
    } else {
        // 201: request succeeded but there is nothing to return, hand back the empty page
        if (codeValue == 201) {
            // The result keeps code 201 rather than 0, and its data is null unless the caller
            // supplied empty.
            Result.success(codeValue,data = empty)
        } else
            Result.error(codeValue, messageValue)
    }

}
