/*
 * Converts trading enums and gateway order records into values the margin-trading screens use.
 * Action types map to a color and an icon through one shared buy group and sell group. Currency
 * types convert both ways, with a fallback the caller can supply. A StockStandard.OrderInfo is
 * copied into the local OrderInfo, with numbers turned into text and codes into labels.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.extension

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CurrencyType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source.Constants
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.component.wt.margintransaction.sale.ContractType
import com.evtanix.plat.android.R

import stock.standard.StockStandard
import stock.tag.StockEnum

@ColorRes
fun StockEnum.ActionType.actionColor(): Int? =
    when (this) {
        // ActionType_BUY and the three types after it form the buy group, and actionIcon repeats
        // this grouping, so a change here needs the same change there.
        StockEnum.ActionType.ActionType_BUY,
        StockEnum.ActionType.ActionType_RZRQ_DBPMR,
        StockEnum.ActionType.ActionType_RZRQ_RZMR,
        StockEnum.ActionType.ActionType_RZRQ_MQHQ -> R.color.hxui_common_color_transform_red

        StockEnum.ActionType.ActionType_SELL,
        StockEnum.ActionType.ActionType_RZRQ_DBPMC,
        StockEnum.ActionType.ActionType_RZRQ_RQMC,
        StockEnum.ActionType.ActionType_RZRQ_MQHK -> R.color.hxui_common_color_transform_blue
        else -> null
    }

@DrawableRes
fun StockEnum.ActionType.actionIcon(): Int? =
    when (this) {
        StockEnum.ActionType.ActionType_BUY,
        StockEnum.ActionType.ActionType_RZRQ_DBPMR,
        StockEnum.ActionType.ActionType_RZRQ_RZMR,
        StockEnum.ActionType.ActionType_RZRQ_MQHQ -> {
            R.drawable.hx_wt_margin_transaction_icon_opt_buy
        }
        StockEnum.ActionType.ActionType_SELL,
        StockEnum.ActionType.ActionType_RZRQ_DBPMC,
        StockEnum.ActionType.ActionType_RZRQ_RQMC,
        StockEnum.ActionType.ActionType_RZRQ_MQHK -> {
            R.drawable.hx_wt_margin_transaction_icon_opt_sell
        }
        else -> null
    }

fun CurrencyType.toCurrencyType(
    defaultIfInvalid: StockEnum.CurrencyType = StockEnum.CurrencyType.CurrencyType_UNDEFINED
) =
    when (this) {
        CurrencyType.CNY -> StockEnum.CurrencyType.CurrencyType_CNY
        CurrencyType.HKD -> StockEnum.CurrencyType.CurrencyType_HKD
        CurrencyType.USD -> StockEnum.CurrencyType.CurrencyType_USD
        // There is no else branch, so a new CurrencyType value will not compile until it is mapped
        // here.
        CurrencyType.UNDEFINED -> defaultIfInvalid
    }

/**
 * Every other StockEnum value, including CurrencyType_UNDEFINED, yields defaultIfInvalid, so CNY
 * round-trips to CNY while UNDEFINED comes back as the default.
 */
fun StockEnum.CurrencyType.toCurrencyType(
    defaultIfInvalid: CurrencyType = CurrencyType.UNDEFINED
): CurrencyType =
    when (this) {
        StockEnum.CurrencyType.CurrencyType_CNY -> CurrencyType.CNY
        StockEnum.CurrencyType.CurrencyType_HKD -> CurrencyType.HKD
        StockEnum.CurrencyType.CurrencyType_USD -> CurrencyType.USD
        else -> defaultIfInvalid
    }

/**
 * Maps one to one by suffix, and with no else branch a new ContractType must be added here before
 * it compiles.
 */
fun ContractType.toRepayType(): StockEnum.RepayType =
    when (this) {
        ContractType.ContractType_INTEREST -> StockEnum.RepayType.RepayType_INTEREST
        ContractType.ContractType_PRINCIPAL -> StockEnum.RepayType.RepayType_PRINCIPAL
        ContractType.ContractType_PRINCIPAL_INTEREST -> StockEnum.RepayType.RepayType_PRINCIPAL_INTEREST
    }

/**
 * statusName keeps the reply's status text unless it is null or blank, so "" falls back to the
 * label for orderStatus. Price and quantity fields become their toString text. The two unnamed
 * false arguments fill the constructor slots between exchangeId and note.
 */
fun StockStandard.OrderInfo.toOrderInfo(): OrderInfo {
    return OrderInfo(
        symbol = symbol,
        symbolName = symbolName,
        insertDate = insertDate,
        insertTime = insertTime,
        price = price.toString(),
        avgPrice = avgPrice.toString(),
        quantity = quantity.toString(),
        quantityTraded = quantityTraded.toString(),
        quantityLeft = quantityLeft.toString(),
        actionName = Constants.getActionTypeLabel(action),
        tradeName = tradeName,
        statusName = status.takeIf { !it.isNullOrBlank() } ?: Constants.getOrderStatusLabel(orderStatus),
        orderNo = orderNo,
        stockHolder = stockHolder,
        exchangeId = StockMarketConverter.toTradeMarketType(exchangeId),
        false,
        false,
        note = note
    )
}
