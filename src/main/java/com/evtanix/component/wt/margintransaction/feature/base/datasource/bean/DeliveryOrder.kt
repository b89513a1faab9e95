/*
 * Holds one delivery-order (交割单) record in which every field, including prices, quantities,
 * amounts and fees, is typed as String; as a data class it gets value equality, hashCode and copy
 * over all of its fields.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * symbolType and serviceFee are the only mutable fields and default to "--"; because they sit
 * between required parameters, leaving them out needs named arguments.
 */
data class DeliveryOrder( //交割单
        val symbol: String,
        val symbolName: String,
        var symbolType: String = "--",
        val tradeType: String,
        val tradeDate: String,
        val tradeTime: String,
        val insertDate: String,
        val actionName: String,
        val tradePrice: String,
        val tradeNum: String,
        val tradeAmount: String,
        val occurNum: String,
        val occurAmount: String,
        val transferFee: String,
        val stampDuty: String,
        val otherFee: String,
        val fee: String,
        val contractNum: String,
        val stockHolder: String,  //股东代码
        var serviceFee: String = "--",
        val liquidateAmount: String,
        val postFundingAmount: String,

        val stockBalance: String,
        val riskFee: String
)
