/*
 * Adapts one result row, keyed by numeric field code, to the AdvancePaymentQueryBean getters. Each
 * getter looks up one fixed code in rowData and returns an empty string when that code is absent.
 * getExtraInfo hands back the whole map, so callers can read codes that no getter covers.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean

class OEMAdvancePaymentQueryBean(val rowData: Map<Int, String>) : AdvancePaymentQueryBean() {

    override fun getFundAccount(): String {
        return rowData[2106] ?: ""
    }

    override fun getReparationFailReason(): String {
        return rowData[2105] ?: ""
    }

    override fun getReparationResult(): String {
        return rowData[2630] ?: ""
    }

    override fun getExchangeName(): String {
        return rowData[2108] ?: ""
    }

    override fun getAmount(): String {
        return rowData[2127] ?: ""
    }

    override fun getSymbol(): String {
        return rowData[2102] ?: ""
    }

    override fun getSymbolName(): String {
        return rowData[2103] ?: ""
    }

    override fun getOrderDate(): String {
        return rowData[2139] ?: ""
    }

    override fun getExtraInfo(): Map<Int, String> {
        return rowData
    }
}
