/*
 * Maps one password-management result row, keyed by numeric field code, onto the
 * BasePwdManagerQueryBean getters, returning an empty string for any absent code.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean

class OEMPwdQueryBean(val rowData: Map<Int, String>) : BasePwdManagerQueryBean() {

    /**
     * Order date and time are never read from the row; both getters always return an empty string.
     */
    override fun getOrderDate(): String {
        return ""
    }

    override fun getOrderTime(): String {
        return ""
    }

    override fun getVerifyCode(): String {
        return rowData[3016] ?: ""
    }

    override fun getExchangeName(): String {
        return rowData[2108] ?: ""
    }

    override fun getRemark(): String {
        return rowData[2105] ?: ""
    }

    override fun getPwdServerType(): String {
        return rowData[2243] ?: ""
    }

    override fun getSymbol(): String {
        return rowData[2102] ?: ""
    }

    override fun getSymbolName(): String {
        return rowData[2103] ?: ""
    }

    override fun getExtraInfo(): Map<Int, String> {
        return rowData
    }
}
