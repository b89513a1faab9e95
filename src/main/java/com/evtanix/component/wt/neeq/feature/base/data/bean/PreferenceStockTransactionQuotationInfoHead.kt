/*
 * Carries the same ten string fields, in the same order, as
 * PreferenceStockTransactionQuotationInfo, so values carry across one to one.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class PreferenceStockTransactionQuotationInfoHead(
        val symbol: String,
        val symbolName: String,
        val tradeTime: String,
        val seatNo: String,
        val propSeatNo: String,
        val price: String,
        val quantity: String,
        val businessDepartmentBuy: String,
        val businessDepartmentSale: String,
        val remarks: String
)
