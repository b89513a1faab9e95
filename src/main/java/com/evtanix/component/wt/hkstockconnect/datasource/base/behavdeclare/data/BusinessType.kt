package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket

open class BusinessType(val hkMarket: HKMarket) {
    companion object {
        @JvmStatic
        val undefined = BusinessType(HKMarket.UNDEFINE)

        /**
         * Only null or the shared undefined instance count as undefined. The class has no equals
         * override, so a new BusinessType(HKMarket.UNDEFINE) is not matched.
         */
        fun BusinessType?.isUndefined(): Boolean {
            return this == null || this == undefined
        }
    }
    open var name: String = ""

    /**
     * 所属市场，同 hkMarket
     */
    val market: HKMarket
        get() = hkMarket
    open var code: String = ""
}
