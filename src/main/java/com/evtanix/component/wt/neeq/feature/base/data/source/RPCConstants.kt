/*
 * Converts between the RPC enums nested in StockEnum and this module's own ActionType, PriceType,
 * TransferType and TradeMarketType, and turns RPC enums into display text. Market and price types
 * are mapped in both directions, action type only toward RPC, and NEEQ type only from RPC. Every
 * function is a stateless `when` lookup with an else branch. Unlisted input therefore falls to a
 * fallback value (UNDEFINE, UNDEFINED, UNRECOGNIZED or an empty string) instead of throwing. Some
 * text conversions are written here as Chinese labels, and the rest delegate to describe*
 * extension functions from the rpc package.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeBusinessType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.rpc.describePriceType
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import stock.tag.StockEnum
import stock.tag.StockEnum.HolderStatus
import stock.tag.StockEnum.HolderType
import stock.tag.StockEnum.NEEQStratified
import stock.tag.StockEnum.NEEQType

/**
 * Holds no fields or state, so any function can be called in any order from any caller.
 */
object RPCConstants {
    /**
     * This function, priceTypeToText, orderStatusToText and businessTypeToText add no logic of
     * their own. Their wording comes entirely from the matching describe* extension.
     */
    fun actionTypeToText(actionType: StockEnum.ActionType) =
        actionType.describeActionType()

    fun priceTypeToText(priceType: StockEnum.PriceType) =
        priceType.describePriceType()

    fun orderStatusToText(statusType: StockEnum.OrderStatusType) =
        statusType.describeOrderStatus()

    /**
     * Covers the same six NEEQType constants as neeqTypeToTransferType. A constant added to one
     * should be added to the other, or it gets an empty label here or UNDEFINED there.
     */
    fun neeqTypeToText(type: StockEnum.NEEQType)=
        when (type) {
                NEEQType.NEEQType_CALL_AUCTION ->"集合竞价"
                NEEQType.NEEQType_PUBLIC_ISSUE-> "公开发行"
                NEEQType.NEEQType_NEGOTIATING_TRANSFER->"协议转让"
                NEEQType.NEEQType_MARKET_MAKER_TRANSFER->"做市转让"
                NEEQType.NEEQType_CALL_AUCTION_AND_CONTINUOUS_AUCTION-> "集合竞价+连续竞价"
                NEEQType.NEEQType_OTHER_TYPE->"其他类型"
                else->""
            }


    fun businessTypeToText(businessType: StockEnum.BusinessType) =
        businessType.describeBusinessType()

