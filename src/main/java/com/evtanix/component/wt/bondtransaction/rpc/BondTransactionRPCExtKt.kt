/*
 * Converts between the wire values of bond trading (string business codes, StockEnum constants and
 * query replies) and the types, labels and colors the app uses. String codes become
 * BondSpotBusinessType, BusinessType, ActionType or trans-status constants. Enums turn back into
 * fixed Chinese labels, and label or price text into theme colors. The *ToMap extensions flatten
 * each reply into a string map using the label, price-format and market helpers here, so changing
 * one helper changes every map that calls it. toTransactionInfo merges an order-amount reply with
 * optional stock properties and a quote into a BondTransactionInfo.
 */
package com.evtanix.component.wt.bondtransaction.rpc

import android.graphics.Color
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.TradeMarketTypeUtils
import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.query.GeneralQueryHelper
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import quote.Quote.QueryWtSecurityRsp
import stock.bond.StockBond.BondSpotAgencyInfo
import stock.bond.StockBond.BondSpotQueryBiddingRsp
import stock.bond.StockBond.BondSpotQueryBondInvestorRsp
import stock.bond.StockBond.BondSpotQueryClickRsp
import stock.bond.StockBond.BondSpotQueryConferRsp
import stock.bond.StockBond.BondSpotQueryInquiryRsp
import stock.bond.StockBond.BondSpotQueryOrderRsp
import stock.bond.StockBond.BondSpotQueryTradeRsp
import stock.bond.StockBond.BondSpotQueryTraderRsp
import stock.bond.StockBond.BondSpotTraderInfo
import stock.standard.StockStandard
import stock.standard.StockStandard.QueryInsertOrderAmountRsp
import stock.standard.StockStandard.QueryStockPropertiesRsp
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.ActionType.*
import stock.tag.StockEnum.BidTradeType
import stock.tag.StockEnum.BidTradeType.*
import stock.tag.StockEnum.BondSpotBusinessType
import stock.tag.StockEnum.BondSpotBusinessType.*
import stock.tag.StockEnum.BondSpotTransStatus
import stock.tag.StockEnum.BondSpotTransStatus.*
import stock.tag.StockEnum.BusinessType
import stock.tag.StockEnum.BusinessType.*
import stock.tag.StockEnum.InvestorType
import stock.tag.StockEnum.InvestorType.*
import stock.tag.StockEnum.MarketType
import stock.tag.StockEnum.MarketType.*

/**
 *描述:债券交易RPC扩展
 */

/**
 * 获取新的提示消息
 */
fun createTipMessage(): MessageInfo =
    MessageInfo.Builder().apply {
        // Each call builds a new message with id -1, the shared tip title and the parse-failure
        // text, so callers never share or mutate one instance.
        setId(-1)
        setTitle(Constants.TIP_TITLE)
        setContent(Constants.dataParseFailTip)
    }.build()

/**
 * Matches the code exactly and case-sensitively. Null or any unlisted code becomes
 * BondSpotBusinessType_UNDEFINED, including reply codes such as "zq_djcjhf" that toActionType does
 * accept.
 */
inline fun String?.toBondSpotBusinessType(): BondSpotBusinessType {
    return when (this) {
        "zq_jmcjfq" -> BondSpotBusinessType_BIDDING_ASK
        "zq_jmcjyj" -> BondSpotBusinessType_BIDDING_ANS
        "zq_jmcjyy" -> BondSpotBusinessType_BIDDING_COOKING
        "zq_djcj" -> BondSpotBusinessType_CLICK_TRADE
        "zq_ppcj" -> BondSpotBusinessType_MATCH_TRADE
        "zq_xjbj" -> BondSpotBusinessType_INQUIRY_QUOTE
        "zq_xscj" -> BondSpotBusinessType_CONFER_TRADE
        "zq_xj" -> BondSpotBusinessType_INQUIRY_TRADE
        else -> BondSpotBusinessType_UNDEFINED
    }
}

/**
 * Only two codes are recognised, and they map differently from toBondSpotBusinessType: here
 * "zq_xjbj" gives INQUIRY_TRADE and "zq_xjbjhf" gives INQUIRY_QUOTE. Anything else, null included,
 * is UNDEFINED.
 */
