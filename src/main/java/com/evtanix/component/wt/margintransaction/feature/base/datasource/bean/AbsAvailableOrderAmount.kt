/*
 * Subclasses supply the currency and the available amount; callers set the mutable order amount.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

abstract class AbsAvailableOrderAmount {
    abstract val currencyCode: String?

    abstract val availableAmount: Double?

    /**
     *[orderAmount] 下单金额
     */
    var orderAmount: Double? = null
}
