/*
 * Declares two string getters tagged with the same field ids, 3016 and 2127, as the Debt2Equity
 * result. The create factory returns a StockSaleInfo built from the given struct.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockSaleInfo

abstract class StockInfoResultSale {
    @get:StructData(3016)
    abstract val primaryValue: String

    @get:StructData(2127)
    abstract val secondaryValue: String

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): StockInfoResultSale {
            return StockSaleInfo(struct)
        }
    }
}
