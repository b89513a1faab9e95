/*
 * Translates the core trading enums for market, business, price, action, position and symbol type
 * into the matching StockEnum types and back, with one extension function for each direction of
 * each enum. Every function is a single when expression that pairs constants whose names match
 * once the StockEnum type prefix is dropped, so the two enum families must be kept in step by
 * hand. No state is held and no function calls another, so they can be used in any order.
 * Constants a function does not list fall back to an undefined value, except when reading
 * BusinessType from StockEnum, where they become UNRECOGNIZED.
 */
package com.evtanix.component.wt.appropriate.rpc

import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PositionType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.SymbolType
import stock.tag.StockEnum

/**
 * Converts a core MarketType into StockEnum form. The forward and reverse functions share the name
 * toMarketType, so Kotlin picks the direction from the receiver's type:
 * MarketType.SHA.toMarketType() yields StockEnum.MarketType.MarketType_SHA, and calling
 * toMarketType() on that result yields MarketType.SHA again.
 */
fun MarketType.toMarketType(): StockEnum.MarketType {
    val type = when (this) {
        MarketType.Undefine -> StockEnum.MarketType.MarketType_Undefine
        MarketType.SZA -> StockEnum.MarketType.MarketType_SZA
        MarketType.SHA -> StockEnum.MarketType.MarketType_SHA
        MarketType.SZB -> StockEnum.MarketType.MarketType_SZB
        MarketType.SHB -> StockEnum.MarketType.MarketType_SHB
        MarketType.SBA -> StockEnum.MarketType.MarketType_SBA
        MarketType.SBB -> StockEnum.MarketType.MarketType_SBB
        MarketType.KFJJ -> StockEnum.MarketType.MarketType_KFJJ
        MarketType.HGT -> StockEnum.MarketType.MarketType_HGT
        MarketType.SGT -> StockEnum.MarketType.MarketType_SGT
        MarketType.BJS -> StockEnum.MarketType.MarketType_BJS
        // UNRECOGNIZED is passed through as UNRECOGNIZED rather than folded into Undefine, so
        // callers can still tell the two apart. Any MarketType constant not listed here, such as
        // one added to the enum, reaches the else branch below and becomes MarketType_Undefine
        // instead of causing a compile error.
        MarketType.UNRECOGNIZED -> StockEnum.MarketType.UNRECOGNIZED
        else -> StockEnum.MarketType.MarketType_Undefine
    }
    return type
}

/**
 * Reverse of the function above, turning a StockEnum.MarketType back into the core enum. Each
 * listed constant round-trips exactly; a StockEnum value outside the list comes back as
 * MarketType.Undefine, so converting it forward again sends MarketType_Undefine, not the original
 * value.
 */
fun StockEnum.MarketType.toMarketType(): MarketType {
    val type = when (this) {
        StockEnum.MarketType.MarketType_Undefine -> MarketType.Undefine
        StockEnum.MarketType.MarketType_SZA -> MarketType.SZA
        StockEnum.MarketType.MarketType_SHA -> MarketType.SHA
        StockEnum.MarketType.MarketType_SZB -> MarketType.SZB
        StockEnum.MarketType.MarketType_SHB -> MarketType.SHB
        StockEnum.MarketType.MarketType_SBA -> MarketType.SBA
        StockEnum.MarketType.MarketType_SBB -> MarketType.SBB
        StockEnum.MarketType.MarketType_KFJJ -> MarketType.KFJJ
        StockEnum.MarketType.MarketType_HGT -> MarketType.HGT
        StockEnum.MarketType.MarketType_SGT -> MarketType.SGT
        StockEnum.MarketType.MarketType_BJS -> MarketType.BJS
        StockEnum.MarketType.UNRECOGNIZED -> MarketType.UNRECOGNIZED
        else -> MarketType.Undefine
    }
    return type
}

/**
 * Converts a core BusinessType into StockEnum form. Unlike the other forward functions this when
 * has no else branch, so, being used as an expression, it must cover every BusinessType constant;
 * adding a constant to BusinessType stops this file compiling until a matching branch is written
 * here.
 */
