/*
 * Adapts the RPC layer's Hong Kong Stock Connect business-type data to the shared BusinessType and
 * HKBusinessType models. RPCBusinessType gets its display name through the enum mapping at the
 * bottom of this file and its code from the raw wire value.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare.data

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.HKBusinessType
import stock.hksc.StockHksc
import stock.tag.StockEnum

internal class RPCBusinessType(
    val businessTypeInfo: StockHksc.BusinessTypeInfo,
    hkMarket: HKMarket
) : BusinessType(hkMarket) {

    /**
     * The name comes from toHKBusinessType, so any constant outside the seven mapped ones shows
     * the UNDEFINED entry's desc.
     */
    override var name: String = businessTypeInfo.businessType.toHKBusinessType().desc

    /**
     * The code is the enum's numeric value as text, not the mapped HKBusinessType. It therefore
     * keeps the raw value even when the name has fallen back to UNDEFINED.
     */
    override var code: String = businessTypeInfo.businessTypeValue.toString()
}

/**
 * 业务类型，同 toHKBusinessType
 */
fun toRPCBusinessType(businessType: StockEnum.HKSCBusinessType): HKBusinessType = businessType.toHKBusinessType()

/**
 * Maps the seven named constants one to one. Every other value, including unrecognised ones,
 * becomes UNDEFINED rather than throwing.
 */
fun StockEnum.HKSCBusinessType.toHKBusinessType(): HKBusinessType {
    return when (this) {
        StockEnum.HKSCBusinessType.HKSCBusinessType_TPSB -> HKBusinessType.TPSB
        StockEnum.HKSCBusinessType.HKSCBusinessType_GSSG -> HKBusinessType.GSSG
        StockEnum.HKSCBusinessType.HKSCBusinessType_GKZG -> HKBusinessType.GKZG
        StockEnum.HKSCBusinessType.HKSCBusinessType_GGXQ -> HKBusinessType.GGXQ
        StockEnum.HKSCBusinessType.HKSCBusinessType_HLXJXZQ -> HKBusinessType.HLXJXZQ
        StockEnum.HKSCBusinessType.HKSCBusinessType_SGBG -> HKBusinessType.SGBG
        StockEnum.HKSCBusinessType.HKSCBusinessType_PGRG -> HKBusinessType.PGRG
        else -> HKBusinessType.UNDEFINED
    }
}
