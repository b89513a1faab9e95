/*
 * Copies the capital model's fields into a bean CapitalInfo. When copyTo is given, it is reused,
 * so fields not set here keep their earlier values; otherwise a new bean is created.
 */
@file:JvmName("CapitalInfoKt")

package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.capital.model.CurrencyType.CNY
import com.evtanix.component.wt.capital.model.CurrencyType.HKD
import com.evtanix.component.wt.capital.model.CurrencyType.UNRECOGNIZED
import com.evtanix.component.wt.capital.model.CurrencyType.USD

fun com.evtanix.component.wt.capital.model.CapitalInfo.convertCapitalInfo(copyTo: CapitalInfo? = null): CapitalInfo {
    val model = copyTo ?: CapitalInfo()
    model.availableFunds = totalAmount
    model.totalAssets = totalBalance
    model.netAssets = ratio
    model.netEquity = balance
    model.marginSurplus = dailyProfit
    // An unrecognized or any other currency becomes UNDEFINED.
    model.currency = when (currency) {
        CNY -> CurrencyType.CNY
        USD -> CurrencyType.USD
        HKD -> CurrencyType.HKD
        UNRECOGNIZED -> CurrencyType.UNDEFINED
        else -> CurrencyType.UNDEFINED
    }
    // Must follow the availableFunds and totalAssets assignments, whose setters would otherwise
    // overwrite equityCopy and floatingProfit.
    model.equityCopy = profitLoss
    model.floatingProfit = frozenAmount
    model.maxBuyable = ceiling ?: 0.0
    model.cashDiff = limit
    return model
}