fun BusinessType.toBusinessType(): StockEnum.BusinessType {
    val type = when (this) {
        BusinessType.STOCK -> StockEnum.BusinessType.BusinessType_STOCK
        BusinessType.IPO -> StockEnum.BusinessType.BusinessType_IPO
        BusinessType.ETF -> StockEnum.BusinessType.BusinessType_ETF
        BusinessType.LOF -> StockEnum.BusinessType.BusinessType_LOF
        BusinessType.MARGIN -> StockEnum.BusinessType.BusinessType_MARGIN
        BusinessType.ALLOTMENT -> StockEnum.BusinessType.BusinessType_ALLOTMENT
        BusinessType.STRUCTURED_FUND_PURCHAE_REDEMPTION -> StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_PURCHAE_REDEMPTION
        BusinessType.STRUCTURED_FUND_SPLIT_MERGE -> StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_SPLIT_MERGE
        BusinessType.MONEY_FUND -> StockEnum.BusinessType.BusinessType_MONEY_FUND
        BusinessType.OPTION -> StockEnum.BusinessType.BusinessType_OPTION
        BusinessType.OPTION_EXECUTE -> StockEnum.BusinessType.BusinessType_OPTION_EXECUTE
        BusinessType.BOND_CONVERT -> StockEnum.BusinessType.BusinessType_BOND_CONVERT
        BusinessType.OPEN_FUND -> StockEnum.BusinessType.BusinessType_OPEN_FUND
        BusinessType.SHARE_TRANSFER -> StockEnum.BusinessType.BusinessType_SHARE_TRANSFER
        BusinessType.FLOOR_FUND -> StockEnum.BusinessType.BusinessType_FLOOR_FUND
        BusinessType.BLOCKTRADE -> StockEnum.BusinessType.BusinessType_BLOCKTRADE
        BusinessType.BOND_REPO -> StockEnum.BusinessType.BusinessType_BOND_REPO
        BusinessType.NDRR -> StockEnum.BusinessType.BusinessType_NDRR
        BusinessType.OFFER -> StockEnum.BusinessType.BusinessType_OFFER
        BusinessType.NEEQ_OFFER -> StockEnum.BusinessType.BusinessType_NEEQ_OFFER
        BusinessType.REFINANCE -> StockEnum.BusinessType.BusinessType_REFINANCE
        BusinessType.PRICE_REPO -> StockEnum.BusinessType.BusinessType_PRICE_REPO
        BusinessType.OTC -> StockEnum.BusinessType.BusinessType_OTC
        BusinessType.VOTE -> StockEnum.BusinessType.BusinessType_VOTE
        BusinessType.STOCK_REPO -> StockEnum.BusinessType.BusinessType_STOCK_REPO
        BusinessType.TBONDP -> StockEnum.BusinessType.BusinessType_TBONDP
        BusinessType.BOND_TRADE -> StockEnum.BusinessType.BusinessType_BOND_TRADE
        BusinessType.HKSC -> StockEnum.BusinessType.BusinessType_HKSC
        BusinessType.BSE -> StockEnum.BusinessType.BusinessType_BSE
        BusinessType.SPECIAL -> StockEnum.BusinessType.BusinessType_SPECIAL
        BusinessType.AFTER_HOUR -> StockEnum.BusinessType.BusinessType_AFTER_HOUR
        BusinessType.BOND_MATCH_TRADE -> StockEnum.BusinessType.BusinessType_BOND_MATCH_TRADE
        BusinessType.BOND_CONFER_TRADE -> StockEnum.BusinessType.BusinessType_BOND_CONFER_TRADE
        BusinessType.BOND_CLICK_TRADE -> StockEnum.BusinessType.BusinessType_BOND_CLICK_TRADE
        BusinessType.BOND_INQUIRY_TRADE -> StockEnum.BusinessType.BusinessType_BOND_INQUIRY_TRADE
        BusinessType.BOND_BIDDING_TRADE -> StockEnum.BusinessType.BusinessType_BOND_BIDDING_TRADE
        BusinessType.STOCK_NIGHT_ORDER -> StockEnum.BusinessType.BusinessType_STOCK_NIGHT_ORDER
        // The forward direction maps UNRECOGNIZED explicitly; the reverse function below reaches
        // UNRECOGNIZED only through its else branch.
        BusinessType.UNRECOGNIZED -> StockEnum.BusinessType.UNRECOGNIZED
    }
    return type
}

