/*
 * Provides an empty header list and an empty field-code list for the password manager query table.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean

class RPCPwdManagerHeadBean  : BasePwdManagerQueryHeadBean() {
    override fun getHeaders(): List<String> {
        return emptyList()
    }

    override fun getFieldCodes(): List<Int> {
        return emptyList()
    }
}
