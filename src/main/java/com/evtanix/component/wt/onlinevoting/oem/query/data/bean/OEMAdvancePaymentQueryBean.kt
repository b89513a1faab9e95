package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean

/**
 * Each getter reads the cell whose field code is in its name. A code missing from rowData gives an
 * empty string, never null.
 */
class OEMAdvancePaymentQueryBean(override val rowData: Map<Int, String>) : AdvancePaymentQueryBean() {

    override fun getRowString2106(): String {
        return rowData[2106] ?: ""
    }

    override fun getRowString2105(): String {
        return rowData[2105] ?: ""
    }

    override fun getRowString2630(): String {
        return rowData[2630] ?: ""
    }

    override fun getRowString2108(): String {
        return rowData[2108] ?: ""
    }

    override fun getRowString2127(): String {
        return rowData[2127] ?: ""
    }

    override fun getRowString2102(): String {
        return rowData[2102] ?: ""
    }

    override fun getRowString2103(): String {
        return rowData[2103] ?: ""
    }

    override fun getRowString2139(): String {
        return rowData[2139] ?: ""
    }

}
