/*
 * Has the same seven strings and getters as IntentionInfo, but is a separate data class, so
 * instances of the two never compare equal.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * Every parameter is a String, so the compiler cannot catch swapped positional arguments.
 */
data class IntentionInfoHead(
    private val symbol:String,
    private val symbolName:String,
    private val appointmentNumber:String,
    private val seatNo:String,
    private val actionName:String,
    private val quantity:String,
    private val price:String
) {

    fun getSymbolAlias() = symbol

    fun getSymbolNameAlias() = symbolName

    fun getAppointmentNumberAlias() = appointmentNumber

    fun getSeatNoAlias() = seatNo

    fun getActionNameAlias() = actionName

    fun getQuantityAlias() = quantity

    fun getPriceAlias() = price

}
