/*
 * Implementers report a history type string through getHisType; the companion defines six
 * HIS_TYPE_ string constants.
 */
package com.obdatro.imaster.business.search.bean

interface ISearchBean {
    fun getHisType(): String

    companion object {
        const val HIS_TYPE_PORTFOLIO = "PORTFOLIO"
        const val HIS_TYPE_MASTER = "MASTER"
        const val HIS_TYPE_FUND_MANAGER = "FUND_MANAGER"
        const val HIS_TYPE_FUND = "FUND"
        const val HIS_TYPE_STOCK = "STOCK"
        const val HIS_TYPE_TOPIC = "TOPIC"
    }
}