    /**
     * Ten listed constants map one-to-one onto TradeMarketType and back through
     * tradeMarketToMarketType, e.g. MarketType_SZB becomes SZB and then MarketType_SZB again. Any
     * unlisted RPC value becomes UNDEFINE, and a round trip then yields MarketType_Undefine, so
     * the original value is lost.
     */
    fun marketTypeToTradeMarket(marketType: StockEnum.MarketType): TradeMarketType {
        return when (marketType) {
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

    /**
     * Exact inverse of marketTypeToTradeMarket for the ten listed values. The else branch sends
     * anything else to MarketType_Undefine, the same target as UNDEFINE.
     */
    fun tradeMarketToMarketType(tradeMarket: TradeMarketType): StockEnum.MarketType {
        return when (tradeMarket) {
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
     * Only BUY and SELL have counterparts. Every other ActionType becomes UNRECOGNIZED rather than
     * a named constant, and no reverse conversion exists in this object.
     */
    fun actionTypeToRpc(actionType: ActionType): StockEnum.ActionType {
        return when (actionType) {
            ActionType.BUY -> StockEnum.ActionType.ActionType_BUY
            ActionType.SELL -> StockEnum.ActionType.ActionType_SELL
            else -> StockEnum.ActionType.UNRECOGNIZED
        }
    }


    /**
     * The four market-order RPC constants carry no MARKET_ prefix, while their app-side names do,
     * e.g. PriceType_BEST5_OR_LIMIT becomes MARKET_BEST5_OR_LIMIT. Any RPC value outside these
     * nine, including PriceType_UNDEFINED, becomes UNDEFINED.
     */
    fun priceTypeFromRpc(priceType: StockEnum.PriceType) : PriceType {
        return when (priceType) {
            StockEnum.PriceType.PriceType_LIMIT-> PriceType.LIMIT
            StockEnum.PriceType.PriceType_PRICING -> PriceType.PRICING
            StockEnum.PriceType.PriceType_BLOCK_TRADE-> PriceType.BLOCK_TRADE
            StockEnum.PriceType.PriceType_CONFIRM->PriceType.CONFIRM
            StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER->PriceType.PRIVATELY_TRANSFER
            StockEnum.PriceType.PriceType_BEST5_OR_LIMIT -> PriceType.MARKET_BEST5_OR_LIMIT
            StockEnum.PriceType.PriceType_BEST5_OR_CANCEL -> PriceType.MARKET_BEST5_OR_CANCEL
            StockEnum.PriceType.PriceType_FORWARD_BEST->PriceType.MARKET_FORWARD_BEST
            StockEnum.PriceType.PriceType_REVERSE_BEST->PriceType.MARKET_REVERSE_BEST
            else -> PriceType.UNDEFINED
        }
    }

    /**
     * Mirrors priceTypeFromRpc for the same nine pairs, so MARKET_FORWARD_BEST goes to
     * PriceType_FORWARD_BEST and comes back unchanged. UNDEFINED and any other unlisted value go
     * to PriceType_UNDEFINED.
     */
    fun priceTypeToRpc(priceType: PriceType): StockEnum.PriceType {
        return when (priceType) {
            PriceType.LIMIT->StockEnum.PriceType.PriceType_LIMIT
            PriceType.PRICING -> StockEnum.PriceType.PriceType_PRICING
            PriceType.BLOCK_TRADE->StockEnum.PriceType.PriceType_BLOCK_TRADE
            PriceType.CONFIRM->StockEnum.PriceType.PriceType_CONFIRM
            PriceType.PRIVATELY_TRANSFER->StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER
            PriceType.MARKET_BEST5_OR_LIMIT -> StockEnum.PriceType.PriceType_BEST5_OR_LIMIT
            PriceType.MARKET_BEST5_OR_CANCEL -> StockEnum.PriceType.PriceType_BEST5_OR_CANCEL
            PriceType.MARKET_FORWARD_BEST->StockEnum.PriceType.PriceType_FORWARD_BEST
            PriceType.MARKET_REVERSE_BEST->StockEnum.PriceType.PriceType_REVERSE_BEST
            else -> StockEnum.PriceType.PriceType_UNDEFINED
        }
    }

    /**
     * Maps the six known transfer modes by matching name. Any other NEEQType, including one added
     * to StockEnum later, yields UNDEFINED.
     */
    fun neeqTypeToTransferType(type: StockEnum.NEEQType) : TransferType.Type {
        return when (type) {
            NEEQType.NEEQType_CALL_AUCTION->TransferType.Type.CALL_AUCTION
            NEEQType.NEEQType_PUBLIC_ISSUE->TransferType.Type.PUBLIC_ISSUE
            NEEQType.NEEQType_NEGOTIATING_TRANSFER->TransferType.Type.NEGOTIATING_TRANSFER
            NEEQType.NEEQType_MARKET_MAKER_TRANSFER->TransferType.Type.MARKET_MAKER_TRANSFER
            NEEQType.NEEQType_CALL_AUCTION_AND_CONTINUOUS_AUCTION->TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION
            NEEQType.NEEQType_OTHER_TYPE->TransferType.Type.OTHER_TYPE
            else -> TransferType.Type.UNDEFINED
        }
    }

    /**
     * Only three stratification layers have labels. Every other constant yields an empty string,
     * which callers cannot tell apart from a deliberately blank label.
     */
    fun neeqStratifiedName(type: StockEnum.NEEQStratified) =
        when (type) {
            NEEQStratified.NEEQStratified_SELECTS_LAYER->"精选层"
            NEEQStratified.NEEQStratified_INNOVATE_LAYER->"创新层"
            NEEQStratified.NEEQStratified_BASE_LAYER->"基础层"
            else->""
        }

    /**
     * Seven account types have labels, and any other HolderType returns an empty string.
     */
    fun holderTypeName(type: StockEnum.HolderType) =
        when (type) {
            HolderType.HolderType_NORMAL->"普通账户"
            HolderType.HolderType_FUND->"基金账户"
            HolderType.HolderType_LEGALPERSON->"法人账户"
            HolderType.HolderType_REPO->"回购账户"
            HolderType.HolderType_ORGAN->"机构账户"
            HolderType.HolderType_OFFSHORE->"境外"
            HolderType.HolderType_TRANSFER->"报价转让"
            else->""
        }

    /**
     * Constant names are matched exactly as StockEnum declares them. Most statuses get a Chinese
     * label, but STOP_BUY and STOP_SELL return the English strings shown. Anything unlisted
     * returns an empty string.
     */
    fun holderStatusName(type: StockEnum.HolderStatus) =
        when (type) {
            HolderStatus.HolderStatus_NORMAL -> "正常"
            HolderStatus.HolderStatus_FROZEN -> "冻结"
            HolderStatus.HolderStatus_LOSS -> "挂失"
            HolderStatus.HolderStatus_CLOSE -> "销户"
            HolderStatus.HolderStatus_UNKONW -> "未确定"
            HolderStatus.HolderStatus_HOLIDAY -> "休假"
            HolderStatus.HolderStatus_VIP -> "VIP"
            HolderStatus.HolderStatus_QUIT -> "离职"
            HolderStatus.HolderStatus_STOP_BUY -> "stop buy"
            HolderStatus.HolderStatus_STOP_SELL -> "stop sell"
            HolderStatus.HolderStatus_SLEEP_WAIT_REPORT -> "休眠待报送"
            HolderStatus.HolderStatus_SLEEP_WAIT_CANCEL -> "休眠待撤销"
            HolderStatus.HolderStatus_CHINACLEAR_SLEEP -> "中登休眠"
            HolderStatus.HolderStatus_RISK_HANDLE -> "风险处置"
            HolderStatus.HolderStatus_CHINACLEAR_ILLEGAL -> "中登不合格"
            HolderStatus.HolderStatus_LOCK -> "系统锁定"
            HolderStatus.HolderStatus_INNER_SLEEP -> "内部休眠"
            HolderStatus.HolderStatus_MONEY_SLEEP -> "纯资金休眠"
            HolderStatus.HolderStatus_REPLACE -> "已置换"
            HolderStatus.HolderStatus_INNER_ILLEGAL -> "内部不合格"
            HolderStatus.HolderStatus_SELF_CNACEL -> "单边取消"
            HolderStatus.HolderStatus_INACTIVE -> "未激活"
            HolderStatus.HolderStatus_SLLEP -> "休眠"
            else -> ""
        }

}
