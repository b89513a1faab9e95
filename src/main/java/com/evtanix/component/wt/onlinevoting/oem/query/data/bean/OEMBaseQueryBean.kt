package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean

/**
 * Exposes row cells to the base bean by field code. Every getter returns an empty string when its
 * code is absent from rowData, never null.
 */
class OEMBaseQueryBean(override val rowData: Map<Int, String>) : AbsBaseQueryBean() {

    override fun getRowString3016(): String {
        return rowData[3016] ?: ""
    }

    override fun getRowString2108(): String {
        return rowData[2108] ?: ""
    }

    override fun getRowString2243(): String {
        return rowData[2243] ?: ""
    }

    override fun getRowString2244(): String {
        return rowData[2244] ?: ""
    }

    override fun getRowString2105(): String {
        return rowData[2105] ?: ""
    }

    override fun getRowString2946(): String {
        return rowData[2946] ?: ""
    }

    override fun getRowString2102(): String {
        return rowData[2102] ?: ""
    }

    override fun getRowString2103(): String {
        return rowData[2103] ?: ""
    }

    override fun getRowString2101(): String {
        return rowData[2101] ?: ""
    }

    override fun getRowString2139(): String {
        return rowData[2139] ?: ""
    }

}
