/*
 * Holds seven string fields, symbol through price, each returned unchanged by its Alias getter.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * Quantity and price are plain strings, so arithmetic needs parsing first; data-class equality
 * compares all seven.
 */
data class IntentionInfo(
    private val symbol: String,
    private val symbolName: String,
    private val appointmentNumber: String,
    private val seatNo: String,
    private val actionName: String,
    private val quantity: String,
    private val price: String,
) {
    fun getSymbolAlias() = symbol

    fun getSymbolNameAlias() = symbolName

    fun getAppointmentNumberAlias() = appointmentNumber

    fun getSeatNoAlias() = seatNo

    fun getActionNameAlias() = actionName

    fun getQuantityAlias() = quantity

    fun getPriceAlias() = price

}