inline fun String?.toInquiryBusinessType(): BondSpotBusinessType {
    return if (this == "zq_xjbj") BondSpotBusinessType_INQUIRY_TRADE
    else if (this == "zq_xjbjhf") BondSpotBusinessType_INQUIRY_QUOTE
    else BondSpotBusinessType_UNDEFINED
}

/**
 * Coarser than toBondSpotBusinessType: the three "zq_jmcj" codes all collapse to
 * BOND_BIDDING_TRADE, and "zq_xjbj" and "zq_xj" both give BOND_INQUIRY_TRADE. Null or unknown
 * codes default to BOND_MATCH_TRADE, so a result of BOND_MATCH_TRADE does not prove the code was
 * "zq_ppcj".
 */
inline fun String?.toBusinessType(): BusinessType {
    return when (this) {
        "zq_jmcjfq" -> BusinessType_BOND_BIDDING_TRADE
        "zq_jmcjyj" -> BusinessType_BOND_BIDDING_TRADE
        "zq_jmcjyy" -> BusinessType_BOND_BIDDING_TRADE
        "zq_djcj" -> BusinessType_BOND_CLICK_TRADE
        "zq_ppcj" -> BusinessType_BOND_MATCH_TRADE
        "zq_xjbj" -> BusinessType_BOND_INQUIRY_TRADE
        "zq_xscj" -> BusinessType_BOND_CONFER_TRADE
        "zq_xj" -> BusinessType_BOND_INQUIRY_TRADE
        else -> BusinessType_BOND_MATCH_TRADE
    }
}

/**
 * Works in two steps: StockMarketConverter first interprets the market code, then toMarketType()
 * on its result yields the MarketType.
 */
inline fun String?.toStockMarketType(): MarketType {
    return StockMarketConverter.toMarketType(this).toMarketType()
}

/**
 * Chooses a color from the sign of a numeric string. For example, "1.5" gives red and "-0.2" gives
 * cyan. "0" gives black, as does any input for which parseDouble returns its 0.0 default.
 */
internal inline fun String?.getPriceColor(): Int {
    val priceNum = ConvertUtils.parseDouble(this, 0.0)
    // The sign-based color is passed as serColor, and a theme attribute as defColor. Which of the
    // two is returned is decided inside HexinUtils.getThemeColorWithDefault.
    return HexinUtils.getThemeColorWithDefault(
        context = Utils.getContext(),
        serColor = when {
            priceNum > 0 -> Color.RED
            priceNum < 0 -> Color.CYAN
            else -> Color.BLACK
        }, defColor = R.attr.hxui_color_transform_dark
    )
}

/**
 * Maps the status codes "yhf", "dhf" and "all" to REPLIED, WAITINGREPLY and ALL. Every other
 * value, null included, becomes UNDEFINED, which getTransStatusName shows as "未定义".
 */
inline fun String?.getTransStatusFromCode(): BondSpotTransStatus {
    return when (this) {
        "yhf" -> BondSpotTransStatus_REPLIED
        "dhf" -> BondSpotTransStatus_WAITINGREPLY
        "all" -> BondSpotTransStatus_ALL
        else -> BondSpotTransStatus_UNDEFINED
    }
}

/**
 * Parses the receiver as base 16 and returns base-10 text, so "ff" gives "255" and "-1a" gives
 * "-26". Null is replaced by an empty string, which toInt rejects. Null, non-hex text and values
 * beyond Int range all end in the catch and return an empty string.
 */
internal inline fun String?.hexToDecimalString(): String {
    return try {
        (this ?: "").toInt(16).toString()
    } catch (e: Exception) {
        ""
    }}

/**
 * Always wraps the reply in Result.success, carrying codeValue unchanged as successCode plus the
 * shared tip title. The message falls back to Constants.requestFailTip when messageValue is null
 * or empty.
 */
inline fun <reified T> GateWayReply.toResult(): Result<T> {
    return Result.success(
        successCode = codeValue,
        title = Constants.TIP_TITLE,
        successMessage = if (messageValue?.isNotEmpty() == true) {
            messageValue
        } else {
            Constants.requestFailTip
        }
    )
}

/**
 * Calls String.format without an explicit Locale, so the device's default locale decides the
 * decimal separator. The price and amount fields in the maps below all go through this function.
 */
