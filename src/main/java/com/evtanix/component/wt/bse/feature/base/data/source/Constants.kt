/*
 * Converts between the StockEnum values used by the rpc layer and this feature's own
 * TradeMarketType, ActionType, PriceType and TransferType.Type, and turns several StockEnum values
 * into Chinese display labels. Every method is a single when expression over its argument and
 * reads or writes no shared state, so the methods can be called in any order. Each when ends in an
 * else branch, so a constant that is not listed falls back to an undefined-style value or an empty
 * string instead of throwing.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.TransferType
import stock.tag.StockEnum

/**
 * A singleton with no fields that only groups the lookup functions; each call depends on its
 * argument alone.
 */
object Constants {
    /**
     * Passes the value to the describeActionType extension from the rpc package, so the wording of
     * action labels is kept there and not in this object.
     */
    fun toActionTypeText(actionType: StockEnum.ActionType): String {
        return actionType.describeActionType()
    }

    /**
     * Maps the six listed NEEQ trading modes to labels, and any other constant to an empty string.
     * toTransferType below handles the same six cases, so a new mode has to be added to both
     * functions to stay consistent.
     */
    fun getNeeqTypeName(type: StockEnum.NEEQType): String {
        return when (type) {
            StockEnum.NEEQType.NEEQType_CALL_AUCTION -> "集合竞价"
            StockEnum.NEEQType.NEEQType_CALL_AUCTION_AND_CONTINUOUS_AUCTION -> "集合竞价+连续竞价"
            StockEnum.NEEQType.NEEQType_NEGOTIATING_TRANSFER -> "协议转让"
            StockEnum.NEEQType.NEEQType_PUBLIC_ISSUE -> "公开发行"
            StockEnum.NEEQType.NEEQType_MARKET_MAKER_TRANSFER -> "做市转让"
            StockEnum.NEEQType.NEEQType_OTHER_TYPE -> "其他类型"
            else -> ""
        }
    }

    /**
     * Like toActionTypeText, this passes the value to the rpc package's describeOrderStatus
     * extension.
     */
    fun getOrderStatusText(statusType: StockEnum.OrderStatusType): String {
        return statusType.describeOrderStatus()
    }

    /**
     * The ten listed constants map one to one with toStockMarketType, so
     * toStockMarketType(toTradeMarketType(MarketType_SZA)) returns MarketType_SZA again. Any
     * unlisted constant becomes UNDEFINE, and converting that back gives MarketType_Undefine, so
     * the original value is lost.
     */
    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType {
        return when (marketType) {
            StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
            StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
            StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
            StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
            StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
            StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
            StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
            else -> TradeMarketType.UNDEFINE
        }
    }

