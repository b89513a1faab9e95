package com.evtanix.component.wt.transaction.base.bean

import com.evtanix.component.wt.transaction.base.component.BasePriceType

/**
 * Exposes typeId as the detail and typeDesc as the subtitle of the price type.
 */
class OEMPriceType(
    private val displayName: String,
    private val typeId: String,
    private val typeDesc: String
) : BasePriceType() {
    override fun getName3(): String = displayName

    override fun getDetail(): String = typeId

    override fun getSubtitle(): String = typeDesc
}