/**
 * Reverse of the BusinessType conversion. No undefined constant appears in these mappings, so the
 * else branch sends any StockEnum value not listed to BusinessType.UNRECOGNIZED. Example:
 * BusinessType_ETF gives ETF, and converting ETF forward again gives BusinessType_ETF.
 */
fun StockEnum.BusinessType.toBusinessType(): BusinessType {
    val type = when (this) {
        StockEnum.BusinessType.BusinessType_STOCK -> BusinessType.STOCK
        StockEnum.BusinessType.BusinessType_IPO -> BusinessType.IPO
        StockEnum.BusinessType.BusinessType_ETF -> BusinessType.ETF
        StockEnum.BusinessType.BusinessType_LOF -> BusinessType.LOF
        StockEnum.BusinessType.BusinessType_MARGIN -> BusinessType.MARGIN
        StockEnum.BusinessType.BusinessType_ALLOTMENT -> BusinessType.ALLOTMENT
        StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_PURCHAE_REDEMPTION -> BusinessType.STRUCTURED_FUND_PURCHAE_REDEMPTION
        StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_SPLIT_MERGE -> BusinessType.STRUCTURED_FUND_SPLIT_MERGE
        StockEnum.BusinessType.BusinessType_MONEY_FUND -> BusinessType.MONEY_FUND
        StockEnum.BusinessType.BusinessType_OPTION -> BusinessType.OPTION
        StockEnum.BusinessType.BusinessType_OPTION_EXECUTE -> BusinessType.OPTION_EXECUTE
        StockEnum.BusinessType.BusinessType_BOND_CONVERT -> BusinessType.BOND_CONVERT
        StockEnum.BusinessType.BusinessType_OPEN_FUND -> BusinessType.OPEN_FUND
        StockEnum.BusinessType.BusinessType_SHARE_TRANSFER -> BusinessType.SHARE_TRANSFER
        StockEnum.BusinessType.BusinessType_FLOOR_FUND -> BusinessType.FLOOR_FUND
        StockEnum.BusinessType.BusinessType_BLOCKTRADE -> BusinessType.BLOCKTRADE
        StockEnum.BusinessType.BusinessType_BOND_REPO -> BusinessType.BOND_REPO
        StockEnum.BusinessType.BusinessType_NDRR -> BusinessType.NDRR
        StockEnum.BusinessType.BusinessType_OFFER -> BusinessType.OFFER
        StockEnum.BusinessType.BusinessType_NEEQ_OFFER -> BusinessType.NEEQ_OFFER
        StockEnum.BusinessType.BusinessType_REFINANCE -> BusinessType.REFINANCE
        StockEnum.BusinessType.BusinessType_PRICE_REPO -> BusinessType.PRICE_REPO
        StockEnum.BusinessType.BusinessType_OTC -> BusinessType.OTC
        StockEnum.BusinessType.BusinessType_VOTE -> BusinessType.VOTE
        StockEnum.BusinessType.BusinessType_STOCK_REPO -> BusinessType.STOCK_REPO
        StockEnum.BusinessType.BusinessType_TBONDP -> BusinessType.TBONDP
        StockEnum.BusinessType.BusinessType_BOND_TRADE -> BusinessType.BOND_TRADE
        StockEnum.BusinessType.BusinessType_HKSC -> BusinessType.HKSC
        StockEnum.BusinessType.BusinessType_BSE -> BusinessType.BSE
        StockEnum.BusinessType.BusinessType_SPECIAL -> BusinessType.SPECIAL
        StockEnum.BusinessType.BusinessType_AFTER_HOUR -> BusinessType.AFTER_HOUR
        StockEnum.BusinessType.BusinessType_BOND_MATCH_TRADE -> BusinessType.BOND_MATCH_TRADE
        StockEnum.BusinessType.BusinessType_BOND_CONFER_TRADE -> BusinessType.BOND_CONFER_TRADE
        StockEnum.BusinessType.BusinessType_BOND_CLICK_TRADE -> BusinessType.BOND_CLICK_TRADE
        StockEnum.BusinessType.BusinessType_BOND_INQUIRY_TRADE -> BusinessType.BOND_INQUIRY_TRADE
        StockEnum.BusinessType.BusinessType_BOND_BIDDING_TRADE -> BusinessType.BOND_BIDDING_TRADE
        // StockEnum.BusinessType.UNRECOGNIZED has no branch of its own, so it reaches the else
        // below and also comes out as UNRECOGNIZED.
        StockEnum.BusinessType.BusinessType_STOCK_NIGHT_ORDER -> BusinessType.STOCK_NIGHT_ORDER
        else -> BusinessType.UNRECOGNIZED
    }
    return type
}

