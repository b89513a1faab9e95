/*
 * Declares three values through abstract getters tagged with StructData field ids, and a helper
 * that turns pipe-separated text into indexed Quality entries. The create factory returns the
 * StockInfoResultDebt2EquityImpl built from the given StuffCtrlStruct.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockInfoResultDebt2EquityImpl

abstract class StockInfoResultDebt2Equity {

    // Content is a "|"-separated sequence of key/name pairs; an unpaired trailing entry is ignored.
    fun parseQualities(content: String?): List<Quality> {
        if (content == null || content.isEmpty()) {
            return emptyList()
        }

        val qualities = mutableListOf<Quality>()
        val parts = Regex("\\|").split(content, 0)
        // For "a|A|b|B|c" there are 5 parts, so index takes 0 and 2, giving Quality(a,A,0) and
        // Quality(b,B,1); index/2 yields the pair's ordinal.
        for (index in 0 until parts.size - 1 step 2) {
            qualities.add(Quality(parts[index], parts[index + 1], index / 2))
        }
        return qualities
    }

    @get:StructData(3016)
    abstract val primaryValue: String

    @get:StructData(2127)
    abstract val secondaryValue: String

    @get:StructData(36674)
    abstract val qualities: List<Quality>

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): StockInfoResultDebt2Equity {
            return StockInfoResultDebt2EquityImpl(struct)
        }
    }
}
