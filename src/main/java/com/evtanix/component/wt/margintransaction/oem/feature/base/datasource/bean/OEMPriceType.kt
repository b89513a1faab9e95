package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType

class OEMPriceType(private val displayName: String, private val typeId: String, private val typeDesc: String) : BasePriceType() {

    override fun getLabel(): String = displayName

    /**
     * The code is typeDesc and the extra is typeId, not the other way round.
     */
    override fun getCode(): String = typeDesc

    override fun getExtra(): String = typeId

}