/**
 * Converts a core PriceType into StockEnum form, mapping each listed constant to the StockEnum
 * constant with the same suffix after the PriceType_ prefix, for example BEST5_OR_CANCEL to
 * PriceType_BEST5_OR_CANCEL. Constants not listed fall to the else branch and become
 * PriceType_UNDEFINED, so a new PriceType value is sent as undefined until a branch is added.
 */
fun PriceType.toPriceType(): StockEnum.PriceType {
    val type = when (this) {
        PriceType.UNDEFINED -> StockEnum.PriceType.PriceType_UNDEFINED
        PriceType.LIMIT -> StockEnum.PriceType.PriceType_LIMIT
        PriceType.BEST5_OR_LIMIT -> StockEnum.PriceType.PriceType_BEST5_OR_LIMIT
        PriceType.BEST5_OR_CANCEL -> StockEnum.PriceType.PriceType_BEST5_OR_CANCEL
        PriceType.BEST_OR_CANCEL -> StockEnum.PriceType.PriceType_BEST_OR_CANCEL
        PriceType.ALL_OR_CANCEL -> StockEnum.PriceType.PriceType_ALL_OR_CANCEL
        PriceType.FORWARD_BEST -> StockEnum.PriceType.PriceType_FORWARD_BEST
        PriceType.REVERSE_BEST -> StockEnum.PriceType.PriceType_REVERSE_BEST
        PriceType.AFTER_HOUR_TRADE -> StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE
        PriceType.PRICING -> StockEnum.PriceType.PriceType_PRICING
        PriceType.BLOCK_TRADE -> StockEnum.PriceType.PriceType_BLOCK_TRADE
        PriceType.CONFIRM -> StockEnum.PriceType.PriceType_CONFIRM
        PriceType.PRIVATELY_TRANSFER -> StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER
        PriceType.INTENTION_ENTRUST -> StockEnum.PriceType.PriceType_INTENTION_ENTRUST
        PriceType.ENHANCED_LIMIT -> StockEnum.PriceType.PriceType_ENHANCED_LIMIT
        PriceType.ATAUCTION_LIMIT -> StockEnum.PriceType.PriceType_ATAUCTION_LIMIT
        PriceType.ODDLOT_LIMIT -> StockEnum.PriceType.PriceType_ODDLOT_LIMIT
        // UNRECOGNIZED keeps its identity in both directions; only unlisted values collapse to
        // UNDEFINED.
        PriceType.UNRECOGNIZED -> StockEnum.PriceType.UNRECOGNIZED
        else -> StockEnum.PriceType.PriceType_UNDEFINED
    }
    return type
}

/**
 * Reverse of the PriceType conversion. Listed constants round-trip, so PriceType.LIMIT converted
 * forward and back is LIMIT again; an unlisted StockEnum value becomes PriceType.UNDEFINED, which
 * afterwards cannot be told apart from a value that really was UNDEFINED.
 */
