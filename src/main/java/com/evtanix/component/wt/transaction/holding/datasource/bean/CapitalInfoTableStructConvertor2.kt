/*
 * Applies the same mapping as CapitalInfoTableStructConvertor, with the same five data ids and NaN
 * fallbacks, but reads each value from the struct's extended data instead of its row data.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructConvertor
import com.evtanix.middleware.data.mobile.StuffTableStruct

class CapitalInfoTableStructConvertor2(
    private val currencyType: CurrencyType
) : TableStructConvertor<AbsCapitalInfo> {

    override fun convert(struct: StuffTableStruct): AbsCapitalInfo {
        val totalAsset = parseExtDoubleField(struct, 36628) ?: Double.NaN
        val totalMarketCapitalisation = parseExtDoubleField(struct, 36626) ?: Double.NaN
        val totalProfitLoss = parseExtDoubleField(struct, 36629) ?: Double.NaN
        val desirableFunds = parseExtDoubleField(struct, 36623) ?: Double.NaN
        val availableBalance = parseExtDoubleField(struct, 36625) ?: Double.NaN
        // Today's profit/loss and the stock position value are left null because none of the five
        // read fields feeds them.
        return OEMCapitalInfo(
            totalAsset = totalAsset,
            totalMarketCapitalisation = totalMarketCapitalisation,
            availableBalance = availableBalance,
            desirableFunds = desirableFunds,
            currencyType = currencyType,
            totalProfitLoss = totalProfitLoss,
            todayProfitLoss = null,
            stockPositionValue = null
        )
    }

    fun parseExtDoubleField(struct: StuffTableStruct, dataId: Int): Double? {
        // The extended value is turned into text before parsing, so an entry whose string form is
        // "3.5" gives 3.5, while a null or non-numeric entry gives null.
        return struct.getExtData(dataId)?.toString()?.toDoubleOrNull()
    }

}