inline fun Double.formatPrice(): String {
    return String.format(Constants.DEFAULT_FORMAT_STR, this)
}

/**
 * Looks the market up by the enum ordinal as text; the fourth declared MarketType constant is
 * looked up as "3". The result therefore depends on MarketType's declaration order, and every
 * exchange_id written below inherits that dependency.
 */
inline fun MarketType.toTradeMarketType(): TradeMarketType {
    return TradeMarketTypeUtils.findMarketType(this.ordinal.toString())
}

/**
 * Returns fixed labels for plain and bond buy/sell actions; any other action falls back to
 * describeActionType(). getActionColor compares against these exact strings, so editing the BUY,
 * SELL or match-trade labels also changes which rows are colored.
 */
inline fun ActionType.getActionTypeName(): String {
    return when (this) {
        ActionType_BUY -> "买入"
        ActionType_SELL -> "卖出"
        ActionType_BOND_MATCH_TRADE_BUY -> "债券匹配成交买入"
        ActionType_BOND_MATCH_TRADE_SELL -> "债券匹配成交卖出"
        ActionType_BOND_INQUIRY_TRADE_BUY -> "债券询价成交买入"
        ActionType_BOND_INQUIRY_TRADE_SELL -> "债券询价成交卖出"
        ActionType_BOND_CONFER_TRADE_BUY -> "债券协商成交买入"
        ActionType_BOND_CONFER_TRADE_SELL -> "债券协商成交卖出"
        ActionType_BOND_INQUIRY_QUOTE_BUY -> "债券询价成交报价买入"
        ActionType_BOND_INQUIRY_QUOTE_SELL -> "债券询价成交报价卖出"
        ActionType_BOND_INQUIRY_ANS_BUY -> "债券询价成交回复买入"
        ActionType_BOND_INQUIRY_ANS_SELL -> "债券询价成交回复卖出"
        ActionType_BOND_CONFER_ACCEPT_BUY -> "债券协商成交回复接受买入"
        ActionType_BOND_CONFER_ACCEPT_SELL -> "债券协商成交回复接受卖出"
        ActionType_BOND_CONFER_REJECT_BUY -> "债券协商成交回复拒绝买入"
        ActionType_BOND_CONFER_REJECT_SELL -> "债券协商成交回复拒绝卖出"
        ActionType_BOND_CLICK_TRADE_BUY -> "债券点击成交买入"
        ActionType_BOND_CLICK_TRADE_SELL -> "债券点击成交卖出"
        ActionType_BOND_CLICK_ANS_BUY -> "债券点击成交回复买入"
        ActionType_BOND_CLICK_ANS_SELL -> "债券点击成交回复卖出"
        ActionType_BOND_BIDDING_COOKING_SELL -> "债券竞买成交预约卖出"
        ActionType_BOND_BIDDING_ASK_SELL -> "债券竞买成交发起卖出"
        ActionType_BOND_BIDDING_ANS_BUY -> "债券竞买成交应价买入"
        else -> describeActionType()
    }
}

/**
 * Labels the four known investor types; any other constant reads "未定义".
 */
inline fun InvestorType.getInvestorTypeName(): String {
    return when (this) {
        InvestorType_SO -> "自营"
        InvestorType_AM -> "资管"
        InvestorType_ORGAN -> "机构经纪"
        InvestorType_PERSON -> "个人经纪"
        else -> "未定义"
    }
}

/**
 * Labels the three bid-award modes shown under bid_trade_type; any other constant becomes "未定义".
 */
inline fun BidTradeType.getBidTradeTypeName(): String {
    return when (this) {
        BidTradeType_SINGLEINVESTOR -> "单一主体中标"
        BidTradeType_MISP -> "多主体单一价格中标"
        BidTradeType_MIMP -> "多主体多重价格中标"
        else -> "未定义"
    }
}

/**
 * Supplies the trans_status labels used in the confer and inquiry maps. UNDEFINED and any unlisted
 * constant fall through to "未定义", so a label cannot be parsed back into its status.
 */