fun StockEnum.PriceType.toPriceType(): PriceType {
    val type = when (this) {
        StockEnum.PriceType.PriceType_UNDEFINED -> PriceType.UNDEFINED
        StockEnum.PriceType.PriceType_LIMIT -> PriceType.LIMIT
        StockEnum.PriceType.PriceType_BEST5_OR_LIMIT -> PriceType.BEST5_OR_LIMIT
        StockEnum.PriceType.PriceType_BEST5_OR_CANCEL -> PriceType.BEST5_OR_CANCEL
        StockEnum.PriceType.PriceType_BEST_OR_CANCEL -> PriceType.BEST_OR_CANCEL
        StockEnum.PriceType.PriceType_ALL_OR_CANCEL -> PriceType.ALL_OR_CANCEL
        StockEnum.PriceType.PriceType_FORWARD_BEST -> PriceType.FORWARD_BEST
        StockEnum.PriceType.PriceType_REVERSE_BEST -> PriceType.REVERSE_BEST
        StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE -> PriceType.AFTER_HOUR_TRADE
        StockEnum.PriceType.PriceType_PRICING -> PriceType.PRICING
        StockEnum.PriceType.PriceType_BLOCK_TRADE -> PriceType.BLOCK_TRADE
        StockEnum.PriceType.PriceType_CONFIRM -> PriceType.CONFIRM
        StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> PriceType.PRIVATELY_TRANSFER
        StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> PriceType.INTENTION_ENTRUST
        StockEnum.PriceType.PriceType_ENHANCED_LIMIT -> PriceType.ENHANCED_LIMIT
        StockEnum.PriceType.PriceType_ATAUCTION_LIMIT -> PriceType.ATAUCTION_LIMIT
        StockEnum.PriceType.PriceType_ODDLOT_LIMIT -> PriceType.ODDLOT_LIMIT
        StockEnum.PriceType.UNRECOGNIZED -> PriceType.UNRECOGNIZED
        else -> PriceType.UNDEFINED
    }
    return type
}

/**
 * Converts a core ActionType into StockEnum form by name, one branch per constant, with the
 * ActionType_ prefix added on the StockEnum side.
 */
