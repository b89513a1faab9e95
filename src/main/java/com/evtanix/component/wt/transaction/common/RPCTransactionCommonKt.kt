@file:JvmName("RPCTransactionCommonKt")

package com.evtanix.component.wt.transaction.common

import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import stock.tag.StockEnum

fun CurrencyType.toStockEnumCurrencyType(defaultIfInvalid : StockEnum.CurrencyType = StockEnum.CurrencyType.CurrencyType_UNDEFINED): StockEnum.CurrencyType = when(this) {
    CurrencyType.CNY -> StockEnum.CurrencyType.CurrencyType_CNY
    CurrencyType.HKD -> StockEnum.CurrencyType.CurrencyType_HKD
    CurrencyType.USD -> StockEnum.CurrencyType.CurrencyType_USD
    CurrencyType.UNDEFINED -> defaultIfInvalid
}

fun StockEnum.CurrencyType.toCurrencyType(defaultIfInvalid : CurrencyType = CurrencyType.UNDEFINED): CurrencyType = when(this) {
    StockEnum.CurrencyType.CurrencyType_CNY -> CurrencyType.CNY
    StockEnum.CurrencyType.CurrencyType_HKD -> CurrencyType.HKD
    StockEnum.CurrencyType.CurrencyType_USD -> CurrencyType.USD
    else -> defaultIfInvalid
}
