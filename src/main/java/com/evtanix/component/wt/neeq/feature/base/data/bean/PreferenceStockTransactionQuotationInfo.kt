/*
 * Holds one transaction quotation record as ten read-only strings; as a data class, two records
 * are equal when every field matches.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class PreferenceStockTransactionQuotationInfo(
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