inline fun BondSpotTransStatus.getTransStatusName(): String {
    return when (this) {
        BondSpotTransStatus_UNPROCESSED -> "未处理"
        BondSpotTransStatus_ACCEPTED -> "已接受"
        BondSpotTransStatus_REJECTED -> "已拒绝"
        BondSpotTransStatus_CANCELED -> "已撤销"
        BondSpotTransStatus_ASKREJECTED -> "发起方委托被拒"
        BondSpotTransStatus_WAITINGREPLY -> "待回复"
        BondSpotTransStatus_REPLIED -> "已回复"
        BondSpotTransStatus_ALL -> "全部"
        else -> "未定义"
    }
}

/**
 * Joins trader info with "|" in the order agency, trader, investor, investor-type ordinal, giving
 * for example "A1|T9|I3|2". Readers must split on "|" and expect the investor type as a number,
 * not a name.
 */
internal inline fun BondSpotTraderInfo.formatTraderInfo(): String {
    return "$agencyCode|$traderCode|$investorCode|${investorType.ordinal}"
}

/**
 * Takes a label already produced by getActionTypeName, not an ActionType. Plain and match-trade
 * buy labels give red, and their sell counterparts give cyan. Every other label gives black before
 * the theme lookup, including click or inquiry actions and null.
 */
internal inline fun String?.getActionColor(): Int {
    return HexinUtils.getThemeColorWithDefault(
        context = Utils.getContext(),
        serColor = when (this) {
            ActionType_BUY.getActionTypeName(),
            ActionType_BOND_MATCH_TRADE_BUY.getActionTypeName() -> Color.RED

            ActionType_SELL.getActionTypeName(),
            ActionType_BOND_MATCH_TRADE_SELL.getActionTypeName() -> Color.CYAN

            else -> Color.BLACK
        }, defColor = R.attr.hxui_color_transform_dark
    )
}

/**
 * Tests the numeric query code with the GeneralQueryHelper predicates in a fixed order: match,
 * click, inquiry, negotiation, bidding. The first predicate that accepts the code wins, and a code
 * none accepts defaults to BOND_MATCH_TRADE.
 */
inline fun Int.toBusinessTypeByCode(): BusinessType {
    return if (GeneralQueryHelper.isMatch(this)) BusinessType_BOND_MATCH_TRADE
    else if (GeneralQueryHelper.isClick(this)) BusinessType_BOND_CLICK_TRADE
    else if (GeneralQueryHelper.isInquiry(this)) BusinessType_BOND_INQUIRY_TRADE
    else if (GeneralQueryHelper.isNegotiation(this)) BusinessType_BOND_CONFER_TRADE
    else if (GeneralQueryHelper.isBidding(this)) BusinessType_BOND_BIDDING_TRADE
    else BusinessType_BOND_MATCH_TRADE
}

/**
 * Uses the same check order as toBusinessTypeByCode, but index picks the variant within a family.
 * For a click code, index 1 gives CLICK_TRADE and the default 0 gives CLICK_ANS. For inquiry, 1, 2
 * and any other index give TRADE, QUOTE and ANS; for bidding they give COOKING, ASK and ANS. Match
 * and negotiation codes ignore index, and unmatched codes become MATCH_TRADE.
 */
inline fun Int.toBondSpotBusinessTypeByCode(index: Int = 0): BondSpotBusinessType {
    return if (GeneralQueryHelper.isMatch(this)) BondSpotBusinessType_MATCH_TRADE
    else if (GeneralQueryHelper.isClick(this)) {
        when (index) {
            1 -> BondSpotBusinessType_CLICK_TRADE
            else -> BondSpotBusinessType_CLICK_ANS
        }
    } else if (GeneralQueryHelper.isInquiry(this)) {
        when (index) {
            1 -> BondSpotBusinessType_INQUIRY_TRADE
            2 -> BondSpotBusinessType_INQUIRY_QUOTE
            else -> BondSpotBusinessType_INQUIRY_ANS
        }
    } else if (GeneralQueryHelper.isNegotiation(this)) {
        BondSpotBusinessType_CONFER_TRADE
    } else if (GeneralQueryHelper.isBidding(this)) {
        when (index) {
            1 -> BondSpotBusinessType_BIDDING_COOKING
            2 -> BondSpotBusinessType_BIDDING_ASK
            else -> BondSpotBusinessType_BIDDING_ANS
        }
    } else BondSpotBusinessType_MATCH_TRADE
}