fun ActionType.toActionType(): StockEnum.ActionType {
    val type = when (this) {
        ActionType.UNDEFINED -> StockEnum.ActionType.ActionType_UNDEFINED
        ActionType.BUY -> StockEnum.ActionType.ActionType_BUY
        ActionType.SELL -> StockEnum.ActionType.ActionType_SELL
        ActionType.SUBSCRIBE -> StockEnum.ActionType.ActionType_SUBSCRIBE
        ActionType.PURCHASE -> StockEnum.ActionType.ActionType_PURCHASE
        ActionType.REDEMPTION -> StockEnum.ActionType.ActionType_REDEMPTION
        ActionType.DIVIDEND -> StockEnum.ActionType.ActionType_DIVIDEND
        ActionType.ACCOUNT_TO_BANK -> StockEnum.ActionType.ActionType_ACCOUNT_TO_BANK
        ActionType.BANK_TO_ACCOUNT -> StockEnum.ActionType.ActionType_BANK_TO_ACCOUNT
        ActionType.QUERY_BANK_MONEY -> StockEnum.ActionType.ActionType_QUERY_BANK_MONEY
        // The RZRQ_ constants are matched by their full names, so renaming one on either side must
        // be mirrored both here and in the reverse function below.
        ActionType.RZRQ_DBPMR -> StockEnum.ActionType.ActionType_RZRQ_DBPMR
        ActionType.RZRQ_DBPMC -> StockEnum.ActionType.ActionType_RZRQ_DBPMC
        ActionType.RZRQ_RZMR -> StockEnum.ActionType.ActionType_RZRQ_RZMR
        ActionType.RZRQ_RQMC -> StockEnum.ActionType.ActionType_RZRQ_RQMC
        ActionType.RZRQ_MQHK -> StockEnum.ActionType.ActionType_RZRQ_MQHK
        ActionType.RZRQ_MQHQ -> StockEnum.ActionType.ActionType_RZRQ_MQHQ
        ActionType.RZRQ_ZJHK -> StockEnum.ActionType.ActionType_RZRQ_ZJHK
        ActionType.RZRQ_ZJHQ -> StockEnum.ActionType.ActionType_RZRQ_ZJHQ
        ActionType.RZRQ_DBPZR -> StockEnum.ActionType.ActionType_RZRQ_DBPZR
        ActionType.RZRQ_DBPZC -> StockEnum.ActionType.ActionType_RZRQ_DBPZC
        ActionType.SPINOFF -> StockEnum.ActionType.ActionType_SPINOFF
        ActionType.MERGER -> StockEnum.ActionType.ActionType_MERGER
        ActionType.TRANSFER -> StockEnum.ActionType.ActionType_TRANSFER
        ActionType.ETF_CROSSBORDER_PURCHASE -> StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE
        ActionType.ETF_CROSSBORDER_REDEMPTION -> StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION
        ActionType.ETF_CROSSMARKET_PURCHASE -> StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE
        ActionType.ETF_CROSSMARKET_REDEMPTION -> StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION
        ActionType.ETF_OFFLINE_SUBSCRIBE -> StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE
        ActionType.ETF_OFFLINE_STOCK_SUBSCRIBE -> StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE
        ActionType.CB_DEBTS_TO_EQUITY -> StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY
        ActionType.CB_SELL_BACK -> StockEnum.ActionType.ActionType_CB_SELL_BACK
        ActionType.CB_SELL_BACK_CANCEL -> StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL
        ActionType.NDRR_BUY -> StockEnum.ActionType.ActionType_NDRR_BUY
        ActionType.TRANSFER_PUBLIC_ISSUE -> StockEnum.ActionType.ActionType_TRANSFER_PUBLIC_ISSUE
        ActionType.BOND_REPO_STAKE -> StockEnum.ActionType.ActionType_BOND_REPO_STAKE
        ActionType.BOND_REPO_UNSTAKE -> StockEnum.ActionType.ActionType_BOND_REPO_UNSTAKE
        ActionType.BOND_REPO_SELL -> StockEnum.ActionType.ActionType_BOND_REPO_SELL
        ActionType.BOND_REPO_BUY -> StockEnum.ActionType.ActionType_BOND_REPO_BUY
        ActionType.ACCEPT_OFFER -> StockEnum.ActionType.ActionType_ACCEPT_OFFER
        ActionType.CANCEL_OFFER -> StockEnum.ActionType.ActionType_CANCEL_OFFER
        ActionType.ADJUST_LIMIT -> StockEnum.ActionType.ActionType_ADJUST_LIMIT
        ActionType.CONTRACT_EXTENSION -> StockEnum.ActionType.ActionType_CONTRACT_EXTENSION
        // As in the other forward mappings that have an else branch, any ActionType constant not
        // named here is accepted by the compiler and sent as ActionType_UNDEFINED.
        ActionType.UNRECOGNIZED -> StockEnum.ActionType.UNRECOGNIZED
        else -> StockEnum.ActionType.ActionType_UNDEFINED
    }
    return type
}

/**
 * Reverse of the ActionType conversion; a StockEnum action not listed comes back as
 * ActionType.UNDEFINED. Example: ActionType_BOND_REPO_BUY yields BOND_REPO_BUY, and converting
 * that forward again yields ActionType_BOND_REPO_BUY.
 */
