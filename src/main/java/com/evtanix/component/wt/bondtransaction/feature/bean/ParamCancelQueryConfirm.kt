package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 撤单确认查询参数
 */

data class ParamCancelQueryConfirm(val ourInfoIndex: Int? = null, val isBuy: Boolean = true, val dealerCode: String? = null, val traderCode: String? = null, val dealCode: String? = null) {
    // Names the data sources read (property and get-function forms).
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isBuyValue: Boolean get() = isBuy
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val traderCodeValue: String? @JvmName("traderCodeValueProperty") get() = traderCode
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    fun getDealerCodeValue(): String? = dealerCode
    fun getTraderCodeValue(): String? = traderCode
    fun getDealCodeValue(): String? = dealCode
}
