/*
 * Adapts a price-type entry to BasePriceType: label returns displayName, code returns typeDesc
 * (the third argument) and extra returns typeId.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType

class OEMPriceType(private val displayName: String, private val typeId: String, private val typeDesc: String) : BasePriceType() {

    override val label: String get() = displayName

    override val code: String get() = typeDesc

    override val extra: String get() = typeId

}
