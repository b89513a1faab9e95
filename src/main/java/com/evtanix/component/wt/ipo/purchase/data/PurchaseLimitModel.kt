/*
 * Holds purchase limits for three markets and builds them from a limit table. Each item's name
 * picks a bucket by substring, and its code, when it is an integer string, becomes the value.
 * limitFor then maps a StockType to one of these buckets.
 */
package com.evtanix.component.wt.ipo.purchase.data

import com.evtanix.component.wt.ipo.Utils

data class PurchaseLimitModel(var limitH: Long, var limitS: Long, var limitK: Long) {
    companion object {
        fun fromTableInfo(tableInfo: LimitTableInfo): PurchaseLimitModel {
            var limitH = 0L
            var limitK = 0L
            var limitS = 0L
            tableInfo.items?.forEach {
                val limitStockName = it.name
                val limitStockTag = it.code ?: ""
                if (limitStockName != null) {
                    // A missing or non-integer code gives 0. For example, code "5000" gives 5000,
                    // but "abc" gives 0.
                    val value = if (Utils.isIntegerString(limitStockTag)) limitStockTag.toLong() else 0L
                    // Branches are tested in order, so a name containing both 沪 and 深 fills limitH
                    // only. A later item that matches the same bucket overwrites the earlier
                    // value.
                    when {
                        limitStockName.contains("上") || limitStockName.contains("沪") -> {
                            limitH = value
                        }
                        limitStockName.contains("深") -> {
                            limitS = value
                        }
                        limitStockName.contains("科") -> {
                            limitK = value
                        }
                    }
                }
            }
            return PurchaseLimitModel(limitH, limitS, limitK)
        }

        fun empty(): PurchaseLimitModel {
            return PurchaseLimitModel(0L, 0L, 0L)
        }
    }

    fun limitFor(stockType: StockType): Long {
        return when(stockType) {
            StockType.TypeH -> limitH
            // TypeC reads the 深 limit, and TypeJ and Undefine always return 0.
            StockType.TypeS, StockType.TypeC -> limitS
            StockType.TypeJ, StockType.Undefine -> 0L
            StockType.TypeK -> limitK
        }
    }
}
