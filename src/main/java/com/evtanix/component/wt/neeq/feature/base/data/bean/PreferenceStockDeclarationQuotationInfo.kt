/*
 * Holds one preference-stock declaration quotation record as ten immutable String fields.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * No field is nullable, so every value must be supplied at construction.
 */
data class PreferenceStockDeclarationQuotationInfo(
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
