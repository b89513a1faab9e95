/*
 * Adapts three constructor strings to BasePriceType: name3 returns typeName, detail returns typeId
 * and subtitle returns typeDesc, all unchanged.
 */
package com.evtanix.component.wt.transaction.base.bean

import com.evtanix.component.wt.transaction.base.component.BasePriceType

class OEMPriceType(
    private val typeName: String,
    private val typeId: String,
    private val typeDesc: String
) : BasePriceType() {
    override val name3: String get() = typeName

    override val detail: String get() = typeId

    override val subtitle: String get() = typeDesc
}
