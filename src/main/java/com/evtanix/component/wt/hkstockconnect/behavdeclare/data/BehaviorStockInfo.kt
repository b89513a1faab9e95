/*
 * Describes stock info read from a `StuffCtrlStruct`, with `stockValue` bound to struct field 2103
 * through `@StructData`. The `create` method wraps a struct in the `StuffStockInfo`
 * implementation.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import kotlin.jvm.JvmStatic
import unnamed.StuffStockInfo

/**
 * 股票信息数据
 */
abstract class BehaviorStockInfo {

    /**
     * 股票代码
     */
    @get:StructData(2103)
    abstract val stockValue: String

    companion object {

        /**
         * 股票信息数据
         */
        @JvmStatic
        fun create(struct: StuffCtrlStruct): BehaviorStockInfo {
            return StuffStockInfo(struct)
        }
    }
}
