package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean

class OEMPwdQueryBean(override val rowData: Map<Int, String>) : BasePwdManagerQueryBean() {

    /**
     * Both placeholder getters always return an empty string, whatever rowData holds. The row
     * getters below also give an empty string for an absent code.
     */
    override fun getEmptyString(): String {
        return ""
    }

    override fun getEmptyStringAlt(): String {
        return ""
    }

    override fun getRowString3016(): String {
        return rowData[3016] ?: ""
    }

    override fun getRowString2108(): String {
        return rowData[2108] ?: ""
    }

    override fun getRowString2105(): String {
        return rowData[2105] ?: ""
    }

    override fun getRowString2243(): String {
        return rowData[2243] ?: ""
    }

    override fun getRowString2102(): String {
        return rowData[2102] ?: ""
    }

    override fun getRowString2103(): String {
        return rowData[2103] ?: ""
    }
}
