/*
 * Holds one declaration quotation record as ten read-only strings; price and quantity stay as
 * text, so any arithmetic needs parsing first.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class PreferenceStockDeclarationQuotationInfoHead(
        val symbol: String,
        val symbolName: String,
        val insertTime: String,
        val seatNo: String,
        val actionName: String,
        val price: String,
        val quantity: String,
        val appointmentNumber: String,
        val holderStatus: String,
        val remarks: String
)
