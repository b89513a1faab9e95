package com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean

/**
 *desc   :校验结果
 */
data class CheckResult(var tip: String = "")
