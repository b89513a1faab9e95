/*
 * Wraps one row of the base query result, a map from numeric field code to text, behind the
 * AbsBaseQueryBean getters. Each getter reads one fixed code and falls back to an empty string, so
 * a missing field never yields null.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean

class OEMBaseQueryBean(val rowData: Map<Int, String>) : AbsBaseQueryBean() {

    override fun getVoteAmount(): String {
        return rowData[3016] ?: ""
    }

    override fun getExchangeName(): String {
        return rowData[2108] ?: ""
    }

    override fun getProposalCode(): String {
        return rowData[2243] ?: ""
    }

    override fun getProposalName(): String {
        return rowData[2244] ?: ""
    }

    override fun getRemark(): String {
        return rowData[2105] ?: ""
    }

    override fun getOrderStatus(): String {
        return rowData[2946] ?: ""
    }

    override fun getSymbol(): String {
        return rowData[2102] ?: ""
    }

    override fun getSymbolName(): String {
        return rowData[2103] ?: ""
    }

    override fun getVoteCode(): String {
        return rowData[2101] ?: ""
    }

    override fun getTradeDate(): String {
        return rowData[2139] ?: ""
    }

    /**
     * Returns the same map passed to the constructor, which gives callers every code, including
     * ones without a getter.
     */
    override fun getExtraInfo(): Map<Int, String> {
        return rowData
    }
}