/**
 * Maps the nine listed TradeMarketType values one to one onto MarketType. Null and every other
 * value give MarketType_Undefine.
 */
fun TradeMarketType?.toMarketType(): MarketType {
    return when (this) {
        TradeMarketType.SHA -> MarketType_SHA
        TradeMarketType.SHB -> MarketType_SHB
        TradeMarketType.SZA -> MarketType_SZA
        TradeMarketType.SZB -> MarketType_SZB
        TradeMarketType.HGT -> MarketType_HGT
        TradeMarketType.SGT -> MarketType_SGT
        TradeMarketType.SBA -> MarketType_SBA
        TradeMarketType.SBB -> MarketType_SBB
        TradeMarketType.BJS -> MarketType_BJS
        else -> MarketType_Undefine
    }
}

/**
 * Resolves an action from a business code plus direction. Only "S" selects the sell variant, so
 * "B", null and the default "" all give buy. The three bidding codes ignore direction, and an
 * unknown code defaults to MATCH_TRADE_BUY.
 */
inline fun String?.toActionType(
    direction: String? = "",
    isAccept: Boolean = true
): ActionType {
    // For "zq_xscjhf", isAccept also counts. ("S", true) gives ACCEPT_SELL, ("S", false) gives
    // REJECT_SELL and ("B", false) gives REJECT_BUY. Everything else, including ("", false), gives
    // ACCEPT_BUY. "zqbjs_ppcj" resolves exactly like "zq_ppcj".
    return when (this) {
        "zq_djcjhf" -> if (direction == "S") ActionType_BOND_CLICK_ANS_SELL else ActionType_BOND_CLICK_ANS_BUY
        "zq_jmcjfq" -> ActionType_BOND_BIDDING_ASK_SELL
        "zq_jmcjyj" -> ActionType_BOND_BIDDING_ANS_BUY
        "zq_jmcjyy" -> ActionType_BOND_BIDDING_COOKING_SELL
        "zq_xjbjhf" -> if (direction == "S") ActionType_BOND_INQUIRY_ANS_SELL else ActionType_BOND_INQUIRY_ANS_BUY
        "zq_xscjhf" -> if (direction == "S" && isAccept) ActionType_BOND_CONFER_ACCEPT_SELL else if (direction == "S" && !isAccept) ActionType_BOND_CONFER_REJECT_SELL else if (direction == "B" && !isAccept) ActionType_BOND_CONFER_REJECT_BUY else ActionType_BOND_CONFER_ACCEPT_BUY
        "zq_djcj" -> if (direction == "S") ActionType_BOND_CLICK_TRADE_SELL else ActionType_BOND_CLICK_TRADE_BUY
        "zq_ppcj" -> if (direction == "S") ActionType_BOND_MATCH_TRADE_SELL else ActionType_BOND_MATCH_TRADE_BUY
        "zq_xjbj" -> if (direction == "S") ActionType_BOND_INQUIRY_QUOTE_SELL else ActionType_BOND_INQUIRY_QUOTE_BUY
        "zq_xscj" -> if (direction == "S") ActionType_BOND_CONFER_TRADE_SELL else ActionType_BOND_CONFER_TRADE_BUY
        "zq_xj" -> if (direction == "S") ActionType_BOND_INQUIRY_TRADE_SELL else ActionType_BOND_INQUIRY_TRADE_BUY
        "zqbjs_ppcj" -> if (direction == "S") ActionType_BOND_MATCH_TRADE_SELL else ActionType_BOND_MATCH_TRADE_BUY
        else -> ActionType_BOND_MATCH_TRADE_BUY
    }
}

/**
 * Flattens a position reply into snake_case string keys. mutableMapOf keeps insertion order, so
 * iterating the map follows the order of these puts.
 */
