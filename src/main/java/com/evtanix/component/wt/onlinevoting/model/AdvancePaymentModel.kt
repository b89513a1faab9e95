/*
 * Holds a security's code, name and reference amount, with "--" as the default amount.
 */
package com.evtanix.component.wt.onlinevoting.model

data class AdvancePaymentModel(

    // 证券代码
    var stockCode: String = "",

    // 证券名称
    var stockName: String = "",

    // 参考款额
    var referenceAmount: String = "--"
)