fun StockEnum.ActionType.toActionType(): ActionType {
    val type = when (this) {
        StockEnum.ActionType.ActionType_UNDEFINED -> ActionType.UNDEFINED
        StockEnum.ActionType.ActionType_BUY -> ActionType.BUY
        StockEnum.ActionType.ActionType_SELL -> ActionType.SELL
        StockEnum.ActionType.ActionType_SUBSCRIBE -> ActionType.SUBSCRIBE
        StockEnum.ActionType.ActionType_PURCHASE -> ActionType.PURCHASE
        StockEnum.ActionType.ActionType_REDEMPTION -> ActionType.REDEMPTION
        StockEnum.ActionType.ActionType_DIVIDEND -> ActionType.DIVIDEND
        StockEnum.ActionType.ActionType_ACCOUNT_TO_BANK -> ActionType.ACCOUNT_TO_BANK
        StockEnum.ActionType.ActionType_BANK_TO_ACCOUNT -> ActionType.BANK_TO_ACCOUNT
        StockEnum.ActionType.ActionType_QUERY_BANK_MONEY -> ActionType.QUERY_BANK_MONEY
        StockEnum.ActionType.ActionType_RZRQ_DBPMR -> ActionType.RZRQ_DBPMR
        StockEnum.ActionType.ActionType_RZRQ_DBPMC -> ActionType.RZRQ_DBPMC
        StockEnum.ActionType.ActionType_RZRQ_RZMR -> ActionType.RZRQ_RZMR
        StockEnum.ActionType.ActionType_RZRQ_RQMC -> ActionType.RZRQ_RQMC
        StockEnum.ActionType.ActionType_RZRQ_MQHK -> ActionType.RZRQ_MQHK
        StockEnum.ActionType.ActionType_RZRQ_MQHQ -> ActionType.RZRQ_MQHQ
        StockEnum.ActionType.ActionType_RZRQ_ZJHK -> ActionType.RZRQ_ZJHK
        StockEnum.ActionType.ActionType_RZRQ_ZJHQ -> ActionType.RZRQ_ZJHQ
        StockEnum.ActionType.ActionType_RZRQ_DBPZR -> ActionType.RZRQ_DBPZR
        StockEnum.ActionType.ActionType_RZRQ_DBPZC -> ActionType.RZRQ_DBPZC
        StockEnum.ActionType.ActionType_SPINOFF -> ActionType.SPINOFF
        StockEnum.ActionType.ActionType_MERGER -> ActionType.MERGER
        StockEnum.ActionType.ActionType_TRANSFER -> ActionType.TRANSFER
        StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE -> ActionType.ETF_CROSSBORDER_PURCHASE
        StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION -> ActionType.ETF_CROSSBORDER_REDEMPTION
        StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> ActionType.ETF_CROSSMARKET_PURCHASE
        StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION -> ActionType.ETF_CROSSMARKET_REDEMPTION
        StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> ActionType.ETF_OFFLINE_SUBSCRIBE
        StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> ActionType.ETF_OFFLINE_STOCK_SUBSCRIBE
        StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY -> ActionType.CB_DEBTS_TO_EQUITY
        StockEnum.ActionType.ActionType_CB_SELL_BACK -> ActionType.CB_SELL_BACK
        StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL -> ActionType.CB_SELL_BACK_CANCEL
        StockEnum.ActionType.ActionType_NDRR_BUY -> ActionType.NDRR_BUY
        StockEnum.ActionType.ActionType_TRANSFER_PUBLIC_ISSUE -> ActionType.TRANSFER_PUBLIC_ISSUE
        StockEnum.ActionType.ActionType_BOND_REPO_STAKE -> ActionType.BOND_REPO_STAKE
        StockEnum.ActionType.ActionType_BOND_REPO_UNSTAKE -> ActionType.BOND_REPO_UNSTAKE
        StockEnum.ActionType.ActionType_BOND_REPO_SELL -> ActionType.BOND_REPO_SELL
        StockEnum.ActionType.ActionType_BOND_REPO_BUY -> ActionType.BOND_REPO_BUY
        StockEnum.ActionType.ActionType_ACCEPT_OFFER -> ActionType.ACCEPT_OFFER
        StockEnum.ActionType.ActionType_CANCEL_OFFER -> ActionType.CANCEL_OFFER
        StockEnum.ActionType.ActionType_ADJUST_LIMIT -> ActionType.ADJUST_LIMIT
        StockEnum.ActionType.ActionType_CONTRACT_EXTENSION -> ActionType.CONTRACT_EXTENSION
        StockEnum.ActionType.UNRECOGNIZED -> ActionType.UNRECOGNIZED
        else -> ActionType.UNDEFINED
    }
    return type
}