internal inline fun StockStandard.QueryPositionRsp.positionToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("fund_account", fundAccount)
        put("stock_holder", stockHolder)
        put("user_id", userId.toString())
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("quantity_buy_today", quantityBuyToday.toString())
        put("quantity_buy_frozen_today", quantityBuyFrozenToday.toString())
        put("quantity_sell_today", quantitySellToday.toString())
        put("quantity_sell_frozen_today", quantitySellFrozenToday.toString())
        // Available and current quantities pass through toInt before printing, so they appear
        // without a fractional part. The other quantity fields use toString directly.
        put("quantity_available", quantityAvailable.toInt().toString())
        put("quantity_current", quantityCurrent.toInt().toString())
        put("last_price", lastPrice.formatPrice())
        put("cost_price", costPrice.formatPrice())
        put("float_profit", floatProfit.formatPrice())
        put("quantity_frozen", quantityFrozen.toString())
        put("market_capitalisation", marketCapitalisation.formatPrice())
        put("ratio_profit", ratioProfit.formatPrice())
        put("position_string", positionString)
        put("bid_price", bidPrice.formatPrice())
    }
}

/**
 * Order replies are flattened the same way. Action, status and bid-type enums become labels
 * through the helpers above, while business_type and bs_business_type keep the raw enum constant
 * name. Quantities go through toInt.
 */
internal inline fun BondSpotQueryOrderRsp.orderToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("bidid", bidid)
        put("bid_date", bidDate)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("order_no", orderNo)
        put("order_status", orderStatus.describeOrderStatus())
        put("upper_price", upperPrice.formatPrice())
        put("lower_price", lowerPrice.formatPrice())
        put("lower_amount", lowerAmount.formatPrice())
        put("quantity_traded", quantityTraded.toInt().toString())
        put("quantity_left", quantityLeft.toInt().toString())
        put("stock_holder", stockHolder)
        put("insert_date", insertDate)
        put("insert_time", insertTime)
        put("trade_amount", tradeAmount.formatPrice())
        put("status", status)
        put("trade_name", tradeName)
        put("avg_price", avgPrice.formatPrice())
        put("anonymous", anonymous.toString())
        put("bid_trade_type", bidTradeType.getBidTradeTypeName())
        put("settle_type", settleType)
        put("settle_period", settlePeriod)
        put("trader_info", "traderInfo")
        put("position_string", positionString)
        put("business_type", businessType.name)
        put("bs_business_type", bsBusinessType.name)
    }
}

/**
 * Fields shared with orderToMap use the same keys and conversions, so renaming a key in one map
 * without the other makes the two diverge.
 */
internal inline fun BondSpotQueryTradeRsp.tradeToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("stock_holder", stockHolder)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("order_no", orderNo)
        put("trade_no", tradeNo)
        put("trade_date", tradeDate)
        put("trade_time", tradeTime)
        put("trade_amount", tradeAmount.formatPrice())
        put("position_string", positionString)
        put("trade_name", tradeName)
        put("business_type", businessType.name)
        put("bs_business_type", bsBusinessType.name)
    }
}

/**
 * investor_type is written twice, as the numeric ordinal and as investor_type_name. default_trader
 * becomes "1" or "0", so consumers must compare against those strings rather than booleans.
 */
internal inline fun BondSpotQueryTraderRsp.traderToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("agency_code", agencyCode)
        put("agency_name", agencyName)
        put("trader_code", traderCode)
        put("trader_name", traderName)
        put("investor_code", investorCode)
        put("investor_name", investorName)
        put("investor_type", investorType.ordinal.toString())
        put("investor_type_name", investorType.getInvestorTypeName())
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("default_trader", if (defaultTrader) "1" else "0")
        put("position_string", positionString)
    }
}

/**
 * Copies only the agency code, the name and the paging position string.
 */
internal inline fun BondSpotAgencyInfo.agencyInfoToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("agency_code", agencyCode)
        put("agency_name", agencyName)
        put("position_string", positionString)
    }
}

/**
 * Mirrors the agency and investor part of traderToMap with the same keys, including the
 * ordinal-plus-label form of investor_type.
 */
internal inline fun BondSpotQueryBondInvestorRsp.bondInvestorToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("agency_code", agencyCode)
        put("agency_name", agencyName)
        put("investor_code", investorCode)
        put("investor_name", investorName)
        put("investor_type", investorType.ordinal.toString())
        put("investor_type_name", investorType.getInvestorTypeName())
        put("position_string", positionString)
    }
}

/**
 * trader_info here is the pipe-joined string from formatTraderInfo; quote_id and notes are copied
 * unchanged.
 */
