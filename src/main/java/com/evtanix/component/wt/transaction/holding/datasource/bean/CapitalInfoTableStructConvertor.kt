/*
 * Builds an OEMCapitalInfo from one table struct by reading five numeric fields by data id. The
 * result is tagged with the currency given at construction.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructConvertor
import com.evtanix.middleware.data.mobile.StuffTableStruct

class CapitalInfoTableStructConvertor(
    private val currencyType: CurrencyType
) : TableStructConvertor<AbsCapitalInfo> {

    override fun convert(struct: StuffTableStruct): AbsCapitalInfo {
        // Any missing, empty or non-numeric field becomes NaN, so the result always carries a
        // Double for each of the five.
        val totalAsset = parseDoubleField(struct, 36628) ?: Double.NaN
        val totalMarketCapitalisation = parseDoubleField(struct, 36626) ?: Double.NaN
        val totalProfitLoss = parseDoubleField(struct, 36629) ?: Double.NaN
        val desirableFunds = parseDoubleField(struct, 36623) ?: Double.NaN
        val availableBalance = parseDoubleField(struct, 36625) ?: Double.NaN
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

    fun parseDoubleField(struct: StuffTableStruct, dataId: Int): Double? {
        val data = struct.getData(dataId)
        return if (data.isNullOrEmpty()) {
            null
        } else {
            // Only the first element is used: ["12.5", "x"] gives 12.5, while ["abc"] or a null
            // first element gives null.
            data[0]?.toDoubleOrNull()
        }
    }

}