/**
 * Converts a core PositionType to StockEnum form; the listed values map one to one, and anything
 * else becomes PositionType_UNDEFINED.
 */
fun PositionType.toPositionType(): StockEnum.PositionType {
    val type = when (this) {
        PositionType.UNDEFINED -> StockEnum.PositionType.PositionType_UNDEFINED
        PositionType.CORE -> StockEnum.PositionType.PositionType_CORE
        PositionType.NORMAL -> StockEnum.PositionType.PositionType_NORMAL
        PositionType.SPECIAL -> StockEnum.PositionType.PositionType_SPECIAL
        // UNRECOGNIZED passes through as itself, so only unlisted constants reach the UNDEFINED
        // fallback below.
        PositionType.UNRECOGNIZED -> StockEnum.PositionType.UNRECOGNIZED
        else -> StockEnum.PositionType.PositionType_UNDEFINED
    }
    return type
}

/**
 * Reverse of the PositionType conversion with the same fallback: a StockEnum position value
 * outside the listed ones becomes PositionType.UNDEFINED, so only the listed constants survive a
 * round trip unchanged.
 */
fun StockEnum.PositionType.toPositionType(): PositionType {
    val type = when (this) {
        StockEnum.PositionType.PositionType_UNDEFINED -> PositionType.UNDEFINED
        StockEnum.PositionType.PositionType_CORE -> PositionType.CORE
        StockEnum.PositionType.PositionType_NORMAL -> PositionType.NORMAL
        StockEnum.PositionType.PositionType_SPECIAL -> PositionType.SPECIAL
        StockEnum.PositionType.UNRECOGNIZED -> PositionType.UNRECOGNIZED
        else -> PositionType.UNDEFINED
    }
    return type
}

/**
 * Converts a core SymbolType to StockEnum form. Unlike the other pairs, this direction is named
 * toStockSymbolType while the reverse is toSymbolType, even though the receiver type alone would
 * already select the right function. Unlisted constants become SymbolType_UNDEFINED.
 */
fun SymbolType.toStockSymbolType(): StockEnum.SymbolType {
    val type = when (this) {
        SymbolType.UNDEFINED -> StockEnum.SymbolType.SymbolType_UNDEFINED
        SymbolType.STOCK -> StockEnum.SymbolType.SymbolType_STOCK
        SymbolType.BOND -> StockEnum.SymbolType.SymbolType_BOND
        SymbolType.FUND -> StockEnum.SymbolType.SymbolType_FUND
        SymbolType.OPTION -> StockEnum.SymbolType.SymbolType_OPTION
        SymbolType.UNRECOGNIZED -> StockEnum.SymbolType.UNRECOGNIZED
        else -> StockEnum.SymbolType.SymbolType_UNDEFINED
    }
    return type
}

/**
 * Reverse of toStockSymbolType; for example SymbolType_BOND yields SymbolType.BOND, and a
 * StockEnum symbol type outside the listed ones yields SymbolType.UNDEFINED.
 */
fun StockEnum.SymbolType.toSymbolType(): SymbolType {
    val type = when (this) {
        StockEnum.SymbolType.SymbolType_UNDEFINED -> SymbolType.UNDEFINED
        StockEnum.SymbolType.SymbolType_STOCK -> SymbolType.STOCK
        StockEnum.SymbolType.SymbolType_BOND -> SymbolType.BOND
        StockEnum.SymbolType.SymbolType_FUND -> SymbolType.FUND
        StockEnum.SymbolType.SymbolType_OPTION -> SymbolType.OPTION
        StockEnum.SymbolType.UNRECOGNIZED -> SymbolType.UNRECOGNIZED
        else -> SymbolType.UNDEFINED
    }
    return type
}