    /**
     * This is the inverse of toTradeMarketType. The else branch catches any TradeMarketType value
     * that is not among the ten listed and sends it to MarketType_Undefine.
     */
    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        return when (marketType) {
            TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
            TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
            TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
            TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
            TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
            TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
            TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
            TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
            TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
            TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
            else -> StockEnum.MarketType.MarketType_Undefine
        }
    }

    /**
     * Only BUY and SELL have named wire values. Any other ActionType becomes
     * StockEnum.ActionType.UNRECOGNIZED rather than a named constant, and this object has no
     * reverse mapping for action types.
     */
    fun toStockActionType(actionType: ActionType): StockEnum.ActionType {
        return when (actionType) {
            ActionType.BUY -> StockEnum.ActionType.ActionType_BUY
            ActionType.SELL -> StockEnum.ActionType.ActionType_SELL
            else -> StockEnum.ActionType.UNRECOGNIZED
        }
    }

    /**
     * The names do not line up for the four market-order kinds: for example,
     * PriceType_FORWARD_BEST maps to MARKET_FORWARD_BEST. Every constant not listed, including the
     * stock-side undefined one, maps to PriceType.UNDEFINED.
     */
    fun toPriceType(priceType: StockEnum.PriceType): PriceType {
        return when (priceType) {
            StockEnum.PriceType.PriceType_PRICING -> PriceType.PRICING
            StockEnum.PriceType.PriceType_CONFIRM -> PriceType.CONFIRM
            StockEnum.PriceType.PriceType_LIMIT -> PriceType.LIMIT
            StockEnum.PriceType.PriceType_BLOCK_TRADE -> PriceType.BLOCK_TRADE
            StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> PriceType.PRIVATELY_TRANSFER
            StockEnum.PriceType.PriceType_FORWARD_BEST -> PriceType.MARKET_FORWARD_BEST
            StockEnum.PriceType.PriceType_REVERSE_BEST -> PriceType.MARKET_REVERSE_BEST
            StockEnum.PriceType.PriceType_BEST5_OR_LIMIT -> PriceType.MARKET_BEST5_OR_LIMIT
            StockEnum.PriceType.PriceType_BEST5_OR_CANCEL -> PriceType.MARKET_BEST5_OR_CANCEL
            else -> PriceType.UNDEFINED
        }
    }

    /**
     * This is the exact inverse of toPriceType for the nine listed kinds. PriceType.UNDEFINED
     * reaches the else branch and becomes PriceType_UNDEFINED, so an undefined price type survives
     * a round trip through both functions.
     */
    fun toStockPriceType(priceType: PriceType): StockEnum.PriceType {
        return when (priceType) {
            PriceType.PRICING -> StockEnum.PriceType.PriceType_PRICING
            PriceType.CONFIRM -> StockEnum.PriceType.PriceType_CONFIRM
            PriceType.LIMIT -> StockEnum.PriceType.PriceType_LIMIT
            PriceType.BLOCK_TRADE -> StockEnum.PriceType.PriceType_BLOCK_TRADE
            PriceType.PRIVATELY_TRANSFER -> StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER
            PriceType.MARKET_FORWARD_BEST -> StockEnum.PriceType.PriceType_FORWARD_BEST
            PriceType.MARKET_REVERSE_BEST -> StockEnum.PriceType.PriceType_REVERSE_BEST
            PriceType.MARKET_BEST5_OR_LIMIT -> StockEnum.PriceType.PriceType_BEST5_OR_LIMIT
            PriceType.MARKET_BEST5_OR_CANCEL -> StockEnum.PriceType.PriceType_BEST5_OR_CANCEL
            else -> StockEnum.PriceType.PriceType_UNDEFINED
        }
    }

    /**
     * Uses the same six cases as getNeeqTypeName. Any other constant becomes
     * TransferType.Type.UNDEFINED, so callers can detect it, whereas the label function returns an
     * empty string.
     */
    fun toTransferType(type: StockEnum.NEEQType): TransferType.Type {
        return when (type) {
            StockEnum.NEEQType.NEEQType_CALL_AUCTION -> TransferType.Type.CALL_AUCTION
            StockEnum.NEEQType.NEEQType_CALL_AUCTION_AND_CONTINUOUS_AUCTION -> TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION
            StockEnum.NEEQType.NEEQType_NEGOTIATING_TRANSFER -> TransferType.Type.NEGOTIATING_TRANSFER
            StockEnum.NEEQType.NEEQType_PUBLIC_ISSUE -> TransferType.Type.PUBLIC_ISSUE
            StockEnum.NEEQType.NEEQType_MARKET_MAKER_TRANSFER -> TransferType.Type.MARKET_MAKER_TRANSFER
            StockEnum.NEEQType.NEEQType_OTHER_TYPE -> TransferType.Type.OTHER_TYPE
            else -> TransferType.Type.UNDEFINED
        }
    }

    /**
     * Only the three listed layers have labels. Any other layer, including an unset one, produces
     * an empty string.
     */
    fun getNeeqLayerText(type: StockEnum.NEEQStratified): String {
        return when (type) {
            StockEnum.NEEQStratified.NEEQStratified_SELECTS_LAYER -> "精选层"
            StockEnum.NEEQStratified.NEEQStratified_BASE_LAYER -> "基础层"
            StockEnum.NEEQStratified.NEEQStratified_INNOVATE_LAYER -> "创新层"
            else -> ""
        }
    }

    /**
     * Seven holder types have labels, and every other value gives an empty string. Because of
     * that, a caller cannot tell an unknown type apart from a label that is meant to be blank.
     */
    fun getHolderTypeText(type: StockEnum.HolderType): String {
        return when (type) {
            StockEnum.HolderType.HolderType_NORMAL -> "普通账户"
            StockEnum.HolderType.HolderType_FUND -> "基金账户"
            StockEnum.HolderType.HolderType_LEGALPERSON -> "法人账户"
            StockEnum.HolderType.HolderType_REPO -> "回购账户"
            StockEnum.HolderType.HolderType_ORGAN -> "机构账户"
            StockEnum.HolderType.HolderType_OFFSHORE -> "境外"
            StockEnum.HolderType.HolderType_TRANSFER -> "报价转让"
            else -> ""
        }
    }

    /**
     * Covers twenty-three statuses. Most labels are Chinese, but VIP, STOP_BUY and STOP_SELL
     * return the literal Latin text shown. Any status that is not listed returns an empty string.
     */
    fun getHolderStatusText(type: StockEnum.HolderStatus): String {
        return when (type) {
            StockEnum.HolderStatus.HolderStatus_FROZEN -> "冻结"
            StockEnum.HolderStatus.HolderStatus_LOSS -> "挂失"
            StockEnum.HolderStatus.HolderStatus_CLOSE -> "销户"
            StockEnum.HolderStatus.HolderStatus_UNKONW -> "未确定"
            StockEnum.HolderStatus.HolderStatus_HOLIDAY -> "休假"
            StockEnum.HolderStatus.HolderStatus_NORMAL -> "正常"
            StockEnum.HolderStatus.HolderStatus_VIP -> "VIP"
            StockEnum.HolderStatus.HolderStatus_QUIT -> "离职"
            StockEnum.HolderStatus.HolderStatus_SLLEP -> "休眠"
            StockEnum.HolderStatus.HolderStatus_STOP_BUY -> "stop buy"
            StockEnum.HolderStatus.HolderStatus_STOP_SELL -> "stop sell"
            StockEnum.HolderStatus.HolderStatus_SLEEP_WAIT_REPORT -> "休眠待报送"
            StockEnum.HolderStatus.HolderStatus_SLEEP_WAIT_CANCEL -> "休眠待撤销"
            StockEnum.HolderStatus.HolderStatus_CHINACLEAR_SLEEP -> "中登休眠"
            StockEnum.HolderStatus.HolderStatus_RISK_HANDLE -> "风险处置"
            StockEnum.HolderStatus.HolderStatus_CHINACLEAR_ILLEGAL -> "中登不合格"
            StockEnum.HolderStatus.HolderStatus_LOCK -> "系统锁定"
            StockEnum.HolderStatus.HolderStatus_INNER_SLEEP -> "内部休眠"
            StockEnum.HolderStatus.HolderStatus_MONEY_SLEEP -> "纯资金休眠"
            StockEnum.HolderStatus.HolderStatus_REPLACE -> "已置换"
            StockEnum.HolderStatus.HolderStatus_INNER_ILLEGAL -> "内部不合格"
            StockEnum.HolderStatus.HolderStatus_SELF_CNACEL -> "单边取消"
            StockEnum.HolderStatus.HolderStatus_INACTIVE -> "未激活"
            else -> ""
        }
    }
}