internal inline fun BondSpotQueryClickRsp.clickToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("order_no", orderNo)
        put("seat_no", seatNo)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("insert_date", insertDate)
        put("insert_time", insertTime)
        put("settle_type", settleType)
        put("settle_period", settlePeriod)
        put("quote_id", quoteId)
        put("trader_info", traderInfo.formatTraderInfo())
        put("position_string", positionString)
        put("notes", notes)
    }
}

/**
 * trader_info comes from traderInfo and prop_trader_info from propTraderInfo, both in
 * formatTraderInfo's pipe form. trans_status is the display label, not the code.
 */
internal inline fun BondSpotQueryConferRsp.conferToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("insert_date", insertDate)
        put("insert_time", insertTime)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("order_no", orderNo)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("trader_info", traderInfo.formatTraderInfo())
        put("prop_trader_info", propTraderInfo.formatTraderInfo())
        put("conventional_number", conventionalNumber)
        put("trans_status", transStatus.getTransStatusName())
        put("position_string", positionString)
    }
}

/**
 * Adds amount, inquiry_id and quote_id on top of the confer fields. trans_status is a label, so
 * getTransStatusFromCode cannot read it back.
 */
internal inline fun BondSpotQueryInquiryRsp.inquiryToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("insert_date", insertDate)
        put("insert_time", insertTime)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("order_no", orderNo)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("amount", amount.formatPrice())
        put("stock_holder", stockHolder)
        put("settle_type", settleType)
        put("settle_period", settlePeriod)
        put("trader_info", traderInfo.formatTraderInfo())
        put("prop_trader_info", propTraderInfo.formatTraderInfo())
        put("conventional_number", conventionalNumber)
        put("notes", notes)
        put("inquiry_id", inquiryId)
        put("quote_id", quoteId)
        put("trans_status", transStatus.getTransStatusName())
        put("position_string", positionString)
    }
}

/**
 * Besides the two pipe-joined trader strings, the agency codes and investor-type labels of
 * traderInfo and propTraderInfo are also exposed under separate *_from_our and *_from_oppo keys.
 * They can therefore be read without splitting.
 */
internal inline fun BondSpotQueryBiddingRsp.biddingToMap(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        put("user_id", userId.toString())
        put("investor_id", investorId)
        put("fund_account", fundAccount)
        put("symbol", symbol)
        put("symbol_name", symbolName)
        put("exchange_id", exchangeId.toTradeMarketType().value)
        put("action", action.getActionTypeName())
        put("bidid", bidid)
        put("bid_date", bidDate)
        put("price", price.formatPrice())
        put("quantity", quantity.toInt().toString())
        put("upper_price", upperPrice.formatPrice())
        put("lower_price", lowerPrice.formatPrice())
        put("lower_amount", lowerAmount.formatPrice())
        put("anonymous", anonymous.toString())
        put("bid_trade_type", bidTradeType.getBidTradeTypeName())
        put("settle_type", settleType)
        put("settle_period", settlePeriod)
        put("trader_info", traderInfo.formatTraderInfo())
        put("prop_trader_info", propTraderInfo.formatTraderInfo())
        put("position_string", positionString)
        put("bs_business_type", bsBusinessType.name)
        put("order_no", orderNo)
        put("channel_no", channelNo)
        put("notes", notes)
        put("insert_date", insertDate)
        put("insert_time", insertTime)
        put("order_status", orderStatus.describeOrderStatus())
        put("status", status)
        put("agency_code_from_our", traderInfo.agencyCode)
        put("agency_code_from_oppo", propTraderInfo.agencyCode)
        put("investor_type_name_from_our", traderInfo.investorType.getInvestorTypeName())
        put("investor_type_name_from_oppo", propTraderInfo.investorType.getInvestorTypeName())
    }
}

/**
 * Combines the order-amount reply with the optional properties and quote. The price comes from the
 * quote or the reply, else from param, and is rounded to the property unit's precision. The
 * quantity step comes from the direction's unit, the limits from the reply's amounts, and profit
 * from the quote's interest.
 */
