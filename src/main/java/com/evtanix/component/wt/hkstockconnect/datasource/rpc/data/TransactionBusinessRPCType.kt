/*
 * Exposes an RPC business-type enum as a TransactionBusinessType whose description text is
 * resolved once through ConverModelUtils at construction.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.tag.StockEnum

class TransactionBusinessRPCType(businessType: StockEnum.BusinessType) : TransactionBusinessType() {
    private val businessText = ConverModelUtils.describeBusinessType(businessType)

    override fun getDescription(): String {
        return businessText
    }
}
