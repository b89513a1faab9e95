package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 撤单确认查询参数
 */

data class ParamCancelQueryConfirm(val ourInfoIndex: Int? = null, val isBuy: Boolean = true, val dealerCode: String? = null, val traderCode: String? = null, val dealCode: String? = null)