fun QueryInsertOrderAmountRsp.toTransactionInfo(
    param: ParamQueryStockInfo,
    property: QueryStockPropertiesRsp?,
    info: QueryWtSecurityRsp?,
): BondTransactionInfo {
    // Direction "B" takes the buy quantity unit and anything else takes the sell unit. unit is
    // null when property is null, and stepQuantity later replaces that with 1000.
    val unit = if (param.directionValue == "B") {
        property?.quantityBuyUnit?.toInt()
    } else {
        property?.quantitySellUnit?.toInt()
    }
    // Only the first quote entry is used, and only when dataCount > 0, so getData(0) is never
    // called on an empty reply.
    val bondInfo = info?.takeIf { it.dataCount > 0 }?.getData(0)
    // interest stays null without a quote; later it becomes the profit text.
    val interest =  bondInfo?.tick?.interest
    // 价格依次取盘口一档、最新价、昨收价，均无效时为空
    val price = when {
        // A buy starts from the first ask level and a sell from the first bid level. Then come the
        // quote's last price, the reply's lastPrice and the quote's previous close. Each candidate
        // must be above 0, so zero or negative prices are skipped, and price is null if none
        // qualifies.
        param.directionValue == "B" -> bondInfo?.tick?.getAsk(0)?.price?.takeIf { it > 0 }
            ?: bondInfo?.tick?.lastPrice?.takeIf { it > 0 }
            ?: this.lastPrice.takeIf { it > 0 }
            ?: bondInfo?.tick?.preClosePrice?.takeIf { it > 0 }
            ?: this.lastPrice.takeIf { it > 0 }

        else -> bondInfo?.tick?.getBid(0)?.price?.takeIf { it > 0 }
            ?: bondInfo?.tick?.lastPrice?.takeIf { it > 0 }
            ?: this.lastPrice.takeIf { it > 0 }
            ?: bondInfo?.tick?.preClosePrice?.takeIf { it > 0 }
            ?: this.lastPrice.takeIf { it > 0 }
    }
    // The code falls back to an empty string and the name to the reply's symbolName when param
    // lacks them.
    val stockCode = param.stockCodeValue ?: ""
    val stockName = param.stockNameValue ?: this.symbolName
    // The price text comes from the resolved price, else param.priceValue, else "-1.0". A
    // non-numeric priceValue makes the BigDecimal constructor throw NumberFormatException out of
    // this function.
    val amount = (price?.toString() ?: param.priceValue ?: "-1.0").let { BigDecimal(it) }.let {
        // This inner unit shadows the direction-based unit only inside the let. If
        // getDecimalDigitCount on property.unit's text gives a positive count n, the price is
        // rounded HALF_UP to n places; a count of 2 turns 100.125 into 100.13. Otherwise the value
        // stays as parsed.
        val unit = if (property != null) {
            property.unit.toString().getDecimalDigitCount().takeIf { it.toInt() > 0 }?.let {
                it1 -> it.setScale(it1.toInt(), RoundingMode.HALF_UP)
            }
        } else {
            null
        }
        unit ?: it
    }
    // availableAmount, and lowerAmount below, go through toInt before becoming the available
    // number and the minimum apply number.
    val maxAmount = this.availableAmount.toInt()
    val maxQuantity = this.quantityUnit
    // A null or non-positive unit falls back to 1000: a unit of 0 gives 1000, while 100 stays 100.
    val stepQuantity = (unit ?: 1000).takeIf { it > 0 } ?: 1000
    val minAmount = this.lowerAmount.toInt()
    // Built from the unit's string form, so 0.01 stays exactly 0.01 instead of
    // BigDecimal(Double)'s long binary expansion. Without property the value is 0.0.
    val minQuantity = BigDecimal((property?.unit ?: 0.0).toString())
    val aspectRatio = interest ?: 0.0
    // A zero interest, including the null fallback, is written as "0" rather than "0.0"; any other
    // value uses Double.toString, so 3.25 gives "3.25".
    val aspectRatioStr = if (aspectRatio == 0.0) "0" else aspectRatio.toString()


    // Fills the bean: the scaled price goes to price, maxAmount to numAvaliable, quantityUnit's
    // text to unit and stepQuantity to numStep. minAmount goes to minApplyNum, the unit BigDecimal
    // to priceStep and the interest text to profit.
    return BondTransactionInfo(
        code = stockCode,
        name = stockName,
        price = amount,
        numAvaliable = maxAmount,
        unit = maxQuantity.toString(),
        numStep = stepQuantity,
        minApplyNum = minAmount,
        priceStep = minQuantity,
        profit = aspectRatioStr
    )
}
